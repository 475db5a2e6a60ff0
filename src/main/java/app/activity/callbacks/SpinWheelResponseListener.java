/*
 * Spin reply handler. A true status makes the activity reload its numbers through
 * fetchSpinNumbers. A false status or an unreadable reply changes nothing, shows no message and
 * leaves any progress dialog untouched.
 */
package app.activity.callbacks;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.SpinWheelActivity;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class SpinWheelResponseListener implements Response.Listener {

    public final SpinWheelActivity activity;

    public SpinWheelResponseListener(SpinWheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        try {
            if (response.getString("status").equals("true")) {
                activity.fetchSpinNumbers();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
