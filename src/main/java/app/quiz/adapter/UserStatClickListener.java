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
        fragment.contest = fragment.contests.get(position);
        // The type ("feel") is in token. "category" opens QuizResultActivity keyed by the play id
        // (phone). "challenge" opens ChallengeQuizResultActivity, and any other type opens
        // MegaResultActivity; both are keyed by the contest id (email). A null type throws here.
        if (fragment.contest.token.equals("category")) {
            intent = new Intent(fragment.context, QuizResultActivity.class);
            fragment.intent = intent;
            resultId = fragment.contest.phone;
        } else {
            if (fragment.contest.token.equals("challenge")) {
                intent = new Intent(fragment.context, ChallengeQuizResultActivity.class);
            } else {
                intent = new Intent(fragment.context, MegaResultActivity.class);
            }
            fragment.intent = intent;
            resultId = fragment.contest.email;
        }
        // intent and fragment.intent are the same object, so this extra is on the intent
        // that gets started.
        intent.putExtra("id", resultId);
        fragment.startActivity(fragment.intent);
    }
}
