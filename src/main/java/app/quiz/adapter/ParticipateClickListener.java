/*
 * Passes a tap on a live contest's participate button to LiveContestAdapter's listener with the
 * position captured when the row was bound; that listener must be non-null.
 */
package app.quiz.adapter;

import android.view.View;

public class ParticipateClickListener implements View.OnClickListener {
    public final LiveContestAdapter adapter;
    public final int position;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.listener.onParticipateClick(this.position);
    }

    public ParticipateClickListener(LiveContestAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
