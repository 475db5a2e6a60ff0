/*
 * Sets up a two-tab Phone and Email screen whose pages come from FixedPagerAdapter, plus a sign in
 * view that opens ActivityLoginScreenContainer. Swipes in the ViewPager move the tab indicator
 * through TabLayoutOnPageChangeListener. Tab selections go to EmailPhoneTabListener, which is
 * given this activity. The tabs are added before the adapter is built because the adapter takes
 * the current tab count.
 */
package com.app.speedo7.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapters.FixedPagerAdapter;
import app.upload.listener.EmailPhoneTabListener;

import com.app.speedo7.R;
import com.google.android.material.tabs.TabLayout;

public class Activity_Email_Phone extends AppCompatActivity implements View.OnClickListener{
public TextView signInButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_phone_email);
        tabLayout = findViewById(R.id.tabLayout);
        signInButton = findViewById(R.id.signin_btn);
        viewPager = findViewById(R.id.viewPager);
        tabLayout.addTab(tabLayout.newTab().setText("Phone"));
        tabLayout.addTab(tabLayout.newTab().setText("Email"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        signInButton.setOnClickListener(this);


        // Set up the ViewPager adapter
        FixedPagerAdapter adapter = new FixedPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // This links the pager to the tabs only; tab selections are handled by the listener added
        // next.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new EmailPhoneTabListener(this));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.signin_btn:
                // Setting the class on an empty intent has the same effect as the two-argument
                // Intent constructor.
                Intent intent = new Intent();
                intent.setClass(this, ActivityLoginScreenContainer.class);
                startActivity(intent);
                break;
        }

    }

}
