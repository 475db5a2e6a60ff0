/*
 * Volley reply handler that reads the status field and changes no state or views; a missing status
 * raises a JSONException that is only printed.
 */
package app.quiz.ui;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class StatusCheckListener implements Response.Listener
{
    public StatusCheckListener(ProfileFragment profileFragment) {
    }

    @Override
    public void onResponse(Object response)
    {
        JSONObject jObj = (JSONObject) response;
        try {
            jObj.getString("status").equals("true");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
