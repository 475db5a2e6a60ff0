// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): a push service that cannot be had here.
// A push message: a data map and an optional notification. Tests make one with
// new RemoteMessage(data, new RemoteMessage.Notification(title, body)) or new RemoteMessage(data, null).
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    private final Map<String, String> data;
    private final Notification notification;

    /**
     * Firebase makes a RemoteMessage with RemoteMessage.Builder and gives Notification no public
     * constructor; here both are made directly, and the data map is copied.
     */
    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data == null ? Collections.emptyMap() : new LinkedHashMap<>(data);
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** Null, as for every ordinary message (only deleted-messages and send events carry a type). */
    public String getMessageType() {
        return null;
    }
}
