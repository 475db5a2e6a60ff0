/*
 * Hosts a LeaderBoardHostFragment in the leader_board_container layout.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.quiz.ui.LeaderBoardHostFragment;

import com.app.speedo7.R;

public class LeaderBoardActivity extends AppCompatActivity {

    public Fragment leaderBoardFragment;
    public FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leader_board_container);

        fragmentManager = getSupportFragmentManager();

        // The fragment is only added on a fresh start. After recreation the fragment manager
        // restores it, and leaderBoardFragment stays null.
        if(savedInstanceState == null){

            leaderBoardFragment = new LeaderBoardHostFragment();

            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.replace( R.id.leader_board_container ,  leaderBoardFragment, "leaderBoardFragment");
            transaction.commit();

        }

    }
}
