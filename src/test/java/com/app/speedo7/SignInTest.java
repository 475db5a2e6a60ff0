/*
 * Walks the quiz sign-in flows end to end under Robolectric: from the first-run slides' Skip into
 * LoginContainer, then through the OTP, register, referral, blocked-number and Facebook paths. It
 * checks the preferences saved, the backend's records and the activity started next. The steps
 * build on each other: signInScreen, then askCode, then codeScreen, then typeCode, with waitUntil
 * and opened waiting on asynchronous results. The backend is reset in setUp and queried afterwards
 * for issued codes, users, devices and coins. Some tests deliver SMS broadcasts, built by smsPdu
 * and septets, that must fill the code in without typing.
 */
package com.app.speedo7;

import static com.app.speedo7.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.BlockScreenActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.LoginContainer;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizMainActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.WelcomeActivity;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.quiz.ui.LoginFragment;
import app.quiz.ui.OtpFragment;
import app.quiz.ui.VerifyOtpFragment;
import app.quiz.ui.ReferralCodeFragment;
import app.quiz.ui.RegisterFragment;
import app.util.PrefsHelper;
import quizbackend.QuizBackend;

/** Quiz sign-in from the slides' Skip: OTP login, sign-up with referral, blocked user, Facebook, SMS auto-fill. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * A number the tests treat as an existing account: signing in with it must end as user id 1.
     */
    private static final String ASHA = "9000000001";
    /**
     * A number with no account, so verifying its code leads to the register screen instead of the
     * main screen.
     */
    private static final String NEW_MOBILE = "9876543210";

    /**
     * Reset before every test, so users, codes and devices from one test are not seen by the next.
     */
    private QuizBackend backend;
    /**
     * Set by signInScreen, which keeps only the latest screen; tearDown destroys that one.
     */
    private ActivityController<LoginContainer> signIn;
    private Context context;
    private final PrefsHelper prefs = PrefsHelper.instance;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        backend.reset();
        context = RuntimeEnvironment.getApplication();
        // The sign-in screens read the app's signing certificates (the SMS Retriever hash).
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // Sets the signature list on the fetched info, and installPackage stores that info back,
        // so later package lookups by the sign-in screens return it.
        info.signatures = new Signature[] {new Signature("308201a2308201")};
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** Closes the sign-in screen, as leaving it would (its "otp" receiver is registered on the shared LocalBroadcastManager). */
    @After
    public void tearDown() {
        // signIn is still null when a test fails before any screen was built.
        if (signIn != null) {
            signIn.pause().stop().destroy();
        }
    }

    /** Skip on the first-run slides opens the sign-in screen. */
    private LoginContainer signInScreen() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        tap(welcome.findViewById(R.id.btn_skip));
        // The Intent that Skip started is passed to buildActivity, so the sign-in screen gets
        // exactly what the slides sent it.
        Intent next = nextStarted(welcome);
        assertEquals(LoginContainer.class.getName(), next.getComponent().getClassName());
        signIn = Robolectric.buildActivity(LoginContainer.class, next).setup();
        return signIn.get();
    }

    private static Fragment shown(LoginContainer screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.quiz_frame_container);
    }

    /** Types into a field that shows on screen. */
    private static void type(LoginContainer screen, int id, String text) {
        EditText field = screen.findViewById(id);
        // A positive height means the field was laid out on screen, so typing into a field of a
        // fragment that is not shown fails the test.
        assertTrue(field + " shows", field.isShown() && field.getHeight() > 0);
        field.setText(text);
    }

    /** A field that says what goes in it. */
    private static void assertHinted(LoginContainer screen, int id) {
        CharSequence hint = ((EditText) screen.findViewById(id)).getHint();
        // The id's entry name goes into the failure message, so a missing hint names its field.
        assertTrue(screen.getResources().getResourceEntryName(id) + " has a hint", hint != null && hint.length() > 0);
    }

    /** Ticks the terms, taps "login with OTP", types the mobile and asks for the code. */
    private LoginContainer askCode(String mobile) throws Exception {
        LoginContainer screen = signInScreen();
        tap(screen.findViewById(R.id.terms_check));
        tap(screen.findViewById(R.id.login_with_otp));
        // Waits for the OTP fragment before typing, because the mobile field lives in that
        // fragment.
        waitUntil(() -> shown(screen) instanceof OtpFragment);
        type(screen, R.id.mobile_number, mobile);
        // Returns without waiting for the result, so callers can wait for the code screen, the
        // block screen or a field error.
        tap(screen.findViewById(R.id.get_otp));
        return screen;
    }

    /** Asks for a code and waits for the code screen. */
    private LoginContainer codeScreen(String mobile) throws Exception {
        LoginContainer screen = askCode(mobile);
        waitUntil(() -> shown(screen) instanceof VerifyOtpFragment);
        // A code screen alone is not enough; the backend must also have issued a code for this
        // number.
        assertNotNull("the stand-in issued a code", backend.issuedOtp(mobile));
        return screen;
    }

    private static void typeCode(LoginContainer screen, String code) {
        // Fills the four boxes, one digit each, then submits; a code shorter than four characters
        // makes substring throw.
        type(screen, R.id.editTextone, code.substring(0, 1));
        type(screen, R.id.editTexttwo, code.substring(1, 2));
        type(screen, R.id.editTextthree, code.substring(2, 3));
        type(screen, R.id.editTextfour, code.substring(3, 4));
        tap(screen.findViewById(R.id.otpBtn));
    }

    /** Waits for the screen the sign-in opens next. */
    private static String opened(LoginContainer screen) throws Exception {
        // A one-element array lets the lambda keep the Intent it found, because a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(screen)) != null);
        return next[0].getComponent().getClassName();
    }

    private void assertSignedInAs(String userId) {
        assertEquals(userId, prefs.getPref(context, "user_id"));
        // The saved token must equal the one the backend holds for that user, so a sign-in that
        // saved some other token fails.
        assertEquals(backend.user(userId).optString("token"), prefs.getPref(context, "user_token"));
    }

    @Test
    public void otpSignInOfAKnownUserSavesTheUserAndOpensTheMainScreen() throws Exception {
        LoginContainer screen = codeScreen(ASHA);
        typeCode(screen, backend.issuedOtp(ASHA));
        assertEquals(QuizMainActivity.class.getName(), opened(screen));
        assertSignedInAs("1");
        assertEquals("Asha", prefs.getPref(context, "user_name"));
        assertEquals(ASHA, prefs.getPref(context, "user_phone"));
        // The sign-in screen finishes itself once the main screen has been started.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void signUpOfANewUserGoesThroughRegisterAndAnotherUsersReferralCode() throws Exception {
        // An existing user is added only to obtain a valid referral code for the new user to
        // enter.
        String ashasCode = backend.addUser(ASHA, "Asha").getString("referralCode");
        LoginContainer screen = codeScreen(NEW_MOBILE);
        typeCode(screen, backend.issuedOtp(NEW_MOBILE));
        waitUntil(() -> shown(screen) instanceof RegisterFragment);

        type(screen, R.id.register_name_et, "Kiran");
        type(screen, R.id.register_email_et, "kiran@example.com");
        tap(screen.findViewById(R.id.register_dob_et));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so month 0 is January and the field must then read 2000-01-15.
        picker.updateDate(2000, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // advance(0) runs the work the picker's positive button posted before the field is read.
        advance(0);
        assertEquals("2000-01-15", ((TextView) screen.findViewById(R.id.register_dob_et)).getText().toString());
        tap(screen.findViewById(R.id.female_card));
        tap(screen.findViewById(R.id.submit));
        waitUntil(() -> shown(screen) instanceof ReferralCodeFragment);
        // The new user's id is assigned by the backend, so it is read from the preferences and
        // then checked against the backend's record.
        String userId = prefs.getPref(context, "user_id");
        assertSignedInAs(userId);
        assertEquals("Kiran", backend.user(userId).optString("userName"));
        assertEquals("F", backend.user(userId).optString("userGender"));

        type(screen, R.id.referal_code, ashasCode);
        tap(screen.findViewById(R.id.confirmTxt));
        assertEquals(QuizMainActivity.class.getName(), opened(screen));
        assertEquals("Code Successfully sent!", ShadowToast.getTextOfLatestToast());
        assertEquals("100 sign-up coins and 50 for the referral", 150, backend.coins(userId));
    }

    @Test
    public void aReferralCodeThatCannotBeSentClosesTheLoaderAndSaysSo() throws Exception {
        LoginContainer screen = codeScreen(NEW_MOBILE);
        typeCode(screen, backend.issuedOtp(NEW_MOBILE));
        waitUntil(() -> shown(screen) instanceof RegisterFragment);
        type(screen, R.id.register_name_et, "Kiran");
        type(screen, R.id.register_email_et, "kiran@example.com");
        // Here the birth date is typed instead of picked, and the sign-up still reaches the
        // referral screen.
        type(screen, R.id.register_dob_et, "2000-01-15");
        tap(screen.findViewById(R.id.female_card));
        tap(screen.findViewById(R.id.submit));
        waitUntil(() -> shown(screen) instanceof ReferralCodeFragment);
        type(screen, R.id.referal_code, backend.addUser(ASHA, "Asha").getString("referralCode"));
        // offline comes after the referral code is typed, so only the referral request is cut off.
        offline();
        tap(screen.findViewById(R.id.confirmTxt));
        assertFailureTold();
        // After the failure the referral fragment must still be shown, so the user can try again.
        assertTrue(shown(screen) instanceof ReferralCodeFragment);
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessageAndResendGivesANewOne() throws Exception {
        LoginContainer screen = codeScreen(ASHA);
        // Picks a code that surely differs from the issued one: 4321 when the issued code is 1234,
        // otherwise 1234.
        String wrong = backend.issuedOtp(ASHA).equals("1234") ? "4321" : "1234";
        typeCode(screen, wrong);
        waitUntil(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(screen) instanceof VerifyOtpFragment);
        assertNull(prefs.getPref(context, "user_id"));
        // A refused code must leave the user signed out and start no activity.
        assertNull(nextStarted(screen));

        View resend = screen.findViewById(R.id.resendBtn);
        // Advancing 30 seconds ends the resend countdown; the resend button shows only after that.
        advance(30_000);
        assertEquals("Resend shows once the countdown ends", View.VISIBLE, resend.getVisibility());
        tap(resend);
        // Resend hides the button again; the new code is read from the backend only after that, so
        // it is the reissued one.
        waitUntil(() -> resend.getVisibility() == View.GONE);
        typeCode(screen, backend.issuedOtp(ASHA));
        assertEquals(QuizMainActivity.class.getName(), opened(screen));
    }

    @Test
    public void aBlockedMobileOpensTheBlockScreen() throws Exception {
        // A blocked number must open the block screen before any code is issued, so the OTP
        // fragment stays and issuedOtp is null.
        backend.block(ASHA);
        LoginContainer screen = askCode(ASHA);
        assertEquals(BlockScreenActivity.class.getName(), opened(screen));
        assertTrue(shown(screen) instanceof OtpFragment);
        assertNull(backend.issuedOtp(ASHA));
    }

    @Test
    public void aFacebookSignInEndsSignedIn() throws Exception {
        LoginContainer screen = signInScreen();
        tap(screen.findViewById(R.id.terms_check));
        // The Facebook path needs no code screen; with terms ticked, one tap must end signed in on
        // the main screen.
        tap(screen.findViewById(R.id.login_facebook_layout));
        assertEquals(QuizMainActivity.class.getName(), opened(screen));
        String userId = prefs.getPref(context, "user_id");
        assertSignedInAs(userId);
        // The saved email and name must equal LoginManager's TEST_USER constants.
        assertEquals(LoginManager.TEST_USER_EMAIL, prefs.getPref(context, "user_email"));
        assertEquals(LoginManager.TEST_USER_NAME, prefs.getPref(context, "user_name"));
    }

    @Test
    public void anSmsFillsInTheCodeAndSignsIn() throws Exception {
        LoginContainer screen = codeScreen(ASHA);
        // An SMS Retriever result with SUCCESS status; the code sits between a prefix and trailing
        // words.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Acme7: " + backend.issuedOtp(ASHA) + " is your code");
        context.sendBroadcast(sms);
        assertEquals(QuizMainActivity.class.getName(), opened(screen));
        assertSignedInAs("1");
    }

    @Test
    public void aCarrierSmsFromTheSenderFillsInTheCodeThroughTheOtpBroadcast() throws Exception {
        LoginContainer screen = codeScreen(ASHA);
        // Only a pdus array is attached, with no format extra, as the receiver gets it on this
        // path.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {smsPdu("ORBITQ", "Orbit7 code " + backend.issuedOtp(ASHA))});
        context.sendBroadcast(sms);
        assertEquals(QuizMainActivity.class.getName(), opened(screen));
        assertSignedInAs("1");
    }

    /** A GSM SMS-DELIVER PDU from an alphanumeric sender, text in the 7-bit default alphabet (plain letters and digits). */
    private static byte[] smsPdu(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        byte[] from = septets(sender), body = septets(text);
        pdu.write(0x00); // no service centre
        pdu.write(0x04); // SMS-DELIVER
        // Writes the semi-octets of the whole packed bytes: a 6-character sender packs to 6 bytes,
        // so 12 is written.
        pdu.write(from.length * 2);
        pdu.write(0xD0); // alphanumeric sender
        pdu.write(from, 0, from.length);
        pdu.write(0x00); // protocol
        pdu.write(0x00); // 7-bit default alphabet
        // Seven fixed timestamp bytes, the length the SMS-DELIVER layout sets for this field.
        pdu.write(new byte[] {0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        // The user data length is the character count, not the packed byte count.
        pdu.write(text.length());
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }

    private static byte[] septets(String text) {
        // Rounds 7 bits per character up to whole bytes: 6 characters take 42 bits, stored in 6
        // bytes.
        byte[] out = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int bit = i * 7, c = text.charAt(i);
            out[bit / 8] |= (byte) (c << (bit % 8));
            // Bits that do not fit at offsets 2 to 7 spill into the next byte; at offset 6, c >> 2
            // lands there.
            if (bit % 8 > 1) {
                out[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
            }
        }
        return out;
    }

    @Test
    public void theStoredPushTokenIsRegistered() throws Exception {
        // The token is stored before any screen opens, so registering it is up to the sign-in
        // screen itself.
        prefs.setPref(context, "firebase_token", "push-token-1");
        signInScreen();
        waitUntil(() -> backend.devices().contains("push-token-1"));
    }

    @Test
    public void theBackArrowReturnsToTheNumberAndBackFromThereToTheFirstSignInScreen() throws Exception {
        LoginContainer screen = codeScreen(ASHA);
        // The back arrow on the code screen returns to the number fragment; the system back press
        // then goes to the first sign-in fragment.
        tap(screen.findViewById(R.id.editprofile_back));
        waitUntil(() -> shown(screen) instanceof OtpFragment);
        screen.onBackPressed();
        waitUntil(() -> shown(screen) instanceof LoginFragment);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backAfterTheScreenIsRecreatedReturnsToTheFirstSignInScreen() throws Exception {
        codeScreen(ASHA);
        // After recreate, the restored screen is read from the same controller, and one back press
        // must land on LoginFragment without finishing.
        signIn.recreate();
        LoginContainer recreated = signIn.get();
        recreated.onBackPressed();
        waitUntil(() -> shown(recreated) instanceof LoginFragment);
        assertFalse(recreated.isFinishing());
    }

    @Test
    public void termsMustBeTickedBeforeEitherSignIn() throws Exception {
        LoginContainer screen = signInScreen();
        tap(screen.findViewById(R.id.login_with_otp));
        // With terms unticked, the OTP button only shows this toast.
        assertEquals("Click on Terms and Conditions and Privacy Policy", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.login_facebook_layout));
        // advance(100) lets posted work run, so a fragment change or an activity start would show
        // up in the checks that follow.
        advance(100);
        assertTrue(shown(screen) instanceof LoginFragment);
        // Two toasts, one for each button, prove that the Facebook tap was refused as well.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(nextStarted(screen));
    }

    @Test
    public void aShortMobileIsRefused() throws Exception {
        // Nine digits, one fewer than the ten the other numbers use; the field must show an error,
        // and no code may be issued for it.
        LoginContainer screen = askCode("900000000");
        assertHinted(screen, R.id.mobile_number);
        assertEquals("Enter Mobile Number", ((EditText) screen.findViewById(R.id.mobile_number)).getError().toString());
        advance(100);
        assertTrue(shown(screen) instanceof OtpFragment);
        assertNull(backend.issuedOtp("900000000"));
    }

    @Test
    public void signUpRefusesEmptyOrMalformedFieldsAndAnEmptyReferralCodeThenSkipOpensTheMainScreen() throws Exception {
        LoginContainer screen = codeScreen(NEW_MOBILE);
        typeCode(screen, backend.issuedOtp(NEW_MOBILE));
        waitUntil(() -> shown(screen) instanceof RegisterFragment);
        EditText name = screen.findViewById(R.id.register_name_et);
        EditText email = screen.findViewById(R.id.register_email_et);
        EditText dob = screen.findViewById(R.id.register_dob_et);
        assertHinted(screen, R.id.register_name_et);
        assertHinted(screen, R.id.register_email_et);
        assertHinted(screen, R.id.register_dob_et);

        // Submit checks one thing per tap, in order: name, email present, email format, birth
        // date, gender. Each tap shows only the first failing check.
        tap(screen.findViewById(R.id.submit));
        assertEquals(screen.getString(R.string.name_error), name.getError().toString());
        name.setText("Kiran");
        tap(screen.findViewById(R.id.submit));
        assertEquals(screen.getString(R.string.enter_email), email.getError().toString());
        // An address without a dot after the @ must be refused as malformed, not as missing.
        email.setText("kiran@example");
        tap(screen.findViewById(R.id.submit));
        assertEquals(screen.getString(R.string.enter_valid_email), email.getError().toString());
        email.setText("kiran@example.com");
        tap(screen.findViewById(R.id.submit));
        assertEquals(screen.getString(R.string.dob_error), dob.getError().toString());
        dob.setText("2000-01-15");
        tap(screen.findViewById(R.id.submit));
        assertEquals("Select Gender", ShadowToast.getTextOfLatestToast());
        advance(100);
        assertTrue(shown(screen) instanceof RegisterFragment);
        // Nothing may be saved until every field passes.
        assertNull(prefs.getPref(context, "user_id"));

        // Here male_tv selects the gender, where the other sign-ups tap female_card.
        tap(screen.findViewById(R.id.male_tv));
        tap(screen.findViewById(R.id.submit));
        waitUntil(() -> shown(screen) instanceof ReferralCodeFragment);
        // Confirm with an empty referral code puts an error on the field and starts nothing; skip
        // is the way on without a code.
        tap(screen.findViewById(R.id.confirmTxt));
        assertEquals("Please enter your referal Code!", ((EditText) screen.findViewById(R.id.referal_code)).getError().toString());
        assertHinted(screen, R.id.referal_code);
        assertNull(nextStarted(screen));
        tap(screen.findViewById(R.id.skip));
        assertEquals(QuizMainActivity.class.getName(), opened(screen));
    }
}
