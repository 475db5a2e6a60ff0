/*
 * Shows the user name change screen and opens LoginActivity when its next button is tapped.
 */
package com.app.speedo7.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.app.speedo7.R;

public class ActivityChnageUserName extends AppCompatActivity implements View.OnClickListener {
    public Button nextButton ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_name_change_screen);
        nextButton = findViewById(R.id.chng_usrname_nxt_btn);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The activity itself is the click listener, so the view id decides whether a tap moves
        // on; any other id is ignored.
        if(v.getId() == R.id.chng_usrname_nxt_btn){
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
