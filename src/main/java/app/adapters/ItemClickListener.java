package app.adapters;

import android.view.View;

/**
 * Sends a tap to FeedStoryAdapter's listener, using the position captured at construction.
 */
public class ItemClickListener implements View.OnClickListener {

    public final int position;
    public final FeedStoryAdapter adapter;

    public ItemClickListener(FeedStoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(position);
    }
}
