/*
 * Click handler that forwards a tapped story row to StoryAdapter3's listener, with the position
 * captured when the row was bound.
 */
package app.adapters;

import android.view.View;

/**
 * Click handler made for each bound story row. It holds the adapter and that row's position.
 */
public class ProfileStoryClickListener implements View.OnClickListener {
    public final StoryAdapter3 adapter;
    public final int position;

    public ProfileStoryClickListener(StoryAdapter3 adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so it must be set before the first tap.
        adapter.listener.onItemClick(position);
    }
}
