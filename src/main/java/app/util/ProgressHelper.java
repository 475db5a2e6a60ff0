/*
 * Shows and hides one non-cancellable progress dialog holding a rotating SpinnerView, and keeps
 * both in static fields. show replaces any earlier dialog and stops the earlier spinner's loop
 * before starting the new one. dismiss closes the dialog and stops the loop but leaves both fields
 * set.
 */
package app.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.app.speedo7.R;

/**
 * Android helper class to show progressDialog.
 */
public class ProgressHelper {

    public static ProgressDialog progressDialog;
    public static SpinnerView spinnerView;

    public static void dismiss(){
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
        if (spinnerView != null) {
            if (spinnerView.handler != null) {
                spinnerView.handler.removeCallbacks(spinnerView.ticker);
            }
        }
    }

    public static void show(Context context){
        // The earlier spinner's rotation loop is stopped before it is replaced.
        if(spinnerView != null && spinnerView.handler != null){
            spinnerView.handler.removeCallbacks(spinnerView.ticker);
        }
        spinnerView = new SpinnerView(context);

        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
            progressDialog = null;
        }

        progressDialog = new ProgressDialog(context, R.style.MyTheme);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Comes after show(), because the dialog lays out its own content when first shown and
        // would replace a view set earlier.
        progressDialog.setContentView(spinnerView);
        // Starts the rotation; the first turn comes after intervalMillis.
        spinnerView.handler.postDelayed(spinnerView.ticker, spinnerView.intervalMillis);
    }
}
