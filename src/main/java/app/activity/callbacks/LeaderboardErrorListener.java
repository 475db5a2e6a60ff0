/*
 * Failure path of the leaderboard request. The Volley error message is logged under a fixed tag,
 * then the shared progress dialog is closed and a toast is shown with the activity's context.
 */
package app.activity.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.LeatherBoardContastActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ProgressHelper;

/**
 * A network error closes the progress dialog, as the response path does, and tells the user.
 */
public class LeaderboardErrorListener implements Response.ErrorListener {

    public final LeatherBoardContastActivity activity;

    public LeaderboardErrorListener(LeatherBoardContastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("LeatherBoardActivity", "Error: " + error.getMessage());
        ProgressHelper.dismiss();
        // The toast text is fixed, so it reads the same for every kind of failure.
        Toast.makeText(activity.context, "Something went wrong", Toast.LENGTH_LONG).show();
    }
}
