/*
 * Opens ChallengeQuizResultActivity for a tapped challenge card, reading the record from the
 * MyChallengesFragment that has to be set as the adapter's listener.
 */
package app.quiz.adapter;

import android.content.Intent;
import android.view.View;

import app.quiz.ui.MyChallengesFragment;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ChallengeQuizResultActivity;

public class ChallengeResultClickListener implements View.OnClickListener{
    public final ContestAdapter adapter;
    public final int position;
    public ChallengeResultClickListener(ContestAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        MyChallengesFragment fragment = (MyChallengesFragment) adapter.listener;
        // The position comes from the adapter's bind but indexes the fragment's challenges list,
        // so that list has to be in the same order as the adapter's contests.
        fragment.lastChallenge = fragment.challenges.get(position);
        fragment.launchIntent = new Intent(fragment.context, ChallengeQuizResultActivity.class);
        // The "id" extra carries the record's status field.
        fragment.launchIntent.putExtra("id", fragment.lastChallenge.status);
        fragment.startActivity(fragment.launchIntent);
    }
}
