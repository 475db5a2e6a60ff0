/*
 * Click handler for the challenge room-code field. An empty code sets the room_code_error text on
 * the input. Otherwise the code and the user token are added to AppUtils.baseParams and posted to
 * api/challenge/roomInfo, with JoinChallengeResponseListener and ChallengeErrorListener handling
 * the reply.
 */
package app.quiz.ui;

import app.util.AppConstants;
import android.view.View;

import app.util.AppUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;
import com.app.common.network.MyApplication;
import com.app.speedo7.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomCodeClickListener implements View.OnClickListener {
    public final ChallengeFragment fragment;
    public RoomCodeClickListener(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        String roomCode;
        roomCode = AppUtils.getText(fragment.roomCodeInput);
        if (roomCode.isEmpty()) {
            fragment.roomCodeInput.setError(fragment.getResources().getString(R.string.room_code_error));
        } else {
            JSONObject roomcodeParams = AppUtils.baseParams(fragment.context);
            try {
                // JSONObject.put replaces any api_token or roomcode already in the base params; ""
                // + turns a null token into the text "null".
                roomcodeParams.put("api_token", "" + fragment.prefs.getPref(fragment.context, "user_token"));
                roomcodeParams.put("roomcode", "" + roomCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest roomcodeRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/challenge/roomInfo", roomcodeParams,
                    new JoinChallengeResponseListener(fragment), new ChallengeErrorListener(fragment));
            // 10 s timeout and one retry; multiplier 1 keeps the retry at 10 s as well.
            roomcodeRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            MyApplication.getInstance().addToRequestQueue(roomcodeRequest);
        }
    }
}
