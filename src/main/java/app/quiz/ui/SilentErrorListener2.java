package app.quiz.ui;

import app.util.ProgressHelper;

public class SilentErrorListener2 implements Response.ErrorListener {
    public SilentErrorListener2(CoinHistoryFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
    }
}
