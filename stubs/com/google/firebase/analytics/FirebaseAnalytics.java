// Stand-in for Firebase Analytics (com.google.firebase.analytics): an analytics service that cannot be had here.
// logEvent keeps each event in memory, in order; tests read them with getLoggedEvents() and empty the list
// with clearLoggedEvents() (both for tests only). Nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    public static final class Event {
        public static final String SELECT_CONTENT = "select_content";

        private Event() {
        }
    }

    public static final class Param {
        public static final String LEVEL = "level";

        private Param() {
        }
    }

    /** One logged event (for tests). */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private static final List<LoggedEvent> EVENTS = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    /**
     * The context is never used; Firebase builds its one instance from the application context.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Nothing is checked or sent here; Firebase Analytics drops events whose names or parameters
     * break its limits, and uploads the rest.
     */
    public void logEvent(String name, Bundle params) {
        synchronized (EVENTS) {
            EVENTS.add(new LoggedEvent(name, params == null ? null : new Bundle(params)));
        }
    }

    /** For tests only: the events logged so far, oldest first. */
    public static List<LoggedEvent> getLoggedEvents() {
        synchronized (EVENTS) {
            return Collections.unmodifiableList(new ArrayList<>(EVENTS));
        }
    }

    /** For tests only. */
    public static void clearLoggedEvents() {
        synchronized (EVENTS) {
            EVENTS.clear();
        }
    }
}
