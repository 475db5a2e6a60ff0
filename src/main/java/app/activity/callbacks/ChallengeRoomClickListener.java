/*
 * Join-by-code click handler. An empty room code puts an error on the input field. Otherwise it
 * posts the code and the stored user token to the roomInfo endpoint. Replies go to
 * ChallengeRoomInfoResponseListener and failures to ChallengeRoomErrorListener, both bound to the
 * same activity.
 */
package app.activity.callbacks;

import app.util.AppConstants;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ChallengeActivity;

import app.util.AppUtils;
import c.b.c.w.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeRoomClickListener implements View.OnClickListener {

    public final ChallengeActivity activity;

    public ChallengeRoomClickListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String roomCode = AppUtils.getText(activity.enterRoomCode);
        // No request is sent in this case, so the user must correct the field and tap again.
        if (roomCode.isEmpty()) {
            activity.enterRoomCode.setError(activity.getResources().getString(R.string.room_code_error));
        } else {
            JSONObject obj = AppUtils.baseParams(activity.context);
            try {
                // If getPref returns null, the "" prefix sends the text "null". Putting a null
                // value into JSONObject would remove the key instead.
                obj.put("api_token", "" + activity.prefs.getPref(activity.context, "user_token"));
                obj.put("roomcode", "" + roomCode);
            } catch (JSONException e) {
                // A put failure is only printed, and the request is still sent with whichever keys
                // were added.
                e.printStackTrace();
            }
            Request request = new JsonObjectRequest(
                    Request.Method.POST,
                    AppConstants.BASE_URL + "api/challenge/roomInfo",
                    obj,
                    new ChallengeRoomInfoResponseListener(activity),
                    new ChallengeRoomErrorListener(activity)
            );
            // 10 s timeout, one retry, backoff multiplier 1.0. The retry's timeout grows by 10000
            // × 1.0, so the second attempt waits up to 20 s.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    1,
                    1.0F));
            MyApplication.getInstance().addToRequestQueue(request);
        }
    }
}
