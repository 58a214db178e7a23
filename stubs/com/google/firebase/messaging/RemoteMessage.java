// Stand-in for Firebase Cloud Messaging RemoteMessage (firebase-messaging not served): built from a push intent's extras or with the Builder.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    /**
     * Reads a push as its intent extras carry it: "from", "gcm.notification.title" and
     * "gcm.notification.body" for the notification part, every other non-"google."/"gcm." key as data.
     */
    public RemoteMessage(Bundle bundle) {
        Map<String, String> values = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (!key.equals("from") && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                Object value = bundle.get(key);
                if (value != null) {
                    values.put(key, String.valueOf(value));
                }
            }
        }
        this.from = bundle.getString("from");
        this.data = values;
        String title = bundle.getString("gcm.notification.title");
        String body = bundle.getString("gcm.notification.body");
        this.notification = title == null && body == null ? null : new Notification(title, body);
    }

    private RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data;
        this.notification = null;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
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

    public static class Builder {
        private final String to;
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {
            this.to = to;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> values) {
            data.clear();
            data.putAll(values);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(to, new HashMap<>(data));
        }
    }
}
