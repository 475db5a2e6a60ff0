package app.quiz.ui;

/**
 * Ignores the fragment it is given. Errors are passed on with an "Error: " prefix and the
 * "Container_Activity" tag.
 */
public class ContainerErrorListener2 implements c.b.c.q.a_2 {
    public ContainerErrorListener2(ContestFragment contestFragment) {
    }

    @Override
    public void a(c.b.c.u error) {
        c.b.b.a.a_2.w(error, c.b.b.a.a_2.q("Error: "), "Container_Activity");
    }
}
