/*
 * Handles the server's answer to a request to enter a game for a ChallengeFragment. A "status" of
 * "true" opens Container_Activity with the game's id and name. Any other status reads "msg",
 * "needMoney" and "needCoin", which default to empty or 0 when null. It then sends the user to
 * AddMoneyActivity when money is owed and toasts the message when coins are owed. Each Intent
 * built here is stored in the host's pendingIntent field before it is started.
 */
package app.quiz.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.util.ProgressHelper;

import com.android.volley.Response;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AddMoneyActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.Container_Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class ContainerLaunchListener implements Response.Listener {
    public final ChallengeFragment host;
    public final String gameId, gameName;

    @Override
    public void onResponse(Object response) {
        final String KEY_STATUS = "status", KEY_MESSAGE = "msg", KEY_NEED_MONEY = "needMoney", KEY_NEED_COIN = "needCoin";
        JSONObject jsonObject = (JSONObject) response;
        ProgressHelper.dismiss();
        try {
            if (jsonObject.getString(KEY_STATUS).equals("true")) {
                host.pendingIntent = new Intent(host.context, Container_Activity.class);
                host.pendingIntent.putExtra("id", "" + gameId);
                host.pendingIntent.putExtra("name", "" + gameName);
                host.startActivity(host.pendingIntent);
            } else {
                String message = jsonObject.isNull(KEY_MESSAGE) ? "" : jsonObject.getString(KEY_MESSAGE);
                int needMoney =jsonObject.isNull(KEY_NEED_MONEY)?0:jsonObject.getInt(KEY_NEED_MONEY);
                int needCoin =jsonObject.isNull(KEY_NEED_COIN)?0:jsonObject.getInt(KEY_NEED_COIN);
                Log.e("needcoin",needCoin+"-"+needMoney);
                // The two checks run independently. With needMoney 50 and needCoin 5, the user
                // gets AddMoneyActivity with the extra "50" and also the toast. With both at 0,
                // nothing is shown at all, not even the message.
                if(needMoney!=0) {
                    host.pendingIntent = new Intent(host.context, AddMoneyActivity.class);
                    host.pendingIntent.putExtra("money", "" + needMoney);
                    host.startActivity(host.pendingIntent);
                }
                if(needCoin!=0){
                    Toast.makeText(host.context, message, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ContainerLaunchListener(ChallengeFragment host, String gameId, String gameName) {
        this.host = host;
        this.gameId = gameId;
        this.gameName = gameName;
    }

}
