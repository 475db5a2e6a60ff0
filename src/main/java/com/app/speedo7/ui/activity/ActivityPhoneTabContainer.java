/*
 * Puts CreatePasswordFragment into the phone tab container as soon as the activity is created.
 */
package com.app.speedo7.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.fragment.CreatePasswordFragment;

import com.app.speedo7.R;

public class ActivityPhoneTabContainer extends AppCompatActivity {
    public FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_tab_container);
        fragmentManager = getSupportFragmentManager();
        // A new fragment is built on every onCreate, including recreation after a configuration
        // change. In that case replace swaps out the fragment the manager restored into the
        // container.
        CreatePasswordFragment createPasswordFragment = new CreatePasswordFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.phone_tab_container, createPasswordFragment);
        // The first fragment is not added to the back stack, so back leaves the activity directly.
        fragmentTransaction.commit();



    }
}
