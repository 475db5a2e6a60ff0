/*
 * Stores and reads strings in the private shared-preferences file "speedo7" through one static
 * instance. getPref returns null for a missing key, and a stored non-string value makes getString
 * throw, which is logged and also gives null.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    public static PrefsHelper instance = new PrefsHelper();

    public String getPref(Context context, String key){
        SharedPreferences prefs = context.getSharedPreferences("speedo7", Context.MODE_PRIVATE);
       String value = null;
        try {
            if(prefs.contains(key)){
                value = prefs.getString(key, null);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return value;
    }

    public void setPref(Context context, String key, String value){
        SharedPreferences prefs = context.getSharedPreferences("speedo7", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit() writes to disk before it returns.
        editor.commit();
    }
}
