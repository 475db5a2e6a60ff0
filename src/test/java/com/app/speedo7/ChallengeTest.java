/*
 * Drives the challenge screens end to end under Robolectric against QuizBackend. Each test resets
 * the backend and seeds it with addUser, setBalance, post or play. The tests rely on what reset
 * leaves behind: user 1, Asha, with open challenge 101 at a fee of 5, so the first new contest
 * gets id 102. Private helpers follow the paths a user takes (sign-in through prefs, the CHALLENGE
 * tab, My Games, row taps, the create dialog) and build on each other; openResult, for example,
 * goes through myGames, myContests and clickRow. Assertions check both what the screens show or
 * start and what the backend stored.
 */
package com.app.speedo7;

import static com.app.speedo7.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.NoConnectionError;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;


import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AddMoneyActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ChallengeActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ChallengeQuizResultActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ChallengeStatActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.Container_Activity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.CreateContestActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizMainActivity;

import app.activity.callbacks.ChallengeResultErrorListener;
import app.quiz.ui.ChallengeFragment;
import app.quiz.ui.ContestFragment;
import app.quiz.ui.MyChallengesFragment;
import app.util.PrefsHelper;
import app.util.ProgressHelper;
import quizbackend.QuizBackend;

/**
 * Challenges from the home screen's CHALLENGE tab and from "My Games" (ChallengeActivity),
 * against the backend stand-in; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
// text measured and drawn as on a phone, so the home's tabs have the height they have there
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChallengeTest {
    /**
     * Obtained from TestSupport and reset in setUp, so no user, contest or balance from an earlier
     * test remains.
     */
    private QuizBackend backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        backend.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /** Signs the user in as the app stores it and returns its session. */
    private JSONObject signIn(String mobile, String name) throws Exception {
        JSONObject user = backend.addUser(mobile, name);
        // The app reads the session from these two prefs. A later signIn therefore switches the
        // user for every screen opened after it, as resultAndStatsShowTheWinnerByScore does for
        // Ravi.
        PrefsHelper.instance.setPref(context, "user_id", user.getString("userId"));
        PrefsHelper.instance.setPref(context, "user_token", user.getString("userAuthToken"));
        return user;
    }

    /** The main screen with its CHALLENGE tab tapped: that tab's fragment once its first page has answered. */
    private ChallengeFragment challengeTab() throws Exception {
        QuizMainActivity main = Robolectric.buildActivity(QuizMainActivity.class).setup().get();
        // The tab may not be in the view tree yet when setup returns, so the test waits for it.
        waitUntil(() -> main.findViewById(R.id.challenge_tab) != null);
        tap(main.findViewById(R.id.challenge_tab));
        ChallengeFragment[] tab = new ChallengeFragment[1];
        // The one-element array lets the lambda hand back the fragment it found.
        waitUntil(() -> (tab[0] = (ChallengeFragment) main.getSupportFragmentManager().findFragmentByTag("QuizHomeFragment")
                .getChildFragmentManager().getFragments().stream().filter(f -> f instanceof ChallengeFragment)
                .findFirst().orElse(null)) != null && tab[0].contestList != null);
        ViewPager pager = main.findViewById(R.id.tab_view_pager);
        // The pager slides to the tab. Drawing 100 ms frames until its scroll equals one page
        // width means page 1 is fully in view, so taps on its rows land.
        waitUntil(() -> {
            advanceDrawing(pager, 100);
            return pager.getScrollX() == pager.getWidth();
        });
        return tab[0];
    }

    /** Opens the create dialog, taps the category at position, types the fee, sets coins or money, taps Create. */
    private void createInDialog(ChallengeFragment tab, int position, String fee, boolean coins) throws Exception {
        tap(tab.createCard);
        // The dialog loads its categories, and a row can only be tapped once all four are listed.
        waitUntil(() -> tab.categoryList.size() == 4);
        // A negative position leaves no category chosen;
        // theFormRefusesAnEmptyFeeNoCategoryOrAFeeOfNothing uses this to get the "Select Category"
        // toast.
        if (position >= 0) {
            clickRow(tab.categoryRecycler, position, R.id.linear_category);
        }
        tab.joiningFeesInput.setText(fee);
        // Checked means coins: createMakesAChallengeWithTheFeeAndOpensIt passes true and finds
        // contestMode "1".
        tab.modeSwitch.setChecked(coins);
        // the button takes no tap within 300 ms of the last one
        waitUntil(() -> System.currentTimeMillis() - tab.startTime >= 300);
        tap(tab.createButton);
    }

    private static void clickRow(RecyclerView list, int position, int viewId) throws Exception {
        // scrollToPosition only asks for the move. The holder exists after a layout pass, so the
        // test advances frame by frame until it appears.
        list.scrollToPosition(position);
        waitUntil(() -> {
            advance(20); // a frame: the list lays out its new rows
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // Taps the given child view rather than the row, because each button in a row has its own
        // action (join, share, open).
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId));
    }

    /** My Games from the main screen's menu: ChallengeActivity. */
    private ChallengeActivity myGames() throws Exception {
        QuizMainActivity main = Robolectric.buildActivity(QuizMainActivity.class).setup().get();
        // RoboMenuItem(1) has id 1, which QuizMainActivity maps to ChallengeActivity. Calling the
        // handler directly skips building the menu.
        main.onOptionsItemSelected(new RoboMenuItem(1));
        // Robolectric records the started intent without starting it, so the intent is launched
        // here as its own activity.
        return launch(nextStarted(main));
    }

    /** The "My Contest" tab of My Games once it lists the user's challenges. */
    private RecyclerView myContests(ChallengeActivity games) throws Exception {
        MyChallengesFragment[] tab = new MyChallengesFragment[1];
        waitUntil(() -> (tab[0] = (MyChallengesFragment) games.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyChallengesFragment).findFirst().orElse(null)) != null
                && tab[0].adapter.getItemCount() > 0);
        return tab[0].recyclerView;
    }

    /** The result of the user's first challenge in My Games, opened by tapping its card. */
    private ChallengeQuizResultActivity openResult() throws Exception {
        return launch(resultTapped());
    }

    /** Taps the card of the user's first challenge in My Games; the result screen it opens. */
    private Intent resultTapped() throws Exception {
        ChallengeActivity games = myGames();
        // Row 0 is the user's first challenge; tapping its contest_cv card opens the result.
        clickRow(myContests(games), 0, R.id.contest_cv);
        Intent result = nextStarted(games);
        assertEquals(ChallengeQuizResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    private static void assertOpens(String contestId, Intent intent) {
        assertNotNull("a screen is opened", intent);
        assertEquals(Container_Activity.class.getName(), intent.getComponent().getClassName());
        // The lobby gets the contest in the "id" extra, so comparing it shows which contest was
        // opened.
        assertEquals(contestId, intent.getStringExtra("id"));
    }

    /** The stand-in's ids of the users who joined the contest. */
    private String players(String contestId) throws Exception {
        JSONArray plays = backend.contest(contestId).getJSONArray("plays");
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < plays.length(); i++) {
            // Joins the ids with commas in the backend's stored order, for example "1,2" once Ravi
            // has joined Asha's room 101.
            ids.append(i == 0 ? "" : ",").append(plays.getJSONObject(i).getString("userId"));
        }
        return ids.toString();
    }

    private String code(String contestId) throws Exception {
        return backend.contest(contestId).getString("contestCode");
    }

    /** The user joins (if not yet) and answers every question of the contest, the first `right` ones correctly. */
    private void play(JSONObject user, String contestId, int right) throws Exception {
        String token = user.getString("userAuthToken");
        // The join is posted even when the user is already in the contest, as Asha is in 101, so
        // the helper depends on the backend accepting the repeat.
        post("contest/join", new JSONObject().put("api_token", token).put("contestId", contestId));
        JSONArray questions = post("contest/questions", new JSONObject().put("api_token", token).put("contest", contestId))
                .getJSONArray("data");
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i);
            String correct = q.getString("questionCorrectAnswer");
            // A wrong answer is "2" when the right one is "1", and "1" otherwise. With right = 3,
            // three answers are correct; resultAndStatsShowTheWinnerByScore later reads this as an
            // accuracy of 60.
            post("contest/questions/submitanswer", new JSONObject().put("api_token", token).put("contest", contestId)
                    .put("question", q.getString("questionId")).put("answer", i < right ? correct : correct.equals("1") ? "2" : "1"));
        }
    }

    @Test
    public void publicListShowsOpenChallengesAndJoinsOne() throws Exception {
        JSONObject kiran = signIn("9000000009", "Kiran");
        // The second amount is money: 50 less the fee of 5 gives the 45.0 checked at the end.
        backend.setBalance(kiran.getString("userId"), 100, 50, 0);
        ChallengeFragment tab = challengeTab();
        waitUntil(() -> tab.contestList.size() == 1);
        // Room 101 from the reset data is the only open one.
        assertEquals("Asha's open room", "101", tab.contestList.get(0).id);

        clickRow(tab.upcomingQuizRecycler, 0, R.id.participate_quiz);
        Intent lobby = nextStarted(tab.getActivity());
        assertOpens("101", lobby);
        Container_Activity container = launch(lobby);
        ContestFragment contest = (ContestFragment) container.quizFragment;
        // The button's tag follows its state: "Join Quiz" before the join and "Play Quiz" once the
        // join has answered.
        waitUntil(() -> "Join Quiz".equals(contest.participateQuiz.getTag()));
        tap(contest.participateQuiz);
        waitUntil(() -> "Play Quiz".equals(contest.participateQuiz.getTag()));
        assertEquals("1," + kiran.getString("userId"), players("101"));
        assertEquals(45.0, backend.money(kiran.getString("userId")), 0.001);
    }

    @Test
    public void publicListAsksEachPageOnceWhileItLoads() throws Exception {
        signIn("9000000009", "Kiran");
        JSONObject ravi = backend.addUser("9000000002", "Ravi");
        backend.setBalance(ravi.getString("userId"), 100, 0, 0);
        // Ravi's 21 rooms plus Asha's make 22, more than one page of 20. The list must therefore
        // fetch a second page holding the last two.
        for (int i = 0; i < 21; i++) {
            post("challenge/createOne", new JSONObject().put("api_token", ravi.getString("userAuthToken"))
                    .put("category", "1").put("fees", "1").put("mode", "1"));
        }
        ChallengeFragment tab = challengeTab();
        waitUntil(() -> tab.contestList.size() == 20);
        // Three scrolls to the end while the second page is still loading; the list must still
        // grow by exactly two.
        scrollAtTheEnd(tab.upcomingQuizRecycler, 3);
        waitUntil(() -> tab.contestList.size() == 22);
        // Waits a further 500 ms, so any repeated request would have time to add rows before the
        // count is checked.
        settle(500);
        assertEquals("Ravi's 21 rooms and Asha's, each once", 22, tab.contestList.size());
        // Asha's room, the oldest, comes last at index 21, so the list runs newest first.
        assertEquals("101", tab.contestList.get(21).id);
    }

    @Test
    public void createMakesAChallengeWithTheFeeAndOpensIt() throws Exception {
        JSONObject kiran = signIn("9000000009", "Kiran");
        ChallengeFragment tab = challengeTab();
        // Position 1 is Science, with a fee of 20 paid in coins.
        createInDialog(tab, 1, "20", true);
        Intent[] opened = new Intent[1];
        // The create request answers asynchronously, so the test polls until an intent appears.
        waitUntil(() -> (opened[0] = nextStarted(tab.getActivity())) != null);
        assertOpens("102", opened[0]);
        assertFalse("the dialog closes", tab.createDialog.isShowing());
        JSONObject made = backend.contest("102");
        assertEquals("named after its category", "Science", made.getString("contestName"));
        assertEquals(20, made.getInt("contestFees"));
        assertEquals("coins", "1", made.getString("contestMode"));
        assertEquals("the maker joined it", kiran.getString("userId"), players("102"));
        // The user was given no balance here, and the coin fee of 20 comes off the 100 coins the
        // user starts with.
        assertEquals(100 - 20, backend.coins(kiran.getString("userId")));
    }

    @Test
    public void createContestFromMyGamesShowsTheWinningFeeAndOpensIt() throws Exception {
        JSONObject kiran = signIn("9000000009", "Kiran");
        backend.setBalance(kiran.getString("userId"), 100, 50, 0);
        ChallengeActivity games = myGames();
        tap(games.findViewById(R.id.create_contest));
        CreateContestActivity create = launch(nextStarted(games));
        waitUntil(() -> create.categories.size() == 4);
        // Position 2 is Sports, which the backend later stores as category "3".
        clickRow(create.categoryRecycler, 2, R.id.linear_category);
        create.contestNameInput.setText("Friday sports");
        create.contestFeeInput.setText("10");
        tap(create.findViewById(R.id.show_winning_price));
        waitUntil(() -> snackbar(create) != null);
        // Two players at a fee of 10 make 20, and 10% less leaves 18.
        assertEquals("Winning Fees is 18", snackbar(create));
        waitUntil(() -> {
            advance(500); // the note covers the bottom of the screen until it goes
            return snackbar(create) == null;
        });

        tap(create.findViewById(R.id.create_contest));
        Intent[] opened = new Intent[1];
        waitUntil(() -> (opened[0] = nextStarted(create)) != null);
        assertOpens("102", opened[0]);
        waitUntil(() -> "Contest Friday sports is Created".equals(snackbar(create)));
        JSONObject made = backend.contest("102");
        assertEquals("Friday sports", made.getString("contestName"));
        assertEquals(10, made.getInt("contestFees"));
        assertEquals("money, as the form sends no mode", "2", made.getString("contestMode"));
        assertEquals("Sports", "3", made.getString("categoryId"));
        assertEquals(kiran.getString("userId"), players("102"));
        // 50 in money less the fee of 10; no mode is sent, so the fee is charged as money.
        assertEquals(40.0, backend.money(kiran.getString("userId")), 0.001);
    }

    @Test
    public void joinByRoomCodeFindsTheRoomAndJoinsIt() throws Exception {
        JSONObject ravi = signIn("9000000002", "Ravi");
        // Ravi's starting money is read first, because the check below is relative to it.
        double money = backend.money(ravi.getString("userId"));
        ChallengeFragment tab = challengeTab();
        tap(tab.joinCard);
        // The code is read from the backend, so the test needs no fixed room code.
        tab.roomCodeInput.setText(code("101"));
        tap(tab.doneButton);
        Intent[] opened = new Intent[1];
        waitUntil(() -> (opened[0] = nextStarted(tab.getActivity())) != null);
        assertOpens("101", opened[0]);
        assertFalse("the dialog closes", tab.joinDialog.isShowing());
        assertEquals("Asha and Ravi", "1,2", players("101"));
        assertEquals("Ravi paid the fee of ₹5", money - 5, backend.money(ravi.getString("userId")), 0.001);
    }

    @Test
    public void myChallengesListTheUsersAndOpenItsResult() throws Exception {
        signIn("9000000001", "Asha");
        ChallengeActivity games = myGames();
        RecyclerView list = myContests(games);
        assertEquals(1, list.getAdapter().getItemCount());
        // Sharing starts a chooser, and the text sits in the intent wrapped under EXTRA_INTENT.
        clickRow(list, 0, R.id.sharecontest);
        Intent share = nextStarted(games).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("game code :" + code("101")));

        ChallengeQuizResultActivity result = openResult();
        assertEquals("101", result.contestId);
        String code = code("101");
        waitUntil(() -> code.equals(result.roomCodeView.getText().toString()));
        assertEquals("Asha", result.userName1View.getText().toString());
        // The room layout stays visible while the second seat is empty;
        // resultAndStatsShowTheWinnerByScore instead waits for it to be GONE.
        assertEquals("no result while Ravi's seat is empty", View.VISIBLE, result.roomLayout.getVisibility());
        tap(result.findViewById(R.id.share_result));
        share = nextStarted(result).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Joining Code: " + code("101")));
    }

    @Test
    public void resultAndStatsShowTheWinnerByScore() throws Exception {
        JSONObject asha = signIn("9000000001", "Asha");
        // Ravi joins and gets 3 of 5 right, then Asha gets 5 of 5, so Asha ranks first.
        play(backend.addUser("9000000002", "Ravi"), "101", 3);
        play(asha, "101", 5);

        ChallengeQuizResultActivity result = openResult();
        waitUntil(() -> result.roomLayout.getVisibility() == View.GONE);
        assertEquals("Asha", result.userName1View.getText().toString());
        assertEquals("Ravi", result.userName2View.getText().toString());
        assertEquals(R.drawable.youwin_text, shadowOf(result.youWinImage.getDrawable()).getCreatedFromResId());
        assertEquals("₹5 each, less 10%", "9", result.winningAmountView.getText().toString());

        tap(result.findViewById(R.id.view_stat));
        ChallengeStatActivity stats = launch(nextStarted(result));
        waitUntil(() -> "1".equals(stats.myRankView.getText().toString()));
        assertEquals("5", stats.correctAnswersView.getText().toString());
        assertEquals("100", stats.myAccuracyView.getText().toString());
        // The stats show the same prize of 9. Tapping the second avatar then switches every figure
        // to Ravi's: rank 2, 3 right, 60% and no prize.
        assertEquals("9", stats.winningAmountView.getText().toString());
        tap(stats.findViewById(R.id.userimg_2));
        assertEquals("2", stats.myRankView.getText().toString());
        assertEquals("3", stats.correctAnswersView.getText().toString());
        assertEquals("60", stats.myAccuracyView.getText().toString());
        assertEquals("0", stats.winningAmountView.getText().toString());
        tap(stats.findViewById(R.id.userimg_1));
        assertEquals("1", stats.myRankView.getText().toString());

        // With the session switched to Ravi, the same contest now opens as a loss.
        signIn("9000000002", "Ravi");
        ChallengeQuizResultActivity lost = openResult();
        waitUntil(() -> lost.roomLayout.getVisibility() == View.GONE);
        assertEquals(R.drawable.betterluck_icon, shadowOf(lost.youWinImage.getDrawable()).getCreatedFromResId());
        tap(lost.findViewById(R.id.result_home));
        assertEquals(QuizMainActivity.class.getName(), nextStarted(lost).getComponent().getClassName());
    }

    @Test
    public void aResultOpenedOfflineClosesItsProgressAndSaysSo() throws Exception {
        signIn("9000000001", "Asha");
        // The tap happens online so the result intent exists; only the result screen's own load
        // runs offline.
        Intent result = resultTapped();
        offline();
        launch(result);
        assertFailureTold();
    }

    @Test
    public void roomCodeEmptyOrUnknownJoinsNothing() throws Exception {
        signIn("9000000002", "Ravi");
        ChallengeActivity games = myGames();
        tap(games.findViewById(R.id.join_game));
        // Done with an empty code sets the field's error straight away.
        tap(games.done);
        assertEquals(context.getString(R.string.room_code_error), games.enterRoomCode.getError().toString());

        // An unknown code brings a toast, opens nothing and leaves 101 with only Asha.
        games.enterRoomCode.setText("ZZZZZZ");
        tap(games.done);
        waitUntil(() -> "Invalid room code".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(nextStarted(games));
        assertEquals("1", players("101"));

        // The same dialog then accepts the right code, so a failed lookup leaves it usable.
        games.enterRoomCode.setText(code("101"));
        tap(games.done);
        Intent[] opened = new Intent[1];
        waitUntil(() -> (opened[0] = nextStarted(games)) != null);
        assertOpens("101", opened[0]);
        assertEquals("1,2", players("101"));
    }

    @Test
    public void aFeeBeyondTheBalanceAsksForMoney() throws Exception {
        backend.setBalance(signIn("9000000002", "Ravi").getString("userId"), 100, 100, 0);
        ChallengeFragment tab = challengeTab();
        // A fee of 500 in money against a money balance of 100 is 400 short, which is the amount
        // shown in the error and passed to AddMoneyActivity.
        createInDialog(tab, 0, "500", false);
        waitUntil(() -> tab.joiningFeesInput.getError() != null);
        assertEquals("You need ₹400 more for this fee", tab.joiningFeesInput.getError().toString());
        // The add-money screen is only started after a delay, which this 1000 ms advance covers.
        advance(1000);
        Intent addMoney = nextStarted(tab.getActivity());
        assertEquals(AddMoneyActivity.class.getName(), addMoney.getComponent().getClassName());
        assertEquals("400", addMoney.getStringExtra("money"));
        // backend.contest throws for an unknown id, which shows that 102 was never created.
        assertThrows("no challenge made", IllegalArgumentException.class, () -> backend.contest("102"));
    }

    @Test
    public void theFormRefusesAnEmptyFeeNoCategoryOrAFeeOfNothing() throws Exception {
        signIn("9000000002", "Ravi");
        ChallengeFragment tab = challengeTab();
        createInDialog(tab, -1, "20", true);
        assertEquals("Select Category", ShadowToast.getTextOfLatestToast());

        tab.createDialog.dismiss();
        // A fee of one space counts as empty.
        createInDialog(tab, 0, " ", true);
        assertEquals(context.getString(R.string.contest_fee_error), tab.joiningFeesInput.getError().toString());

        tab.createDialog.dismiss();
        // A fee of "0" passes the empty check but is refused as invalid; the dialog stays open and
        // nothing is started.
        createInDialog(tab, 0, "0", true);
        waitUntil(() -> "Enter a valid fee".equals(String.valueOf(tab.joiningFeesInput.getError())));
        assertTrue(tab.createDialog.isShowing());
        assertNull(nextStarted(tab.getActivity()));
    }

    @Test
    public void challengeScreensThatFailToReachTheServerCloseTheProgressAndSaySo() throws Exception {
        signIn("9000000001", "Asha");
        // The result is opened online and the test waits for its room code, so its first load has
        // finished before the network goes.
        ChallengeQuizResultActivity result = openResult();
        String code = code("101");
        waitUntil(() -> code.equals(result.roomCodeView.getText().toString()));
        offline();
        tap(result.findViewById(R.id.view_stat));
        launch(nextStarted(result));
        assertFailureTold();
        // Shows a progress dialog by hand and passes a NoConnectionError straight to the listener,
        // testing the listener without any request.
        ProgressHelper.show(result);
        new ChallengeResultErrorListener(result).onErrorResponse(new NoConnectionError());
        assertFailureTold();

        backend();
        ChallengeActivity games = myGames();
        tap(games.findViewById(R.id.create_contest));
        // The controller is kept so the screen can be paused and resumed further down.
        ActivityController<CreateContestActivity> screen =
                Robolectric.buildActivity(CreateContestActivity.class, nextStarted(games)).setup();
        CreateContestActivity create = screen.get();
        waitUntil(() -> create.categories.size() == 4);
        clickRow(create.categoryRecycler, 2, R.id.linear_category);
        create.contestNameInput.setText("Friday sports");
        create.contestFeeInput.setText("10");
        // The form's categories were loaded online; only the create tap, the direct join call and
        // the resume run offline.
        offline();
        tap(create.findViewById(R.id.create_contest));
        assertFailureTold();
        // joinContest is called directly so that its own failure path is checked too.
        CreateContestActivity.joinContest(create, "Friday sports", "101");
        assertFailureTold();
        // Resuming the screen while offline is checked in the same way.
        screen.pause().resume();
        assertFailureTold();
        // None of the offline attempts joined anything, so 101 still has only Asha.
        assertEquals("1", players("101"));
    }

    private static String snackbar(android.app.Activity activity) {
        // Finds the text through Material's snackbar_text id in the window's decor view, and
        // returns null once the snackbar has gone.
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
