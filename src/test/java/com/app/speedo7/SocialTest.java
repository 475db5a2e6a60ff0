/*
 * Drives the social screens of the app under Robolectric the way a user would, by tapping views
 * rather than calling screen methods, and checks what each tap shows or starts. Every interaction
 * goes through touch, click or tab, and each of these ends in settle so that posted work has run
 * before the next assertion. Lookups are layered: shown and current read the fragment in a
 * container, page pulls a ViewPager page, list finds a RecyclerView in a fragment's view, and row
 * scrolls to and returns a laid-out item. The next helper checks that the next started intent
 * targets the expected activity, and launch (from TestSupport) turns that intent into a running
 * activity for the next step.
 */
package com.app.speedo7;

import static com.app.speedo7.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import com.app.speedo7.ludo.ui.activity.SplashLudo;
import com.app.speedo7.ui.activity.*;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.SpeedoQuizSplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import app.data.FeedSampleData;
import app.ui.fragment.*;

/**
 * The social half: the Home shell and its screens on the sample data, and the sign-up loop from
 * LoginActivity, each reached by the taps that join them.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    @After
    public void dropGlide() {
        // Glide keeps process-wide state; tearing it down after each test stops requests or caches
        // from one test reaching the next.
        Glide.tearDown();
    }

    // ---- Home shell ----

    @Test
    public void bottomNavigationSwapsTheFourTabsAndFabOpensLudo() throws Exception {
        // Every test that starts on Home waits for settle after setup, so the first fragment is
        // already in the container when the test reads it.
        Home home = home();
        assertTrue(shown(home) instanceof HomeFragment);
        nav(home, R.id.navigation_notifications);
        assertTrue(shown(home) instanceof ChatCallFragment);
        nav(home, R.id.navigation_wallet);
        assertTrue(shown(home) instanceof WalletFragment);
        // The wallet screen's send-money list is expected to hold ten sample entries as soon as
        // its tab is chosen.
        assertEquals(10, list(shown(home), R.id.recycler_view_send_money).getAdapter().getItemCount());
        nav(home, R.id.navigation_account);
        assertTrue(shown(home) instanceof MyAccountFragment);
        nav(home, R.id.navigation_home);
        assertTrue(shown(home) instanceof HomeFragment);

        // The floating button starts SplashLudo; launching the recorded intent proves it names an
        // activity that can actually be built.
        touch(home.findViewById(R.id.fab));
        assertTrue(launch(next(home, SplashLudo.class)) instanceof SplashLudo);
    }

    // ---- Feed and stories ----

    @Test
    public void feedListsSamplePostsAndAStoryTapOpensTheStory() throws Exception {
        Home home = home();
        RecyclerView posts = list(shown(home), R.id.recypost);
        // The feed's first row shows usernames[1] rather than usernames[0], so a change to how the
        // adapter indexes the sample arrays shows up here.
        assertEquals(19, posts.getAdapter().getItemCount());
        assertEquals(FeedSampleData.usernames[1], text(row(posts, 0), R.id.txtpostname));
        assertEquals("One word for this beauty", text(row(posts, 0), R.id.txtcaption));
        RecyclerView stories = list(shown(home), R.id.recystories);
        assertEquals(10, stories.getAdapter().getItemCount());
        // Stories index altUsernames from 0, unlike the feed, which shifts by one.
        assertEquals(FeedSampleData.altUsernames[0], text(row(stories, 0), R.id.story_txt));

        // once its pictures have come, far larger than the row, a post still shows its name, photo and caption
        View post = row(posts, 0);
        // Bitmaps of 1080 by 1350 are much larger than the row, so this checks that the row's
        // layout keeps the name, photo and caption visible instead of letting the image push them
        // off.
        loadPictures(post, R.id.post_profile_image, R.id.postimage);
        for (int id : new int[]{R.id.txtpostname, R.id.postimage, R.id.txtcaption}) {
            assertShows(post.findViewById(id));
        }

        // Tapping the second story swaps StoryFragment into the container and hides the bottom
        // navigation, which the next two assertions check.
        touch(row(stories, 1).findViewById(R.id.story_img));
        assertTrue(shown(home) instanceof StoryFragment);
        assertEquals(View.GONE, home.findViewById(R.id.nav_view).getVisibility());
    }

    @Test
    public void cameraIconAsksForThePermissionThenTakesAPicture() throws Exception {
        Home home = home();
        touch(shown(home).getView().findViewById(R.id.camera));
        // Without the camera permission, the first thing started is the permission request, not
        // the capture intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(home).getAction());
        int code = shadowOf(home).getLastRequestedPermission().requestCode;
        // The permission is granted in the shadow application before the result is delivered, so a
        // check made by the result handler also finds it held.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The result is delivered with the request code the activity itself used, so its handler
        // matches this request; the capture intent is then the next intent started.
        home.onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextStarted(home).getAction());
    }

    @Test
    public void withThePermissionHeldTheCameraOpensAtOnceAndACancelSaysSo() throws Exception {
        // The permission is granted before Home is built, so the camera tap goes straight to the
        // capture intent with no request in between.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Home home = home();
        touch(shown(home).getView().findViewById(R.id.camera));
        Intent capture = nextStarted(home);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A cancelled result with null data is the path whose "Cancelled" toast is checked after
        // settle.
        shadowOf(home).receiveResult(capture, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedCameraPermissionTakesNoPicture() throws Exception {
        Home home = home();
        touch(shown(home).getView().findViewById(R.id.camera));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(home).getAction());
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("camera permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(home));
    }

    // ---- Another user's profile and its grids ----

    @Test
    public void postNameOpensThatProfileWhoseHighlightsAndGridsOpenTheirScreens() throws Exception {
        Home home = home();
        ProfileFragment profile = profile(home);
        // The profile is reached by tapping the name on the first feed post (see profile); it has
        // two tabs, posts and tagged.
        assertEquals(2, profile.tabLayout.getTabCount());

        // grid cell -> the post list, whose back returns to a profile
        touch(row(list(page(profile.profileViewPager, 0), R.id.contact_recycler_view), 2).findViewById(R.id.image));
        // The cast fails with ClassCastException if the grid tap did not put a PostProfileFragment
        // in the container.
        PostProfileFragment postList = (PostProfileFragment) shown(home);
        assertEquals(19, postList.recyclerView.getAdapter().getItemCount());
        touch(row(postList.recyclerView, 0).findViewById(R.id.txtpostname));
        // In the post list, a name tap only shows the "No data!" toast and does not open another
        // profile.
        assertEquals("No data!", ShadowToast.getTextOfLatestToast());
        touch(postList.getView().findViewById(R.id.post_profile_backbtn));
        // Re-reading the container here, instead of reusing the old reference, proves the back
        // button really put a ProfileFragment back.
        profile = (ProfileFragment) shown(home);

        // the Tagged tab's cells open the same post list
        tab(profile.tabLayout, 1);
        // The tagged page uses the same contact_recycler_view id as the posts page, so the page
        // index alone decides which grid is read.
        touch(row(list(page(profile.profileViewPager, 1), R.id.contact_recycler_view), 0).findViewById(R.id.image));
        assertTrue(shown(home) instanceof PostProfileFragment);
        touch(shown(home).getView().findViewById(R.id.post_profile_backbtn));

        // a highlight opens the story screen
        RecyclerView highlights = list(shown(home), R.id.prfile_stories);
        // Highlight row 1 is expected to be labelled "Event" and to stay visible, as well as
        // leading to the story screen when tapped.
        assertEquals("Event", text(row(highlights, 1), R.id.story_txt));
        assertShows(row(highlights, 1).findViewById(R.id.story_txt));
        touch(row(highlights, 1).findViewById(R.id.story_img));
        assertTrue(shown(home) instanceof StoryFragment);
    }

    @Test
    public void profileBackReturnsToTheFeed() throws Exception {
        Home home = home();
        ProfileFragment profile = profile(home);
        // The profile's own back control, not the system back, must bring HomeFragment back into
        // the container.
        touch(profile.getView().findViewById(R.id.back_press_frgmnt));
        assertTrue(shown(home) instanceof HomeFragment);
    }

    // ---- Search, explore and the search tabs ----

    @Test
    public void searchGridOpensExploreAndBackReturns() throws Exception {
        Home home = home();
        touch(shown(home).getView().findViewById(R.id.search_icon));
        SearchFragment search = (SearchFragment) shown(home);
        // The search grid holds 23 cells; tapping one shows the "click" toast and then opens
        // ExploreFragment with four items.
        assertEquals(23, search.recyclerView.getAdapter().getItemCount());
        touch(row(search.recyclerView, 0).findViewById(R.id.iv_search_image));
        assertEquals("click", ShadowToast.getTextOfLatestToast());
        ExploreFragment explore = (ExploreFragment) shown(home);
        assertEquals(4, explore.recyclerView.getAdapter().getItemCount());
        touch(explore.getView().findViewById(R.id.explore_back_btn));
        assertTrue(shown(home) instanceof SearchFragment);
    }

    @Test
    public void searchGridCellsKeepTheirPaddingWhenScrolledBackUp() throws Exception {
        Home home = home();
        touch(shown(home).getView().findViewById(R.id.search_icon));
        RecyclerView grid = ((SearchFragment) shown(home)).recyclerView;
        // Positions are recorded before scrolling; drag runs each way until the list can scroll no
        // further, so the list ends at its top again and the same positions are laid out when the
        // maps are compared.
        Map<Integer, String> first = paddings(grid);
        drag(grid, 1, () -> { });
        drag(grid, -1, () -> { });
        // Recycled cells are rebound to other positions on the way down and back, so any padding
        // left over from an earlier position makes the two maps differ.
        assertEquals(first, paddings(grid));
    }

    @Test
    public void searchBarOpensTheFourTabsEachListingItsItems() throws Exception {
        Home home = home();
        touch(shown(home).getView().findViewById(R.id.search_icon));
        // Tapping the search bar inside SearchFragment replaces it with NewFollowFragment, which
        // holds four tabs over a pager.
        touch(shown(home).getView().findViewById(R.id.serach_view_layout));
        Fragment follow = shown(home);
        assertTrue(follow instanceof NewFollowFragment);
        TabLayout tabs = follow.getView().findViewById(R.id.tab_new_follow_fragment);
        ViewPager pager = follow.getView().findViewById(R.id.pager_newfollowfrgment);
        assertEquals("TOP", tabs.getTabAt(0).getText());
        assertEquals("PLACES", tabs.getTabAt(3).getText());

        RecyclerView top = list(page(pager, 0), R.id.friends_recycle_list);
        assertEquals(19, top.getAdapter().getItemCount());
        // In the top tab, row 0 (displayNames[1]) carries the ". following" suffix and row 1
        // (displayNames[2]) does not; the landscape test checks the same even and odd split
        // through the tick.
        assertEquals(FeedSampleData.displayNames[1] + ". following", text(row(top, 0), R.id.name_new));
        assertEquals(FeedSampleData.displayNames[2], text(row(top, 1), R.id.name_new));

        tab(tabs, 1);
        RecyclerView accounts = list(page(pager, 1), R.id.account_search_list);
        assertEquals(19, accounts.getAdapter().getItemCount());
        assertEquals(FeedSampleData.displayNames[1], text(row(accounts, 0), R.id.seach_acc_name));
        assertEquals(FeedSampleData.displayNames[2], text(row(accounts, 1), R.id.seach_acc_name));

        tab(tabs, 2);
        // The tags page and the places page both use new_hash_tag_recyclerview, so only the pager
        // position tells them apart.
        RecyclerView tags = list(page(pager, 2), R.id.new_hash_tag_recyclerview);
        assertEquals(10, tags.getAdapter().getItemCount());
        assertEquals("176k Posts", text(row(tags, 3), R.id.hashtag_post));

        tab(tabs, 3);
        RecyclerView places = list(page(pager, 3), R.id.new_hash_tag_recyclerview);
        assertEquals(10, places.getAdapter().getItemCount());
        assertEquals("hasanganj road", text(row(places, 4), R.id.sub_place_name));

        // The follow screen's back control must return to SearchFragment rather than to the feed.
        touch(follow.getView().findViewById(R.id.back_press_follownew));
        assertTrue(shown(home) instanceof SearchFragment);
    }

    @Test
    @Config(qualifiers = "+land")
    public void onlyFollowedRowsOfTheTopTabShowATickAsTheListScrolls() throws Exception {
        // held sideways, few rows show at once, so a row that leaves comes back as a row of the other kind
        Home home = home();
        touch(shown(home).getView().findViewById(R.id.search_icon));
        touch(shown(home).getView().findViewById(R.id.serach_view_layout));
        RecyclerView top = list(page(shown(home).getView().findViewById(R.id.pager_newfollowfrgment), 0),
                R.id.friends_recycle_list);
        // The list is dragged down to its end and then back to its top, and the check runs after
        // every step of 100 in each direction.
        for (int direction : new int[]{1, -1}) {
            drag(top, direction, () -> {
                // Only children laid out at this moment are checked, each under its own adapter
                // position, so rows bound again after recycling are covered as they come back into
                // view.
                for (int i = 0; i < top.getChildCount(); i++) {
                    int position = top.getChildAdapterPosition(top.getChildAt(i));
                    ImageView tick = top.getChildAt(i).findViewById(R.id.circle_tick);
                    // An even position must show a tick drawable and an odd one none; for example,
                    // position 4 needs a non-null drawable and position 5 a null one, whichever
                    // row view it was given.
                    assertEquals("row " + position, position % 2 == 0, tick.getDrawable() != null);
                }
            });
        }
    }

    @Test
    public void aScreenLeftTakesItsPagesWithIt() throws Exception {
        // the chats, account, profile and search screens each leave with the pages of their pagers
        Home home = home();
        // Chats, account, the feed, a profile, search and the follow screen are each opened and
        // then left, all within the same activity.
        nav(home, R.id.navigation_notifications);
        nav(home, R.id.navigation_account);
        nav(home, R.id.navigation_home);
        touch(profile(home).getView().findViewById(R.id.back_press_frgmnt));
        touch(shown(home).getView().findViewById(R.id.search_icon));
        touch(shown(home).getView().findViewById(R.id.serach_view_layout));
        touch(shown(home).getView().findViewById(R.id.back_press_follownew));
        // Only the fragment now on screen may remain in the activity's manager; a pager page held
        // there, and not removed when its screen was left, would make the list longer than one.
        assertEquals(Collections.singletonList(shown(home)), home.getSupportFragmentManager().getFragments());
    }

    // ---- Chats and calls ----

    @Test
    public void chatsAndTheCallLogList() throws Exception {
        Home home = home();
        nav(home, R.id.navigation_notifications);
        ChatCallFragment hub = (ChatCallFragment) shown(home);
        // The chats page of the hub's pager lists 20 conversations, and the first shows
        // altUsernames[0].
        RecyclerView chats = list(page(hub.viewPager, 0), R.id.chat_recycycler_view);
        assertEquals(20, chats.getAdapter().getItemCount());
        assertEquals(FeedSampleData.altUsernames[0], text(row(chats, 0), R.id.email_txt));

        tab(hub.tabLayout, 1);
        // Selecting the calls tab hides the group icon on the hub.
        assertEquals(View.GONE, hub.groupIcon.getVisibility());
        // CallsFragment has its own nested pager and tabs, so its pages are read through
        // calls.viewPager and not hub.viewPager.
        CallsFragment calls = (CallsFragment) page(hub.viewPager, 1);
        RecyclerView all = list(page(calls.viewPager, 0), R.id.recycler_view_all_calls);
        assertEquals(20, all.getAdapter().getItemCount());
        // The all-calls rows are expected to mix types: row 0 outgoing, row 1 missed and row 3
        // incoming, with row 0 also carrying a fixed date string.
        assertEquals("outgoing", text(row(all, 0), R.id.detail_txt_clls));
        assertEquals("incoming", text(row(all, 3), R.id.detail_txt_clls));
        assertEquals("missed", text(row(all, 1), R.id.detail_txt_clls));
        assertEquals("30/11/19", text(row(all, 0), R.id.calls_date_text));

        tab(calls.tabLayout, 1);
        RecyclerView missed = list(page(calls.viewPager, 1), R.id.recycler_view_all_calls);
        // The missed tab also holds 20 rows, and its first row is of the missed type.
        assertEquals(20, missed.getAdapter().getItemCount());
        assertEquals("missed", text(row(missed, 0), R.id.detail_txt_clls));

        // The hub's back button returns to HomeFragment, the screen the hub was opened from.
        touch(hub.getView().findViewById(R.id.back_btn_chat_call));
        assertTrue(shown(home) instanceof HomeFragment);
    }

    // ---- My account, upload and the camera preview ----

    @Test
    public void accountTabsSwitchAndTheUploadTabOpensUpload() throws Exception {
        Home home = home();
        nav(home, R.id.navigation_account);
        MyAccountFragment account = (MyAccountFragment) shown(home);
        assertEquals(4, account.tabLayout.getTabCount());
        // Account page 0 and page 1 both hold 21 items, but in lists with different ids,
        // recycler_view and contact_recycler_view.
        assertEquals(21, list(page(account.viewPager, 0), R.id.recycler_view).getAdapter().getItemCount());
        tab(account.tabLayout, 1);
        // The current pager item is checked as well as the contents, so the tab tap must move the
        // pager and not just mark the tab.
        assertEquals(1, account.viewPager.getCurrentItem());
        assertEquals(21, list(page(account.viewPager, 1), R.id.contact_recycler_view).getAdapter().getItemCount());
        tab(account.tabLayout, 2);
        RecyclerView notes = list(page(account.viewPager, 2), R.id.notification_recycler_view);
        assertEquals(10, notes.getAdapter().getItemCount());
        View note = row(notes, 0);
        loadPictures(note, R.id.notification_img, R.id.user_img);
        assertShows(note.findViewById(R.id.notification_text));
        // The notifications tab starts no activity; only the fourth tab launches UploadActivity.
        assertNull(nextStarted(home));
        tab(account.tabLayout, 3);
        UploadActivity upload = launch(next(home, UploadActivity.class));

        assertEquals(21, list(page(upload.viewPager, 0), R.id.gallery_reccler_view).getAdapter().getItemCount());
        tab(upload.tabLayout, 1);
        // On the upload screen, tab 1 sets the title to "Photo" and hides the spinner, tab 2 sets
        // "Vedio", and going back to tab 0 leaves the next button visible.
        assertEquals("Photo", upload.titleText.getText().toString());
        assertEquals(View.GONE, upload.spinner.getVisibility());
        tab(upload.tabLayout, 2);
        assertEquals("Vedio", upload.titleText.getText().toString());
        tab(upload.tabLayout, 0);
        assertEquals(View.VISIBLE, upload.nextButton.getVisibility());
    }

    @Test
    public void cameraPreviewExplainsAsksAndStartsOncePermissionsAreGranted() throws Exception {
        // Rationale is turned on for both permissions, so the camera page explains itself in a
        // dialog before it asks for anything.
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setShouldShowRequestPermissionRationale(permission, true);
        }
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class).setup().get();
        settle();
        tab(upload.tabLayout, 2);
        CameraFragment camera = (CameraFragment) page(upload.viewPager, 2);
        AlertDialog why = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's body is read from android.R.id.message in the dialog window and compared
        // with the permission_message string.
        assertEquals(upload.getString(R.string.permission_message), text(why.getWindow().getDecorView(), android.R.id.message));
        // The positive button is pressed with click, which calls performClick directly, because
        // the button belongs to a dialog window rather than the activity's view tree.
        click(why.getButton(DialogInterface.BUTTON_POSITIVE));
        // The grant is answered with the exact permissions the activity requested, and both are
        // granted, in their requested order.
        upload.onRequestPermissionsResult(shadowOf(upload).getLastRequestedPermission().requestCode,
                shadowOf(upload).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // the system then creates the preview surface
        SurfaceView surface = camera.getView().findViewById(R.id.cam_suface_view);
        // Robolectric does not create a real surface, so each callback registered on the fake
        // holder is called by hand, as the system would when the preview surface appears.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // The camera field is set only once the surface-created callback has run with the
        // permissions granted.
        assertNotNull("the camera is open", camera.camera);
    }

    @Test
    public void deniedCameraPreviewWarns() throws Exception {
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class).setup().get();
        settle();
        tab(upload.tabLayout, 1);
        // By the time tab 1 is shown, a permission request has already been made; denying its
        // first permission must bring the permission_warning toast.
        upload.onRequestPermissionsResult(shadowOf(upload).getLastRequestedPermission().requestCode,
                shadowOf(upload).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(upload.getString(R.string.permission_warning), ShadowToast.getTextOfLatestToast());
    }

    // ---- Sign-up loop ----

    @Test
    public void backOnThePasswordStepLeavesIt() throws Exception {
        ActivityPhoneTabContainer password = Robolectric.buildActivity(ActivityPhoneTabContainer.class).setup().get();
        settle();
        // Back is sent through the OnBackPressedDispatcher, so any registered callback runs before
        // the activity decides to finish.
        password.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(password.isFinishing());
    }

    @Test
    public void signUpStepsLeadFromCreateBackToLoginAndLoginOpensTheQuiz() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        touch(login.findViewById(R.id.Create_btn));
        // The sign-up loop runs create, profile photo, birthday, phone or email, connect, find
        // people, welcome, rename, and back to login, and every hop is checked through the intent
        // it starts.
        ActivityLoginScreenContainer steps = launch(next(login, ActivityLoginScreenContainer.class));
        settle();
        touch(steps.findViewById(R.id.nxt_btn));
        // The steps container switches fragments inside fragment_container, so current reads that
        // container instead of R.id.container.
        assertTrue(current(steps, R.id.fragment_container) instanceof AddProfilePhotoFragment);
        touch(steps.findViewById(R.id.skip_screen));
        BirthdayFragment birthday = (BirthdayFragment) current(steps, R.id.fragment_container);
        assertEquals(19, birthday.recyclerView.getAdapter().getItemCount());
        touch(birthday.nextButton);
        // The birthday step's next button leaves the container and starts Activity_Email_Phone.
        Activity_Email_Phone phoneOrEmail = launch(next(steps, Activity_Email_Phone.class));
        settle();

        Fragment phone = page(phoneOrEmail.viewPager, 0);
        assertTrue(phone instanceof PhoneFragment);
        // isShown confirms that the phone page is attached and visible inside the pager, not only
        // created.
        assertTrue(phone.getView().isShown());
        touch(phone.getView().findViewById(R.id.next_btnPhone));
        ActivityPhoneTabContainer password = launch(next(phoneOrEmail, ActivityPhoneTabContainer.class));
        settle();
        touch(password.findViewById(R.id.create_nxtbtnPass));
        // The password step's next button starts ActivityConnectToFacbook; only the intent is
        // checked here, and the loop goes on from the email branch.
        assertNotNull(next(password, ActivityConnectToFacbook.class));

        tab(phoneOrEmail.tabLayout, 1);
        Fragment email = page(phoneOrEmail.viewPager, 1);
        assertTrue(email instanceof EmailFragment);
        assertTrue(email.getView().isShown());
        // The email page leads straight to the connect step, unlike the phone page, which goes
        // through the password step first.
        touch(email.getView().findViewById(R.id.next_btnOpn));
        ActivityConnectToFacbook connect = launch(next(phoneOrEmail, ActivityConnectToFacbook.class));
        touch(connect.findViewById(R.id.connect_facebook));
        ActivitySearchPeopleContainer people = launch(next(connect, ActivitySearchPeopleContainer.class));
        settle();
        // The people step lists 19 friends in the fragment it places in framContainer.
        assertEquals(19, list(current(people, R.id.framContainer), R.id.friends_recycle_list).getAdapter().getItemCount());
        touch(people.findViewById(R.id.next_btn));
        ActivityWelcome welcome = launch(next(people, ActivityWelcome.class));
        touch(welcome.findViewById(R.id.chnage_user_name));
        ActivityChnageUserName rename = launch(next(welcome, ActivityChnageUserName.class));
        touch(rename.findViewById(R.id.chng_usrname_nxt_btn));
        LoginActivity again = launch(next(rename, LoginActivity.class));

        touch(again.findViewById(R.id.Login_btn));
        // On the login screen reached at the end of the loop, the login button starts
        // SpeedoQuizSplashActivity.
        assertNotNull(next(again, SpeedoQuizSplashActivity.class));
    }

    @Test
    public void signInFromThePhoneOrEmailStepReturnsToTheFirstStep() throws Exception {
        Activity_Email_Phone phoneOrEmail = Robolectric.buildActivity(Activity_Email_Phone.class).setup().get();
        // The sign-in button on the phone or email step goes back to ActivityLoginScreenContainer,
        // the first sign-up step.
        touch(phoneOrEmail.findViewById(R.id.signin_btn));
        assertNotNull(next(phoneOrEmail, ActivityLoginScreenContainer.class));
    }

    // ---- shared steps ----

    private static Home home() {
        // setup takes the activity through create, start and resume, and settle then lets its
        // first fragment transaction run.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        settle();
        return home;
    }

    private static ProfileFragment profile(Home home) {
        // The name on the first feed post is the entry point to a profile; the cast fails at once
        // if anything else fills the container.
        touch(row(list(shown(home), R.id.recypost), 0).findViewById(R.id.txtpostname));
        return (ProfileFragment) shown(home);
    }

    private static void settle() {
        // Every tap helper ends here, so work posted by a tap has run before the caller asserts on
        // the result.
        advance(100);
    }

    private static void click(View view) {
        assertNotNull(view);
        // performClick returns true only when a click listener handled the call, so a button with
        // no listener fails here.
        assertTrue(view.performClick());
        settle();
    }

    /** A person's tap on a view that shows (TestSupport.tap), then the screen settles. */
    private static void touch(View view) {
        assertNotNull(view);
        // Unlike click, this goes through TestSupport.tap, so the view has to be one a person
        // could actually tap.
        tap(view);
        settle();
    }

    private static void nav(Home home, int item) {
        touch(home.findViewById(item));
    }

    private static void tab(TabLayout tabs, int position) {
        // The tab's own view is tapped, as a user would, rather than calling select, so the
        // listener that moves the pager is exercised.
        touch(tabs.getTabAt(position).view);
        // After the tap, advanceDrawing runs for the tab strip too, so the switch has finished
        // before the caller reads the pager.
        advanceDrawing(tabs, 1000);
    }

    private static Fragment shown(FragmentActivity activity) {
        // R.id.container is where Home swaps its main screens, so shown always means the screen
        // currently in front.
        return current(activity, R.id.container);
    }

    private static Fragment current(FragmentActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /** The pager's page at a position, found as the fragment whose view the pager holds. */
    private static Fragment page(ViewPager pager, int position) {
        // instantiateItem returns the page the adapter already holds or creates a new one, and
        // finishUpdate completes that update under the PagerAdapter contract, so a newly added
        // page is attached before its view is checked.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        assertNotNull(page.getView());
        return page;
    }

    private static RecyclerView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /** Drags the list 100 px at a time to its end, down (1) or up (-1), running the check after each step. */
    private static void drag(RecyclerView list, int direction, Runnable check) {
        // The loop stops only when the list cannot scroll further that way, so the check also runs
        // after the last partial step.
        while (list.canScrollVertically(direction)) {
            list.scrollBy(0, 100 * direction);
            settle();
            check.run();
        }
    }

    /** Each laid-out cell's position with its left and right padding. */
    private static Map<Integer, String> paddings(RecyclerView grid) {
        // A TreeMap keyed by adapter position makes two snapshots equal whatever order the
        // children happen to be in; each value is "left,right", so a cell with padding 4 and 0
        // gives "4,0".
        Map<Integer, String> paddings = new TreeMap<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            paddings.put(grid.getChildAdapterPosition(cell), cell.getPaddingLeft() + "," + cell.getPaddingRight());
        }
        return paddings;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first and then settling makes sure the row is bound and laid out; otherwise
        // findViewHolderForAdapterPosition returns null for an off-screen position.
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView;
    }

    /** Puts in pictures as they come from their URLs, far larger than the row, and lets the row lay out again. */
    private static void loadPictures(View row, int... ids) {
        for (int id : ids) {
            ((ImageView) row.findViewById(id)).setImageBitmap(Bitmap.createBitmap(1080, 1350, Bitmap.Config.ARGB_8888));
        }
        // After the images are set, the row lays out again during settle, and the visibility
        // assertions run on that layout.
        settle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = nextStarted(from);
        // A null intent means the tap started nothing, and the message names the activity that was
        // expected to start something.
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        // Only the class name in the intent's component is compared, so a match depends neither on
        // the package name nor on any extras.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
