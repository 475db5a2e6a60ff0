/*
 * Posts a system notification for a pushed message. When the image URL downloads and decodes,
 * showNotification builds a big-picture notification itself under the fixed id 101. With no URL,
 * or when the image fails, it hands off to showBasicNotification, which sets up the channel's
 * sound, light and vibration and posts a big-text notification under this instance's random id.
 * Both paths use channel "channel-01", open the caller's intent through one PendingIntent and take
 * their time from parseDateToMillis. The download runs on the calling thread, so the call blocks
 * until it ends.
 */
package app.util;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import com.app.speedo7.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class NotificationHelper {

    public Context context;
    /**
     * Set once per instance to a value from 1000 to 9998, because nextInt(8999) yields 0 to 8998.
     * Basic notifications from one helper therefore replace each other, while separate helpers
     * rarely collide.
     */
    public int notificationId;
    public Random random = new Random();

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationId = random.nextInt(8999) + 1000;
    }


    public void showNotification(String title, String message, String time, Intent intent, String imageUrl) {

        // A null or empty message returns before anything is posted or the intent is touched.
        if (TextUtils.isEmpty(message)) return;


        // Changes the caller's intent in place, so an existing instance of the target activity is
        // brought forward and the activities above it are closed, instead of a new instance being
        // stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent that matches this intent and
        // request code 0, so taps on older notifications built from the same intent stop firing.
        final PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        // This channel id must stay the same string as in both channel creations and in every
        // setChannelId call.
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "channel-01");

      // notification new

        Uri sound = Uri.parse(AppUtils.newBuilder("android.resource://").append(context.getPackageName()).append("/raw/notification_new").toString());

        Bitmap bitmap = null;

        if (!TextUtils.isEmpty(imageUrl)) {

            if (imageUrl != null && imageUrl.length() > 4 && Patterns.WEB_URL.matcher(imageUrl).matches()) {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(imageUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    // Try-with-resources closes the stream. decodeStream gives null for data that
                    // isn't an image, and a null bitmap falls back to the basic notification
                    // below.
                    try (InputStream input = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(input);
                    }
                } catch (IOException e) {
                    // A failed download is only logged; bitmap stays null, so the basic
                    // notification is shown instead.
                    e.printStackTrace();
                } finally {
                    if (connection != null) connection.disconnect();
                }

                if (bitmap == null) {
                    showBasicNotification(mBuilder, R.mipmap.ic_launcher, title, message, time, resultPendingIntent, sound);
                } else {


                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Only read on Android O and later, where this is always IMPORTANCE_HIGH.
                    int importance = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? NotificationManager.IMPORTANCE_HIGH : 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Creating a channel whose id already exists keeps that channel's sound,
                        // light and vibration, so whichever path first creates channel-01 on a
                        // device fixes those settings.
                        NotificationChannel mChannel = new NotificationChannel("channel-01", "Channel Name", importance);
                        if (notificationManager != null) {
                            notificationManager.createNotificationChannel(mChannel);
                        }
                    }

                    NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
                    bigPicStyle.setBigContentTitle(title);
                    // The summary gets the message with its HTML markup removed, while the content
                    // text set below gets the raw message.
                    bigPicStyle.setSummaryText(Html.fromHtml(message).toString());
                    bigPicStyle.bigPicture(bitmap);

                    mBuilder.setSmallIcon(R.mipmap.ic_launcher);

                    mBuilder.setTicker(title);

                    mBuilder.setWhen(0L);

                    mBuilder.setAutoCancel(true);

                    mBuilder.setContentTitle(title);

                    mBuilder.setContentIntent(resultPendingIntent);

                    mBuilder.setSound(sound);

                    mBuilder.setStyle(bigPicStyle);

                    // Replaces the placeholder time set above; text that doesn't parse gives 0.
                    long milliseconds = parseDateToMillis(time);

                    mBuilder.setWhen(milliseconds);

                    mBuilder.setSmallIcon(R.mipmap.ic_launcher);

                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));

                    mBuilder.setContentText(message);

                    mBuilder.setChannelId("channel-01");

                    final Notification notification = mBuilder.build();

                    if (notificationManager != null) {
                        // The fixed id 101 makes each new picture notification replace the
                        // previous one, and this path plays no separate sound.
                        notificationManager.notify(101, notification);
                    }
                }
            }

        } else {

            showBasicNotification(mBuilder, R.mipmap.ic_launcher, title, message, time, resultPendingIntent, sound);

            // Only the no-URL path plays the sound explicitly; the fallback after a failed image
            // does not.
            playSound();

        }

    }



    /**
     * Configures channel-01 on Android O and later and posts a big-text notification under
     * notificationId. The sound passed in is set first but replaced by alertSound near the end.
     * The small icon always ends up as the launcher icon, and notificationIcon is used only for
     * the large icon.
     */
    public final void showBasicNotification(NotificationCompat.Builder mBuilder, int notificationIcon, String title, String message, String time, PendingIntent resultPendingIntent, Uri sound) {

        // Used for the channel light and the notification colour.
        int color = context.getResources().getColor(R.color.colorPrimary);

        // Used as the channel sound and, at the end, as the builder's sound.
        Uri alertSound = Uri.parse("android.resource://" + context.getPackageName() + "/2131820548");

        // Off and on durations in milliseconds: start at once, vibrate for 500 ms, then pause for
        // 500 ms.
        long[] vibrate = {0, 500, 500};

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            // Configure the notification channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel mChannel = new NotificationChannel("channel-01", "Channel Name", importance);

                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();

                mChannel.setSound(alertSound, audioAttributes);

                mChannel.setLightColor(color);

                mChannel.setVibrationPattern(vibrate);

                mChannel.enableVibration(true);

                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(mChannel);
                }
            }

        }

        final List<String> result = new ArrayList<>();

        result.add(message);

        mBuilder.setSmallIcon(notificationIcon);

        mBuilder.setTicker(title);

        mBuilder.setWhen(0L);

        mBuilder.setAutoCancel(true);

        mBuilder.setContentTitle(title);

        mBuilder.setContentIntent(resultPendingIntent);

        mBuilder.setSound(sound);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        bigTextStyle.bigText(message);

        mBuilder.setStyle(bigTextStyle);

        long milliseconds = parseDateToMillis(time);

        mBuilder.setWhen(milliseconds);

        mBuilder.setSmallIcon(R.mipmap.ic_launcher);

        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),notificationIcon));

        mBuilder.setContentText(message);

        mBuilder.setChannelId("channel-01");

        mBuilder.setColor(color);

        // Overrides the sound set above, so devices before O also play alertSound.
        mBuilder.setSound(alertSound);

        mBuilder.setVibrate(vibrate);

        // Build the notification
        final Notification notification = mBuilder.build();

        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * Reads the "yyyy-MM-dd HH:mm:ss" pattern in the device's default time zone. Text that doesn't
     * match is logged and gives 0, the epoch.
     */
    public static long parseDateToMillis(String parseDate){

        long milliseconds = 0;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date d = null;

        try {

            d = sdf.parse(parseDate);

            milliseconds = d.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return milliseconds;
    }

    /**
     * Returns false only when some process at foreground importance lists this app's package; with
     * no such process it returns true.
     */
    public static boolean isAppInBackground(Context context) {

        boolean isInBackground = true;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {

            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                for (String activeProcess : processInfo.pkgList) {

                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }

                }

            }

        }
        return isInBackground;
    }

    /**
     * Plays raw/notification_new once through a Ringtone, separately from any channel sound; a
     * null ringtone or any other failure is logged, not thrown.
     */
    public void playSound(){
        try {

            Uri alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification_new");

            Ringtone r = RingtoneManager.getRingtone(context, alarmSound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
