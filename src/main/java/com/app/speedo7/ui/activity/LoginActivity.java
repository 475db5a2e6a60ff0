/*
 * Shows the login screen with two choices. The create button opens ActivityLoginScreenContainer to
 * start the sign-up flow, and the login view opens SpeedoQuizSplashActivity.
 */
package com.app.speedo7.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.speedo7.R;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.SpeedoQuizSplashActivity;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView loginButton ;
    public Button createButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_fragment);
        loginButton = findViewById(R.id.Login_btn);
        createButton = findViewById(R.id.Create_btn);
        loginButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Both views share this listener, so the view id picks the target and any other id does
        // nothing. Each tap pushes a new activity and leaves this one on the stack.
        switch (v.getId()){
            case R.id.Create_btn:
                startActivity(new Intent(this, ActivityLoginScreenContainer.class));
                break;
            case R.id.Login_btn:
                startActivity(new Intent(this, SpeedoQuizSplashActivity.class));
                break;
            default:
                break;
        }
    }
}
