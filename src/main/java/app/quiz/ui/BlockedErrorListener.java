/*
 * Runs when a request from the OTP fragment fails. It always closes the shared progress indicator.
 * Only an HTTP 400 answer from the server opens the block screen; timeouts and other failures end
 * there.
 */
package app.quiz.ui;

import android.content.Intent;

import app.util.ProgressHelper;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.BlockScreenActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;

public class BlockedErrorListener implements Response.ErrorListener {
    public final OtpFragment ownerFragment;

    public BlockedErrorListener(OtpFragment ownerFragment) {
        this.ownerFragment = ownerFragment;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
        // networkResponse is null when no reply arrived, such as on a timeout, so the null check
        // has to come before the status is read.
        NetworkResponse response = error.networkResponse;
        if(response != null && response.statusCode == 400)
        {
            Intent blockalartAcitvity = new Intent(ownerFragment.context, BlockScreenActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back cannot return
            // to the OTP screen.
            blockalartAcitvity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ownerFragment.startActivity(blockalartAcitvity);
        }
    }
}
