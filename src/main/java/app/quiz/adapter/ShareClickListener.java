/*
 * Builds an invitation text from a game record and opens the system share chooser with it. The
 * message names the record's id as what the user is challenging on and its email field as the game
 * code, then adds a download line; the finished text is also left in the adapter's category field.
 */
package app.quiz.adapter;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import app.model2.PaymentRecord;

public class ShareClickListener implements View.OnClickListener {
    public final ContestAdapter activity;
    public final PaymentRecord game;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        StringBuilder inviteMessage = AppUtils.newBuilder("Hi,\nInviting you to join Speedo7 \n\nI am  challenging you on ").append(this.game.id).append(" in Spido7. Join the match here .\n\ngame code :");
        // The message is stored on the adapter and read back from there, so it stays on the
        // adapter after the chooser opens.
        this.activity.category = AppUtils.concat(inviteMessage, this.game.email, "\nDownload app from link : https://play.google.com/store/apps/details?id=com.app.speedo7");
        ContestAdapter contestAdapter = this.activity;
        String category = contestAdapter.category;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Sharing URL");
        share.putExtra(Intent.EXTRA_TEXT, category);
        // createChooser makes the system show the app picker on every share instead of going
        // straight to a default app.
        contestAdapter.context.startActivity(Intent.createChooser(share, "Share URL"));
    }

    public ShareClickListener(ContestAdapter activity, PaymentRecord game) {
        this.activity = activity;
        this.game = game;
    }
}
