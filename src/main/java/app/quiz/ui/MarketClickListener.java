package app.quiz.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.util.AppUtils;

public class MarketClickListener implements DialogInterface.OnClickListener {
    public final QuizHomeFragment.VersionCheckTask holder;

    public MarketClickListener(QuizHomeFragment.VersionCheckTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        QuizHomeFragment.VersionCheckTask task = this.holder;
        Context context = task.appContext;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.newBuilder("market://details?id=").append(task.appContext.getPackageName()).toString()));
        context.startActivity(intent);
        // Cancelling after startActivity closes the prompt even though the user has already left
        // for the store.
        dialog.cancel();
    }
}
