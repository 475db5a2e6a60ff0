/*
 * Runs the onboarding slides: a ViewPager shows three slide layouts, a row of dot TextViews marks
 * the current page, and Skip or the final Next opens LoginContainer and finishes this activity.
 * The page-change listener drives the dots and buttons, rebuilding the dots through addDots on
 * each selection and switching the Next label and Skip visibility on the last page. onCreate
 * stores user_first_time as 0 as soon as the screen opens, before any slide is seen.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;
import androidx.appcompat.app.AppCompatActivity;

import app.util.PrefsHelper;

import com.app.speedo7.R;

public class WelcomeActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public TextView[] dotViews;
    public int[] slideLayouts;
    public Button skipButton, nextButton;
    public PrefsHelper localizer = PrefsHelper.instance;
    public OnboardingPagerAdapter pagerAdapter;
    public Context context;
    public static final int INITIAL_PAGE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View decorview = getWindow().getDecorView();
        // Lets the layout draw under the status bar; together with the transparent status bar set
        // below, the slides fill the top of the screen.
        decorview.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView (R.layout.activity_welcome);

        context = this;
        localizer.setPref (context, "user_first_time", "0");

        viewPager = findViewById (R.id.view_pager);
        dotsLayout = findViewById (R.id.layoutDots);
        skipButton = findViewById (R.id.btn_skip);
        nextButton = findViewById (R.id.btn_next);

        slideLayouts = new int[] {R.layout.welcome_slide1, R.layout.welcome_slide2, R.layout.welcome_slide3};

        // slideLayouts must be set before this call, since addDots sizes its dot array from it;
        // page 0 is the first one shown.
        addDots (INITIAL_PAGE);

        Window window = this.getWindow();
        // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so
        // the flag is added first.
        window.addFlags (WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor (Color.TRANSPARENT);

        pagerAdapter = new OnboardingPagerAdapter();
        viewPager.setAdapter (pagerAdapter);
        viewPager.addOnPageChangeListener (pageChangeListener);

        skipButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                startActivity (new Intent (context, LoginContainer.class));
                // finish takes onboarding off the back stack, so Back from the login screen does
                // not return here.
                finish ();
            }
        });

        nextButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // This is the index of the page after the current one. From index 1 it is 2, which
                // is under 3, so the pager scrolls. From index 2 it is 3, so login opens instead.
                int currentPage =  viewPager.getCurrentItem() + 1;
                    if (currentPage < slideLayouts.length) {
                        viewPager.setCurrentItem (currentPage);
                    } else {
                        startActivity(new Intent(context, LoginContainer.class));
                        finish();
                    }
                }
        });
    }

    /**
     * Rebuilds every dot on each call. Old views are removed, each new dot gets
     * inactiveColors[currentPage], and the dot at currentPage then gets activeColors[currentPage].
     * Both color arrays are indexed by page, so each needs at least as many entries as there are
     * slides.
     */
    public final void addDots(int currentPage) {

        dotViews = new TextView[slideLayouts.length];
        int[] activeColors = getResources ().getIntArray (R.array.array_dot_active);
        int[] inactiveColors = getResources ().getIntArray (R.array.array_dot_inactive);

        dotsLayout.removeAllViews();

        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView (this);
            dotViews[i].setText (Html.fromHtml ("&#8226;"));
            dotViews[i].setTextSize (35);
            dotViews[i].setTextColor (inactiveColors[currentPage]);

            dotsLayout.addView (dotViews[i]);
        }

        if (dotViews.length > 0) {
            dotViews[currentPage].setTextColor (activeColors[currentPage]);
        }
    }

    public class OnboardingPagerAdapter extends PagerAdapter {

        public LayoutInflater inflater;

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // The slide is inflated without attaching and then added to the container by hand. The
            // returned view itself is the page key that isViewFromObject compares by identity and
            // destroyItem removes.
            inflater = (LayoutInflater) getSystemService (Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(slideLayouts[position], container, false);
            container.addView (view);
            ImageView viewImage = view.findViewById (R.id.iv_w1);
            return view;
        }

        @Override
        public int getCount() {
            return slideLayouts.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View)object;
            container.removeView (view);
        }
    }

    /**
     * This is a field initializer, so it is built before onCreate runs. It reads nextButton and
     * skipButton only when a page is selected, and by then onCreate has assigned them.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener () {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override
        public void onPageSelected(int position) {

            addDots (position);

            // On the last slide Next reads start and Skip is hidden; selecting any other page
            // restores the next label and shows Skip.
            if (position == slideLayouts.length - 1) {
                nextButton.setText (getString (R.string.start));
                skipButton.setVisibility (View.GONE);
            } else {
                nextButton.setText (getString (R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) { }
    };

}
