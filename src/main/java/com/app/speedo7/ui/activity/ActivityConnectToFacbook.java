/*
 * Shows a screen offering to connect an account to find friends, with a skip view and a connect
 * button. Only the connect button leads anywhere: it opens ActivitySearchPeopleContainer.
 */
package com.app.speedo7.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.speedo7.R;

public class ActivityConnectToFacbook extends AppCompatActivity implements View.OnClickListener {
//facebook find friend sign in button
    public TextView skipButton;
    public Button connectButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_facebook_friend_screen);
        skipButton = findViewById(R.id.skipbtn);
        connectButton = findViewById(R.id.connect_facebook);
        skipButton.setOnClickListener(this);
        connectButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Both views share this listener, but only the connect id starts a new screen; a tap on
        // skip matches no branch and does nothing here.
        if (v.getId() == R.id.connect_facebook) {
            startActivity(new Intent(this, ActivitySearchPeopleContainer.class));
        }
    }
}
