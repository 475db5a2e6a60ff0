package app.quiz.ui;

import app.helpers.AppUtils;

public class AllCategoryErrorListener2 implements c.b.c.q.a_2 {
    public AllCategoryErrorListener2(QuizHomeFragment fragment) {
    }

    @Override
    public void a(c.b.c.u error) {
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "AllCategoryFragment");
    }
}
