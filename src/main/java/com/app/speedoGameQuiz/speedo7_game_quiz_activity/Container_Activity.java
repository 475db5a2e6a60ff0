/*
 * Hosts one ContestFragment in a container while keeping the display awake and keeping the window
 * out of screenshots. onCreate sets the window flags and takes a screen-dim wake lock. It then
 * copies the "id" and "name" extras into AppConstants and installs the fragment under the tag
 * "playQuizFragment". onPause and onResume release the lock and take it again as the screen leaves
 * and returns.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.quiz.ui.ContestFragment;
import app.util.AppConstants;

import com.app.speedo7.R;

public class Container_Activity extends AppCompatActivity {
    public FragmentManager fragmentManager;
    public Fragment quizFragment;
    public PowerManager.WakeLock wakeLock;
    public String quiz_id, quiz_name;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_container_);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_DIM_WAKE_LOCK keeps the screen on at least dimmed. acquire() is called without a
        // timeout, so onPause releases the lock and onResume takes it again.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My:Tag");
        wakeLock.acquire();
        if(getIntent()!=null){
            quiz_id = getIntent().getStringExtra("id");
            quiz_name = getIntent().getStringExtra("name");
            // The "id" and "name" extras overwrite the process-wide AppConstants.contestId and
            // contestName fields for whatever reads them next.
            AppConstants.contestId = quiz_id;
            AppConstants.contestName = quiz_name;
        }

        fragmentManager = getSupportFragmentManager();
        // No arguments bundle is set on the fragment before it is added.
        quizFragment = new ContestFragment();
        fragmentManager
                .beginTransaction()
                .replace(R.id.blank_fragment_container,quizFragment, "playQuizFragment")
                .commit();
    }
    @Override
    public void onPause() {
        super.onPause();
        wakeLock.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Wake locks are reference counted by default, so the isHeld check keeps the count at one
        // and the single release in onPause frees the lock.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // When the fragment with the tag set in onCreate is found, back closes the whole activity.
        Fragment currentFragment =  fragmentManager.findFragmentByTag("playQuizFragment");
        Fragment fragment =  fragmentManager.findFragmentByTag("playQuizFragment");
        if(currentFragment != null){
            finish();

        }else if(fragment != null)
        {
            fragmentManager.beginTransaction()
                    .replace(R.id.blank_fragment_container,quizFragment, "playQuizFragment")
                    .commit();
        }

    }
}
