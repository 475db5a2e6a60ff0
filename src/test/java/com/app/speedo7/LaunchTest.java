/*
 * Robolectric tests that open the quiz splash, the welcome slides, the sign-in screen and the home
 * feed, and check which screen each one opens next. splashTo stores the language, builds the
 * splash against the backend from TestSupport, and waits until the labels for that language are
 * stored. It then moves the clock three seconds and returns the intent the splash started, which
 * the quiz and saved-user tests each check. All tests share the application's preferences through
 * PrefsHelper, so values set before the splash, such as a saved user id, decide its target. Native
 * graphics mode makes visible areas, drawable colours and screenshots come from real drawing.
 */
package com.app.speedo7;

import static com.app.speedo7.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.app.speedo7.ui.activity.Home;
import com.app.speedo7.ui.activity.LoginActivity;
import com.app.speedo7.ui.activity.ActivityLoginScreenContainer;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.LoginContainer;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizMainActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.SpeedoQuizSplashActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.WelcomeActivity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui.fragment.HomeFragment;
import app.util.PrefsHelper;

/**
 * The three launchers, as the README's start command runs them (mvn -B test -Dtest=LaunchTest#quiz, #login, #home):
 * each prints the screen reached and writes a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    /** Runs the splash against the stand-in and returns the screen it opens once the labels are stored. */
    private static Intent splashTo(String language) throws Exception {
        // Called before the activity is built, because setup() runs the splash's create, start and
        // resume at once.
        backend();
        Context context = RuntimeEnvironment.getApplication();
        // Stored before the splash exists so that it reads this language. The saved-user test
        // later checks that the key still holds it.
        PrefsHelper.instance.setPref(context, "user_selected_lang", language);
        SpeedoQuizSplashActivity splash = Robolectric.buildActivity(SpeedoQuizSplashActivity.class).setup().get();
        assertTrue("the splash shows its logo", shownArea(splash.findViewById(R.id.logo_iv)) > 0);
        // The PLAY NOW label marks that the labels download has been stored. The wait ends as soon
        // as the key is non-null.
        waitUntil(() -> PrefsHelper.instance.getPref(context, "PLAY NOW") != null);
        // Moves the clock 3000 ms so any delayed hand-off the splash scheduled has run before the
        // next intent is read.
        advance(3000);
        Intent next = nextStarted(splash);
        assertNotNull("the splash moves on once the labels are stored", next);
        return next;
    }

    @Test
    public void quiz() throws Exception {
        Intent next = splashTo("en");
        // The English text under PLAY NOW shows that the "en" labels were the ones stored.
        assertEquals("Play now", PrefsHelper.instance.getPref(RuntimeEnvironment.getApplication(), "PLAY NOW"));
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        screenshot(launch(next), "quiz");
    }

    @Test
    public void splashStoresTheAskedLanguageAndOpensTheMainScreenForASavedUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // First-time set to "0" plus a stored user id makes the splash skip the welcome slides and
        // open the main quiz screen.
        PrefsHelper.instance.setPref(context, "user_first_time", "0");
        PrefsHelper.instance.setPref(context, "user_id", "1");
        Intent next = splashTo("hi");
        assertEquals("hi", PrefsHelper.instance.getPref(context, "user_selected_lang"));
        // The Hindi text under the same key shows that the "hi" labels replaced any others.
        assertEquals("अभी खेलें", PrefsHelper.instance.getPref(context, "PLAY NOW"));
        assertEquals(QuizMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anOfflineSplashWarnsThatTheInternetIsMissingAndOkCloses() throws Exception {
        backend();
        offline();
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the active network info as well as calling offline() means the connectivity
        // check finds no network at all.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SpeedoQuizSplashActivity splash = Robolectric.buildActivity(SpeedoQuizSplashActivity.class).setup().get();
        // Each pass moves the clock 100 ms, so the warning can appear even when it is posted with
        // a delay.
        waitUntil(() -> {
            advance(100);
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Warning", shadowOf(warning).getTitle().toString());
        // Tapping OK must finish the splash without starting any other screen.
        tap(warning.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(splash.isFinishing());
        assertNull(nextStarted(splash));
    }

    /** How much of a view shows on screen, in px. */
    private static int shownArea(View view) {
        // Running due main-looper work first means layout is current before the rectangle is
        // measured.
        advance(0);
        Rect shown = new Rect();
        // Returns 0 when the view or a parent is hidden or it is off screen. For example, a
        // visible rectangle of 200 by 100 px gives 20000.
        return view.isShown() && view.getGlobalVisibleRect(shown) ? shown.width() * shown.height() : 0;
    }

    @Test
    public void nextThroughTheSlidesShowsAPictureEachAndOpensSignIn() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        Set<Integer> colours = new HashSet<>();
        // Three slides are expected. Each pass checks the current page index, records the shown
        // picture's colour, then taps Next.
        for (int slide = 0; slide < 3; slide++) {
            assertEquals(slide, pager.getCurrentItem());
            ImageView picture = null;
            // ViewPager keeps neighbouring pages as children too, so the loop keeps the iv_w1 with
            // the largest shown area, which belongs to the current page.
            for (int i = 0; i < pager.getChildCount(); i++) {
                ImageView candidate = pager.getChildAt(i).findViewById(R.id.iv_w1);
                if (shownArea(candidate) > (picture == null ? 0 : shownArea(picture))) {
                    picture = candidate;
                }
            }
            assertNotNull("slide " + slide + " shows its picture", picture);
            // Each picture must be a GradientDrawable. Its solid colour is what tells the slides
            // apart.
            colours.add(((GradientDrawable) picture.getDrawable()).getColor().getDefaultColor());
            tap(welcome.findViewById(R.id.btn_next));
            // Gives the page scroll 1000 ms with drawing so the next slide has settled before it
            // is checked.
            advanceDrawing(pager, 1000);
        }
        // A set size of 3 means no two slides used the same colour.
        assertEquals("three pictures told apart by colour", 3, colours.size());
        // The third Next leaves the slides for LoginContainer.
        assertEquals(LoginContainer.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void login() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screenshot(login, "login");
        // The Create button must open ActivityLoginScreenContainer.
        tap(login.findViewById(R.id.Create_btn));
        assertEquals(ActivityLoginScreenContainer.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void home() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The two lists belong to HomeFragment, so they are looked up only after it sits in the
        // container.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        RecyclerView stories = home.findViewById(R.id.recystories);
        RecyclerView posts = home.findViewById(R.id.recypost);
        assertTrue(stories.getAdapter().getItemCount() > 0);
        // Exactly 19 posts are expected. Stories only need to be non-empty.
        assertEquals("sample posts 1 to 19", 19, posts.getAdapter().getItemCount());
        screenshot(home, "home");
    }
}
