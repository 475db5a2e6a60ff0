package app.quiz.ui;

import app.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AllCategoryErrorListener2 implements Response.ErrorListener {
    public AllCategoryErrorListener2(QuizHomeFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "AllCategoryFragment");
    }
}
