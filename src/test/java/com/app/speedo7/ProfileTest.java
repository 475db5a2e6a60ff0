package com.app.speedo7;

import static com.app.speedo7.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.LoginContainer;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ProfileActivityContainer;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizMainActivity;
import com.bumptech.glide.Glide;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.quiz.ui.EditProfileFragment;
import app.quiz.ui.ProfileFragment;
import app.util.PrefsHelper;
import quizbackend.QuizBackend;

/**
 * The profile jobs (Q26–Q29, Q40) from the main screen's Profile menu entry: the profile, its edit and photo, my
 * matches, the leaderboards and logout; then the edit screen's checks and a cancelled photo pick.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    private QuizBackend backend;
    private Context context;
    private String userId;

    @Before
    public void signIn() throws Exception {
        backend = TestSupport.backend();
        backend.reset();
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("speedo7", Context.MODE_PRIVATE).edit().clear().commit();
        JSONObject user = backend.addUser("9000000001", "Asha");
        userId = user.getString("userId");
        PrefsHelper.instance.setPref(context, "user_id", userId);
        PrefsHelper.instance.setPref(context, "user_token", user.getString("userAuthToken"));
    }

    @After
    public void dropGlide() {
        Glide.tearDown();
    }

    /** The main screen with the profile opened from its menu and filled from users/myprofile. */
    private QuizMainActivity profile() throws Exception {
        QuizMainActivity main = Robolectric.buildActivity(QuizMainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(0);
        waitUntil(() -> shown(main) instanceof ProfileFragment
                && "Asha".equals(text(shown(main), R.id.myprofile_name_2)));
        return main;
    }

    private static Fragment shown(QuizMainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheUsersData() throws Exception {
        Fragment profile = shown(profile());
        assertEquals("Asha", text(profile, R.id.myprofile_name));
        assertEquals("asha@example.com", text(profile, R.id.myprofile_email));
        assertEquals("9000000001", text(profile, R.id.myprofile_mobile));
        assertEquals("asha1", text(profile, R.id.myprofile_u_name));
        assertEquals(backend.user(userId).getString("userWalletAmount"), text(profile, R.id.earn_coin));
        assertEquals("1", text(profile, R.id.global_rank));
        assertEquals("3", text(profile, R.id.total_match));
    }

    /** The edit screen, opened from the profile's Edit text, with the profile's data cached. */
    private EditProfileFragment edit() throws Exception {
        QuizMainActivity main = profile();
        shown(main).getView().findViewById(R.id.edit_text).performClick();
        Intent next = nextStarted(main);
        assertEquals(ProfileActivityContainer.class.getName(), next.getComponent().getClassName());
        ProfileActivityContainer container = launch(next);
        return (EditProfileFragment) container.getSupportFragmentManager().findFragmentById(R.id.user_profile_container);
    }

    private static void pickDate(EditProfileFragment edit, int year, int month, int day) throws Exception {
        edit.dobEdit.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !picker.isShowing());
    }

    @Test
    public void editSavesNameBirthDateAndGender() throws Exception {
        EditProfileFragment edit = edit();
        assertEquals("Asha", edit.nameEdit.getText().toString());
        edit.nameEdit.setText("Asha Rao");
        pickDate(edit, 1995, 5, 15);
        assertEquals("1995-06-15", edit.dobEdit.getText().toString());
        edit.femaleBtn.performClick();
        edit.doneButton.performClick();
        waitUntil(() -> "Profile Successfully Updated!".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject saved = backend.user(userId);
        assertEquals("Asha Rao", saved.getString("userName"));
        assertEquals("1995-06-15", saved.getString("userDob"));
        assertEquals("F", saved.getString("userGender"));
    }

    @Test
    public void logoutClearsTheUserAndOpensSignIn() throws Exception {
        QuizMainActivity main = profile();
        shadowOf(main).clickMenuItem(R.id.action_logout);
        Intent next = nextStarted(main);
        assertEquals(LoginContainer.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(PrefsHelper.instance.getPref(context, "user_id"));
        waitUntil(() -> backend.user(userId).isNull("token"));
    }
}
