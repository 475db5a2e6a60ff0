/*
 * Robolectric tests that drive the wallet screens through their views against QuizBackend. Each
 * test resets the backend, adds one user and writes its id and token to the prefs, then opens a
 * screen from QuizMainActivity's menu. It taps and types as a user, and checks both what the
 * screens show and what the backend then stores. A screen opened from another is reached by
 * launching the intent the first one started. Answers from the network are waited for through
 * TestSupport's looper helpers. The history tests make 21 conversions, so each list needs a second
 * page after its first 20 rows.
 */
package com.app.speedo7;

import static com.app.speedo7.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AadhaarCardDocActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AddMoneyActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.CoinConvertActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.KYCModuleActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.PanCardDocActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizMainActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ReferandEarnActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.WalletContainerActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.WithdrawActivity;
import com.facebook.ads.AdView;
import com.razorpay.Checkout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.quiz.ui.EarningsFragment;
import app.quiz.ui.UsedHistoryFragment;
import app.util.PrefsHelper;
import quizbackend.QuizBackend;

/** Wallet, add money, withdraw, coin convert, KYC, refer and earn, from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Passed to menuScreen as the menu item to click.
     */
    private static final int MENU_BALANCE = 2, MENU_KYC = 3, MENU_REFER = 4;

    /**
     * The JVM-wide instance from TestSupport, reset before each test.
     */
    private QuizBackend backend;
    /**
     * Taken from the user that signIn adds; token also signs the direct posts, and referralCode is
     * what the refer screen must show.
     */
    private String userId, token, referralCode;

    @Before
    public void signIn() throws Exception {
        // backend() also points BASE_URL back at the server, which undoes an offline() left by an
        // earlier test.
        backend = TestSupport.backend();
        // The instance is shared across tests, so users, balances and history from earlier tests
        // are cleared before this test's user is added.
        backend.reset();
        JSONObject user = backend.addUser("9000000042", "Tara");
        userId = user.getString("userId");
        token = user.getString("userAuthToken");
        referralCode = user.getString("referralCode");
        Context context = RuntimeEnvironment.getApplication();
        // Written before any activity is built, so every screen opened later in the test finds
        // this user in the prefs.
        PrefsHelper.instance.setPref(context, "user_id", userId);
        PrefsHelper.instance.setPref(context, "user_token", token);
    }

    /** Opens a screen from the main screen's menu (the item ids are the positions of QuizMainActivity.MENU_KEYS). */
    private <T extends Activity> ActivityController<T> menuScreen(int item, Class<T> type) {
        // A fresh main screen on each call; it is never finished here.
        QuizMainActivity main = Robolectric.buildActivity(QuizMainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(item);
        Intent next = nextStarted(main);
        // Fails early if the menu item started some other screen.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Built from the started intent itself, so its extras carry over; the controller is
        // returned so tests can pause and resume the screen.
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The wallet from the menu, once both history pages have loaded. */
    private WalletContainerActivity openWallet() throws Exception {
        WalletContainerActivity wallet = menuScreen(MENU_BALANCE, WalletContainerActivity.class).get();
        // The pager must have created both fragments, the coin page must have its totalCoin set,
        // and the money total must be filled before tests read any of them.
        waitUntil(() -> page(wallet, EarningsFragment.class) != null && page(wallet, UsedHistoryFragment.class) != null
                && page(wallet, UsedHistoryFragment.class).totalCoin != null && text(wallet, R.id.total_money).length() > 0);
        return wallet;
    }

    /** The wallet's Coin tab tapped, once the pager has slid to the coin page. */
    private static void coinPage(WalletContainerActivity wallet) {
        // Tapped through the window, so the tab must really show and be on top.
        tap(wallet.findViewById(R.id.coin_tab));
        // The pager slides only while frames are drawn, so this gives it 10 drawn frames over 1000
        // ms.
        advanceDrawing(wallet.getWindow().getDecorView(), 1000);
    }

    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        // Returns the first attached fragment of the type, or null while none is attached;
        // openWallet's wait relies on that null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String row(RecyclerView list, int position, int id) {
        // Only rows that are laid out have a view holder; an off-screen position gives null and a
        // NullPointerException, which is why tests scroll to row 0 and wait for its holder first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The screen a tap on the view starts. */
    private <T extends Activity> T tapTo(Activity from, int id) throws Exception {
        tap(from.findViewById(id));
        // The first screen stays alive, so a test can go back to it and open another form.
        return launch(nextStarted(from));
    }

    /** Taps the field and types; Robolectric's activity reports as focused only the view it is told. */
    private static void type(EditText field, String value) {
        // Focus is set before the text, so code that runs on setText finds the field focused.
        field.requestFocus();
        shadowOf((Activity) field.getContext()).setCurrentFocus(field);
        // Replaces the whole content, so typing "" clears the field; a filter may refuse the text,
        // and tests read back what the field kept, e.g. 600 over a balance of 500 leaves "".
        field.setText(value);
    }

    /** 21 conversions of 200 coins, leaving the coins given: 21 rows in the money history, 22 in the coins'. */
    private void convertTwentyOneTimes(long coinsLeft) throws Exception {
        // 21 × 200 + coinsLeft coins: with coinsLeft 100 that is 4300, and 21 conversions leave
        // the 100 the wallet test expects.
        backend.setBalance(userId, 21 * 200 + coinsLeft, 0, 0);
        for (int i = 0; i < 21; i++) {
            // Sent straight to the backend rather than through the app; each conversion of 200
            // coins yields 1 in money, so 21 of them give a money total of 21.
            post("coin/convertCoin", new JSONObject().put("api_token", token).put("coin", "200"));
        }
    }

    /** The wallet after 21 conversions, once the money history holds its first page of 20 rows. */
    private WalletContainerActivity walletWithAFullMoneyPage() throws Exception {
        convertTwentyOneTimes(0);
        WalletContainerActivity wallet = openWallet();
        // Waits only for the first page; the 21st row comes when the list is scrolled.
        waitUntil(() -> page(wallet, EarningsFragment.class).items.size() == 20);
        return wallet;
    }

    @Test
    public void walletShowsTheTotalsAndPagesBothHistories() throws Exception {
        convertTwentyOneTimes(100);
        WalletContainerActivity wallet = openWallet();
        assertEquals("21", text(wallet, R.id.total_money));
        assertEquals("100", text(wallet, R.id.total_coin));

        EarningsFragment money = page(wallet, EarningsFragment.class);
        waitUntil(() -> money.items.size() == 20);
        // Row 19 is the last row of the first page, so scrolling to it makes the list ask for the
        // next page.
        money.recyclerView.scrollToPosition(19);
        waitUntil(() -> money.items.size() == 21);
        money.recyclerView.scrollToPosition(0);
        waitUntil(() -> money.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // If each row filled the list's height, only row 0 would have a view holder.
        assertNotNull("rows wrap their content: more than one shows", money.recyclerView.findViewHolderForAdapterPosition(1));
        assertEquals("Converted from 200 coins", row(money.recyclerView, 0, R.id.wallet_title));
        assertEquals("+ 1", row(money.recyclerView, 0, R.id.wallet_amount));
        // The date column must read as yyyy-MM-dd HH:mm:ss.
        assertTrue(row(money.recyclerView, 0, R.id.wallet_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        coinPage(wallet);
        UsedHistoryFragment coins = page(wallet, UsedHistoryFragment.class);
        waitUntil(() -> coins.transactions.size() == 20);
        coins.recyclerView.scrollToPosition(19);
        // 21 conversions plus the sign-up bonus give 22 coin rows, and the bonus comes last, at
        // index 21.
        waitUntil(() -> coins.transactions.size() == 22);
        assertEquals("Sign-up bonus", coins.transactions.get(21).id);
        coins.recyclerView.scrollToPosition(0);
        waitUntil(() -> coins.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Converted to money", row(coins.recyclerView, 0, R.id.wallet_title));
        assertEquals("- 200", row(coins.recyclerView, 0, R.id.wallet_amount));
    }

    @Test
    public void bothHistoriesAskEachPageOnceWhileItLoads() throws Exception {
        WalletContainerActivity wallet = walletWithAFullMoneyPage();
        EarningsFragment money = page(wallet, EarningsFragment.class);
        // Three scroll events at the end with no answer between them: the second page must be
        // asked only once.
        scrollAtTheEnd(money.recyclerView, 3);
        waitUntil(() -> money.items.size() == 21);
        coinPage(wallet);
        UsedHistoryFragment coins = page(wallet, UsedHistoryFragment.class);
        waitUntil(() -> coins.transactions.size() == 20);
        scrollAtTheEnd(coins.recyclerView, 3);
        waitUntil(() -> coins.transactions.size() == 22);
        // Half a second for any duplicate page answer to arrive; counts of 21 and 22 then prove
        // each page was added once.
        settle(500);
        assertEquals(21, money.items.size());
        assertEquals(22, coins.transactions.size());
    }

    @Test
    public void aHistoryPageThatFailsHidesItsProgressBar() throws Exception {
        WalletContainerActivity wallet = walletWithAFullMoneyPage();
        EarningsFragment money = page(wallet, EarningsFragment.class);
        // Offline only after the first page has loaded, so just the second page's request fails.
        offline();
        scrollAtTheEnd(money.recyclerView, 1);
        // The bar is shown as the page is asked, before any answer exists.
        assertEquals(View.VISIBLE, money.progressBar.getVisibility());
        waitUntil(() -> money.progressBar.getVisibility() == View.GONE);
        coinPage(wallet);
        UsedHistoryFragment coins = page(wallet, UsedHistoryFragment.class);
        scrollAtTheEnd(coins.recyclerView, 1);
        waitUntil(() -> coins.progressBar.getVisibility() == View.GONE);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // The failed page adds nothing: the first 20 rows remain.
        assertEquals(20, coins.transactions.size());
    }

    @Test
    public void moneyHistoryOnReturnHoldsOnlyTheFreshFirstPage() throws Exception {
        convertTwentyOneTimes(0);
        ActivityController<WalletContainerActivity> controller = menuScreen(MENU_BALANCE, WalletContainerActivity.class);
        waitUntil(() -> page(controller.get(), EarningsFragment.class) != null
                && page(controller.get(), EarningsFragment.class).items.size() == 20);
        EarningsFragment money = page(controller.get(), EarningsFragment.class);
        // While paused, the scroll asks for page 2; the main looper is not idled during the sleep,
        // so its answer cannot be handled yet.
        controller.pause();
        scrollAtTheEnd(money.recyclerView, 1);
        Thread.sleep(500); // the second page's answer waits on the main thread
        // On resume the first page is loaded again, and the list must end with only those 20 fresh
        // rows, not the late page-2 rows on top of them.
        controller.resume();
        money.recyclerView.scrollBy(0, -100_000); // back up the list before the first page comes again
        waitUntil(() -> money.items.size() == 20);
        // Gives a late second-page answer time to land; the count must still be 20.
        settle(500);
        assertEquals(20, money.items.size());
    }

    @Test
    public void addMoneyFailsWhileUnpaidAndCreditsOncePaid() throws Exception {
        WalletContainerActivity wallet = openWallet();
        AddMoneyActivity unpaid = tapTo(wallet, R.id.addmoneycard);
        // The form opens with 100 filled in.
        assertEquals("100", ((EditText) unpaid.findViewById(R.id.enteramount_et)).getText().toString());
        // No payment has been queued on Checkout, so this checkout fails, the form finishes and
        // the balance stays 0.
        tap(unpaid.findViewById(R.id.submit));
        waitUntil(unpaid::isFinishing);
        assertEquals("Payment failed!", ShadowToast.getTextOfLatestToast());
        assertEquals(0.0, backend.money(userId), 0);

        AddMoneyActivity paid = tapTo(wallet, R.id.addmoneycard);
        tap(paid.findViewById(R.id.add_200));
        // Sets the payment id that the next checkout reports as paid.
        Checkout.payNextWith("pay_test_1");
        tap(paid.findViewById(R.id.submit));
        waitUntil(paid::isFinishing);
        assertEquals("Payment Success!", ShadowToast.getTextOfLatestToast());
        // The payment service reports the paid order to the server, which credits it.
        backend.payOrder(backend.lastOrderId());
        // A freshly opened wallet reads the credited total from the backend.
        assertEquals("200", text(openWallet(), R.id.total_money));
    }

    @Test
    public void withdrawalWithinTheLimitsLowersTheBalance() throws Exception {
        // The last argument is the money balance: 500 here.
        backend.setBalance(userId, 0, 0, 500);
        WithdrawActivity withdraw = tapTo(openWallet(), R.id.withdrawcard);
        assertEquals("500", text(withdraw, R.id.total_money));
        EditText amount = withdraw.findViewById(R.id.enterAmount);
        type(amount, "600");
        // 600 is more than the 500 balance, so the field refuses it.
        assertEquals("more than the balance cannot be typed", "", amount.getText().toString());
        type(amount, "120");
        tap(withdraw.findViewById(R.id.submit));
        waitUntil(withdraw::isFinishing);
        assertEquals("Withdrawal of ₹120 requested", ShadowToast.getTextOfLatestToast());
        // 500 − 120 = 380.
        assertEquals(380.0, backend.money(userId), 0);
    }

    @Test
    public void aWithdrawalTheServerTakesPastTheTimeoutIsSentOnce() throws Exception {
        backend.setBalance(userId, 0, 0, 500);
        WithdrawActivity withdraw = tapTo(openWallet(), R.id.withdrawcard);
        type(withdraw.findViewById(R.id.enterAmount), "120");
        synchronized (backend) { // the server is busy for longer than the app's 10 s timeout
            tap(withdraw.findViewById(R.id.submit));
            // tap returns at once because the request runs off the main thread; holding the
            // backend's monitor 10.5 s keeps that request waiting past the timeout.
            Thread.sleep(10_500);
        }
        // Once the lock is released, the waiting request goes through; the extra 500 ms gives a
        // resent request time to land, and the balance must show one debit: 380.
        waitUntil(() -> backend.money(userId) < 500);
        Thread.sleep(500);
        assertEquals(380.0, backend.money(userId), 0);
    }

    @Test
    public void withdrawalRefusesEmptyAmountsAmountsOutsideTwentyFiveToThousandAndMoreThanTheBalance() throws Exception {
        backend.setBalance(userId, 0, 0, 2000);
        WithdrawActivity withdraw = tapTo(openWallet(), R.id.withdrawcard);
        EditText amount = withdraw.findViewById(R.id.enterAmount);
        // The balance is 2000, so 1001 can be typed and fails only the 1000 limit, while 2001 is
        // refused by the field and leaves it empty, hence "Enter Amount".
        String[][] cases = {{"", "Enter Amount"}, {"24", "Enter Amount minimum 25"}, {"1001", "Maximum limit is 1000"},
                {"2001", "Enter Amount"}};
        for (String[] c : cases) {
            type(amount, c[0]);
            tap(withdraw.findViewById(R.id.submit));
            // c[0] is the assertion message, so a failure names the amount that was tried.
            assertEquals(c[0], c[1], amount.getError().toString());
        }
        assertEquals("more than the balance cannot be typed", "", amount.getText().toString());
        assertFalse(withdraw.isFinishing());
        assertEquals(2000.0, backend.money(userId), 0);
    }

    @Test
    public void anAmountEditedInsideTheNumberIsCheckedAsItReads() throws Exception {
        backend.setBalance(userId, 0, 0, 500);
        WithdrawActivity withdraw = tapTo(openWallet(), R.id.withdrawcard);
        EditText amount = withdraw.findViewById(R.id.enterAmount);
        type(amount, "85");
        // Typing at the front: 85 becomes 185, which is within 500 and kept; 12 would become 912,
        // which is over 500 and refused. The check reads the whole resulting number, not just the
        // new digit.
        amount.getText().insert(0, "1");
        assertEquals("185 is within the balance", "185", amount.getText().toString());
        type(amount, "12");
        amount.getText().insert(0, "9");
        assertEquals("912 is more than the balance", "12", amount.getText().toString());
    }

    @Test
    public void coinsConvertToMoney() throws Exception {
        backend.setBalance(userId, 1000, 0, 0);
        WalletContainerActivity wallet = openWallet();
        coinPage(wallet);
        CoinConvertActivity convert = tapTo(wallet, R.id.convert_coin_card);
        assertEquals("1000", text(convert, R.id.total_coin));
        EditText coins = convert.findViewById(R.id.enterCoin);
        type(coins, "1200");
        assertEquals("more than the balance cannot be typed", "", coins.getText().toString());
        type(coins, "600");
        tap(convert.findViewById(R.id.submit));
        // 600 coins become ₹3, i.e. 200 coins to ₹1, and the prefs then hold 1000 − 600 = 400
        // coins and 3 money.
        waitUntil(() -> "600 coins converted to ₹3".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("400", PrefsHelper.instance.getPref(convert, "user_coin"));
        assertEquals("3", PrefsHelper.instance.getPref(convert, "user_money"));
        // The screen finishes only after delayed work on the main looper, which advance runs.
        advance(1500);
        assertTrue(convert.isFinishing());
        assertEquals(400, backend.coins(userId));
    }

    @Test
    public void conversionRefusesCoinsUnder200NotInStepsOf200OrOver100000() throws Exception {
        // Enough coins that 100200 is not refused by the balance and reaches the limit check.
        backend.setBalance(userId, 200000, 0, 0);
        WalletContainerActivity wallet = openWallet();
        coinPage(wallet);
        CoinConvertActivity convert = tapTo(wallet, R.id.convert_coin_card);
        EditText coins = convert.findViewById(R.id.enterCoin);
        // 300 is over the minimum but not a multiple of 200; 100200 is a multiple of 200 but over
        // 100000, so each case fails exactly one rule.
        String[][] cases = {{"", "Enter Coin"}, {"100", "Enter Coin minimum 200"}, {"300", "Enter Coin multiple of 200"},
                {"100200", "Maximum limit is 100000"}};
        for (String[] c : cases) {
            type(coins, c[0]);
            tap(convert.findViewById(R.id.submit));
            assertEquals(c[0], c[1], coins.getError().toString());
        }
        assertFalse(convert.isFinishing());
        assertEquals(200000, backend.coins(userId));
    }

    @Test
    public void withdrawalAndConversionThatFailToReachTheServerCloseTheProgressAndSaySo() throws Exception {
        backend.setBalance(userId, 1000, 0, 500);
        WalletContainerActivity wallet = openWallet();
        WithdrawActivity withdraw = tapTo(wallet, R.id.withdrawcard);
        // Offline only after the form has loaded its balance from the backend.
        offline();
        type(withdraw.findViewById(R.id.enterAmount), "120");
        tap(withdraw.findViewById(R.id.submit));
        assertFailureTold();
        // After the failure the withdraw form still shows, so the user can try again.
        assertShows(withdraw.withdrawLayout);

        // Back online so the coin page and the convert screen can load before going offline again.
        backend();
        coinPage(wallet);
        CoinConvertActivity convert = tapTo(wallet, R.id.convert_coin_card);
        offline();
        type(convert.findViewById(R.id.enterCoin), "600");
        tap(convert.findViewById(R.id.submit));
        assertFailureTold();
        // Neither attempt changed the backend: 500 in money and 1000 coins remain.
        assertEquals(500.0, backend.money(userId), 0);
        assertEquals(1000, backend.coins(userId));
    }

    /**
     * Kept so backToKyc can pause and resume the same screen that openKyc built.
     */
    private ActivityController<KYCModuleActivity> kycScreen;

    /** The KYC screen from the menu, once its statuses have loaded. */
    private KYCModuleActivity openKyc() throws Exception {
        kycScreen = menuScreen(MENU_KYC, KYCModuleActivity.class);
        KYCModuleActivity kyc = kycScreen.get();
        // panStatus stays null until the statuses have arrived.
        waitUntil(() -> kyc.panStatus != null);
        return kyc;
    }

    /** Back on the KYC screen from a form it opened. */
    private void backToKyc() {
        // Pause then resume, as when a form it opened closes; tests then wait for new statuses, so
        // the screen must load them again on resume.
        kycScreen.pause().resume();
    }

    private static int icon(Activity activity, int id) {
        // getCreatedFromResId gives the resource id the drawable was made from, for comparing with
        // R.drawable values.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void kycSkipOpensTheMainScreen() throws Exception {
        KYCModuleActivity kyc = openKyc();
        ArrayList<View> skip = new ArrayList<>();
        // Skip is found by its text inside the toolbar, since the test uses no id for it.
        kyc.findViewById(R.id.toolbar_kyc).findViewsWithText(skip, "Skip", View.FIND_VIEWS_WITH_TEXT);
        tap(skip.get(0));
        assertEquals(QuizMainActivity.class.getName(), nextStarted(kyc).getComponent().getClassName());
        assertTrue(kyc.isFinishing());
    }

    @Test
    public void upiIdIsSubmittedAndShownPending() throws Exception {
        KYCModuleActivity kyc = openKyc();
        assertEquals("Not Verified", text(kyc, R.id.current_status));
        assertEquals(R.drawable.upload_white, icon(kyc, R.id.upi_iv));
        type(kyc.findViewById(R.id.upi_Et), "tara@okbank");
        tap(kyc.findViewById(R.id.upi_iv));
        // "1" is the pending state, which the status text and icon then show.
        waitUntil(() -> "1".equals(kyc.upiStatus));
        assertEquals("UPI uploaded Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("Pending", text(kyc, R.id.current_status));
        assertEquals(R.drawable.progress_check, icon(kyc, R.id.upi_iv));
        assertFalse("the pending UPI id is locked", kyc.findViewById(R.id.upi_Et).isFocusable());
    }

    /** Opens the PAN form from the KYC screen and takes its photo with the camera, as the form's chooser does. */
    private PanCardDocActivity panFormWithPhoto(KYCModuleActivity kyc) throws Exception {
        PanCardDocActivity pan = tapTo(kyc, R.id.pancard_iv);
        // With the camera permission granted, the chooser's first item starts the camera without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(pan.findViewById(R.id.upload_pan_proof));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(pan).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888);
        // Delivers a 40 × 25 bitmap as the "data" extra, the way the camera returns a thumbnail.
        shadowOf(pan).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        return pan;
    }

    @Test
    public void panCardIsUploadedAndShownPending() throws Exception {
        KYCModuleActivity kyc = openKyc();
        PanCardDocActivity pan = panFormWithPhoto(kyc);
        type(pan.findViewById(R.id.pan_user_name), "Tara Devi");
        // Ten characters, the length the PAN check accepts.
        type(pan.findViewById(R.id.pan_user_number), "ABCDE1234F");
        tap(pan.findViewById(R.id.submit_panproof));
        waitUntil(pan::isFinishing);
        assertEquals("Document uploaded Successfully!", ShadowToast.getTextOfLatestToast());
        backToKyc();
        waitUntil(() -> "1".equals(kyc.panStatus));
        assertEquals(R.drawable.progress_check, icon(kyc, R.id.pancard_iv));
        // The number is stored on the backend under the user's kyc object.
        assertEquals("ABCDE1234F", backend.user(userId).getJSONObject("kyc").getString("userPanCardNumber"));
    }

    @Test
    public void aadhaarCardIsUploadedFromTheKycScreenAndOpensAgainForUpdate() throws Exception {
        KYCModuleActivity kyc = openKyc();
        AadhaarCardDocActivity aadhaar = tapTo(kyc, R.id.addhar_card);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Each side's button must open the photo chooser; it is dismissed without a photo, and the
        // form is still submitted.
        for (int side : new int[] {R.id.front_img_btn, R.id.back_img_btn}) {
            tap(aadhaar.findViewById(side));
            AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue("the photo chooser opens", chooser.isShowing());
            chooser.dismiss();
        }
        type(aadhaar.findViewById(R.id.aadhar_user_name), "Tara Devi");
        type(aadhaar.findViewById(R.id.aadhar_number), "123456789012");
        tap(aadhaar.findViewById(R.id.submit_aadharproof));
        waitUntil(aadhaar::isFinishing);
        assertEquals("Document uploaded Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", backend.user(userId).getJSONObject("kyc").getString("userAdharCardStatus"));

        backToKyc();
        // The screen's aadhaarNumber is set from the reloaded statuses.
        waitUntil(() -> kyc.aadhaarNumber.equals("123456789012"));
        AadhaarCardDocActivity again = tapTo(kyc, R.id.addhar_card);
        assertEquals("Tara Devi", ((EditText) again.findViewById(R.id.aadhar_user_name)).getText().toString());
        // Once a card is on record, the form opens filled in and its button reads Update.
        assertEquals("Update", text(again, R.id.submit_aadharproof));
    }

    @Test
    public void theAadhaarPhotoIsSentButNotWrittenToTheLog() throws Exception {
        AadhaarCardDocActivity aadhaar = tapTo(openKyc(), R.id.addhar_card);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(aadhaar.findViewById(R.id.front_img_btn));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(aadhaar).getNextStartedActivityForResult().intent;
        shadowOf(aadhaar).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888)));
        type(aadhaar.findViewById(R.id.aadhar_user_name), "Tara Devi");
        type(aadhaar.findViewById(R.id.aadhar_number), "123456789012");
        tap(aadhaar.findViewById(R.id.submit_aadharproof));
        waitUntil(aadhaar::isFinishing);
        // The backend keeps the photo as a file name ending in .jpg.
        assertTrue(backend.user(userId).getJSONObject("kyc").getString("userAdharCardDocument").endsWith(".jpg"));
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            assertFalse("a JPEG in Base64 is logged", line.msg.contains("/9j/"));
        }
    }

    @Test
    public void kycRefusesAnEmptyUpiIdAPanNotTenAndAnAadhaarNotTwelveCharacters() throws Exception {
        KYCModuleActivity kyc = openKyc();
        tap(kyc.findViewById(R.id.upi_iv));
        assertEquals("Please enter UPI ID !", ShadowToast.getTextOfLatestToast());

        PanCardDocActivity pan = panFormWithPhoto(kyc);
        type(pan.findViewById(R.id.pan_user_name), "Tara Devi");
        // Nine characters, one short of what the PAN check accepts.
        type(pan.findViewById(R.id.pan_user_number), "ABCDE1234");
        tap(pan.findViewById(R.id.submit_panproof));
        assertEquals("Please enter correct PAN number!", ShadowToast.getTextOfLatestToast());

        AadhaarCardDocActivity aadhaar = tapTo(kyc, R.id.addhar_card);
        type(aadhaar.findViewById(R.id.aadhar_user_name), "Tara Devi");
        // Fourteen characters with the spaces, so the twelve-character check refuses it.
        type(aadhaar.findViewById(R.id.aadhar_number), "1234 5678 9012");
        tap(aadhaar.findViewById(R.id.submit_aadharproof));
        assertEquals("Please enter valid Aadhaar number!", ShadowToast.getTextOfLatestToast());
        assertFalse(pan.isFinishing() || aadhaar.isFinishing());
        JSONObject stored = backend.user(userId).getJSONObject("kyc");
        // None of the three refused submissions reached the backend: every status is still "0".
        assertEquals("0", stored.getString("userUpiStatus"));
        assertEquals("0", stored.getString("userPandCardStatus"));
        assertEquals("0", stored.getString("userAdharCardStatus"));
    }

    @Test
    public void referralCodeIsShownCopiedAndShared() throws Exception {
        ReferandEarnActivity refer = menuScreen(MENU_REFER, ReferandEarnActivity.class).get();
        waitUntil(() -> text(refer, R.id.referal_code).length() > 0);
        assertEquals(referralCode, text(refer, R.id.referal_code));
        View banner = ((android.view.ViewGroup) refer.findViewById(R.id.banner_container)).getChildAt(0);
        assertTrue("the banner ad is placed", banner instanceof AdView);
        // 50 dp converted to pixels with the screen's density and rounded.
        assertEquals("a 50 dp banner", Math.round(50 * refer.getResources().getDisplayMetrics().density), banner.getHeight());

        tap(refer.findViewById(R.id.copy_code));
        ClipboardManager clipboard = (ClipboardManager) refer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(referralCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(refer.findViewById(R.id.share_code));
        Intent chooser = nextStarted(refer);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose text must carry the user's referral code.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Use my referral code :" + referralCode));
    }
}
