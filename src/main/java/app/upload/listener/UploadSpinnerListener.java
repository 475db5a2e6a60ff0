/*
 * Reacts to choices in the upload screen's spinner. It reads the chosen entry from the list it was
 * given, and it puts the spinner back on its first entry when nothing is selected.
 */
package app.upload.listener;

import android.view.View;
import android.widget.AdapterView;

import com.app.speedo7.ui.activity.UploadActivity;

import java.util.ArrayList;

public class UploadSpinnerListener implements AdapterView.OnItemSelectedListener{

    public final UploadActivity activity;
    public final ArrayList items;

    public UploadSpinnerListener(UploadActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Each entry must be a String, or this cast throws ClassCastException.
        String item = (String) items.get(position);
    }
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        activity.spinner.setSelection(0);
    }
}
