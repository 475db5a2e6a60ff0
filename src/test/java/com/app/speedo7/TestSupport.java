/*
 * Helpers shared by the Robolectric tests of the app. They start one QuizBackend on the loopback
 * address and point AppConstants.BASE_URL at it, or at a dead port. They run the main looper until
 * answers from network threads land, send touches, draws and scrolls the way a real screen would,
 * and follow the activities a screen starts. The backend lives in one static field that every test
 * in the JVM shares. The waiting helpers idle the main looper themselves, so they must be called
 * from the test thread.
 */
package com.app.speedo7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import app.util.AppConstants;
import app.util.ProgressHelper;
import quizbackend.QuizBackend;

/** Shared test steps: the backend stand-in, waiting on the main looper, following started screens, screenshots. */
public final class TestSupport {

    /**
     * Started lazily by backend() and kept for the whole JVM; nothing here stops it, so tests
     * reset its state instead of restarting it.
     */
    private static QuizBackend backend;

    private TestSupport() {
    }

    /** The backend stand-in on 127.0.0.1, started once; every backend URL of the app points at it. */
    public static synchronized QuizBackend backend() throws Exception {
        if (backend == null) {
            backend = QuizBackend.start();
        }
        // Set on every call, not only the first, so a test that went offline() comes back online
        // just by calling backend() again.
        AppConstants.BASE_URL = backend.baseUrl();
        return backend;
    }

    /** Points the app at a closed port of 127.0.0.1: each request fails as with no network, until backend(). */
    public static void offline() {
        AppConstants.BASE_URL = "http://127.0.0.1:1/";
    }

    /** Waits until a failed request has closed the progress dialog, and asserts the user was told in a toast. */
    public static void assertFailureTold() throws InterruptedException {
        // waitUntil idles the main looper, so the request's callbacks run on it before the toast
        // is checked.
        waitUntil(() -> !ProgressHelper.progressDialog.isShowing());
        assertTrue("the failure is told", ShadowToast.showedToast("Something went wrong"));
        // Clears the recorded toasts, so a second assertFailureTold in the same test can only pass
        // on a toast from its own failure.
        ShadowToast.reset();
    }

    /** A request made to the stand-in directly, as another phone would send it or to set up history; its answer. */
    public static JSONObject post(String path, JSONObject body) throws Exception {
        // Going through backend() also resets BASE_URL, so a post after offline() puts the app
        // back online as a side effect.
        HttpURLConnection http = (HttpURLConnection) new URL(backend().baseUrl() + "api/" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Any status but 200 fails the test before the body is read.
        assertEquals(200, http.getResponseCode());
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            // The delimiter matches only at the start of input, so next() returns the whole body
            // as one token; an empty body makes next() throw NoSuchElementException.
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads), at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // idle() runs every task already queued on the paused main looper, including callbacks
            // that network threads posted since the last poll.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after a false condition, so a condition already true
            // returns even past 10 s; polling every 10 ms gives about 1000 tries.
            assertTrue("condition not reached in 10 s", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Lets delayed work of the main looper (timers, postDelayed) run. */
    public static void advance(long millis) {
        // idleFor moves the paused looper's clock forward and runs the tasks that fall due in that
        // span; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets time pass as on a screen that draws its window every 100 ms: Robolectric draws no frames itself, and a
     * scroll (a pager turning to a page) runs only as frames are drawn.
     */
    public static void advanceDrawing(View view, long millis) {
        View root = view.getRootView();
        // createBitmap rejects a zero width or height, so the root view must already be laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // One step per 100 ms, rounded up: 1000 gives 10 advances and 10 draws, and 250 gives 3,
        // that is 300 ms of looper time.
        for (long passed = 0; passed < millis; passed += 100) {
            advance(100);
            root.draw(canvas);
        }
    }

    /** Runs the main looper for this long, so that answers still on their way arrive. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The condition depends only on wall time, so this idles the main looper every 10 ms until
        // millis have passed; more than 10000 would trip waitUntil's assertion.
        waitUntil(() -> System.currentTimeMillis() >= end);
    }

    /**
     * Scroll events at the end of a list, as a finger there sends them: the list goes to its end, then moves a pixel
     * back and forth; no answer from the network comes in between.
     */
    public static void scrollAtTheEnd(RecyclerView list, int events) {
        // Far past any list here, and RecyclerView stops the scroll at the last row.
        list.scrollBy(0, 100_000);
        // events counts the first jump: 3 gives end, -1, +1, and 1 gives only the jump; the looper
        // is never idled in between, so no posted answer runs.
        for (int i = 1; i < events; i++) {
            list.scrollBy(0, i % 2 == 1 ? -1 : 1);
        }
    }

    /** Asserts that the view shows on screen with a size, and returns what shows of it, in its window. */
    public static Rect assertShows(View view) {
        Rect shown = new Rect();
        // isShown needs this view and all its ancestors visible and attached, getGlobalVisibleRect
        // is false when it is clipped away entirely, and an empty rect means zero area.
        assertTrue(view + " shows on screen", view.isShown() && view.getGlobalVisibleRect(shown) && !shown.isEmpty());
        return shown;
    }

    /**
     * Taps a view as a person would: it must show, with a size on screen, and a touch at the middle of what shows of it
     * goes to its window, so whatever is on top there takes it.
     */
    public static void tap(View view) {
        // Runs pending layout and posted work first, so the rect measured is the one on screen
        // now.
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = assertShows(view);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Coordinates are window coordinates because the event goes to the root view, which
            // routes it to the topmost view under that point.
            MotionEvent event = MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // A click is posted to the looper on ACTION_UP, so this idle is what runs the view's click
        // handler.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that the given one started, or null. */
    public static Intent nextStarted(Activity activity) {
        // Each call takes the intent off the shadow's queue, so calling again gives the one
        // started after it.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        // Needs an intent with an explicit component, since the class to build comes from its
        // class name.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup() drives the activity through create, start and resume and makes it visible, so
        // its views are laid out for tap().
        return controller.setup().get();
    }

    /** Prints the screen reached and writes a PNG of it under target/screens/. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // At least 1 × 1, because createBitmap rejects zero sizes; a screen not yet laid out still
        // yields a file.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // The path is relative to the working directory of the test run, and mkdirs' result is not
        // checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen reached: " + activity.getClass().getName() + " -> " + file);
        return file;
    }
}
