/*
 * Reports whether an active, connected network exists. It also holds the mobile number and code as
 * static fields shared across the app.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network helpers and the OTP flow's shared values (the mobile and code it keeps between screens).
 */
public class NetworkUtils {
    public static String mobile;
    public static String otp;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null, so this returns false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
