/*
 * Volley success callback for a LastGameFragment request. It dismisses the shared progress
 * indicator, then either hands the contestQualifiedUser array to LastGameFragment.parseEntries or
 * shows the server's message as a long toast.
 */
package app.quiz.ui;

import android.widget.Toast;

import app.util.ProgressHelper;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContestQualifiedListener implements Response.Listener {
    public final LastGameFragment fragment;

    @Override
    public void onResponse(Object object) {
        JSONObject JsonObject = (JSONObject) object;
        ProgressHelper.dismiss();
        try {
            String Status = JsonObject.getString("status");
            // Status is compared as the string "true". Any other value takes the toast branch, and
            // a missing status or message key throws JSONException, which is only printed.
            if (Status.equals("true")) {
                JSONArray ContestQualifiedUserArray = JsonObject.getJSONArray("contestQualifiedUser");
                LastGameFragment.parseEntries(fragment, ContestQualifiedUserArray);
            } else {
                Toast.makeText(fragment.context, JsonObject.getString("message"), Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ContestQualifiedListener(LastGameFragment fragment) {
        this.fragment = fragment;
    }
}
