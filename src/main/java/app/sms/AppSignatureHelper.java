/*
 * Computes a short hash of a package name and a signature: SHA-256 over the joined text, cut to 9
 * bytes and then to 11 Base64 characters. The static method uses none of the wrapped context.
 */
package app.sms;

import app.util.AppUtils;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class AppSignatureHelper extends ContextWrapper {
    public static final String TAG = AppSignatureHelper.class.getSimpleName();

    public AppSignatureHelper(Context base) {
        super(base);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String computeHash(String packageName, String signature) {
        // The package name, a space and the signature are passed to AppUtils.appendWith to form
        // the hashed text.
        String appInfo = AppUtils.appendWith(packageName," ",signature);
        try
        {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            byte[] hashSignature = messageDigest.digest();

            // truncate to the first 9 bytes
            hashSignature = Arrays.copyOfRange(hashSignature, 0, 9);
            // encode into Base64
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            // Nine bytes encode to exactly 12 Base64 characters, so this drops the last one and
            // always returns 11.
            base64Hash = base64Hash.substring(0, 11);
            return base64Hash;
        }
        catch (NoSuchAlgorithmException e)
        {
            Log.e(TAG, "No Such Algorithm Exception", e);
        }
        // Reached only when SHA-256 is unavailable, so callers must handle null.
        return null;
    }

}
