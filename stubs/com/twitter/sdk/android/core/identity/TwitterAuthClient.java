// Stand-in for the Twitter Kit TwitterAuthClient (twitter-core not served): signs in the device's account (Twitter.setAccount) without a web page.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import java.security.SecureRandom;

public class TwitterAuthClient {
    public TwitterAuthClient() {
        Twitter.getInstance();
    }

    /** The answer comes on the main thread, after the current message. */
    public void authorize(Activity activity, final Callback<TwitterSession> callback) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity must not be null.");
        }
        if (callback == null) {
            throw new IllegalArgumentException("Callback must not be null.");
        }
        final String userName = Twitter.getAccountUserName();
        final long userId = Twitter.getAccountUserId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userName == null) {
                    callback.failure(new TwitterException("Authorize failed."));
                    return;
                }
                TwitterAuthToken token = new TwitterAuthToken(randomHex(25) + "-" + randomHex(20), randomHex(22));
                callback.success(new Result<TwitterSession>(new TwitterSession(token, userId, userName)));
            }
        });
    }

    /** The sign-in above needs no activity result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static String randomHex(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(Character.forDigit(random.nextInt(16), 16));
        }
        return sb.toString();
    }
}
