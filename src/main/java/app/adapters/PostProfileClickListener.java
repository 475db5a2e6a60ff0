/*
 * Answers a click on a profile post name with a short "No data!" toast, shown with the context of
 * the PostProfileFragment held as the adapter's listener.
 */
package app.adapters;

import android.view.View;
import android.widget.Toast;

import app.ui.fragment.PostProfileFragment;

public class PostProfileClickListener implements View.OnClickListener {
    public final PostProfileAdapter adapter;
    public final int position;

    public PostProfileClickListener(PostProfileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(((PostProfileFragment) adapter.listener).getContext(), "No data!", Toast.LENGTH_SHORT).show();
    }
}
