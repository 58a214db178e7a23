// Stand-in for the Twitter Kit Twitter entry point (twitter-core not served): keeps the config and the on-device account a sign-in returns.
package com.twitter.sdk.android.core;

public class Twitter {
    private static Twitter instance;
    private static String accountUserName;
    private static long accountUserId;

    private final TwitterConfig config;

    private Twitter(TwitterConfig config) {
        this.config = config;
    }

    public static synchronized void initialize(TwitterConfig twitterConfig) {
        instance = new Twitter(twitterConfig);
        if (twitterConfig.logger != null && twitterConfig.debug) {
            twitterConfig.logger.d("Twitter", "Twitter initialized");
        }
    }

    public static synchronized Twitter getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must initialize Twitter before using getInstance()");
        }
        return instance;
    }

    /** Stand-in only: the Twitter account signed in on this device (null user name: none, so sign-in fails). */
    public static synchronized void setAccount(String userName, long userId) {
        accountUserName = userName;
        accountUserId = userId;
    }

    /** Stand-in only: the device account's user name, or null. */
    public static synchronized String getAccountUserName() {
        return accountUserName;
    }

    /** Stand-in only: the device account's user id. */
    public static synchronized long getAccountUserId() {
        return accountUserId;
    }
}
