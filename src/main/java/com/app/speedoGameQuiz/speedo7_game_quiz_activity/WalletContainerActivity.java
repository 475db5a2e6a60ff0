/*
 * Hosts the wallet screen by placing a new WalletFragment into the wallet_fragment_container slot
 * whenever the activity is created.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.quiz.ui.WalletFragment;

import com.app.speedo7.R;

public class WalletContainerActivity extends AppCompatActivity{

    public FragmentManager fragmentManager;
    public Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.wallet_fragment_container);
        fragmentManager = getSupportFragmentManager();

        fragment = new WalletFragment ();
        // Fragment transaction placing the wallet fragment in its container
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so a recreated activity ends up
        // with one fresh WalletFragment; the LdrFragment tag lets it be looked up by tag.
        transaction.replace(R.id.wallet_fragment_container, fragment, "LdrFragment");
        transaction.commit();
    }
}
