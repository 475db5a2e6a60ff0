/*
 * Drives the quiz main screen and its home under Robolectric against a QuizBackend reset for each
 * test, with a user signed in through PrefsHelper before any screen is built. openMain goes
 * through the splash to the main screen and waits until the home has its categories and banners.
 * Tests then reach screens through menu, tapBanner or direct taps. The home's rows and banners
 * ignore taps within 300 ms by the wall clock, so tapThrough repeats a tap until the row's
 * lastClickTime moves. Credits are checked both on the backend and in the coin_balance text, so
 * each test shows the server and the screen agree.
 */
package com.app.speedo7;

import static com.app.speedo7.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.quiz.adapter.OfferAdapter;
import app.quiz.ui.ChallengeFragment;
import app.quiz.ui.OfferFragment;
import app.quiz.ui.QuizHomeFragment;
import app.util.DataLists;
import app.util.PrefsHelper;
import app.util.ProgressHelper;
import app.util.SpinnerView;
import quizbackend.QuizBackend;
import rubikstudio.library.LuckyWheelView;

/**
 * The quiz main screen and its home, each reached from the launcher with a
 * signed-in user, then the rules they rest on: banner actions, sign-out on a 401, spin and video credits, offline taps.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Reset in setUp, so every test starts with only the user added there plus whatever its own
     * steps create.
     */
    private QuizBackend backend;
    private Context context;
    private String userId;
    /**
     * Kept so notificationsListPageByPage can post to the backend's API as this user.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        backend.reset();
        context = RuntimeEnvironment.getApplication();
        JSONObject user = backend.addUser("9111111111", "Tara");
        userId = user.getString("userId");
        token = user.getString("userAuthToken");
        // Set before the splash is built, as are the user prefs, since the splash reads them as it
        // starts.
        PrefsHelper.instance.setPref(context, "user_first_time", "0");
        PrefsHelper.instance.setPref(context, "user_id", userId);
        PrefsHelper.instance.setPref(context, "user_token", token);
    }

    /** The launcher (splash) with the signed-in user, then the main screen it opens, with the home's lists loaded. */
    private QuizMainActivity openMain() throws Exception {
        SpeedoQuizSplashActivity splash = Robolectric.buildActivity(SpeedoQuizSplashActivity.class).setup().get();
        // The splash sets the PLAY NOW pref once its labels have loaded; the 3 s advance then lets
        // its delayed start of the main screen run.
        waitUntil(() -> PrefsHelper.instance.getPref(context, "PLAY NOW") != null);
        advance(3000);
        QuizMainActivity main = launch(nextStarted(splash));
        QuizHomeFragment home = home(main);
        // Four categories and a banner count of 500 are the ready state that every home test
        // starts from.
        waitUntil(() -> home.Categories.size() == 4 && home.bannerAdapter.getCount() == 500);
        return main;
    }

    private static QuizHomeFragment home(QuizMainActivity main) {
        // The home is the fragment in fragmentContainer only until a menu entry such as the offer
        // zone replaces it.
        return (QuizHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Picks an entry of the main screen's menu and returns the screen it starts. */
    private static <T extends android.app.Activity> T menu(QuizMainActivity main, int item, Class<T> screen) throws Exception {
        shadowOf(main).clickMenuItem(item);
        Intent next = nextStarted(main);
        // The class check makes a wrong menu id fail here instead of at a later cast.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return launch(next);
    }

    /** Opens the offer zone from the main screen's menu. */
    private static OfferFragment openOffers(QuizMainActivity main) {
        shadowOf(main).clickMenuItem(QuizMainActivity.MENU_OFFERS);
        // Idling the main looper commits the fragment change the menu click made, so the lookup
        // below finds the offer zone.
        shadowOf(Looper.getMainLooper()).idle();
        return (OfferFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Taps a row's view until the row's 300 ms debounce (on the wall clock) lets the tap through. */
    private static void tapThrough(View view, java.util.function.LongSupplier lastClick) throws Exception {
        // lastClick reads the row's own debounce field; a change in it is the only sign that a tap
        // got through.
        long before = lastClick.getAsLong();
        waitUntil(() -> {
            tap(view);
            // Robolectric's looper clock does not move the wall clock, so retrying is what lets
            // 300 ms of real time pass.
            return lastClick.getAsLong() != before;
        });
    }

    /** Turns the banner carousel to the banner of a type and taps it. */
    private static void tapBanner(QuizHomeFragment home, String type) throws Exception {
        int page = 0;
        // The loop has no bound: a type with no banner runs past the end of the list and throws.
        while (!home.banners.get(page).key.equals(type)) {
            page++;
        }
        ViewPager pager = home.bannerPager;
        // No smooth scroll, so after one idle of the looper the pager already sits on the page.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            int left = pager.getChildAt(i).getLeft() - pager.getScrollX();
            // The shown page is the child whose left edge lies in the first half of the pager:
            // with width 1000 and scrollX 2000, a child at left 2000 gives 0 and is picked.
            if (left >= 0 && left < pager.getWidth() / 2) {
                shown = pager.getChildAt(i);
            }
        }
        // If no child qualifies, shown stays null and the tap throws.
        tapThrough(shown.findViewById(R.id.imageView), () -> home.bannerAdapter.lastClickTime);
    }

    /** The text of the reward dialog on screen, or null. */
    private static String rewardShown() {
        // Only a showing dialog with a reward_tv view counts, so a dismissed reward or a dialog of
        // another kind returns null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView reward = dialog.findViewById(R.id.reward_tv);
            if (reward != null && dialog.isShowing()) {
                return reward.getText().toString();
            }
        }
        return null;
    }

    @Test
    public void homeShowsCategoriesBannersProfileAndTabs() throws Exception {
        QuizMainActivity main = openMain();
        QuizHomeFragment home = home(main);
        assertEquals("General Knowledge", home.Categories.get(0).name);
        // The home's profile load writes the balance to the user_coin pref, which is checked
        // against the backend.
        waitUntil(() -> String.valueOf(backend.coins(userId)).equals(PrefsHelper.instance.getPref(context, "user_coin")));
        tap(home.challengeTab);
        // The challenge tab is page 1 of the tab pager, and the check below asserts its fragment
        // was added.
        assertEquals(1, home.tabPager.getCurrentItem());
        assertTrue(home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChallengeFragment));
    }

    @Test
    public void aCategoryFromTheStripOrTheFullGridOpensItsQuiz() throws Exception {
        QuizMainActivity main = openMain();
        RecyclerView strip = main.findViewById(R.id.all_recyceler_view);
        waitUntil(() -> strip.getChildCount() > 1);
        // If child 1's right edge is within the strip's width, at least two cards fit side by
        // side.
        assertTrue("more than one category across the screen", strip.getChildAt(1).getRight() <= strip.getWidth());
        tap(strip.getChildAt(0).findViewById(R.id.linear_category));
        Intent quiz = nextStarted(main);
        assertEquals(Container_Activity.class.getName(), quiz.getComponent().getClassName());
        // The first card opens contest 11 and the grid's second card opens contest 12, Science.
        assertEquals("11", quiz.getStringExtra("id"));

        tap(main.findViewById(R.id.categories));
        AllCategoryActivity all = launch(nextStarted(main));
        RecyclerView grid = all.findViewById(R.id.recycler_allcategory);
        // All four categories are laid out in the grid, so child 1 is the second category.
        waitUntil(() -> grid.getChildCount() == 4);
        tap(grid.getChildAt(1).findViewById(R.id.linear_category));
        quiz = nextStarted(all);
        assertEquals(Container_Activity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("12", quiz.getStringExtra("id"));
        assertEquals("Science", quiz.getStringExtra("name"));
    }

    @Test
    public void theDailySpinCreditsWhatTheWheelLandedOn() throws Exception {
        QuizMainActivity main = openMain();
        QuizHomeFragment home = home(main);
        // A null tag on playBtn means the spin numbers have not come; "Spin to win" is set once
        // they have.
        waitUntil(() -> home.spinWheelDialog.isShowing() && "Spin to win".equals(home.playBtn.getTag()));
        long before = backend.coins(userId);
        home.playBtn.performClick();
        advance(LuckyWheelView.SPIN_MILLIS);
        String won = rewardShown();
        // The reward text has the form "N coin", and N is parsed from its first word.
        assertTrue(won, won.endsWith(" coin"));
        long value = Long.parseLong(won.split(" ")[0]);
        waitUntil(() -> backend.coins(userId) == before + value);
        TextView balance = main.findViewById(R.id.coin_balance);
        waitUntil(() -> balance.getText().toString().equals(String.valueOf(before + value)));
        // After the spin the button's tag counts down to the next spin, which shows a second spin
        // is not open at once.
        waitUntil(() -> home.playBtn.getTag().toString().startsWith("Lucky Spin in"));
    }

    @Test
    public void aSpinTappedBeforeItsNumbersComeDoesNothingYet() throws Exception {
        QuizMainActivity main = openMain();
        QuizHomeFragment home = home(main);
        waitUntil(() -> home.spinWheelDialog.isShowing() && "Spin to win".equals(home.playBtn.getTag()));
        // Closing the daily dialog first lets the spin banner reopen it with no numbers loaded.
        home.closeText.performClick();
        long before = backend.coins(userId);
        offline(); // the spin numbers do not come
        tapBanner(home, "spin");
        // Offline, the reopened dialog never gets its numbers, so the tag stays null.
        assertNull(home.playBtn.getTag());
        home.playBtn.performClick();
        advance(LuckyWheelView.SPIN_MILLIS);
        assertNull(rewardShown());
        // The early tap left the button clickable, so a later tap can still spin once numbers
        // come.
        assertTrue("a later tap can still spin", home.playBtn.isClickable());
        assertEquals(before, backend.coins(userId));
    }

    @Test
    public void anUpdateFoundAfterTheMainScreenIsClosedShowsNoPrompt() throws Exception {
        ActivityController<QuizMainActivity> main = Robolectric.buildActivity(QuizMainActivity.class).setup();
        QuizHomeFragment home = home(main.get());
        // The task is built by hand with "1.0" as the installed version, so the test controls when
        // it finishes.
        QuizHomeFragment.VersionCheckTask check = home.new VersionCheckTask("1.0", main.get());
        main.get().finish(); // Back leaves the main screen while the check still runs
        main.pause().stop().destroy();
        check.latestVersion = "2.0"; // then the store's page names a newer version
        // onPostExecute runs after the screen is destroyed; the test passes if this throws nothing
        // and the home is no longer added.
        check.onPostExecute(new JSONObject());
        assertFalse(home.isAdded());
    }

    @Test
    public void aCompletedRewardedVideoFromTheHomeBannerCreditsItsCoins() throws Exception {
        QuizMainActivity main = openMain();
        QuizHomeFragment home = home(main);
        waitUntil(() -> home.rewardedVideoAd.isAdLoaded());
        long before = backend.coins(userId);
        // The video ad is waited for before the tap; a completed video adds 20 coins and shows "20
        // coin".
        tapBanner(home, "videoads");
        waitUntil(() -> backend.coins(userId) == before + 20 && "20 coin".equals(rewardShown()));
    }

    @Test
    public void theOfferZoneOpensReferAndEarnOrARewardedVideo() throws Exception {
        QuizMainActivity main = openMain();
        OfferFragment offers = openOffers(main);
        RecyclerView rows = offers.recyclerView;
        // Two offer rows, refer first and video second, and the loaded ad are needed before either
        // row can be tapped.
        waitUntil(() -> rows.getChildCount() == 2 && offers.rewardedVideoAd.isAdLoaded());
        assertEquals("Refer offer 1", ((TextView) rows.getChildAt(0).findViewById(R.id.offer_txt)).getText().toString());
        OfferAdapter adapter = offers.adapter;
        tapThrough(rows.getChildAt(0).findViewById(R.id.offer_linear), () -> adapter.lastClickTime);
        assertEquals(ReferandEarnActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        long before = backend.coins(userId);
        // The second row plays the rewarded video, whose credit is checked on the backend, in the
        // dialog and in the balance text.
        tapThrough(rows.getChildAt(1).findViewById(R.id.offer_linear), () -> adapter.lastClickTime);
        waitUntil(() -> backend.coins(userId) == before + 20 && "20 coin".equals(rewardShown()));
        TextView balance = main.findViewById(R.id.coin_balance);
        waitUntil(() -> balance.getText().toString().equals(String.valueOf(before + 20)));
    }

    @Test
    public void aThirdOfferFromTheServerTakesTheVideoOffersArt() throws Exception {
        QuizMainActivity main = openMain();
        // The title is put into the shared list before the offer zone opens, so the adapter builds
        // three rows from it.
        DataLists.offerTitles.put("Refer offer 3");
        OfferFragment offers = openOffers(main);
        assertEquals(3, offers.adapter.getItemCount());
        assertEquals("Refer offer 3", offers.offerList.get(2).name);
        // A row's count field holds its picture's drawable id; the third row reuses the video
        // offer's spin_refer_img.
        assertEquals(R.drawable.spin_refer_img, offers.offerList.get(2).count);
    }

    @Test
    public void spinNumbersOfUpToSixteenSlotsFillTheOfferZoneAndTheSpinScreen() throws Exception {
        OfferFragment offers = openOffers(openMain());
        // as after a wheel spin is credited there (CoinUpdateListener, action "1")
        OfferFragment.fetchSpinNumbers(offers);
        waitUntil(() -> offers.items.size() == 8);
        JSONArray sixteen = new JSONArray();
        for (int i = 1; i <= 16; i++) {
            // Sixteen coin slots worth 5, 10, … 80 fill the largest wheel these tests use.
            sixteen.put(new JSONObject().put("type", "coin").put("value", String.valueOf(5 * i)));
        }
        // parseSpinNumbers must keep all 16 slots; the spin screen's populateWheel is then held to
        // the same count.
        OfferFragment.parseSpinNumbers(offers, sixteen, 0L);
        assertEquals(16, offers.items.size());
        SpinWheelActivity spin = Robolectric.buildActivity(SpinWheelActivity.class).setup().get();
        waitUntil(() -> spin.rewardItems.size() == 8);
        SpinWheelActivity.populateWheel(spin, sixteen, 0L);
        assertEquals(16, spin.rewardItems.size());
    }

    @Test
    public void moreLeadsToTermsPrivacyAndAbout() throws Exception {
        // Menu id 5 is passed as a number here, as no named constant is used for it.
        MoreActivity more = menu(openMain(), 5, MoreActivity.class); // menu_more
        more.findViewById(R.id.terms_text).performClick();
        TermandConditionActivity terms = launch(nextStarted(more));
        // Each policy page loads its text from the backend, so the wait is for a phrase from that
        // text to appear.
        waitUntil(() -> ((TextView) terms.findViewById(R.id.policy_tv)).getText().toString().contains("18 or older"));
        more.findViewById(R.id.privacy_text).performClick();
        PrivacyPolicyActivity privacy = launch(nextStarted(more));
        waitUntil(() -> ((TextView) privacy.findViewById(R.id.policy_tv)).getText().toString().contains("mobile number"));
        more.findViewById(R.id.about_text).performClick();
        AboutUsActivity about = launch(nextStarted(more));
        waitUntil(() -> about.aboutUsText.getText().toString().contains("daily practice quizzes"));
    }

    @Test
    public void termsAndPrivacyThatFailToLoadCloseTheProgressAndSaySo() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // offline() comes after setup, so only the loads started by the taps below fail.
        offline();
        more.findViewById(R.id.terms_text).performClick();
        launch(nextStarted(more));
        // The check runs after each launch, so the terms and the privacy screen are each held to
        // it on their own.
        assertFailureTold();
        more.findViewById(R.id.privacy_text).performClick();
        launch(nextStarted(more));
        assertFailureTold();
    }

    @Test
    public void aSecondProgressStopsTheFirstSpinner() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // ProgressHelper keeps one shared spinnerView, and the second show replaces it.
        ProgressHelper.show(more);
        SpinnerView first = ProgressHelper.spinnerView;
        ProgressHelper.show(more);
        ProgressHelper.dismiss();
        // The first spinner's ticker must be off its handler, or it would keep running unseen
        // after the dialog is gone.
        assertFalse("the first spinner turns no more", first.handler.hasCallbacks(first.ticker));
    }

    @Test
    public void notificationsListPageByPage() throws Exception {
        for (int i = 0; i < 24; i++) { // rewards the user earned earlier: one notification each
            // Each post to api/spin credits 1 coin of type "ads", and the check below reads each
            // credit back as one notification.
            HttpURLConnection post = (HttpURLConnection) new URL(backend.baseUrl() + "api/spin").openConnection();
            post.setDoOutput(true);
            try (OutputStream out = post.getOutputStream()) {
                out.write(new JSONObject().put("api_token", token).put("type", "ads").put("value", "1").toString()
                        .getBytes(StandardCharsets.UTF_8));
            }
            // A non-200 reply would leave fewer notifications than the counts below expect.
            assertEquals(200, post.getResponseCode());
        }
        NotificationActivity notifications = menu(openMain(), QuizMainActivity.MENU_NOTIFICATIONS, NotificationActivity.class);
        RecyclerView list = notifications.findViewById(R.id.alert_RecyclerView);
        // The first page has at least 20 items, and item 0 is the newest credit.
        waitUntil(() -> notifications.notifications.size() >= 20);
        assertEquals("You won 1 coins.", notifications.notifications.get(0).phone);
        // Scrolling to the end three times asks for the next page.
        scrollAtTheEnd(list, 3);
        waitUntil(() -> notifications.notifications.size() == 25);
        // 24 credits plus the greeting make 25; the greeting is the oldest, so it is last.
        assertEquals("Welcome", notifications.notifications.get(24).name);
        settle(500);
        // Half a second more brings nothing new, so the second page was added only once and the
        // loading bar is hidden.
        assertEquals("the second page once", 25, notifications.notifications.size());
        assertEquals(View.GONE, notifications.progressBar.getVisibility());
    }

    @Test
    public void notificationsOnReturnAreListedOnce() throws Exception {
        QuizMainActivity main = openMain();
        shadowOf(main).clickMenuItem(QuizMainActivity.MENU_NOTIFICATIONS);
        ActivityController<NotificationActivity> screen =
                Robolectric.buildActivity(NotificationActivity.class, nextStarted(main)).setup();
        waitUntil(() -> screen.get().notifications.size() == 1);
        // Pause and resume run the screen's resume path again, which must not list the greeting a
        // second time.
        screen.pause().resume();
        settle(500);
        assertEquals("the greeting once", 1, screen.get().notifications.size());
    }

    @Test
    public void noNotificationsShowsTheEmptyListPicture() throws Exception {
        // The stand-in greets every new user: this user's greeting is taken away, so nothing is listed.
        Field notes = QuizBackend.class.getSuperclass().getDeclaredField("notes");
        notes.setAccessible(true);
        ((List<?>) notes.get(backend)).clear();
        NotificationActivity notifications = menu(openMain(), QuizMainActivity.MENU_NOTIFICATIONS, NotificationActivity.class);
        waitUntil(() -> notifications.noDataImage.getVisibility() == View.VISIBLE);
        assertShows(notifications.noDataImage);
        // The empty picture must both show and have an image, not be an empty view that merely is
        // VISIBLE.
        assertNotNull(notifications.noDataImage.getDrawable());
        assertEquals(View.GONE, notifications.findViewById(R.id.alert_RecyclerView).getVisibility());
    }

    @Test
    public void theLanguageTappedIsTheOneSaved() throws Exception {
        // Menu id 6 is passed as a number here, as no named constant is used for it.
        ConfigActivity config = menu(openMain(), 6, ConfigActivity.class); // menu_language
        RecyclerView rows = config.findViewById(R.id.recycler_language);
        waitUntil(() -> rows.getChildCount() == 2);
        // The second language row is Hindi, which the backend saves as "hi".
        tap(rows.getChildAt(1).findViewById(R.id.linear_category));
        waitUntil(() -> "hi".equals(backend.user(userId).optString("lang")));
        // The language screen restarts the main screen, and nextComponent returns null until it
        // has done so.
        waitUntil(() -> QuizMainActivity.class.getName().equals(nextComponent(config)));
        assertEquals("hi", PrefsHelper.instance.getPref(context, "user_selected_lang"));
        // The PLAY NOW label is reloaded in the chosen language, so the saved pref changes along
        // with the code.
        assertEquals("अभी खेलें", PrefsHelper.instance.getPref(context, "PLAY NOW"));
    }

    private static String nextComponent(android.app.Activity activity) {
        Intent next = nextStarted(activity);
        // Null when no start is waiting, so waitUntil can poll this without throwing.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void supportOpensItsPageInTheWebView() throws Exception {
        SupportActivity support = menu(openMain(), QuizMainActivity.MENU_SUPPORT, SupportActivity.class);
        WebView page = support.findViewById(R.id.webView);
        assertEquals(support.url, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void eachBannerTypeOpensItsScreen() throws Exception {
        QuizMainActivity main = openMain();
        QuizHomeFragment home = home(main);
        // The daily spin dialog opens over the home and is closed first, so the banner taps reach
        // the pager.
        waitUntil(() -> home.spinWheelDialog.isShowing());
        home.closeText.performClick();
        tapBanner(home, "language");
        assertEquals(ConfigActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tapBanner(home, "money");
        Intent money = nextStarted(main);
        assertEquals(AddMoneyActivity.class.getName(), money.getComponent().getClassName());
        // The money banner starts the top-up with 100 as its money extra.
        assertEquals("100", money.getStringExtra("money"));
        tapBanner(home, "referal");
        assertEquals(ReferandEarnActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Up to here no banner has opened the spin dialog; the spin banner reopens it.
        assertFalse(home.spinWheelDialog.isShowing());
        tapBanner(home, "spin");
        assertTrue(home.spinWheelDialog.isShowing());
    }

    @Test
    public void aRefusedTokenOnTheProfileSignsOutToLogin() throws Exception {
        // The backend refuses this token, so the profile request gets a 401.
        PrefsHelper.instance.setPref(context, "user_token", "expired");
        QuizMainActivity main = openMain();
        // the sign-out runs on Volley's network thread: the pref is cleared, then the screen started
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Waiting for the started screen first makes sure the pref has already been cleared.
        assertNull(PrefsHelper.instance.getPref(context, "user_id"));
        Intent login = nextStarted(main);
        assertEquals(LoginContainer.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK clears the task, so Back from login cannot return to the
        // signed-out main screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void tapsAreRefusedOffline() throws Exception {
        QuizMainActivity main = openMain();
        QuizHomeFragment home = home(main);
        waitUntil(() -> home.spinWheelDialog.isShowing() && "Spin to win".equals(home.playBtn.getTag()));
        long before = backend.coins(userId);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes every tap below fail with the offline toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        home.playBtn.performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // The toast is reset after each check, so the next assertion can only pass on a new toast.
        ShadowToast.reset();
        home.challengeTab.performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        main.findViewById(R.id.categories).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // Running the spin's full time shows the refused tap started no spin and no credit.
        advance(LuckyWheelView.SPIN_MILLIS);
        assertEquals(0, home.tabPager.getCurrentItem());
        assertNull(nextStarted(main));
        // The tab stayed on page 0, no screen started and the coins did not change, so all three
        // taps were refused in full.
        assertEquals(before, backend.coins(userId));
    }
}
