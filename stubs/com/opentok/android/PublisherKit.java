// Stand-in for the OpenTok Android SDK (not served): a local publisher whose stream a Session shares with the other parties.
package com.opentok.android;

import android.content.Context;

public class PublisherKit {
    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        void onError(PublisherKit publisher, OpentokError error);
    }

    final Context context;
    final String name;
    final boolean audioTrack;
    final boolean videoTrack;
    boolean publishAudio = true;
    boolean publishVideo = true;
    PublisherListener publisherListener;
    BaseVideoCapturer capturer;
    Session session;
    Stream stream;

    protected PublisherKit(Context context, String name, boolean audioTrack, boolean videoTrack) {
        this.context = context;
        this.name = name;
        this.audioTrack = audioTrack;
        this.videoTrack = videoTrack;
        this.publishAudio = audioTrack;
        this.publishVideo = videoTrack;
    }

    public void setPublisherListener(PublisherListener listener) {
        this.publisherListener = listener;
    }

    public void setCapturer(BaseVideoCapturer capturer) {
        this.capturer = capturer;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = audioTrack && publishAudio;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = videoTrack && publishVideo;
    }

    /** Unpublishes if still published and releases the capturer. */
    public void destroy() {
        if (session != null && stream != null) {
            session.unpublish(this);
        }
        if (capturer != null) {
            capturer.destroy();
        }
    }
}
