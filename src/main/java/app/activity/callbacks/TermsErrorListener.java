package app.activity.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.TermandConditionActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ProgressHelper;

/**
 * A network error closes the progress dialog, as the success path does, and tells the user.
 */
public class TermsErrorListener implements Response.ErrorListener {

    public final TermandConditionActivity activity;

    public TermsErrorListener(TermandConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TermandCondition", "Error: " + error.getMessage());
        ProgressHelper.dismiss();
        Toast.makeText(activity.context, "Something went wrong", Toast.LENGTH_LONG).show();
    }
}
