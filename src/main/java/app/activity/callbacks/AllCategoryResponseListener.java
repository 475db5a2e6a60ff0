/*
 * Handles the category list reply. It closes the progress dialog first. Then, on a "true" status,
 * it hands the "category" array to AllCategoryActivity.parseCategories; otherwise it toasts the
 * server's "message".
 */
package app.activity.callbacks;

import android.widget.Toast;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AllCategoryActivity;

import app.util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class AllCategoryResponseListener implements Response.Listener {

    public final AllCategoryActivity activity;

    public AllCategoryResponseListener(AllCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        // The request must deliver a JSONObject; any other type throws ClassCastException before
        // the dialog is closed.
        JSONObject response = (JSONObject) o;
        ProgressHelper.dismiss();
        try {
                if (response.getString("status").equals("true")) {
                    JSONArray array = response.getJSONArray("category");
                    AllCategoryActivity.parseCategories(activity, array);
                } else {
                    Toast.makeText(activity.context, response.getString("message"), Toast.LENGTH_LONG).show();
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
