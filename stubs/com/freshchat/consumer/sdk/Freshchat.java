// Stand-in for the Freshchat SDK (freshchat-android not served): user, properties and the support conversation kept in memory; the FAQ and chat screens are FreshchatPlaceholderActivity.
package com.freshchat.consumer.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Freshchat {
    /** A push is for Freshchat when its data has "source" = "freshchat"; its "message" is the agent's reply. */
    private static final String PUSH_SOURCE_KEY = "source";
    private static final String PUSH_SOURCE = "freshchat";
    private static final String PUSH_MESSAGE_KEY = "message";

    private static Freshchat instance;
    private static FreshchatImageLoader imageLoader;

    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private final Map<String, String> userProperties = new HashMap<>();
    private String pushRegistrationToken;
    private final List<String> conversation = new ArrayList<>();
    private int unreadCount;

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public synchronized void init(FreshchatConfig config) {
        this.config = config;
    }

    public synchronized FreshchatUser getUser() {
        return user.copy();
    }

    public synchronized Freshchat setUser(FreshchatUser user) throws MethodNotAllowedException {
        this.user = user.copy();
        return this;
    }

    public synchronized void setUserProperty(String key, String value) {
        userProperties.put(key, value);
    }

    public synchronized void setUserProperties(Map<String, String> properties) {
        userProperties.putAll(properties);
    }

    public synchronized void setPushRegistrationToken(String token) {
        pushRegistrationToken = token;
    }

    /** The count comes on the main thread, after the current message. */
    public void getUnreadCountAsync(final UnreadCountCallback callback) {
        final int count;
        synchronized (this) {
            count = unreadCount;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(FreshchatCallbackStatus.STATUS_SUCCESS, count);
            }
        });
    }

    public static void setImageLoader(FreshchatImageLoader loader) {
        imageLoader = loader;
    }

    public static void showFAQs(Context context, FaqOptions faqOptions) {
        Intent intent = new Intent(context, FreshchatPlaceholderActivity.class);
        intent.putExtra(FreshchatPlaceholderActivity.EXTRA_SCREEN, FreshchatPlaceholderActivity.SCREEN_FAQS);
        intent.putExtra(FreshchatPlaceholderActivity.EXTRA_TITLE, faqOptions.getFilteredViewTitle());
        intent.putStringArrayListExtra(FreshchatPlaceholderActivity.EXTRA_TAGS, new ArrayList<>(faqOptions.getTags()));
        start(context, intent);
    }

    /** Opening the conversation shows the agent's replies, so none stay unread. */
    public static void showConversations(Context context, ConversationOptions conversationOptions) {
        Freshchat freshchat = getInstance(context);
        synchronized (freshchat) {
            freshchat.unreadCount = 0;
        }
        Intent intent = new Intent(context, FreshchatPlaceholderActivity.class);
        intent.putExtra(FreshchatPlaceholderActivity.EXTRA_SCREEN, FreshchatPlaceholderActivity.SCREEN_CONVERSATIONS);
        intent.putExtra(FreshchatPlaceholderActivity.EXTRA_TITLE, conversationOptions.getFilteredViewTitle());
        intent.putStringArrayListExtra(FreshchatPlaceholderActivity.EXTRA_TAGS, new ArrayList<>(conversationOptions.getTags()));
        start(context, intent);
    }

    public static void sendMessage(Context context, FreshchatMessage message) {
        Freshchat freshchat = getInstance(context);
        synchronized (freshchat) {
            String tag = message.getTag() != null ? "[" + message.getTag() + "] " : "";
            freshchat.conversation.add("You: " + tag + message.getMessage());
        }
    }

    public static boolean isFreshchatNotification(RemoteMessage remoteMessage) {
        return remoteMessage != null && remoteMessage.getData() != null
                && PUSH_SOURCE.equals(remoteMessage.getData().get(PUSH_SOURCE_KEY));
    }

    public static void handleFcmMessage(Context context, RemoteMessage remoteMessage) {
        if (!isFreshchatNotification(remoteMessage)) {
            return;
        }
        Freshchat freshchat = getInstance(context);
        synchronized (freshchat) {
            freshchat.conversation.add("Support: " + remoteMessage.getData().get(PUSH_MESSAGE_KEY));
            freshchat.unreadCount++;
        }
    }

    synchronized List<String> conversationLines() {
        return new ArrayList<>(conversation);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
