/*
 * Shows DiscoverPeopleFragment inside a container beneath a next view, and opens ActivityWelcome
 * when next is tapped.
 */
package com.app.speedo7.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.ui.fragment.DiscoverPeopleFragment;

import com.app.speedo7.R;

public class ActivitySearchPeopleContainer extends AppCompatActivity implements View.OnClickListener {
    public TextView nextButton;
    public FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_friends_container);
        nextButton = findViewById(R.id.next_btn);
       fragmentManager = getSupportFragmentManager();
        DiscoverPeopleFragment discoverPeopleFragment = new DiscoverPeopleFragment();
        // commit schedules the transaction instead of running it at once, so the fragment appears
        // after onCreate returns.
        fragmentManager.beginTransaction().replace(R.id.framContainer, discoverPeopleFragment).commit();
        nextButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the next view registers this listener, and the id check keeps any other view from
        // starting the welcome screen.
        if (v.getId() == R.id.next_btn) {
            startActivity(new Intent(this, ActivityWelcome.class));

        }
    }
}
