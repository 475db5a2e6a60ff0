/*
 * Hosts the profile editing fragment in a single container and plays no animation when the user
 * goes back.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.quiz.ui.EditProfileFragment;

import com.app.speedo7.R;

public class ProfileActivityContainer extends AppCompatActivity {

    public FragmentManager fragmentManager;
    public Fragment profileFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_container);

        fragmentManager = getSupportFragmentManager();
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if(savedInstanceState == null) {
            profileFragment = new EditProfileFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.user_profile_container, profileFragment, "userProfileFragment")
                    .commit();
        }

    }
    @Override
    public void onBackPressed() {
        // Sends back handling through the dispatcher, then overridePendingTransition(0, 0) turns
        // off the transition animation.
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(0, 0);
    }


}
