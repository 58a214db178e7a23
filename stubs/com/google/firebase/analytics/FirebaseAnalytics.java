// Stand-in for Firebase Analytics (firebase-analytics not served): records the events in memory instead of uploading them.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<Event> events = new ArrayList<>();
    private String userId;
    private String currentScreen;

    /** One logged event: its name, a copy of its parameters, and the user id set at that time. */
    public static final class Event {
        public final String name;
        public final Bundle params;
        public final String userId;

        Event(String name, Bundle params, String userId) {
            this.name = name;
            this.params = params;
            this.userId = userId;
        }
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        currentScreen = screenName != null ? screenName : screenClassOverride;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(new Event(name, params == null ? new Bundle() : new Bundle(params), userId));
    }

    /** Stand-in only: the events logged so far, oldest first (for tests). */
    public synchronized List<Event> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
