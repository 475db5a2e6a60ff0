package app.quiz.ui;

public class EmptyErrorListener implements Response.ErrorListener {
    public EmptyErrorListener(CoinHistoryFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
