/*
 * Reads the reply's "status" string and discards the comparison result, so a reply changes
 * nothing. The activity argument is not kept.
 */
package app.activity.callbacks;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.LoginContainer;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class LoginContainerResponseListener implements Response.Listener {

    public LoginContainerResponseListener(LoginContainer activity) {

    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        try {
            response.getString("status").equals("true");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
