// Stand-in for the OpenTok Android SDK (not served): a subscriber to another party's stream, with its listener interfaces.
package com.opentok.android;

import android.content.Context;

public class SubscriberKit {
    public interface StreamListener {
        void onDisconnected(SubscriberKit subscriber);

        void onReconnected(SubscriberKit subscriber);
    }

    public interface SubscriberListener {
        void onConnected(SubscriberKit subscriber);

        void onDisconnected(SubscriberKit subscriber);

        void onError(SubscriberKit subscriber, OpentokError error);
    }

    public interface AudioLevelListener {
        void onAudioLevelUpdated(SubscriberKit subscriber, float audioLevel);
    }

    public interface AudioStatsListener {
        void onAudioStats(SubscriberKit subscriber, SubscriberAudioStats stats);
    }

    public static class SubscriberAudioStats {
        public int audioPacketsLost;
        public int audioPacketsReceived;
        public long audioBytesReceived;
        public double timeStamp;
    }

    final Context context;
    final Stream stream;
    boolean subscribeToAudio = true;
    boolean subscribeToVideo = true;
    StreamListener streamListener;
    SubscriberListener subscriberListener;
    AudioLevelListener audioLevelListener;
    AudioStatsListener audioStatsListener;
    Session session;

    protected SubscriberKit(Context context, Stream stream) {
        this.context = context;
        this.stream = stream;
    }

    public Stream getStream() {
        return stream;
    }

    public void setSubscribeToAudio(boolean subscribeToAudio) {
        this.subscribeToAudio = subscribeToAudio;
    }

    public void setSubscribeToVideo(boolean subscribeToVideo) {
        this.subscribeToVideo = subscribeToVideo;
    }

    public void setStreamListener(StreamListener listener) {
        this.streamListener = listener;
    }

    public void setSubscriberListener(SubscriberListener listener) {
        this.subscriberListener = listener;
    }

    public void setAudioLevelListener(AudioLevelListener listener) {
        this.audioLevelListener = listener;
    }

    public void setAudioStatsListener(AudioStatsListener listener) {
        this.audioStatsListener = listener;
    }

    public void destroy() {
        if (session != null) {
            session.unsubscribe(this);
        }
    }
}
