// Stand-in for Google Play services credentials (com.google.android.gms.auth.api): Play services cannot be had here.
// The phone-number hint picker has no picker here: getHintPickerIntent gives a PendingIntent for a broadcast,
// to this app only, that nothing receives. A test answers the fragment's request itself, with a
// Credential under Credential.EXTRA_KEY.
package com.google.android.gms.auth.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.common.api.Api;

public final class Auth {
    public static final Api<?> CREDENTIALS_API = new Api<Void>("Auth.CREDENTIALS_API");

    public static final CredentialsApi CredentialsApi = (client, request) -> {
        Context context = client.getContext();
        Intent nothing = new Intent("com.google.android.gms.auth.api.credentials.STAND_IN_HINT")
                .setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, nothing, PendingIntent.FLAG_IMMUTABLE);
    };

    private Auth() {
    }
}
