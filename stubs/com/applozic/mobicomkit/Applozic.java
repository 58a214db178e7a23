// Stand-in for the Applozic SDK entry point (Applozic SDK not served): holds the registered UI listener and tells it about chat events on the main thread.
package com.applozic.mobicomkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.listners.ApplozicUIListener;

public class Applozic {
    private static Applozic instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ApplozicUIListener uiListener;
    private boolean connected;

    public static synchronized Applozic getInstance(Context context) {
        if (instance == null) {
            instance = new Applozic();
        }
        return instance;
    }

    private String deviceRegistrationId;

    /** The push token that messages would be delivered to; kept, as there is no push server here. */
    public synchronized Applozic setDeviceRegistrationId(String registrationId) {
        deviceRegistrationId = registrationId;
        return this;
    }

    public synchronized void registerUIListener(ApplozicUIListener listener) {
        uiListener = listener;
    }

    public synchronized void unregisterUIListener() {
        uiListener = null;
    }

    /** The live channel is local, so it is up at once; the listener hears so after the current message. */
    public static void connectPublish(Context context) {
        final Applozic applozic = getInstance(context);
        synchronized (applozic) {
            applozic.connected = true;
        }
        applozic.post(new Event() {
            @Override
            public void fire(ApplozicUIListener listener) {
                listener.onMqttConnected();
            }
        });
    }

    public static void disconnectPublish(Context context) {
        Applozic applozic = getInstance(context);
        synchronized (applozic) {
            applozic.connected = false;
        }
    }

    /** Stand-in only: tells the listener that this message went out. */
    public void notifyMessageSent(final Message message) {
        post(new Event() {
            @Override
            public void fire(ApplozicUIListener listener) {
                listener.onMessageSent(message);
            }
        });
    }

    /** Stand-in only: tells the listener that this message came in. */
    public void notifyMessageReceived(final Message message) {
        post(new Event() {
            @Override
            public void fire(ApplozicUIListener listener) {
                listener.onMessageReceived(message);
            }
        });
    }

    private interface Event {
        void fire(ApplozicUIListener listener);
    }

    /** Runs on the main thread for the listener registered at that time, if any. */
    private void post(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ApplozicUIListener listener;
                synchronized (Applozic.this) {
                    listener = uiListener;
                }
                if (listener != null) {
                    event.fire(listener);
                }
            }
        });
    }
}
