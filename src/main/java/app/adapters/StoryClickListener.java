/*
 * Forwards a tap to the adapter's listener, read at tap time, passing the position captured when
 * the row was bound.
 */
package app.adapters;

import android.view.View;

public class StoryClickListener implements View.OnClickListener {

    public final int position;
    public final StoryAdapter adapter;

    public StoryClickListener(StoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(position);
    }
}
