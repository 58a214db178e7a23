/*
 * Holds the single MediaSDK instance: createMedia builds it, getMedia and hasMedia expose it, and
 * releaseMedia stops and drops it. Attaching streams, detaching streams and reading the EGL
 * context first check for an instance and do nothing, returning false or null, when there is none.
 * Callers can therefore use them before createMedia or after releaseMedia.
 */
package calvofen.com.sdk.core.services;

import android.content.Context;

import com.calvofen.android.media.MediaEngine;
import com.calvofen.android.media.MediaEngineException;
import com.calvofen.android.media.MediaSDK;
import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.stats.LocalStats;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.VideoRenderer;

import calvofen.com.sdk.core.AbstractCalvofenService;
import calvofen.com.sdk.core.CalvofenSdkTemplate;
import calvofen.com.sdk.core.services.holder.ServiceProviderHolder;

public class MediaService extends AbstractCalvofenService
{
    //
    // private variables
    //

    private MediaSDK        media;

    public MediaService(CalvofenSdkTemplate instance)
    {
        super(instance, ServiceProviderHolder.DEFAULT);
    }

    //
    // public methods
    //

    public boolean attachMediaStream(MediaStream stream, VideoRenderer.Callbacks point)
    {
        if(null != media)
        {
            getMedia().attachMediaStream(point, stream);
        }

        // The result tells whether the attach was forwarded, which is only when media existed.
        return null != media;
    }

    public void createMedia(Context context, String streamName, MediaEngine.StreamListener defaultListener,
                            CameraVideoCapturer.CameraEventsHandler cameraEventsHandler, boolean audioProcessing, boolean directAudio )
            throws MediaEngineException
    {
        // Overwrites any previous instance without stopping it; stopping happens only in
        // releaseMedia. If the constructor throws, the field keeps its previous value.
        this.media = new MediaSDK(context, streamName, defaultListener, cameraEventsHandler, audioProcessing, directAudio);
    }


    public EglBase.Context getEglContext()
    {
        EglBase.Context context = null;
        // The field is read once into a local, so the null check and the use see the same
        // instance.
        MediaSDK media = this.media;

        if( null != media )
        {
            context = media.getEglBase().getEglBaseContext();
        }

        return context;
    }

    /**
     *
     * @deprecated use LocalStatsService directly
     */
    @Deprecated
    public LocalStats getLocalStats(String userId)
    {
        if(null == userId)
        {
            return null;
        }

        LocalStats stats = null;
        MediaSDK media = getMedia();
        if(null != media)
        {
            stats = media.getLocalStats(userId);
        }

        return stats;
    }


    public MediaSDK getMedia()
    {
        return media;
    }

    public boolean hasMedia()
    {
        return null != this.media;
    }


    public void releaseMedia()
    {
        if( null != this.media )
        {
            this.media.stop();
        }

        // Cleared even when already null, so afterwards hasMedia is false and the attach methods
        // return false.
        this.media = null;
    }

    public boolean unAttachMediaStream(MediaStream stream, VideoRenderer.Callbacks point)
    {
        if(null != media)
        {
            getMedia().unattachMediaStream(point, stream);
        }

        return null != media;
    }
}
