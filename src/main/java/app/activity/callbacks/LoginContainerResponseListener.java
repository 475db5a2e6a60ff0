package app.activity.callbacks;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.LoginContainer;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginContainerResponseListener implements c.b.c.q.b_2 {

    public LoginContainerResponseListener(LoginContainer activity) {

    }

    @Override
    public void a(Object o) {
        JSONObject response = (JSONObject) o;
        try {
            // A missing "status" is logged. This listener changes no state either way.
            response.getString("status").equals("true");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
