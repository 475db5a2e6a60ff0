/*
 * Menu screen with three entries: terms, privacy policy and about. Their labels come from stored
 * preference strings by key, and each click handler opens the matching activity. Any toolbar item,
 * the up arrow included, closes the screen.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.util.PrefsHelper;

import com.app.speedo7.R;

public class MoreActivity extends AppCompatActivity {
    public PrefsHelper localizer = PrefsHelper.instance;
    public Context context;
    public TextView  termsText,privacyText,aboutText;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        context = this;
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        termsText = findViewById(R.id.terms_text);
        privacyText = findViewById(R.id.privacy_text);
        aboutText = findViewById(R.id.about_text);
        // Labels are read once here; text changed in preferences later shows only when the screen
        // is created again.
        termsText.setText(localizer.getPref(context,"lebel_terms_condition"));
        privacyText.setText(localizer.getPref(context,"lebel_privacy_policy"));
        aboutText.setText(localizer.getPref(context,"lebel_about_us"));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.gen_white));
        toolbarTitle.setText(localizer.getPref(context,"menu_more"));
        setSupportActionBar(toolbar);

    }
    /**
     * Public with a single View parameter, the form a layout onClick attribute needs.
     */
    public void gotoTemrs(View v){
        Intent i = new Intent(context,TermandConditionActivity.class);
        startActivity(i);
    }
    public void gotoPolicy(View v){
        Intent i = new Intent(context,PrivacyPolicyActivity.class);
        startActivity(i);
    }

    public void gotoAbout(View v){
        Intent i = new Intent(context,AboutUsActivity.class);
        startActivity(i);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes for every item, not only home, and reports the event as handled.
        finish();
        return true;
    }
}
