/*
 * Shows a short "No data!" toast on click, using the context of the adapter's callback, which the
 * cast requires to be an ExploreFragment.
 */
package app.adapters;

import android.view.View;
import android.widget.Toast;

import app.ui.fragment.ExploreFragment;

public class NoDataClickListener implements View.OnClickListener {

    public final ExploreAdapter adapter;
    public final int position;

    public NoDataClickListener(ExploreAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(((ExploreFragment) adapter.callback).getContext(), "No data!", Toast.LENGTH_SHORT).show();
    }
}
