/*
 * Static one-line wrappers shared across screens. They build and append log messages for Volley
 * errors and other cases, give a RecyclerView the default animator, start a request body with a
 * progress dialog, inflate views, and set text and card colors from resources. They also make
 * one-entry Bundles and join strings. None of them keeps state; each works only on its arguments.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import soup.neumorphism.NeumorphCardView;

/**
 * Small helpers shared by the screens: one method for each repeated sequence.
 */
public class AppUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Appends the error's message to the caller's builder, so the builder itself changes and a
     * reused builder keeps growing with each call.
     */
    public static void logError(VolleyError error, StringBuilder message, String tag) {
        Log.e(tag, message.append(error.getMessage()).toString());
    }

    public static void noteEmpty(String value, String suffix, String tag) {
        Log.e(tag, value + suffix);
    }

    public static void setupRecycler(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /** Shows the progress dialog that the request's listeners dismiss, and starts the request body. */
    public static JSONObject baseParams(Context context) {
        ProgressHelper.show(context);
        return new JSONObject();
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static void setTextColorRes(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    public static void setCardColor(Fragment fragment, int colorRes, NeumorphCardView card) {
        card.setBackgroundColor(fragment.getResources().getColor(colorRes));
    }

    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Plain concatenation; a null argument shows up as the text null, by Java's string rules.
     */
    public static String appendWith(String first, String second) {
        return first + second;
    }

    public static String appendWith(String first, String second, String third) {
        return first + second + third;
    }

    public static String getText(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * Appends to the given builder, so the result includes whatever it already held; a builder
     * holding "id=" with value 5 and suffix ";" gives "id=5;".
     */
    public static String concat(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /**
     * Same pattern as concat, with whatever prefs.getPref returns for key placed between the
     * builder's text and the suffix.
     */
    public static String getStoredValue(PrefsHelper prefs, Context context, String key, StringBuilder builder, String suffix) {
        return builder.append(prefs.getPref(context, key)).append(suffix).toString();
    }
}
