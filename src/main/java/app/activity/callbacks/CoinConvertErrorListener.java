package app.activity.callbacks;

import android.widget.Toast;

import app.util.AppUtils;
import app.util.ProgressHelper;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.CoinConvertActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CoinConvertErrorListener implements Response.ErrorListener {

    public final CoinConvertActivity activity;

    public CoinConvertErrorListener(CoinConvertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // As on every path of the success listener, the progress dialog closes and the user
        // is told.
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "Login ActivitydayInStat");
        ProgressHelper.dismiss();
        Toast.makeText(activity.context, "Something went wrong", Toast.LENGTH_LONG).show();
    }
}
