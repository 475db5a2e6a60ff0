/*
 * Handles token refreshes and incoming push messages. A new token is saved to preferences,
 * broadcast locally as "registrationComplete", and followed by a subscription to the "global"
 * topic. onMessageReceived answers a notification payload with a local "pushNotification"
 * broadcast and a sound while the app is in the foreground, then parses any data payload as JSON
 * for sendNotificationFromData. That method sends OTP titles to an "otp" broadcast, hands
 * background cases to NotificationHelper, and builds a system notification itself in the
 * foreground, fetching any image through getBitmapFromUrl.
 */
package com.app.common.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.NotificationHelper;
import app.util.PrefsHelper;

import com.app.speedo7.R;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizMainActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.SpeedoQuizSplashActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    public PrefsHelper preferences;

    public NotificationHelper notificationHelper;

    /**
     * PrefsHelper.instance is read once, when the service is constructed, so it must already be
     * set by then; onNewToken calls through this field.
     */
    public MyFirebaseMessagingService() {
        preferences = PrefsHelper.instance;
    }

    @Override
    public void onNewToken(String token) {
        Log.e(TAG, "Refreshed token received");

        // The "" + token concatenation stores a null token as the text "null".
        preferences.setPref(getApplicationContext(), "firebase_token", "" + token);

        // Notify UI that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        // The extra carries the raw token, which is null when the token is null, unlike the stored
        // preference.
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);

        // Subscribe to the "global" topic.
        FirebaseMessaging.getInstance().subscribeToTopic("global");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("remoteMessage", "From:->> " + remoteMessage);
        Log.e("remoteMessage", "From:->> " + remoteMessage.getMessageType() + "-" + remoteMessage.getData() + "-" + remoteMessage.getNotification());
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
            String msg = remoteMessage.getNotification().getBody();
            // Nothing is done with the notification payload while the app is in the background.
            if (!NotificationHelper.isAppInBackground(getApplicationContext())) {
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", msg);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

                Context context = getApplicationContext();
                Random mNumGenerator = new Random();
                int random = 1 + mNumGenerator.nextInt(8999);
                try {
                    // The sound is the raw resource notification_new in this package. A failure to
                    // load or play it is caught, so the data payload below is still processed.
                    Uri alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification_new");
                    Ringtone ringtone = RingtoneManager.getRingtone(context, alarmSound);
                    ringtone.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
            try {
                // The data map is rendered with toString and parsed as a JSON object. A parse
                // failure is logged and the data payload is dropped.
                sendNotificationFromData(new JSONObject(remoteMessage.getData().toString()));
            } catch (Exception e) {
                Log.e(TAG, "Exception:67 " + e.getMessage());
            }
        } else {
            Log.e(TAG, "Data Payload:->else " + remoteMessage.getData().toString());
        }
    }

    /**
     * Expects an object with a "data" object holding "title", "message" and "is_background"; if
     * any of these is missing, the JSONException is logged and no notification or broadcast is
     * produced. "image" is optional.
     */
    public final void sendNotificationFromData(JSONObject notification) {
        Log.e(TAG, "push json: " + notification.toString());
        try {
            JSONObject data = notification.getJSONObject("data");
            String title = data.getString("title");
            String message = data.getString("message");
            boolean isBackground = data.getBoolean("is_background");
            String item_image = "";
            // isNull is true both for a missing key and for a JSON null, so either case leaves
            // item_image empty.
            if (!data.isNull("image")) {
                item_image = data.getString("image");
            }
            // The match is case-sensitive, so a title containing only "otp" takes the notification
            // path.
            if (title.contains("OTP")) {
                // Each non-digit becomes a space and the ends are trimmed. For example, "Your OTP
                // 1234" gives "1234", but "OTP 12-34" gives "12 34".
                String otp = title.replaceAll("[^\\d]", " ").trim();

                Intent intent = new Intent("otp");
                intent.putExtra("message", otp);
                //send broadcast
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            } else {
                // In the background, tapping the notification opens the splash screen in a new
                // task that replaces the existing one.
                if (NotificationHelper.isAppInBackground(getApplicationContext())) {
                    Intent i = new Intent(getApplicationContext(), SpeedoQuizSplashActivity.class);
                    i.putExtra("message", message);
                    // An empty image is passed to the helper as null, and a non-empty one is
                    // passed as the URL string.
                    if (item_image.isEmpty()) {

                        Log.e(TAG, "if: " + item_image);
                        notificationHelper = new NotificationHelper(getApplicationContext());
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        notificationHelper.showNotification(title, message, "", i, null);
                    } else {
                        Log.e(TAG, "else: " + item_image);
                        notificationHelper = new NotificationHelper(getApplicationContext());
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        notificationHelper.showNotification(title, message, "", i, item_image);
                    }

                } else {
                    // In the foreground, the notification reopens QuizMainActivity, and CLEAR_TOP
                    // removes any activities above an existing instance.
                    Intent intent = new Intent(this, QuizMainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
                    NotificationCompat.Builder notificationBuilder = null;
                    if (!item_image.equals("")) {
                        // This is a blocking download. On failure it returns null, and that null
                        // bitmap is passed to bigPicture as is.
                        Bitmap bitmap = getBitmapFromUrl(item_image);
                        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                        bigPictureStyle.setBigContentTitle(title);
                        // The expanded summary shows the message with its HTML markup removed,
                        // while the collapsed content text shows the raw message.
                        bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());
                        bigPictureStyle.bigPicture(bitmap);

                        notificationBuilder = new NotificationCompat.Builder(this, "Default").setSmallIcon(R.drawable.icon_32)
                                .setContentTitle(title)
                                .setContentText(message)
                                .setAutoCancel(true)
                                .setStyle(bigPictureStyle)
                                .setContentIntent(pendingIntent);
                    } else {
                        notificationBuilder = new NotificationCompat.Builder(this, "Default").setSmallIcon(R.drawable.icon_32)
                                .setContentTitle(title)
                                .setContentText(message)
                                .setAutoCancel(true)
                                .setContentIntent(pendingIntent);
                    }
                    NotificationManager notificationManager =
                            (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // On API 26 and above, a notification needs a channel whose id matches the
                    // builder's "Default". Creating it again with the same id does not add a
                    // second channel.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        NotificationChannel channel = new NotificationChannel("Default",
                                "Default channel",
                                NotificationManager.IMPORTANCE_DEFAULT);
                        notificationManager.createNotificationChannel(channel);
                    }
                    if (notificationManager != null) {
                        // The fixed id 1 means each new foreground notification replaces the
                        // previous one instead of stacking.
                        notificationManager.notify(1
                                , notificationBuilder.build());
                    }
                    Log.e("background", "background");

                    // Lets a screen that is open react to the message. The sound below plays as
                    // well, and a failure to play it is caught so the method ends normally.
                    Intent pushNotification = new Intent("pushNotification");
                    pushNotification.putExtra("message", message);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
                    Context context = getApplicationContext();
                    Random mNumGenerator = new Random();
                    int random = 1 + mNumGenerator.nextInt(8999);
                    try {
                        Uri alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification_new");
                        Ringtone ringtone = RingtoneManager.getRingtone(context, alarmSound);
                        ringtone.play();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception:- " + e.getMessage());
        }
    }

    /**
     * Downloads the image and decodes it. It returns null on any IOException, including a
     * malformed URL, and decodeStream also returns null for data it cannot decode. The stream is
     * closed before the finally block disconnects the connection on every path.
     */
    public Bitmap getBitmapFromUrl(String imageUrl) {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(imageUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.connect();
            try (InputStream input = urlConnection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }

        } catch (IOException e) {
            e.printStackTrace();

            return null;
        } finally {
            if (urlConnection != null) urlConnection.disconnect();
        }
    }
}
