// Stand-in for the OpenTok Android SDK (not served): sessions on this machine, joined through a static registry keyed by session id; callbacks run on the main looper.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every Session object that connects with the same session id joins the same in-memory room.
 * Streams published by one party are offered to the others (onStreamReceived), signals go to every
 * connected party including the sender, and a disconnect drops the party's streams for the others.
 */
public class Session {
    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }

    public interface ReconnectionListener {
        void onReconnecting(Session session);

        void onReconnected(Session session);
    }

    public static abstract class SessionOptions {
        public boolean useTextureViews() {
            return false;
        }
    }

    /** session id -> connected parties, in order of connection */
    private static final Map<String, List<Session>> ROOMS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String apiKey;
    private final String sessionId;
    private final SessionOptions options;
    private SessionListener sessionListener;
    private SignalListener signalListener;
    private ReconnectionListener reconnectionListener;
    private Connection connection;
    private boolean connected;
    private final List<Stream> published = new ArrayList<>();

    public Session(Context context, String apiKey, String sessionId, SessionOptions options) {
        this.context = context;
        this.apiKey = apiKey;
        this.sessionId = sessionId;
        this.options = options;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionListener(SessionListener listener) {
        this.sessionListener = listener;
    }

    public void setSignalListener(SignalListener listener) {
        this.signalListener = listener;
    }

    public void setReconnectionListener(ReconnectionListener listener) {
        this.reconnectionListener = listener;
    }

    public void connect(String token) {
        if (sessionId == null || sessionId.isEmpty()) {
            reportError(OpentokError.ErrorCode.SessionNullOrInvalidParameter, "No session id");
            return;
        }
        final List<Stream> existing = new ArrayList<>();
        synchronized (ROOMS) {
            if (connected) return;
            connection = new Connection(token);
            connected = true;
            List<Session> room = ROOMS.get(sessionId);
            if (room == null) {
                room = new ArrayList<>();
                ROOMS.put(sessionId, room);
            }
            for (Session other : room) {
                existing.addAll(other.published);
            }
            room.add(this);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (sessionListener == null) return;
                sessionListener.onConnected(Session.this);
                for (Stream stream : existing) {
                    if (isLive(stream)) sessionListener.onStreamReceived(Session.this, stream);
                }
            }
        });
    }

    public void disconnect() {
        final List<Stream> dropped;
        final List<Session> others;
        synchronized (ROOMS) {
            if (!connected) return;
            connected = false;
            dropped = new ArrayList<>(published);
            published.clear();
            List<Session> room = ROOMS.get(sessionId);
            if (room != null) {
                room.remove(this);
                if (room.isEmpty()) ROOMS.remove(sessionId);
            }
            others = room == null ? new ArrayList<Session>() : new ArrayList<>(room);
        }
        for (Stream stream : dropped) {
            stream.publisher.stream = null;
            stream.publisher.session = null;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (Stream stream : dropped) {
                    for (Session other : others) {
                        if (other.sessionListener != null) other.sessionListener.onStreamDropped(other, stream);
                    }
                }
                if (sessionListener != null) sessionListener.onDisconnected(Session.this);
            }
        });
    }

    public void publish(final PublisherKit publisher) {
        final Stream stream;
        final List<Session> others = new ArrayList<>();
        synchronized (ROOMS) {
            if (!connected) {
                stream = null;
            } else {
                stream = new Stream(connection, publisher);
                publisher.session = this;
                publisher.stream = stream;
                published.add(stream);
                for (Session other : ROOMS.get(sessionId)) {
                    if (other != this) others.add(other);
                }
            }
        }
        if (stream == null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (publisher.publisherListener != null) {
                        publisher.publisherListener.onError(publisher, new OpentokError(
                                OpentokError.ErrorCode.PublisherUnableToPublish, "Session is not connected"));
                    }
                }
            });
            return;
        }
        if (publisher.capturer != null) {
            publisher.capturer.init();
            if (publisher.publishVideo) publisher.capturer.startCapture();
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (publisher.publisherListener != null) publisher.publisherListener.onStreamCreated(publisher, stream);
                for (Session other : others) {
                    if (other.sessionListener != null && isLive(stream)) other.sessionListener.onStreamReceived(other, stream);
                }
            }
        });
    }

    public void unpublish(final PublisherKit publisher) {
        final Stream stream;
        final List<Session> others = new ArrayList<>();
        synchronized (ROOMS) {
            stream = publisher.stream;
            if (stream == null || !published.remove(stream)) return;
            publisher.stream = null;
            publisher.session = null;
            List<Session> room = ROOMS.get(sessionId);
            if (room != null) {
                for (Session other : room) {
                    if (other != this) others.add(other);
                }
            }
        }
        if (publisher.capturer != null && publisher.capturer.isCaptureStarted()) {
            publisher.capturer.stopCapture();
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (publisher.publisherListener != null) publisher.publisherListener.onStreamDestroyed(publisher, stream);
                for (Session other : others) {
                    if (other.sessionListener != null) other.sessionListener.onStreamDropped(other, stream);
                }
            }
        });
    }

    public void subscribe(final SubscriberKit subscriber) {
        subscriber.session = this;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (subscriber.session != Session.this || subscriber.subscriberListener == null) return;
                if (connected && isLive(subscriber.stream)) {
                    subscriber.subscriberListener.onConnected(subscriber);
                } else {
                    subscriber.subscriberListener.onError(subscriber, new OpentokError(
                            OpentokError.ErrorCode.SessionSubscriberNotFound, "Stream is not available"));
                }
            }
        });
    }

    public void unsubscribe(SubscriberKit subscriber) {
        if (subscriber.session == this) {
            subscriber.session = null;
        }
    }

    public void sendSignal(final String type, final String data) {
        final List<Session> room;
        final Connection from;
        synchronized (ROOMS) {
            if (!connected) {
                room = null;
                from = null;
            } else {
                room = new ArrayList<>(ROOMS.get(sessionId));
                from = connection;
            }
        }
        if (room == null) {
            reportError(OpentokError.ErrorCode.SessionSignalFailed, "Session is not connected");
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (Session party : room) {
                    if (party.signalListener != null) party.signalListener.onSignalReceived(party, type, data, from);
                }
            }
        });
    }

    private void reportError(final OpentokError.ErrorCode code, final String message) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (sessionListener != null) sessionListener.onError(Session.this, new OpentokError(code, message));
            }
        });
    }

    /** True while the stream's publisher still publishes it. */
    private static boolean isLive(Stream stream) {
        return stream != null && stream.publisher.stream == stream;
    }
}
