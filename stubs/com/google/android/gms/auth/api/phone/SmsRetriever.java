// Stand-in for Google Play services SMS Retriever (com.google.android.gms.auth.api.phone): Play services cannot be had here.
// Nothing reads SMS here: startSmsRetriever() just succeeds, and a test delivers the SMS_RETRIEVED_ACTION
// broadcast itself, with EXTRA_STATUS = new Status(CommonStatusCodes.SUCCESS) and EXTRA_SMS_MESSAGE = the text.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }
}
