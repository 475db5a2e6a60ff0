package app.quiz.adapter;

import android.content.Intent;
import android.view.View;

import app.quiz.ui.UpcomingQuizFragment;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ChallengeQuizResultActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.MegaResultActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizResultActivity;

/**
 * Opens the matching result screen for one stat row. The adapter's listener must be an
 * UpcomingQuizFragment.
 */
public class UserStatClickListener implements View.OnClickListener {
    public final  UserStatAdapter adapter;
    public final  int position;
    public UserStatClickListener(UserStatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        UpcomingQuizFragment fragment = (UpcomingQuizFragment) adapter.listener;
        Intent intent;
        String resultId;
        fragment.selectedStat = fragment.stats.get(position);
        // "category" opens QuizResultActivity keyed by categoryId. "challenge" opens
        // ChallengeQuizResultActivity, and any other type opens MegaResultActivity; both are keyed
        // by contestId. A null type throws here.
        if (fragment.selectedStat.type.equals("category")) {
            intent = new Intent(fragment.context, QuizResultActivity.class);
            fragment.resultIntent = intent;
            resultId = fragment.selectedStat.categoryId;
        } else {
            if (fragment.selectedStat.type.equals("challenge")) {
                intent = new Intent(fragment.context, ChallengeQuizResultActivity.class);
            } else {
                intent = new Intent(fragment.context, MegaResultActivity.class);
            }
            fragment.resultIntent = intent;
            resultId = fragment.selectedStat.contestId;
        }
        // intent and fragment.resultIntent are the same object, so this extra is on the intent
        // that gets started.
        intent.putExtra("id", resultId);
        fragment.startActivity(fragment.resultIntent);
    }
}
