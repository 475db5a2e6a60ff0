package app.activity.callbacks;

import app.util.AppUtils;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.CoinConvertActivity;

import com.android.volley.Response; // use Response.ErrorListener
import com.android.volley.VolleyError;

public class CoinConvertErrorListener implements Response.ErrorListener {

    public CoinConvertErrorListener(CoinConvertActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The activity argument is not kept, so this handler cannot touch any view.
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "Login ActivitydayInStat");
    }
}
