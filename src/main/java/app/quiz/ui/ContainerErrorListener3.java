package app.quiz.ui;

import app.helpers.AppUtils;

/**
 * The constructor argument is not kept; errors are only logged.
 */
public class ContainerErrorListener3 implements c.b.c.q.a_2 {
    public ContainerErrorListener3(ContestFragment contestFragment) {
    }

    @Override
    public void a(c.b.c.u error) {
        AppUtils.logError(error, AppUtils.messageBuilder("Error: "), "Container_Activity");
    }
}
