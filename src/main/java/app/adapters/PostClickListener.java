package app.adapters;

import android.view.View;

import app.ui.fragment.HomeFragment;
import app.ui.fragment.ProfileFragment;

/**
 * Opens a ProfileFragment through the HomeFragment held as the adapter's listener. The cast fails
 * if listener is any other type.
 */
public class PostClickListener implements View.OnClickListener {
    public final PostAdapter adapter;
    public final int position;

    public PostClickListener(PostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

            // Reads the url for this position from the fragment's posts list, then stores the new
            // ProfileFragment in openedFragment as it is shown.
            final String id = ((HomeFragment)adapter.listener).posts.get(position).url;
             ((HomeFragment)adapter.listener).showFragment(((HomeFragment)adapter.listener).openedFragment = new ProfileFragment());

    }
}
