/*
 * Shows the activity_splash_ludo layout and nothing more; Home opens it from its floating button.
 */
package com.app.speedo7.ludo.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.speedo7.R;

public class SplashLudo extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ludo);
    }
}
