// Stand-in for the Facebook SDK LoginManager (facebook-login used as a stand-in): signs in at once on this machine and hands the callback an AccessToken.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class LoginManager {
    private static LoginManager instance;

    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new WeakHashMap<>();
    private CallbackManager lastCallbackManager;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        synchronized (this) {
            callbacks.put(callbackManager, callback);
            lastCallbackManager = callbackManager;
        }
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        startLogin(permissions);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        startLogin(permissions);
    }

    /**
     * The login screen is skipped: on the main thread, after the current message, the person is
     * signed in with the asked permissions and the last registered callback gets the result.
     */
    private void startLogin(Collection<String> permissions) {
        final Set<String> requested = new HashSet<>(permissions);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String userId = GraphRequest.currentUserId();
                Set<String> granted = new HashSet<>(requested);
                AccessToken previous = AccessToken.getCurrentAccessToken();
                if (previous != null && userId.equals(previous.getUserId())) {
                    granted.addAll(previous.getPermissions());
                }
                AccessToken token = new AccessToken(newTokenString(), null, userId, granted);
                AccessToken.setCurrentAccessToken(token);
                FacebookCallback<LoginResult> callback;
                synchronized (LoginManager.this) {
                    callback = callbacks.get(lastCallbackManager);
                }
                if (callback != null) {
                    callback.onSuccess(new LoginResult(token, requested, Collections.<String>emptySet()));
                }
            }
        });
    }

    private static String newTokenString() {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder("EAA");
        for (int i = 0; i < 120; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }
}
