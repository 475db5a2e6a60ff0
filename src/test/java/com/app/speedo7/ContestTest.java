/*
 * Runs the contest screens under Robolectric against the QuizBackend from TestSupport, so each
 * assertion can compare screen text with the server's own balances, plays and clock. Each test
 * signs a user in through PrefsHelper and reaches a lobby (Container_Activity) from the home's
 * category strip or LIVE tab. It then moves on by tapping views and launching the intent each
 * screen starts. The helpers share one order: tap waits until the lobby button's tag names the
 * action, answer waits until the question count shows question i+1, and play chains answer calls
 * and then launches the result screen the last answer opens.
 */
package com.app.speedo7;

import static com.app.speedo7.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.*;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.quiz.ui.ContestFragment;
import app.quiz.ui.QuizFragment;
import app.quiz.ui.UpcomingContestsFragment;
import app.util.PrefsHelper;
import app.util.ProgressHelper;
import quizbackend.QuizBackend;

/**
 * Contests: from the quiz home's categories or LIVE tab to the lobby, the timed quiz, the result
 * screens by contest type, the rank lists and the prize list; then the join, timing and start rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ContestTest {

    /**
     * One hour in milliseconds, 60 × 60,000 = 3,600,000; tests pass it to backend.advanceClock to
     * move a contest past its end.
     */
    private static final long HOUR = 60 * 60_000L;
    /**
     * Reset before each test, so users, balances, plays and the clock never carry over from one
     * test to the next.
     */
    private QuizBackend backend;
    private Context context;
    /**
     * Overwritten by signInAs, so a test that signs in as another user must do that before reading
     * balances through this id.
     */
    private String userId;

    @Before
    public void signIn() throws Exception {
        // The backend is reset before any user is added, so the user made next is the only one the
        // test itself creates.
        backend = TestSupport.backend();
        backend.reset();
        context = RuntimeEnvironment.getApplication();
        JSONObject user = backend.addUser("9111111111", "Tester");
        userId = user.getString("userId");
        // The screens read the signed-in user from these two prefs; both must be set before any
        // activity is built.
        PrefsHelper.instance.setPref(context, "user_id", userId);
        PrefsHelper.instance.setPref(context, "user_token", user.getString("userAuthToken"));
        // The raw sounds of the quiz play as media of a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The home's version check asks play.google.com: not run, as no test goes beyond 127.0.0.1.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
    }

    @After
    public void dropGlide() {
        // Glide keeps a process-wide instance, and tearing it down here means the next test's
        // fresh application does not reuse one built for this test's application.
        Glide.tearDown();
    }

    // ---- jobs ----

    @Test
    public void practiceContestJoinedAndPlayedShowsTheScoreOfItsAnswers() throws Exception {
        // categoryTapped returns the home, nextStarted takes the intent its first category card
        // started, and launch builds the lobby from that intent.
        Container_Activity lobby = launch(nextStarted(categoryTapped()));
        assertEquals("11", lobby.quiz_id);
        tap(lobby, "Join Quiz");
        tap(lobby, "Play Quiz");
        // The join fee comes out of coins for this contest; the paid total of 120 checked below is
        // this 90 plus the 30 won.
        assertEquals("the fee is paid in coins", 90, backend.coins(userId));
        // The countdown belongs to the question fragment, so its bar can only be read once that
        // fragment is resumed.
        waitUntil(() -> quiz(lobby) != null && quiz(lobby).isResumed());
        ProgressBar countdown = quiz(lobby).progressBar;
        assertFalse("a bar that counts down", countdown.isIndeterminate());
        // Two seconds into the question the bar must sit strictly between its ends, which shows it
        // moves with time and did not jump to either end.
        advance(2000);
        assertTrue(countdown.getProgress() > 0 && countdown.getProgress() < countdown.getMax());
        assertTrue(countdown.isShown() && countdown.getWidth() > 0 && countdown.getHeight() > 0);
        // Five answers: right, wrong, right, right, wrong gives 3 right answers, which the result
        // checks below as 3 × 10 = 30 coins.
        Activity result = play(lobby, true, false, true, true, false);
        assertTrue(result instanceof QuizResultActivity);
        TextView amount = result.findViewById(R.id.winning_amout);
        waitUntil(() -> amount.getText().length() > 0);
        // The amount is filled in after the result arrives, which is why the wait for non-empty
        // text comes first.
        assertEquals("3 right answers of 10 coins", "30", amount.getText().toString());
        assertEquals(120, backend.coins(userId));

        TestSupport.tap(result.findViewById(R.id.view_stat));
        PractiseResultActivity stats = launch(nextStarted(result));
        waitUntil(() -> stats.correctText.getText().length() > 0);
        assertEquals("3", stats.correctText.getText().toString());
        assertEquals("5", stats.attemptedText.getText().toString());
        // 3 correct of 5 attempted gives 3 / 5 = 60 percent.
        assertEquals("60", stats.accuracyText.getText().toString());

        TestSupport.tap(result.findViewById(R.id.all_results));
        WinnerListActivity winners = launch(nextStarted(result));
        waitUntil(() -> winners.entries.size() == 4);
        assertEquals("General Knowledge Practice", winners.contestNameView.getText().toString());
        // The list's first entry holds the top player's name in its id field and that player's
        // score in its type field.
        assertEquals("Asha", winners.entries.get(0).id);
        assertEquals("50", winners.entries.get(0).type);

        TestSupport.tap(result.findViewById(R.id.result_quiz_back));
        // The back button only finishes the result screen; the home is still underneath it in the
        // task.
        assertTrue("back to the home under it", result.isFinishing());
    }

    @Test
    public void liveListOpensTheLobbyOfANewContestAndTheResultOfAPlayedOne() throws Exception {
        // This user has already played contest 21, so the first LIVE row opens that play's result
        // instead of a lobby.
        signInAs("9000000001", "Asha");
        QuizMainActivity main = liveRowTapped(0);
        Intent played = nextStarted(main);
        assertEquals(MegaResultActivity.class.getName(), played.getComponent().getClassName());
        assertEquals("21", played.getStringExtra("id"));
        // The second row is contest 22, which this user has not played, so its Play button opens
        // the lobby.
        TestSupport.tap(liveRow(main, 1).findViewById(R.id.participate_quiz));
        Container_Activity lobby = launch(nextStarted(main));
        assertEquals("22", lobby.quiz_id);
        TextView fee = lobby.findViewById(R.id.quiz_play_entryfee);
        // The lobby fills in its fee and name only after the contest loads, so the text is waited
        // for before it is compared.
        waitUntil(() -> fee.getText().length() > 0);
        assertEquals("50", fee.getText().toString());
        assertEquals("Evening Mega Quiz", ((TextView) lobby.findViewById(R.id.quizname_play)).getText().toString());
    }

    @Test
    public void megaContestResultShowsThePrizeOnceTheContestEnds() throws Exception {
        // Money starts at 100 here; the ₹10 fee leaves 90, and the first prize of 250 brings it to
        // 340 at the end.
        backend.setBalance(userId, 100, 100, 0);
        Container_Activity lobby = launch(nextStarted(liveRowTapped(0)));
        tap(lobby, "Join Quiz");
        tap(lobby, "Play Quiz");
        assertEquals("the fee is paid in money", 90.0, backend.money(userId), 0.001);
        MegaResultActivity pending = (MegaResultActivity) play(lobby, true, true, true, true, true);
        // isLive stays null until the result screen has loaded, so it is waited on before it is
        // read.
        waitUntil(() -> pending.isLive != null);
        assertFalse("the result waits for the contest's end", pending.isLive);
        // Before the end the prize box stays GONE, so no amount can be read from it yet.
        assertEquals(View.GONE, pending.resultBox.getVisibility());

        backend.advanceClock(HOUR);
        // Relaunching the same intent after the hour makes the screen ask again, this time past
        // the contest's end.
        MegaResultActivity result = launch(pending.getIntent());
        waitUntil(() -> result.isLive != null);
        assertTrue(result.isLive);
        assertEquals(View.VISIBLE, result.resultBox.getVisibility());
        // Five right answers put this user first of the four players, and the first prize is 250.
        assertEquals("first of four: the first prize", "250", result.winningAmountText.getText().toString());
        assertEquals(340.0, backend.money(userId), 0.001);
    }

    @Test
    public void contestRankListShowsThePlayersByScoreWithTheirPrizes() throws Exception {
        // endedResult signs in as the user who played contest 21 and moves past the end, so the
        // rank list is final.
        MegaResultActivity result = endedResult();
        TestSupport.tap(result.findViewById(R.id.view_stat));
        LeatherBoardContastActivity ranks = launch(nextStarted(result));
        assertEquals("21", ranks.contestId);
        waitUntil(() -> ranks.entries.size() == 3);
        // Each row is {name, rank, prize}; an entry keeps the name in id, the rank in date and the
        // prize in value.
        String[][] expected = {{"Asha", "1", "250"}, {"Ravi", "2", "150"}, {"Meera", "3", "100"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], ranks.entries.get(i).id);
            assertEquals(expected[i][1], ranks.entries.get(i).date);
            assertEquals(expected[i][2], ranks.entries.get(i).value);
        }
    }

    @Test
    public void aRankListThatFailsToLoadClosesTheProgressAndSaysSo() throws Exception {
        MegaResultActivity result = endedResult();
        // The drop happens after the result screen has loaded, so only the rank list's own request
        // fails.
        offline();
        TestSupport.tap(result.findViewById(R.id.view_stat));
        launch(nextStarted(result));
        assertFailureTold();
    }

    @Test
    public void prizeListShowsTheContestsPrizes() throws Exception {
        Container_Activity lobby = launch(nextStarted(liveRowTapped(0)));
        TextView viewPrize = lobby.findViewById(R.id.prizelist_tv);
        // The button's tag is set once the contest has loaded, and the prize link is checked only
        // after that.
        waitUntil(() -> lobby.findViewById(R.id.participate_quiz).getTag() != null);
        assertEquals(View.VISIBLE, viewPrize.getVisibility());
        viewPrize.performClick();
        PrizeListingActivity prizes = launch(nextStarted(lobby));
        waitUntil(() -> prizes.prizes.size() == 3);
        // Entries are in rank order; the third holds 100, the same prizes the rank list pays.
        assertEquals("Rank 1", prizes.prizes.get(0).key);
        assertEquals("250", prizes.prizes.get(0).value);
        assertEquals("100", prizes.prizes.get(2).value);
    }

    @Test
    public void theAddCoinDialogsVideoCreditsCoinsThatTheMainScreenShowsOnReturn() throws Exception {
        // Five coins are too few for the practice fee, so the join must be refused with the
        // add-coin dialog.
        backend.setBalance(userId, 5, 0, 0);
        // The home is kept through its controller so that the test can pause it behind the lobby
        // and resume it later, as a return from the lobby would.
        ActivityController<QuizMainActivity> home = Robolectric.buildActivity(QuizMainActivity.class).setup();
        Container_Activity lobby = launch(nextStarted(categoryTapped(home.get())));
        home.pause();
        tap(lobby, "Join Quiz");
        // The refusal dialog is found by its watch_card view, so an unrelated dialog shown earlier
        // is never taken for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.watch_card) != null);
        Dialog addCoin = ShadowDialog.getLatestDialog();
        assertTrue("the join is refused for lack of coins", addCoin.isShowing());
        assertEquals(5, backend.coins(userId));
        ContestFragment contest = (ContestFragment) lobby.quizFragment;
        // Tapping watch_card before the rewarded video has loaded would credit nothing, so the
        // load is waited on.
        waitUntil(() -> contest.rewardedVideoAd.isAdLoaded());
        TestSupport.tap(addCoin.findViewById(R.id.watch_card));
        // The credit must reach both the backend and the user_coin pref, because the home shows
        // the balance from the pref when it resumes.
        waitUntil(() -> backend.coins(userId) > 5
                && String.valueOf(backend.coins(userId)).equals(PrefsHelper.instance.getPref(context, "user_coin")));

        home.resume();
        TextView coinLine = home.get().findViewById(R.id.coin_balance);
        assertEquals(String.valueOf(backend.coins(userId)), coinLine.getText().toString());
    }

    // ---- rules ----

    @Test
    public void statsClosedBeforeTheirResultArrivesAreLeftClosed() throws Exception {
        // The play id of contest 21's first recorded play is what the stats screen loads.
        String play = backend.contest("21").getJSONArray("plays").getJSONObject(0).getString("playingId");
        Intent open = new Intent(context, PractiseResultActivity.class).putExtra("id", play);
        // While the backend's monitor is held the screen is built and destroyed in one go, so its
        // result comes only after it has closed.
        synchronized (backend) { // the result is on its way while the screen is closed
            Robolectric.buildActivity(PractiseResultActivity.class, open).setup().pause().stop().destroy();
        }
        // Once the lock is let go the late result arrives; the shared progress dialog must still
        // end up dismissed, not left over a screen that is gone.
        waitUntil(() -> !ProgressHelper.progressDialog.isShowing());
    }

    @Test
    public void joinRefusedForLackOfMoneyOpensTheTopUpForTheAmountNeeded() throws Exception {
        // Money is 0 here, so the ₹10 fee of the mega contest cannot be paid.
        backend.setBalance(userId, 5, 0, 0);
        Container_Activity mega = launch(nextStarted(liveRowTapped(0)));
        tap(mega, "Join Quiz");
        // The top-up screen is started only after the backend refuses, so the test waits for that
        // start before taking the intent.
        waitUntil(() -> shadowOf(mega).peekNextStartedActivity() != null);
        Intent addMoney = nextStarted(mega);
        assertEquals(AddMoneyActivity.class.getName(), addMoney.getComponent().getClassName());
        assertEquals("the ₹10 fee", "10", addMoney.getStringExtra("money"));
        // The button still offers Join Quiz, so the user can join again after topping up.
        assertEquals("Join Quiz", mega.findViewById(R.id.participate_quiz).getTag());
    }

    @Test
    public void anAnswerAfterTheTimeRunsOutScoresNothing() throws Exception {
        Container_Activity lobby = launch(nextStarted(categoryTapped()));
        tap(lobby, "Join Quiz");
        tap(lobby, "Play Quiz");
        // Each question object holds its right option number, which answer uses to choose what to
        // tap.
        JSONArray questions = backend.contest("11").getJSONArray("questions");
        waitUntil(() -> quiz(lobby) != null);
        // The first question answered right after its 15 s (and the 2 s of grace) have passed on the server.
        backend.advanceClock(18_000);
        answer(lobby, questions, 0, true);
        // The second left unanswered: the quiz's own timer gives it up after its 15 s and moves on.
        waitUntil(() -> quiz(lobby) != null && quiz(lobby).isResumed());
        // Moving the looper clock 15 s lets the quiz's own countdown run out on question 2 without
        // a tap.
        advance(15_000);
        for (int i = 2; i < 5; i++) {
            answer(lobby, questions, i, true);
        }
        // The last answer starts the result screen, and that intent is launched here.
        Activity result = launch(nextStarted(lobby));
        TextView amount = result.findViewById(R.id.winning_amout);
        waitUntil(() -> amount.getText().length() > 0);
        assertEquals("only the 3 answers in time count", "30", amount.getText().toString());
        // Questions 1, 3, 4 and 5 were sent, so 4 count as attempted even though only 3 scored.
        JSONObject play = backend.contest("11").getJSONArray("plays").getJSONObject(3);
        assertEquals("the question left to the timer was sent unanswered", 4, play.getInt("playingQuestionAttempted"));
    }

    @Test
    public void theLobbyKeepsTheScreenAwakeOnlyWhileItShows() throws Exception {
        // A controller rather than launch is used so the test can drive pause, stop, restart and
        // destroy one step at a time.
        ActivityController<Container_Activity> screen = Robolectric.buildActivity(Container_Activity.class,
                nextStarted(categoryTapped())).setup();
        Container_Activity lobby = screen.get();
        // The lock is held from setup on, and the steps below check it is let go on stop and on
        // destroy, and taken again on restart.
        assertTrue(lobby.wakeLock.isHeld());
        screen.pause().stop();
        assertFalse("left for another app", lobby.wakeLock.isHeld());
        screen.restart().resume();
        assertTrue("back on the lobby", lobby.wakeLock.isHeld());
        screen.pause().stop().destroy();
        assertFalse("closed", lobby.wakeLock.isHeld());
    }

    @Test
    public void aContestNotYetLiveCannotBeStartedUntilItsTime() throws Exception {
        // Row 1 of the LIVE tab is contest 22, which has not started yet.
        Container_Activity lobby = launch(nextStarted(liveRowTapped(1)));
        assertEquals("22", lobby.quiz_id);
        tap(lobby, "Join Quiz");
        TextView button = lobby.findViewById(R.id.participate_quiz);
        // Joining succeeds but the button then gives the start time instead of offering Play, and
        // the dialog below repeats the same text.
        waitUntil(() -> button.getText().toString().startsWith("Quiz Live at "));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) notice.findViewById(R.id.reward_tv)).getText().toString().startsWith("Quiz Live at "));

        // Both the backend's clock and the looper's clock are moved on, so the server sees the
        // contest as live and the lobby's own timing has also passed.
        backend.advanceClock(2 * HOUR);
        advance(200_000);
        tap(lobby, "Play Quiz");
        waitUntil(() -> quiz(lobby) != null);
    }

    @Test
    public void aLobbyWhoseContestIsNotFoundSendsNothingOnItsButton() throws Exception {
        // Id 999 names no contest, so the lobby reports it in a toast and its button never gets an
        // action tag.
        Container_Activity lobby = launch(new Intent(context, Container_Activity.class).putExtra("id", "999").putExtra("name", "Gone"));
        waitUntil(() -> "Contest not found".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.tap(lobby.findViewById(R.id.participate_quiz));
        // A tap on the button leaves the tag null, showing that no join or play action was taken.
        assertNull(lobby.findViewById(R.id.participate_quiz).getTag());
    }

    @Test
    public void anAnswerThatCannotBeSentIsToldAndTheQuizMovesOn() throws Exception {
        Container_Activity lobby = practiceStarted();
        QuizFragment first = quiz(lobby);
        // option1 is tapped whatever the right answer is; this test only checks what happens when
        // sending fails.
        View card = first.getView().findViewById(R.id.option1);
        offline(); // the network drops as the answer is sent
        waitUntil(() -> {
            // Taps in the first 300 ms are dropped, so the tap is repeated until the card stops
            // being clickable.
            TestSupport.tap(card);
            return !card.isClickable();
        });
        waitUntil(() -> "No internet connection".equals(ShadowToast.getTextOfLatestToast()));
        // TestSupport.backend() is called here only for its effect of bringing the network back,
        // not for its return value.
        TestSupport.backend(); // back online
        advance(1000);
        // A new fragment showing 2/ shows the quiz moved on even though the first answer was never
        // sent.
        waitUntil(() -> quiz(lobby) != first && quiz(lobby) != null
                && quiz(lobby).questionCountText.getText().toString().startsWith("2/"));
    }

    @Test
    public void aQuestionsSoundsAreLetGoWhenTheQuizMovesOn() throws Exception {
        Container_Activity lobby = practiceStarted();
        QuizFragment first = quiz(lobby);
        answer(lobby, backend.contest("11").getJSONArray("questions"), 0, true);
        // A null view means the first question's fragment has gone, and it should release its
        // players as it goes.
        waitUntil(() -> first.getView() == null);
        // END is the state MediaPlayer.release leaves a player in, so both sounds were let go.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first.timerPlayer).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first.feedbackPlayer).getState());
    }

    // ---- steps ----

    /** Opens the quiz home and taps its first category card; returns the home screen. */
    private QuizMainActivity categoryTapped() throws Exception {
        // A fresh home built and set up for each call, so no state from a previous home is reused.
        return categoryTapped(Robolectric.buildActivity(QuizMainActivity.class).setup().get());
    }

    /** Joins and starts the first category's practice contest; returns its lobby once the first question shows. */
    private Container_Activity practiceStarted() throws Exception {
        Container_Activity lobby = launch(nextStarted(categoryTapped()));
        tap(lobby, "Join Quiz");
        tap(lobby, "Play Quiz");
        // Both taps are waited on through the button tag, and the resumed quiz fragment shows the
        // first question is on screen.
        waitUntil(() -> quiz(lobby) != null && quiz(lobby).isResumed());
        return lobby;
    }

    /** Taps the first category card of a home screen; returns it. */
    private QuizMainActivity categoryTapped(QuizMainActivity main) throws Exception {
        RecyclerView categories = main.findViewById(R.id.all_recyceler_view);
        // The list needs both adapter items and laid-out children; an adapter filled but not yet
        // laid out has no child 0 to tap.
        waitUntil(() -> categories.getAdapter().getItemCount() > 0 && categories.getChildCount() > 0);
        TestSupport.tap(categories.getChildAt(0).findViewById(R.id.linear_category));
        return main;
    }

    private void signInAs(String mobile, String name) throws Exception {
        // The new user replaces the one from signIn in the prefs and in userId, so every later
        // balance call reads this user.
        JSONObject user = backend.addUser(mobile, name);
        userId = user.getString("userId");
        PrefsHelper.instance.setPref(context, "user_id", userId);
        PrefsHelper.instance.setPref(context, "user_token", user.getString("userAuthToken"));
    }

    /** Opens the quiz home and taps Play on the LIVE tab's row at the position; returns the home screen. */
    private QuizMainActivity liveRowTapped(int position) throws Exception {
        QuizMainActivity main = Robolectric.buildActivity(QuizMainActivity.class).setup().get();
        // The row's participate_quiz view is tapped; the started intent is left for the caller to
        // take.
        TestSupport.tap(liveRow(main, position).findViewById(R.id.participate_quiz));
        return main;
    }

    /** Asha's result of the live contest she played, once it has ended and the result has loaded. */
    private MegaResultActivity endedResult() throws Exception {
        signInAs("9000000001", "Asha");
        Intent played = nextStarted(liveRowTapped(0));
        // One hour moves contest 21 past its end, so the result launched next is final.
        backend.advanceClock(HOUR);
        MegaResultActivity result = launch(played);
        waitUntil(() -> result.isLive != null);
        return result;
    }

    /** The LIVE tab's row at the position, scrolled into view. */
    private static View liveRow(QuizMainActivity main, int position) throws Exception {
        // The LIVE tab lives inside the home fragment and is added later, so the helper waits for
        // both the fragment and its view.
        waitUntil(() -> live(main) != null && live(main).getView() != null);
        RecyclerView rows = live(main).recyclerView;
        waitUntil(() -> rows.getAdapter().getItemCount() > position);
        // scrollToPosition only asks for a scroll, so holders for far rows appear only after
        // layout passes.
        rows.scrollToPosition(position);
        waitUntil(() -> {
            // Each 20 ms step lets the RecyclerView lay out until the holder for the position is
            // bound.
            advance(20);
            return rows.findViewHolderForAdapterPosition(position) != null;
        });
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static UpcomingContestsFragment live(QuizMainActivity main) {
        // The home in fragmentContainer hosts the tabs as child fragments, so the search runs over
        // its child manager.
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        for (Fragment tab : home.getChildFragmentManager().getFragments()) {
            if (tab instanceof UpcomingContestsFragment) {
                return (UpcomingContestsFragment) tab;
            }
        }
        // Null until the tab has been added, which liveRow's wait relies on.
        return null;
    }

    /** Waits until the lobby's button offers the action, then taps it. */
    private static void tap(Container_Activity lobby, String action) throws Exception {
        TextView button = lobby.findViewById(R.id.participate_quiz);
        // The lobby keeps the action its button offers in the view's tag, so a tap before the tag
        // names the action would do something else.
        waitUntil(() -> action.equals(button.getTag()));
        TestSupport.tap(button);
    }

    /** Answers each question of the quiz right or wrong by the stand-in's key; returns the result screen it opens. */
    private Activity play(Container_Activity lobby, boolean... right) throws Exception {
        // The questions come from the backend for the lobby's own contest id, so the keys always
        // match the quiz being played.
        JSONArray questions = backend.contest(lobby.quiz_id).getJSONArray("questions");
        for (int i = 0; i < right.length; i++) {
            answer(lobby, questions, i, right[i]);
        }
        Intent next = nextStarted(lobby);
        // Answering fewer questions than the quiz has leaves no result intent, and this assert
        // fails.
        assertNotNull("the last answer opens the result screen", next);
        assertTrue(lobby.isFinishing());
        return launch(next);
    }

    /** Taps the right or a wrong option of question i once it is shown, and lets the quiz move on. */
    private static void answer(Container_Activity lobby, JSONArray questions, int i, boolean right) throws Exception {
        waitUntil(() -> quiz(lobby) != null && quiz(lobby).isResumed()
                && quiz(lobby).questionCountText.getText().toString().startsWith((i + 1) + "/"));
        QuizFragment quiz = quiz(lobby);
        int correct = Integer.parseInt(questions.getJSONObject(i).getString("questionCorrectAnswer"));
        // A wrong choice is the next option round the four, never the right one: right 2 gives 3,
        // right 4 gives 4 % 4 + 1 = 1.
        int option = right ? correct : correct % 4 + 1;
        // Options are numbered 1 to 4, so option - 1 picks the view id from the array.
        View card = quiz.getView().findViewById(new int[]{R.id.option1, R.id.option2, R.id.option3, R.id.option4}[option - 1]);
        // Taps within 300 ms of the question's screen are dropped by the quiz: tap until one is taken.
        waitUntil(() -> {
            TestSupport.tap(card);
            return !card.isClickable();
        });
        // The feedback player is made once an answer is taken; the second of looper time then lets
        // the quiz move to the next question.
        waitUntil(() -> quiz.feedbackPlayer != null);
        advance(1000);
    }

    private static QuizFragment quiz(Container_Activity lobby) {
        Fragment shown = lobby.getSupportFragmentManager().findFragmentById(R.id.blank_fragment_container);
        // Null while the container shows any other fragment or none, which the callers' waits
        // treat as not ready.
        return shown instanceof QuizFragment ? (QuizFragment) shown : null;
    }
}
