package app.activity.callbacks;

import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;
import app.util.ProgressHelper;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.WithdrawActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class WithdrawErrorListener implements Response.ErrorListener {

    public final WithdrawActivity activity;

    /**
     * As on a refused withdrawal, a failure closes the progress dialog, shows the withdraw form
     * again so the request can be retried, and tells the user.
     */
    public WithdrawErrorListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "Login ActivitydayInStat");
        ProgressHelper.dismiss();
        activity.withdrawLayout.setVisibility(View.VISIBLE);
        Toast.makeText(activity.context, "Something went wrong", Toast.LENGTH_LONG).show();
    }
}
