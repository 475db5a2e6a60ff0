/*
 * Main screen where a bottom navigation bar swaps four fragment types in one container and a
 * floating button opens SplashLudo. onCreate stores the fragment manager in a static field before
 * showing HomeFragment. showFragment is static and reads that field, so it cannot work before some
 * Home instance has run onCreate. Each navigation selection builds a fresh fragment and replaces
 * the current one without a back stack entry.
 */
package com.app.speedo7.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.fragment.ChatCallFragment;
import app.ui.fragment.HomeFragment;
import app.ui.fragment.MyAccountFragment;
import app.ui.fragment.WalletFragment;

import com.app.speedo7.R;
import com.app.speedo7.ludo.ui.activity.SplashLudo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class Home extends AppCompatActivity implements View.OnClickListener {
    public Fragment currentFragment;
    public FloatingActionButton fab;
    /**
     * Static so that showFragment can be called without an instance; it holds the manager of the
     * most recently created Home.
     */
    public static FragmentManager fragmentManager;
    public Context context;

    public Intent intent;
    public static BottomNavigationView bottomNavigation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        context = this;
        bottomNavigation = findViewById(R.id.nav_view);
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(this);
        bottomNavigation = findViewById(R.id.nav_view);

        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);

        fragmentManager = getSupportFragmentManager();

        currentFragment = new HomeFragment();

        showFragment(currentFragment);


    }

    /**
     * Returning true marks the tapped item as selected in the bar; an unknown id returns false and
     * the selection stays where it was.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Handle navigation item selection
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    currentFragment = new HomeFragment();
                    showFragment(currentFragment);
                    return true;
                case R.id.navigation_notifications:
                    currentFragment = new ChatCallFragment();
                    showFragment(currentFragment);
                    return true;
                case R.id.navigation_wallet:
                    currentFragment = new WalletFragment();
                    showFragment(currentFragment);
                    return true;
                case R.id.navigation_account:
                    currentFragment = new MyAccountFragment();
                    showFragment(currentFragment);
                    return true;
                default:
                    return false;
            }
        }
    };

    /**
     * replace removes whatever fragment the container holds, and nothing is added to the back
     * stack. So back leaves the activity instead of returning to the previous tab.
     */
    public static void showFragment(Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.container, fragment, null);
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                // Uses the stored context, which is this activity, to open the game splash screen.
                intent = new Intent( context, SplashLudo.class);
                
                startActivity(intent);
                break;
        }
    }

}
