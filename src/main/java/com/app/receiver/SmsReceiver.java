/*
 * Receives incoming SMS broadcasts and keeps only messages whose sender contains a fixed tag,
 * compared without regard to case. For those messages it strips the body down to its digits and
 * passes the result on inside the app. The result goes out as a local broadcast with action "otp"
 * and the code in the "message" extra. Code that wants the code must register with
 * LocalBroadcastManager for that action.
 */
package com.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SmsReceiver extends BroadcastReceiver {

    public static final String TAG = SmsReceiver.class.getSimpleName();

    /**
     * Removes every occurrence of the fixed word first, so digits inside that word never reach the
     * result. It then turns each non-digit into a space and trims the ends. For example, text
     * followed by 123456 and a full stop yields 123456, while two digit groups separated by text
     * stay separated by spaces.
     */
    public final String extractOtp(String message) {
        Log.e(TAG,"message received");
        String wordToRemove = "Orbit7";

        // Check if the string contains the word to remove
        if (message.contains(wordToRemove)) {
            message = message.replaceAll(wordToRemove, "");
        }
        Log.e(TAG,"message cleaned");


        // Replace all non-digit characters with spaces
        String otp = message.replaceAll("[^\\d]", " ");
        otp = otp.trim();  // remove leading and trailing spaces if any
        return otp.trim();
    }

@Override
public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "Received SMS: " + intent.toString()+"ererre");
        // get sms objects
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
        return;
        }
        try {
        // The platform delivers the raw PDUs as an array under the "pdus" key, and each one is
        // decoded into an SmsMessage.
        Object[] pdus = (Object[]) bundle.get("pdus");
        for (Object pdu : pdus) {
        SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu);
        String Sender= message.getDisplayOriginatingAddress();
        String messageBody = message.getDisplayMessageBody();
        Log.e(TAG, "Received SMS from Sender: " + Sender);
        // Both the sender and the tag are lowered before the substring test, so a match does not
        // depend on letter case.
        if (Sender.toLowerCase().contains("ORBITQ".toLowerCase())||Sender.toLowerCase().contains("ORBITQ".toLowerCase())) {
        // SMS is from our app
        String OTP = extractOtp(messageBody);

        Log.e(TAG, "OTP received");

        Intent otpintent = new Intent("otp");
        otpintent.putExtra("message", OTP);
        // A local broadcast keeps the code within this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(otpintent);

        } else {
        // SMS is not from our app
        Log.e(TAG, "SMS is not for our app!");
        return;
        }
        }
        } catch (Exception e) {
        // The try wraps the whole loop, so a missing pdus array or a bad PDU is only logged and
        // the remaining PDUs are not read.
        Log.e(TAG, "Exception: " + e.getMessage());
        }
        }
            }
