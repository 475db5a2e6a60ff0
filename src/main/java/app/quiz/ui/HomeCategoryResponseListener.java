/*
 * Success callback for the home screen's category request. It hides the progress dialog, hands the
 * "category" array to QuizHomeFragment.loadCategories on a "true" status, and otherwise shows the
 * server message.
 */
package app.quiz.ui;

import android.widget.Toast;

import app.util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class HomeCategoryResponseListener implements Response.Listener {
    public final QuizHomeFragment fragment;

    public HomeCategoryResponseListener(QuizHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject)response;
        ProgressHelper.dismiss();

        try {
            if (json.getString("status").equals("true")) {
                JSONArray categories = json.getJSONArray("category");
                QuizHomeFragment.loadCategories(this.fragment, categories);
                // Returning here keeps the success path from reaching the toast below.
                return;
            }

            Toast.makeText(this.fragment.context, json.getString("message"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            // A malformed body is only printed, leaving the current categories on screen.
            e.printStackTrace();
        }

    }
}
