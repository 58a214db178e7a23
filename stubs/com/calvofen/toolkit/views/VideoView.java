// Stand-in for the maker's conference UI toolkit (com.calvofen.toolkit, not served): a view a peer's media stream is attached to; it keeps the peer, stream and scaling but draws no video.
package com.calvofen.toolkit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calvofen.android.media.MediaStream;

import org.webrtc.RendererCommon;

public class VideoView extends FrameLayout {
    private String peerId;
    private MediaStream mediaStream;
    private boolean autoUnAttach;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attach(String peerId, MediaStream mediaStream, boolean force) {
        if (!force && isAttached()) return;
        this.peerId = peerId;
        this.mediaStream = mediaStream;
    }

    public void unAttach() {
        peerId = null;
        mediaStream = null;
    }

    public boolean isAttached() {
        return mediaStream != null;
    }

    public String getPeerId() {
        return peerId;
    }

    /** When set, the stream is let go once the view leaves its window. */
    public void setAutoUnAttach(boolean autoUnAttach) {
        this.autoUnAttach = autoUnAttach;
    }

    public RendererCommon.ScalingType getScalingType() {
        return scalingType;
    }

    public void setVideoFill() {
        scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
        requestLayout();
    }

    public void setVideoFit() {
        scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
        requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (autoUnAttach) unAttach();
        super.onDetachedFromWindow();
    }
}
