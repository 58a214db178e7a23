// Stand-in for Applozic MobiComUserPreference (Applozic SDK not served): the signed-in chat user, in memory.
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;

public class MobiComUserPreference {
    private static MobiComUserPreference instance;
    private String userId;

    public static synchronized MobiComUserPreference getInstance(Context context) {
        if (instance == null) {
            instance = new MobiComUserPreference();
        }
        return instance;
    }

    public synchronized boolean isLoggedIn() {
        return userId != null && !userId.isEmpty();
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized void clearAll() {
        userId = null;
    }
}
