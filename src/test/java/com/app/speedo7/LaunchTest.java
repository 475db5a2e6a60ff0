package com.app.speedo7;

import static com.app.speedo7.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.app.speedo7.ui.activity.Home;
import com.app.speedo7.ui.activity.LoginActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.SpeedoQuizSplashActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.util.PrefsHelper;

/**
 * The three launchers, as the README's start command runs them (mvn -B test -Dtest=LaunchTest#quiz, #login, #home):
 * each prints the screen reached and writes a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void quiz() throws Exception {
        backend();
        Context context = RuntimeEnvironment.getApplication();
        SpeedoQuizSplashActivity splash = Robolectric.buildActivity(SpeedoQuizSplashActivity.class).setup().get();
        waitUntil(() -> PrefsHelper.instance.getPref(context, "PLAY NOW") != null);
        advance(3000);
        Intent next = nextStarted(splash);
        assertNotNull("the splash moves on once the labels are stored", next);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        screenshot(launch(next), "quiz");
    }

    @Test
    public void login() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(login.findViewById(R.id.Login_btn));
        assertNotNull(login.findViewById(R.id.Create_btn));
        screenshot(login, "login");
    }

    @Test
    public void home() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        screenshot(home, "home");
    }
}
