/*
 * Handles a tap on an offer row. Taps within 300 ms of the last accepted one are dropped, the
 * first row opens the refer-and-earn screen, and any other row shows the rewarded video ad only
 * when it has loaded.
 */
package app.quiz.adapter;

import android.content.Intent;
import android.view.View;

import app.quiz.ui.OfferFragment;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ReferandEarnActivity;

import java.util.Objects;

public class DebouncedOfferClickListener implements View.OnClickListener {
    public final OfferAdapter adapter;
    public final int position;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        OfferAdapter offerAdapter = this.adapter;
        // The time lives on the adapter, so one window covers all rows, and it starts at the
        // adapter's creation time. E.g. last accepted at 1000, a tap at 1250 gives 250 < 300 and
        // is ignored; a tap at 1300 is accepted.
        if (currentTime - offerAdapter.lastClickTime < 300) {
            return;
        }
        offerAdapter.lastClickTime = currentTime;
        OfferAdapter.OfferSelectListener offerSelectListener = offerAdapter.listener;
        int i = this.position;
        // The adapter's listener must be an OfferFragment or this cast throws ClassCastException;
        // a null listener passes the cast and then fails requireNonNull.
        OfferFragment fragment = (OfferFragment) offerSelectListener;
        Objects.requireNonNull(fragment);
        if (i == 0) {
            fragment.startActivity(new Intent(fragment.context, ReferandEarnActivity.class));
        } else if (fragment.rewardedVideoAd.isAdLoaded()
        ) {
            // When the ad has not loaded, the tap does nothing, though it has already reset the
            // debounce time above.
            fragment.rewardedVideoAd.show();
        }
    }

    public DebouncedOfferClickListener(OfferAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
