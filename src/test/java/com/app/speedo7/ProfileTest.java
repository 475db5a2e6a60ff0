/*
 * Robolectric tests for the profile area of the quiz main screen, run against the QuizBackend from
 * TestSupport. Before each test, signIn resets the backend, the speedo7 preferences and
 * FileProvider's cached roots, adds one user, and stores that user's id and token, so every screen
 * opens signed in. Glide is torn down after each test. The helpers build on each other: profile()
 * opens the profile from the menu, edit() opens the edit screen from it, choose() and
 * photographed() drive the photo picker, and cropUploadAndShow() carries the image through
 * cropping, upload and display. choose() sets pickerIntent and sourceIntent, which returnResult()
 * and cropUploadAndShow() read, so choose() must run before them.
 */
package com.app.speedo7;

import static com.app.speedo7.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ImagePickerActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.LoginContainer;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.MegaResultActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ProfileActivityContainer;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizMainActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizResultActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.yalantis.ucrop.UCropActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model2.WalletRecord;
import app.quiz.ui.EditProfileFragment;
import app.quiz.ui.LeaderBoardFragment;
import app.quiz.ui.LeaderboardTodayFragment;
import app.quiz.ui.ProfileFragment;
import app.quiz.ui.QuizHomeFragment;
import app.quiz.ui.MonthlyLeaderboardFragment;
import app.quiz.ui.UpcomingQuizFragment;
import app.quiz.ui.WalletFragment;
import app.util.PrefsHelper;
import quizbackend.QuizBackend;

/**
 * The profile jobs from the main screen's Profile menu entry: the profile, its edit and photo, my
 * matches, the leaderboards and logout; then the edit screen's checks, a cancelled photo pick and a refused permission.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    private QuizBackend backend;
    private Context context;
    private String userId;
    /**
     * pickerIntent is the intent that started the picker. sourceIntent is the camera or gallery
     * intent the picker started. Results are delivered against these two requests.
     */
    private Intent pickerIntent, sourceIntent;

    @Before
    public void signIn() throws Exception {
        backend = TestSupport.backend();
        // Resets the backend so that users, plays and media from an earlier test cannot reach this
        // one.
        backend.reset();
        context = RuntimeEnvironment.getApplication();
        // Clears every stored preference, such as a language or profile picture URL, left by an
        // earlier test.
        context.getSharedPreferences("speedo7", Context.MODE_PRIVATE).edit().clear().commit();
        // FileProvider keeps the directories it first resolved for the whole run; each test has its own
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The new user's id and token are stored under the keys the screens read, so they load as
        // this user.
        JSONObject user = backend.addUser("9000000001", "Asha");
        userId = user.getString("userId");
        PrefsHelper.instance.setPref(context, "user_id", userId);
        PrefsHelper.instance.setPref(context, "user_token", user.getString("userAuthToken"));
    }

    @After
    public void dropGlide() {
        // Glide is a process-wide singleton. Tearing it down keeps its loads and caches from
        // reaching the next test.
        Glide.tearDown();
    }

    /** The main screen with the profile opened from its menu and filled from users/myprofile. */
    private QuizMainActivity profile() throws Exception {
        QuizMainActivity main = Robolectric.buildActivity(QuizMainActivity.class).setup().get();
        // Clicks the menu item with id 0, the entry that opens the profile.
        shadowOf(main).clickMenuItem(0);
        // The name check means the profile data has arrived, not just that the fragment is
        // attached.
        waitUntil(() -> shown(main) instanceof ProfileFragment
                && "Asha".equals(text(shown(main), R.id.myprofile_name_2)));
        return main;
    }

    private static Fragment shown(QuizMainActivity main) {
        // The fragment in fragmentContainer is whichever screen the main activity currently shows.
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
        // The expected amount is read back from the backend, not fixed, so the test follows
        // whatever the backend holds.
        assertEquals(backend.user(userId).getString("userWalletAmount"), text(profile, R.id.earn_coin));
        assertEquals("1", text(profile, R.id.global_rank));
        assertEquals("3", text(profile, R.id.total_match));
        tap(profile.getView().findViewById(R.id.quiz_profile_backpress));
        // The profile's back arrow starts QuizMainActivity rather than only popping the fragment.
        assertEquals(QuizMainActivity.class.getName(), nextStarted(profile.getActivity()).getComponent().getClassName());
    }

    @Test
    public void theCoinLineKeepsTheCoinsWhileTheProfileShowsTheMoney() throws Exception {
        // After this balance is set, the profile's earn_coin must show 35, the second amount. The
        // coin line on the main screen must show what backend.coins reports.
        backend.setBalance(userId, 100, 35, 0);
        QuizMainActivity main = profile();
        assertEquals("35", text(shown(main), R.id.earn_coin));
        assertEquals(String.valueOf(backend.coins(userId)), ((TextView) main.findViewById(R.id.coin_balance)).getText().toString());
    }

    /** The edit screen, opened from the profile's Edit text, with the profile's data cached. */
    private EditProfileFragment edit() throws Exception {
        QuizMainActivity main = profile();
        // The Edit text starts ProfileActivityContainer, which hosts EditProfileFragment in
        // user_profile_container.
        tap(shown(main).getView().findViewById(R.id.edit_text));
        Intent next = nextStarted(main);
        assertEquals(ProfileActivityContainer.class.getName(), next.getComponent().getClassName());
        ProfileActivityContainer container = launch(next);
        return (EditProfileFragment) container.getSupportFragmentManager().findFragmentById(R.id.user_profile_container);
    }

    private static void pickDate(EditProfileFragment edit, int year, int month, int day) throws Exception {
        // DatePickerDialog months are zero-based, so month 5 is June. This makes (1995, 5, 15)
        // read back as 1995-06-15.
        tap(edit.dobEdit);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the dialog is dismissed so its date callback has written the field.
        waitUntil(() -> !picker.isShowing());
    }

    @Test
    public void editSavesNameBirthDateAndGender() throws Exception {
        EditProfileFragment edit = edit();
        assertEquals("Asha", edit.nameEdit.getText().toString());
        edit.nameEdit.setText("");
        tap(edit.doneButton);
        // An empty name must block saving and put name_error on the field.
        assertEquals(context.getString(R.string.name_error), String.valueOf(edit.nameEdit.getError()));
        edit.nameEdit.setText("Asha Rao");
        pickDate(edit, 1995, 5, 15);
        assertEquals("1995-06-15", edit.dobEdit.getText().toString());
        // Choosing female is saved to the backend as "F".
        tap(edit.femaleBtn);
        tap(edit.doneButton);
        // The toast appears once the update reply is handled. Only then are the backend fields
        // read.
        waitUntil(() -> "Profile Successfully Updated!".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject saved = backend.user(userId);
        assertEquals("Asha Rao", saved.getString("userName"));
        assertEquals("1995-06-15", saved.getString("userDob"));
        assertEquals("F", saved.getString("userGender"));
        tap(edit.backButton);
        // Back on the edit screen finishes its activity.
        assertTrue(edit.getActivity().isFinishing());
    }

    /** Change picture with both permissions held, the chooser's item (0 camera, 1 gallery): the picker screen, started. */
    private ImagePickerActivity choose(EditProfileFragment edit, int item) throws Exception {
        // Both permissions are granted, so tapping Change picture goes straight to the chooser.
        // The last test shows the path taken when they are refused.
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(edit.changePhotoText);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        pickerIntent = nextStarted(edit.getActivity());
        // The chosen item travels as image_picker_option. The -1 default would show up if the
        // extra were missing.
        assertEquals(item, pickerIntent.getIntExtra("image_picker_option", -1));
        ImagePickerActivity picker = launch(pickerIntent);
        // The picker starts the camera or gallery intent as soon as it launches, so it can be read
        // right away.
        sourceIntent = nextStarted(picker);
        return picker;
    }

    /** The picker's result handed back to the edit screen, as the system would. */
    private void returnResult(EditProfileFragment edit, ImagePickerActivity picker) {
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and data to the edit activity for the request that
        // started the picker.
        shadowOf(edit.getActivity()).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static byte[] redPhoto() {
        // A 64 by 64 PNG filled with pure red. PNG is lossless, so the quality argument 100 has no
        // effect.
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    private static boolean isRed(int pixel) {
        // The limits allow small colour drift from decoding or scaling. Pure red is 255, 0, 0.
        return Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16;
    }

    /** The source image handed to the picker: it crops it (uCrop), the edit screen uploads it and shows the served one. */
    private void cropUploadAndShow(EditProfileFragment edit, ImagePickerActivity picker, Intent sourceResult) throws Exception {
        // The picker answers the source result by starting uCrop, which the next started intent
        // holds.
        shadowOf(picker).receiveResult(sourceIntent, Activity.RESULT_OK, sourceResult);
        Intent crop = nextStarted(picker);
        UCropActivity cropper = launch(crop);
        // The cropper's result goes back to the picker, which then finishes with the cropped image
        // as its result.
        shadowOf(picker).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        returnResult(edit, picker);
        waitUntil(() -> "Profile Picture Changed".equals(ShadowToast.getTextOfLatestToast()));
        // The stored URL must be the backend base URL followed by the user's profileImage path.
        // Cutting the base off gives that path for the media lookup.
        String url = PrefsHelper.instance.getPref(context, "user_profile");
        assertEquals(backend.baseUrl() + backend.user(userId).getString("profileImage"), url);
        byte[] stored = backend.media(url.substring(backend.baseUrl().length()));
        // Checks the centre pixel (32, 32) of the stored upload.
        assertTrue("the red photo is stored", isRed(BitmapFactory.decodeByteArray(stored, 0, stored.length).getPixel(32, 32)));
        // Glide keeps its request as a view tag under glide_custom_view_target_tag. Waiting for it
        // to complete makes sure the drawable is the served image.
        Request load = (Request) edit.profileImage.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        waitUntil(load::isComplete);
        assertTrue("the new avatar shows", isRed(((BitmapDrawable) edit.profileImage.getDrawable()).getBitmap().getPixel(10, 10)));
    }

    /** MediaStore.Images.Media.getBitmap as the platform has it (Robolectric's gives a blank bitmap instead). */
    @Implements(MediaStore.Images.Media.class)
    public static class ImagesMediaAsOnDevice {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // try-with-resources closes the stream. BitmapFactory returns null when the bytes do
            // not decode.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Test
    @Config(shadows = ImagesMediaAsOnDevice.class)
    public void aGalleryPhotoIsCroppedUploadedAndShown() throws Exception {
        EditProfileFragment edit = edit();
        ImagePickerActivity picker = choose(edit, 1);
        // Gallery choice must use ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, sourceIntent.getAction());
        File photo = new File(context.getFilesDir(), "photo.png");
        Files.write(photo.toPath(), redPhoto());
        // The file lies in the files directory and is served through the app's ".provider"
        // authority. This relies on signIn clearing FileProvider's cached roots.
        Uri picked = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", photo);
        cropUploadAndShow(edit, picker, new Intent().setData(picked));
    }

    /** Change picture by the camera: the picker screen, once a camera app has written its picture. */
    private ImagePickerActivity photographed(EditProfileFragment edit) throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registers an activity for ACTION_IMAGE_CAPTURE so the capture intent resolves on the
        // test package manager.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ImagePickerActivity picker = choose(edit, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, sourceIntent.getAction());
        // the camera app writes its picture where the picker asked
        try (OutputStream out = context.getContentResolver().openOutputStream(sourceIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(redPhoto());
        }
        return picker;
    }

    @Test
    @Config(shadows = ImagesMediaAsOnDevice.class)
    public void aCameraPhotoIsCroppedUploadedAndShown() throws Exception {
        EditProfileFragment edit = edit();
        // The result data is null because the camera writes its picture to the EXTRA_OUTPUT
        // location, not into the returned intent.
        cropUploadAndShow(edit, photographed(edit), null);
    }

    @Test
    @Config(shadows = ImagesMediaAsOnDevice.class)
    public void aCameraPhotoIsCroppedWhenTheAppWasStoppedWhileTheCameraShowed() throws Exception {
        EditProfileFragment edit = edit();
        ImagePickerActivity picker = photographed(edit);
        // the system ends the app's process, then starts the picker again from its saved state
        Bundle saved = new Bundle();
        // Saves the picker's state as the system does before ending the process.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(picker, saved);
        // Clearing the static mimics a new process, where statics start empty. The restored picker
        // must then find the camera file through its saved bundle.
        ImagePickerActivity.cameraFileName = null;
        ImagePickerActivity restored = Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup(saved).get();
        // A restored picker must not start the camera a second time.
        assertNull("the camera is not opened again", nextStarted(restored));
        cropUploadAndShow(edit, restored, null);
    }

    /** My Matches opened from the profile, once it lists the user's three plays. */
    private static UpcomingQuizFragment myMatches(QuizMainActivity main) throws Exception {
        tap(shown(main).getView().findViewById(R.id.total_match_ll));
        waitUntil(() -> shown(main) instanceof UpcomingQuizFragment
                && ((UpcomingQuizFragment) shown(main)).contestAdapter.getItemCount() == 3);
        return (UpcomingQuizFragment) shown(main);
    }

    @Test
    public void myMatchesListsThePlayedContestsAndOpensAResult() throws Exception {
        QuizMainActivity main = profile();
        UpcomingQuizFragment matches = myMatches(main);
        coversTheProfile(main, matches);
        assertEquals("3", text(matches, R.id.matchplayed));
        // A holder at position 1 means at least two rows are laid out at the same time.
        assertNotNull("rows wrap their content: more than one shows", matches.recyclerView.findViewHolderForAdapterPosition(1));
        List<String> names = new ArrayList<>();
        for (WalletRecord row : matches.contests) {
            // Each row's id field holds the contest name.
            names.add(row.id);
        }
        // newest first: the challenge room, the mega contest, the practice quiz
        assertEquals(List.of("General Knowledge", "Mega Quiz", "General Knowledge Practice"), names);
        // Row 2, the practice quiz, opens QuizResultActivity. Its id is the playingId of the
        // user's first stored play.
        tap(row(matches.recyclerView, 2).findViewById(R.id.userstatslayout));
        Intent result = nextStarted(main);
        assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(backend.user(userId).getJSONArray("plays").getJSONObject(0).getString("playingId"), result.getStringExtra("id"));
        // Row 1, the mega contest, opens MegaResultActivity with id "21".
        tap(row(matches.recyclerView, 1).findViewById(R.id.userstatslayout));
        result = nextStarted(main);
        assertEquals(MegaResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("21", result.getStringExtra("id"));
    }

    @Test
    public void theResultsOfMatchesAreSharedOnceStorageIsAllowed() throws Exception {
        QuizMainActivity main = profile();
        RecyclerView rows = myMatches(main).recyclerView;
        tap(row(rows, 2).findViewById(R.id.userstatslayout));
        sharesOnceStorageIsAllowed(launch(nextStarted(main)));
        // The grant from the first pass persists, so it is revoked here to make the second result
        // screen ask again.
        shadowOf((Application) context).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(row(rows, 1).findViewById(R.id.userstatslayout));
        sharesOnceStorageIsAllowed(launch(nextStarted(main)));
    }

    /** Share on a result screen asks for storage first, and once it is allowed shares a screenshot written there. */
    private void sharesOnceStorageIsAllowed(Activity result) throws Exception {
        tap(result.findViewById(R.id.share_result));
        ShadowActivity.PermissionsRequest asked = shadowOf(result).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // Robolectric records the permission request as a started intent with this action. The
        // next call finding nothing shows no share was started yet.
        assertEquals("the permission is asked", "android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(result).getAction());
        assertNull("nothing is shared before storage is allowed", nextStarted(result));
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer permission requests, so the grant and its callback are
        // applied by hand.
        result.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The started intent is a chooser, and the actual share intent sits inside it as
        // EXTRA_INTENT.
        Intent share = nextStarted(result).getParcelableExtra(Intent.EXTRA_INTENT);
        try (InputStream shot = context.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM))) {
            // Reading at least one byte from the shared stream shows the screenshot file has
            // content.
            assertTrue("the screenshot is written", shot.read() >= 0);
        }
    }

    @Test
    public void leaderboardsRankTheUsersTodayAndThisMonth() throws Exception {
        QuizMainActivity main = profile();
        tap(shown(main).getView().findViewById(R.id.global_rank_ll));
        // "Leather Board" is the tag the leaderboard is added under.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("Leather Board") != null);
        LeaderBoardFragment board = (LeaderBoardFragment) main.getSupportFragmentManager().findFragmentByTag("Leather Board");
        coversTheProfile(main, board);
        // the podium has the leader in the middle
        waitUntil(() -> "Asha".equals(board.usernameTwo.getText().toString()));
        assertEquals("Ravi", board.usernameThree.getText().toString());
        assertEquals("Meera", board.usernameOne.getText().toString());
        LeaderboardTodayFragment today = (LeaderboardTodayFragment) page(board, 0);
        waitUntil(() -> today.items != null && today.items.size() == 3);
        // Today's page lists users by rank. Each item's id holds the name and its date field holds
        // the rank.
        assertEquals(List.of("Asha", "Ravi", "Meera"), List.of(today.items.get(0).id, today.items.get(1).id, today.items.get(2).id));
        assertEquals("1", today.items.get(0).date);
        tap(board.monthlyTab);
        assertEquals(1, board.viewPager.getCurrentItem());
        MonthlyLeaderboardFragment monthly = (MonthlyLeaderboardFragment) page(board, 1);
        waitUntil(() -> monthly.entries != null && monthly.entries.size() == 3);
        assertEquals("Asha", monthly.entries.get(0).id);
        // The monthly value for the leader is the sum of correct answers, 5 + 4 = 9.
        assertEquals("5 + 4 correct answers", "9", monthly.entries.get(0).value);
        tap(board.todayTab);
        assertEquals(0, board.viewPager.getCurrentItem());
        backToTheProfileThenHome(main, "Leather Board");
    }

    @Test
    public void walletTileOpensTheWalletOverTheProfileWithItsTabsAndInfo() throws Exception {
        QuizMainActivity main = profile();
        tap(shown(main).getView().findViewById(R.id.total_money_ll));
        // The wallet is added under the tag "userProfileFragment" and is found without waiting.
        WalletFragment wallet = (WalletFragment) main.getSupportFragmentManager().findFragmentByTag("userProfileFragment");
        coversTheProfile(main, wallet);
        // The coin tab moves the pager to page 1 and the money tab back to page 0.
        tap(wallet.coinTab);
        assertEquals(1, wallet.viewPager.getCurrentItem());
        tap(wallet.moneyTab);
        assertEquals(0, wallet.viewPager.getCurrentItem());
        // The money info icon opens a dialog, which is closed before going back.
        tap(wallet.moneyInfoIcon);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        backToTheProfileThenHome(main, "userProfileFragment");
    }

    /** Back from the screen with this tag, opened over the profile, shows the profile, and Back again the home. */
    private static void backToTheProfileThenHome(QuizMainActivity main, String tag) {
        main.getOnBackPressedDispatcher().onBackPressed();
        // Idling the main looper lets the back stack pop finish before the fragments are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(tag));
        assertTrue(shown(main) instanceof ProfileFragment);
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof QuizHomeFragment);
    }

    /** A screen added over the profile hides it: opaque, and a touch on it reaches nothing of the profile. */
    private static void coversTheProfile(QuizMainActivity main, Fragment over) {
        // An alpha of 255 is fully opaque. The cast fails if the background is not a plain
        // ColorDrawable.
        assertEquals(255, ((ColorDrawable) over.getView().getBackground()).getAlpha());
        Fragment profile = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last ProfileFragment in the manager's list, which is the one under the
            // overlay.
            profile = fragment instanceof ProfileFragment ? fragment : profile;
        }
        // Taps the profile's Edit. If the touch got through, the edit screen would be started, and
        // the check below fails only in that case.
        tap(profile.getView().findViewById(R.id.edit_text));
        Intent next = nextStarted(main);
        assertFalse("the profile's Edit under it takes no touch",
                next != null && ProfileActivityContainer.class.getName().equals(next.getComponent().getClassName()));
    }

    /** The leaderboard pager's page at a position, found as the fragment whose view the pager holds. */
    private static Fragment page(LeaderBoardFragment board, int position) {
        // Lets the pager settle before asking its adapter for the page.
        advance(100);
        // instantiateItem returns the page fragment for the position, and finishUpdate commits any
        // transaction it began, so the fragment has a view.
        Fragment page = (Fragment) board.adapter.instantiateItem(board.viewPager, position);
        board.adapter.finishUpdate(board.viewPager);
        assertNotNull(page.getView());
        return page;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first, since RecyclerView only has holders for rows that are laid out.
        list.scrollToPosition(position);
        advance(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView;
    }

    @Test
    public void logoutClearsTheUserAndOpensSignIn() throws Exception {
        QuizMainActivity main = profile();
        // Logout must start LoginContainer with CLEAR_TASK, so Back cannot return to the signed-in
        // screens.
        shadowOf(main).clickMenuItem(R.id.action_logout);
        Intent next = nextStarted(main);
        assertEquals(LoginContainer.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The stored user id is removed at once.
        assertNull(PrefsHelper.instance.getPref(context, "user_id"));
        // The backend token is cleared only after the logout request completes, so the test waits
        // for it.
        waitUntil(() -> backend.user(userId).isNull("token"));
    }

    // ---- the rules ----

    @Test
    public void editRefusesAnEmptyNameThenAnEmptyBirthDateThenNoGender() throws Exception {
        // The checks run in a fixed order: name, then birth date, then gender. Each tap is refused
        // at the first missing field.
        EditProfileFragment edit = edit();
        edit.nameEdit.setText("");
        tap(edit.doneButton);
        assertEquals(context.getString(R.string.name_error), String.valueOf(edit.nameEdit.getError()));
        edit.nameEdit.setText("Asha Rao");
        tap(edit.doneButton);
        assertEquals(context.getString(R.string.dob_error), String.valueOf(edit.dobEdit.getError()));
        pickDate(edit, 1995, 5, 15);
        tap(edit.doneButton);
        assertEquals("Please select gender!", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts reached the backend, so the name stays the original one.
        assertEquals("Asha", backend.user(userId).getString("userName"));
    }

    @Test
    public void aCancelledPhotoPickUploadsNothing() throws Exception {
        EditProfileFragment edit = edit();
        ImagePickerActivity picker = choose(edit, 1);
        // A cancelled source result is passed on by the picker as RESULT_CANCELED.
        shadowOf(picker).receiveResult(sourceIntent, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        returnResult(edit, picker);
        advance(100);
        // No toast appears and profileImage stays empty, so nothing was uploaded.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("", backend.user(userId).getString("profileImage"));
    }

    @Test
    public void aPickedItemWithoutANameIsRefusedAndItsCursorClosed() throws Exception {
        EditProfileFragment edit = edit();
        ImagePickerActivity picker = choose(edit, 1);
        Uri picked = Uri.parse("content://com.example.gallery/photos/7");
        RoboCursor nameless = new RoboCursor();
        nameless.setColumnNames(List.of(OpenableColumns.DISPLAY_NAME));
        // The cursor has the DISPLAY_NAME column but no rows, so the picked item has no name.
        nameless.setResults(new Object[0][]);
        shadowOf(context.getContentResolver()).setCursor(picked, nameless);
        shadowOf(picker).receiveResult(sourceIntent, Activity.RESULT_OK, new Intent().setData(picked));
        // The picker refuses the nameless item with RESULT_CANCELED and must close the cursor it
        // queried.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertTrue(nameless.getCloseWasCalled());
        returnResult(edit, picker);
    }

    @Test
    public void aRefusedPermissionOffersTheSettingsInsteadOfTheChooser() throws Exception {
        EditProfileFragment edit = edit();
        tap(edit.changePhotoText);
        // Without granted permissions, the tap starts Dexter's activity, which asks for them.
        Intent dexter = nextStarted(edit.getActivity());
        assertEquals("com.karumi.dexter.DexterActivity", dexter.getComponent().getClassName());
        Activity ask = launch(dexter);
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        advance(100);
        // The dialog shown afterwards must carry dialog_permission_message, the text offering the
        // settings.
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        assertEquals(context.getString(R.string.dialog_permission_message),
                ((TextView) settings.findViewById(android.R.id.message)).getText().toString());
        String chooser = context.getString(R.string.lbl_set_profile_photo);
        // No dialog shown during the test may be the chooser titled lbl_set_profile_photo.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("no chooser", shown instanceof AlertDialog && chooser.equals(String.valueOf(shadowOf((AlertDialog) shown).getTitle())));
        }
    }
}
