/*
 * Drives the push handler and the SMS code readers under Robolectric, then checks what reaches the
 * notification manager, the media player, the preferences, the local broadcasts and the open
 * sign-in screen. Each push test first fixes the process importance through inBackground. It then
 * hands a JSON payload to a newly set up MyFirebaseMessagingService through push, which idles the
 * main looper so posted work finishes before any assertion. OTP tests open the code screen with
 * openOtpScreen, read the issued code back from the backend, deliver it by push or by broadcast,
 * and then check the boxes and the activity started next. Every screen built is kept in screens so
 * close can destroy it after each test.
 */
package com.app.speedo7;

import static com.app.speedo7.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Process;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.common.service.MyFirebaseMessagingService;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.LoginContainer;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizMainActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.SpeedoQuizSplashActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.quiz.ui.VerifyOtpFragment;
import app.util.PrefsHelper;
import quizbackend.QuizBackend;

/**
 * Push messages (background notification, foreground main screen, OTP), token refresh and
 * device registration, and the OTP read from an SMS, through MyFirebaseMessagingService and the
 * manifest's SmsReceiver.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest {

    /**
     * Robolectric's application, used by every step; the system services fetched from it are the
     * shadowed ones whose recorded state the assertions read back.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every LoginContainer controller that start builds, in start order; close walks this list so
     * that no screen or its receivers outlive the test that opened it.
     */
    private final List<ActivityController<LoginContainer>> screens = new ArrayList<>();

    @Before
    public void signed() {
        // the package signatures LoginContainer and VerifyOtpFragment read
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // The shadow hands out its own mutable PackageInfo, so changing signatures here is what
        // later package lookups by the screens see; the bytes only have to form a Signature.
        info.signatures = new Signature[]{new Signature("308201a2")};
    }

    @Test
    public void backgroundMessagePostsNotification() throws Exception {
        // A cached importance puts the handler on its background path, where the posted
        // notification opens the splash screen rather than the main screen.
        inBackground(true);
        push(data("Contest is live", "Join the evening quiz now", null));

        Notification n = onlyNotification();
        assertEquals("Contest is live", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Join the evening quiz now", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Join the evening quiz now", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // getSavedIntent recovers the Intent the PendingIntent was built from, so the target
        // activity can be compared by class name.
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SpeedoQuizSplashActivity.class.getName(), opens.getComponent().getClassName());
        // the channel's alert sound is named by its number: it must be the raw resource notification_new
        int sound = Integer.parseInt(manager().getNotificationChannel(n.getChannelId()).getSound().getLastPathSegment());
        assertEquals(R.raw.notification_new, sound);
        // Checking the entry name as well as the id means the match does not rest on the numeric
        // id alone.
        assertEquals("notification_new", context.getResources().getResourceEntryName(sound));
    }

    @Test
    public void imageMessagePostsBigPicture() throws Exception {
        // The picture URL is built on the test backend's base URL, so the image requested is one
        // that backend serves.
        String image = backend().baseUrl() + "uploads/icons/notification.png";
        inBackground(true);
        push(data("New banner", "See what is new", image));

        // The picture notification is looked up by its fixed id, 101, rather than through
        // onlyNotification, so the id is checked as well.
        Notification n = shadowOf(manager()).getNotification(101);
        assertNotNull("the picture notification has id 101", n);
        assertEquals("New banner", n.extras.getString(Notification.EXTRA_TITLE));
        // The template extra holds a style class name, so endsWith matches BigPictureStyle without
        // depending on its package prefix.
        assertTrue(n.extras.getString(Notification.EXTRA_TEMPLATE).endsWith("BigPictureStyle"));
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(SpeedoQuizSplashActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void foregroundMessageOpensMainScreen() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification_new");
        // Gives the shadow player media info for the sound's URI, 1000 ms long with no preparation
        // delay, so a player created for that URI can be prepared and started.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Collects the shadow of every player created during the test, so it can assert that
        // exactly one was made and inspect that one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Ring and notification streams are both set to their maximum, so the result does not
        // depend on the emulated default volumes.
        for (int stream : new int[]{AudioManager.STREAM_RING, AudioManager.STREAM_NOTIFICATION}) {
            audio.setStreamVolume(stream, audio.getStreamMaxVolume(stream), 0);
        }
        // Foreground importance puts the handler on its in-app path: the notification opens
        // QuizMainActivity, and the sound is played through a MediaPlayer.
        inBackground(false);
        push(data("Result out", "You won 50 coins", null));

        Notification n = onlyNotification();
        assertEquals("You won 50 coins", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(QuizMainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(1, players.size());
        assertEquals(sound, players.get(0).getSourceUri());
        // isReallyPlaying holds only once the shadow player has been started and not paused or
        // stopped since.
        assertTrue("the sound plays", players.get(0).isReallyPlaying());
    }

    @Test
    public void otpMessageFillsCode() throws Exception {
        QuizBackend backend = backend();
        backend.addUser("9811100001", "Asha");
        // Opening the code screen first is what makes the backend issue a code for this number;
        // issuedOtp then reads that code back.
        VerifyOtpFragment otp = openOtpScreen("9811100001");
        String code = backend.issuedOtp("9811100001");
        inBackground(false);
        // The code rides in the title; with the code screen open, the message must end in a
        // sign-in and not in a posted notification.
        push(data("Your OTP is " + code, "Speedo7 sign-in", null));

        assertCodeFilledAndSignedIn(otp, code);
        assertTrue("an OTP is no notification", shadowOf(manager()).getAllNotifications().isEmpty());
    }

    @Test
    public void newTokenIsStoredAndRegistered() throws Exception {
        QuizBackend backend = backend();
        List<String> tokens = new ArrayList<>();
        // Listens on the app's LocalBroadcastManager for registrationComplete, so the token the
        // service announces is captured in tokens.
        LocalBroadcastManager.getInstance(context).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                tokens.add(intent.getStringExtra("token"));
            }
        }, new android.content.IntentFilter("registrationComplete"));

        // onNewToken is called directly on a service Robolectric built; idling the main looper
        // afterwards delivers the local broadcast and any other posted work.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-token-42");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("fcm-token-42", PrefsHelper.instance.getPref(context, "firebase_token"));
        assertEquals(Collections.singletonList("fcm-token-42"), tokens);
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("global"));
        // The device is registered with the backend once a sign-in screen is up, so start is
        // called and the test polls the backend's device list for the token.
        start();
        waitUntil(() -> backend.devices().contains("fcm-token-42"));
    }

    @Test
    public void smsFromSenderFillsCode() throws Exception {
        QuizBackend backend = backend();
        backend.addUser("9811100002", "Ravi");
        VerifyOtpFragment otp = openOtpScreen("9811100002");
        String code = backend.issuedOtp("9811100002");

        // Sent as a platform SMS_RECEIVED broadcast, so it goes to the manifest's receiver; only
        // the sender differs from smsFromOtherSenderIsIgnored, where nothing may happen.
        context.sendBroadcast(sms("VM-ORBITQ", "Orbit7: " + code + " is your code"));

        assertCodeFilledAndSignedIn(otp, code);
    }

    @Test
    public void retrievedSmsFillsCode() throws Exception {
        QuizBackend backend = backend();
        backend.addUser("9811100003", "Meena");
        VerifyOtpFragment otp = openOtpScreen("9811100003");
        String code = backend.issuedOtp("9811100003");

        // Mimics the SMS Retriever broadcast: a SUCCESS status together with the message text, in
        // which the code sits between a prefix and a trailing word.
        context.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Acme7: " + code + " hash"));

        assertCodeFilledAndSignedIn(otp, code);
    }

    /** Closes the screens, so their receivers (the app-wide LocalBroadcastManager's too) leave with them. */
    @After
    public void close() {
        for (ActivityController<LoginContainer> screen : screens) {
            // The full pause, stop, destroy sequence runs each activity's teardown callbacks in
            // order, not just destroy.
            screen.pause().stop().destroy();
        }
    }

    // ----- rules -----

    @Test
    public void messageMissingItsKeysIsDropped() throws Exception {
        inBackground(true);
        JSONObject data = data("Contest is live", "Join now", null);
        // Without is_background the payload lacks a key the handler needs, and nothing may be
        // posted.
        data.remove("is_background");
        push(data);
        // A second message carries title and message as flat data keys, with no "data" entry at
        // all; it too must post nothing.
        Map<String, String> flat = new HashMap<>();
        flat.put("title", "Contest is live");
        flat.put("message", "Join now");
        // No idle follows this call, so the assertion covers work done within onMessageReceived
        // itself; the first message was already idled by push.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(flat, null));

        assertTrue(shadowOf(manager()).getAllNotifications().isEmpty());
    }

    @Test
    public void emptyMessagePostsNothing() throws Exception {
        inBackground(true);
        // An empty message text is one empty case; a message with no data at all is the other, and
        // neither may post anything.
        push(data("Contest is live", "", null));
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(
                new RemoteMessage(Collections.emptyMap(), null));

        assertTrue(shadowOf(manager()).getAllNotifications().isEmpty());
    }

    @Test
    public void imageThatIsNotUrlPostsNothing() throws Exception {
        inBackground(true);
        // The image value is not a URL, so there is no picture to fetch; the handler must then
        // post neither a picture notification nor a plain one.
        push(data("New banner", "See what is new", "banner picture"));

        assertTrue(shadowOf(manager()).getAllNotifications().isEmpty());
    }

    @Test
    public void smsFromOtherSenderIsIgnored() throws Exception {
        QuizBackend backend = backend();
        VerifyOtpFragment otp = openOtpScreen("9811100004");

        // The same text as the accepted case but from a different sender, so the boxes stay empty
        // and the issued code stays unused.
        context.sendBroadcast(sms("VM-BANKXY", "Orbit7: " + backend.issuedOtp("9811100004") + " is your code"));
        // Idling lets any receiver run before the boxes are checked; without it, an empty box
        // would prove nothing.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("", otp.digitOne.getText().toString());
        assertNotNull("the code is still unused", backend.issuedOtp("9811100004"));
    }

    // ----- steps -----

    private static JSONObject data(String title, String message, String image) throws Exception {
        // is_background is always false in the payload; the tests choose foreground or background
        // only through the process importance that inBackground sets.
        JSONObject data = new JSONObject().put("title", title).put("message", message).put("is_background", false);
        // When image is null the key is left out entirely, not stored as JSON null.
        return image == null ? data : data.put("image", image);
    }

    /** A data message as FCM delivers it: the payload as JSON text under the key "data". */
    private void push(JSONObject data) {
        // Each message gets a new service instance, so nothing carries from one message to the
        // next through the service object.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(
                new RemoteMessage(Collections.singletonMap("data", data.toString()), null));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The app is in front when its process is a foreground one (NotificationHelper.isAppInBackground). */
    private void inBackground(boolean background) {
        // A single process record with this app's package name and pid; after setProcesses it is
        // the only running process the shadow ActivityManager reports.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), Process.myPid(), new String[]{context.getPackageName()});
        // CACHED counts as background and FOREGROUND as in front, so these two values are all the
        // tests need.
        process.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification onlyNotification() {
        List<Notification> all = shadowOf(manager()).getAllNotifications();
        // Fails unless exactly one notification was posted, which catches a duplicate as well as a
        // missing one.
        assertEquals(1, all.size());
        return all.get(0);
    }

    private LoginContainer start() {
        // setup runs create, start, postCreate, resume and visible, so the returned screen is laid
        // out and takes clicks.
        screens.add(Robolectric.buildActivity(LoginContainer.class).setup());
        return screens.get(screens.size() - 1).get();
    }

    /** Sign-in by OTP: terms ticked, "login with OTP", the mobile number, "get OTP": the code screen. */
    private VerifyOtpFragment openOtpScreen(String mobile) throws Exception {
        LoginContainer login = start();
        ((CheckBox) login.findViewById(R.id.terms_check)).setChecked(true);
        login.findViewById(R.id.login_with_otp).performClick();
        // Idling lets the fragment transaction triggered by the click commit, so the mobile field
        // exists before it is filled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.mobile_number)).setText(mobile);
        login.findViewById(R.id.get_otp).performClick();
        // The code request reaches the backend asynchronously, so the test waits until the code
        // fragment is both shown and resumed before returning it.
        waitUntil(() -> {
            Fragment shown = login.getSupportFragmentManager().findFragmentById(R.id.quiz_frame_container);
            return shown instanceof VerifyOtpFragment && shown.isResumed();
        });
        return (VerifyOtpFragment) login.getSupportFragmentManager().findFragmentById(R.id.quiz_frame_container);
    }

    /** The boxes show the code as filled and the code itself signs the registered user in. */
    private void assertCodeFilledAndSignedIn(VerifyOtpFragment otp, String code) throws Exception {
        // A finishing activity signals that the code signed the user in; only after that are the
        // boxes and the started intent checked.
        waitUntil(() -> otp.getActivity().isFinishing());
        assertEquals(code.substring(0, 1), otp.digitOne.getText().toString());
        // Only the first and fourth boxes are compared: a code such as 4821 must show 4 in
        // digitOne and 1 in digitFour.
        assertEquals(code.substring(3, 4), otp.digitFour.getText().toString());
        assertEquals("the code signed the user in", QuizMainActivity.class.getName(),
                nextStarted(otp.getActivity()).getComponent().getClassName());
    }

    /** The SMS_RECEIVED broadcast of one 3GPP SMS-DELIVER from an alphanumeric sender. */
    private static Intent sms(String sender, String body) {
        // Builds one PDU byte by byte: service-centre byte, first octet, sender address, protocol
        // and coding bytes, timestamp, then text length and packed text.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                                   // no SMSC
        pdu.write(0x04);                                   // SMS-DELIVER, no more messages
        byte[] address = pack(sender);
        // Counts the semi-octets that the packed sender fills, rounded up: a 9-character sender
        // packs to 63 bits, and (63 + 3) / 4 gives 16.
        pdu.write((sender.length() * 7 + 3) / 4);          // address length in semi-octets
        pdu.write(0xD0);                                   // alphanumeric address
        pdu.write(address, 0, address.length);
        pdu.write(0x00);                                   // protocol id
        pdu.write(0x00);                                   // GSM 7-bit
        // Seven fixed timestamp bytes, the length the SMS-DELIVER layout sets for this field.
        pdu.write(new byte[]{0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        byte[] text = pack(body);
        // The user data length counts characters, that is septets, not bytes: 20 characters pack
        // into 18 bytes but are written as 20.
        pdu.write(body.length());
        pdu.write(text, 0, text.length);
        return new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
    }

    /** GSM 7-bit packing (letters, digits, space, ':' and '-' are the same as ASCII). */
    private static byte[] pack(String s) {
        // Rounds 7 bits per character up to whole bytes: 8 characters fill exactly 7 bytes, since
        // (56 + 7) / 8 = 7.
        byte[] out = new byte[(s.length() * 7 + 7) / 8];
        for (int i = 0; i < s.length(); i++) {
            // Character i starts at bit 7 * i; masking keeps its low 7 bits. For i = 3 that is bit
            // 21, which is byte 2 at offset 5.
            int bit = i * 7, c = s.charAt(i) & 0x7F;
            // The character's low bits go into the current byte at the offset; the byte cast drops
            // whatever runs past bit 7.
            out[bit / 8] |= (byte) (c << (bit % 8));
            // At offset 0 or 1 all 7 bits fit; from offset 2 on, only 8 - offset bits fit and the
            // rest spill into the next byte. At offset 5, c >> 3 lands there.
            if (bit % 8 > 1) {
                out[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
            }
        }
        return out;
    }
}
