/*
 * Shows the welcome screen and opens ActivityChnageUserName when the change user name view is
 * tapped.
 */
package com.app.speedo7.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.speedo7.R;

public class ActivityWelcome extends AppCompatActivity implements View.OnClickListener {
    public TextView changeUserNameView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_screen);
        changeUserNameView = findViewById(R.id.chnage_user_name);
        changeUserNameView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the change user name view falls to the default branch and is ignored.
        // Each tap pushes a new instance of the change screen on top of this one.
        switch (v.getId()) {
            case R.id.chnage_user_name:
                Intent intent = new Intent(this, ActivityChnageUserName.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
