/*
 * Hosts the login flow's fragments in one container, starting with AddNameFragment. It finishes
 * itself on back when exactly one back stack entry is left.
 */
package com.app.speedo7.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.ui.fragment.AddNameFragment;

import com.app.speedo7.R;

public class ActivityLoginScreenContainer extends AppCompatActivity {
    public FragmentManager fragmentManager ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        fragmentManager = getSupportFragmentManager();
        AddNameFragment addNameFragment = new AddNameFragment();
        // The replace is not added to the back stack, so this first fragment adds no entry of its
        // own.
        fragmentManager.beginTransaction().replace(R.id.fragment_container, addNameFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // With one entry left, the default back would only pop back to the first fragment;
        // finishing here leaves the flow in one step.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else super.onBackPressed();
    }
}
