/*
 * Shows the blocked-account notice as a screen with no behaviour of its own: onCreate only
 * inflates activity_block_screen, so the layout carries everything the user sees.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.speedo7.R;

/**
 * Opened by BlockedErrorListener (NEW_TASK|CLEAR_TASK) when the OTP API answers HTTP 400: tells
 * the user the account is blocked. It is the only screen of its task, so back closes the app.
 */
public class BlockScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_screen);
    }
}
