package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import b.b.c.j_2;
import b.m.b.a_2;
import b.m.b.r;

import app.quiz.ui.LeaderBoardHostFragment;

import com.app.speedo7.R;

public class LeaderBoardActivity extends j_2 {

    public Fragment leaderBoardFragment;
    public r fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leader_board_container);

        fragmentManager = q();

        // Adds the fragment only on a fresh start. After recreation the saved fragment is
        // restored, and adding it again would stack a second copy.
        if(savedInstanceState == null){

            leaderBoardFragment = new LeaderBoardHostFragment();

            a_2 transaction = new a_2(this.fragmentManager);
            transaction.i( R.id.leader_board_container ,  leaderBoardFragment, "leaderBoardFragment");
            transaction.d();

        }

    }
}
