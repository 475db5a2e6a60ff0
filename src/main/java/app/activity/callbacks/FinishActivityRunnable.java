package app.activity.callbacks;

/**
 * A Runnable that, when run, finishes the activity reached through the given
 * CoinConvertSuccessListener's activity field.
 */
public class FinishActivityRunnable implements Runnable {

    public final CoinConvertSuccessListener holder;

    public FinishActivityRunnable(CoinConvertSuccessListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.finish();
    }
}
