/*
 * Takes the reply to a category request for a ChallengeFragment. It closes the progress indicator
 * first. It then passes the "category" array to ChallengeFragment.loadCategories, or shows the
 * server's "message" as a long toast.
 */
package app.quiz.ui;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import app.util.ProgressHelper;

/**
 * Handles the category response for ChallengeFragment.
 */
public class ContestCategoryListener implements Response.Listener {
    public final ChallengeFragment fragment;

    public ContestCategoryListener(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        ProgressHelper.dismiss();

        try {

            // Only the exact string "true" counts as success. A missing status or message key
            // throws JSONException, which is only printed, so no toast appears.
            if(json.getString("status").equals("true"))

            {
                JSONArray category = json.getJSONArray("category");
                ChallengeFragment.loadCategories(fragment, category);
            }
            else
            {
                Toast.makeText(fragment.context, json.getString("message"), Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
