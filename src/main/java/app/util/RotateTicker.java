/*
 * Redraws the spinner, turns it 12 degrees and reposts itself, looping until the handler's
 * callbacks are removed.
 */
package app.util;

public class RotateTicker implements Runnable {
    public final SpinnerView view;

    public RotateTicker(SpinnerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
        view.angle += 12;
        view.handler.postDelayed(view.ticker, view.intervalMillis);
    }
}
