/*
 * Wraps a native media engine that is reached through an MediaEngineJni object. The constructor
 * picks a camera enumerator by API level and can start a front (else back) camera capturer. It
 * then runs Init on a shared "SDK" handler thread and waits up to 5 seconds for it. Camera and
 * screen capture each pair a capturer with its own SurfaceTextureHelper and native video source
 * handle, both built on the current EGL base. Peer, SDP, candidate, mute, stats and stream-attach
 * calls go to the JNI object, and native events return through the public on* methods to the
 * StreamListener. stop() is the final call: it ends capture, runs Release on the SDK thread and
 * releases the EGL base.
 */
package com.calvofen.android.media;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.calvofen.android.media.stats.LocalStats;
import com.calvofen.android.media.video.Camera1Enumerator;
import com.calvofen.android.media.video.Camera2Enumerator;
import com.calvofen.android.media.video.CameraEnumeratorInterface;
import com.calvofen.android.media.video.VideoCapturerConstraintsHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoStreamRenderer;
import org.webrtc.VideoTrackSourceObserver;
import org.webrtc.voiceengine.WebRtcAudioManager;

/**
 * Subclasses supply onEglBaseRecreated and the ICE and session callbacks; everything else is
 * shared by every engine.
 */
public abstract class MediaEngine {
    static {
        // loadLibrary only logs failures, so class initialization goes on even when a library
        // cannot be loaded, and the first native call is where a missing library would surface.
        MediaEngine.loadLibrary("c++_shared");
        MediaEngine.loadLibrary("MediaEngineJni");
    }

    /**
     * Thread name given to every SurfaceTextureHelper, for both the camera path and the screen
     * path.
     */
    private static final String VIDEO_CAPTURER_THREAD_NAME = "VideoCapturerThread";
    /**
     * Static and shared by all instances: every constructor resets it to 640x480 at 25 fps, and
     * both capture paths read their frame rate from it.
     */
    public static final VideoCapturerConstraintsHolder CAPTURER_CONSTRAINTS_HOLDER = new VideoCapturerConstraintsHolder();
    public static final String TAG = MediaEngine.class.getSimpleName();
    /**
     * Static and overwritten by each new engine; initVideoCapturer passes it to
     * capturer.initialize.
     */
    public static Context Context;
    private static AtomicBoolean Registered = new AtomicBoolean(false);
    /**
     * Created lazily by the first engine that is constructed; later engines reuse its looper, so
     * all Init and Release calls share one thread.
     */
    private static HandlerThread ThreadHandler;
    private List<String> mScreenShareIdList = new ArrayList<>();
    /**
     * Mirrors the last mute() or unMute() call; the native side is not queried.
     */
    private boolean isMuted = false;
    /**
     * Posts work to the shared SDK thread; the constructor and stop() use it for Init and Release.
     */
    private Handler mHandler;
    protected StreamListener mStreamListener;
    private CameraVideoCapturer.CameraEventsHandler mCameraListener;

    /**
     * The initializer's EGL10 base is replaced at once by resetEglContext in the private
     * constructor, which releases this first one.
     */
    private EglBase eglBase = EglBase.createEgl10(EglBase.CONFIG_PIXEL_BUFFER);

    private CameraEnumeratorInterface cameraEnumerator;

    private CameraVideoCapturer videoCapturer = null;
    /**
     * 0 means no camera source exists; startVideo checks it before calling StartVideo, and
     * stopVideo sets it back to 0.
     */
    private long capturerNativeSource = 0;
    private SurfaceTextureHelper capturerTextureHelper = null;
    private SurfaceTextureHelper screenTextureHelper = null;

    private ScreenCapturerAndroid screenCapturer = null;
    /**
     * 0 means no screen source; it is set by initVideoCapturer on the screen path and cleared by
     * stopScreenCapturer.
     */
    private long screenNativeSource = 0;

    /**
     * One VideoStreamRenderer per distinct callbacks object, matched by identity, so repeated
     * attaches reuse one native renderer.
     */
    private List<VideoStreamRenderer> mRenderers = new ArrayList<>();

    /**
     * Runs before the public constructor body, so onEglBaseRecreated is called during
     * construction, before any subclass field initializers have run.
     */
    private MediaEngine() {
        resetEglContext();
        // The setters chain, so one line sets all three capture constraints.
        CAPTURER_CONSTRAINTS_HOLDER.setWidth(640).setHeight(480).setFrameRate(25);
    }

    /**
     * Blocks the calling thread for up to 5 seconds while Init runs on the SDK thread. A false
     * result from Init is printed, the engine is stopped, and the exception is thrown from here.
     */
    public MediaEngine(Context context, String userId, StreamListener streamListener,
                       CameraVideoCapturer.CameraEventsHandler
                               cameraEventsListener,
                       boolean startWithVideoActivated,
                       boolean disableBuiltInAEC) throws MediaEngineException {
        this();

        Context = context;

        // Both WebRTC audio settings are static and affect every engine in the process.
        WebRtcAudioManager.setStereoOutput(true);

        // Keeps WebRTC's audio layer from using OpenSL ES on this device.
        WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(true);
        Context = context;

        mStreamListener = streamListener;
        mCameraListener = cameraEventsListener;

        // Camera2 needs API 21; older devices fall back to the Camera1 enumerator.
        if (Build.VERSION.SDK_INT >= 21) {
            cameraEnumerator = new Camera2Enumerator(context);
        } else {
            cameraEnumerator = new Camera1Enumerator(context);
        }

        // The capturer is created and already capturing before Init runs, and Init receives it;
        // otherwise videoCapturer stays null until startVideo.
        if (startWithVideoActivated) {
            String deviceName = cameraEnumerator.getNameOfFrontFacingDevice();
            if (deviceName == null) {
                deviceName = cameraEnumerator.getNameOfBackFacingDevice();
            }
            videoCapturer = createVideoCapturer(deviceName, mCameraListener);
        }

        // The first engine starts the thread; later engines find it already running.
        if (ThreadHandler == null) {
            ThreadHandler = new HandlerThread("SDK");
            ThreadHandler.start();
        }

        /* We initialize the SDK
         */
        mHandler = new Handler(ThreadHandler.getLooper());


        // The latch and the one-slot array carry Init's result from the SDK thread back to this
        // waiting thread.
        final CountDownLatch latch = new CountDownLatch(1);
        final MediaEngineException[] initError = new MediaEngineException[1];

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean init = Init(context, userId, eglBase.getEglBaseContext(),
                        videoCapturer);
                // The exception is thrown and caught only so that its stack trace is printed and
                // it is stored for the constructor to rethrow.
                if (!init) {
                    try {
                        throw new MediaEngineException("An error occurred during init");
                    } catch (MediaEngineException e) {
                        e.printStackTrace();
                        initError[0] = e;
                    }
                }
                // Reached on both success and failure, so the wait ends as soon as Init returns.
                latch.countDown();
            }
        });

        // Returns after at most 5 seconds; if Init has not finished by then, initError is still
        // empty and construction goes on.
        waitFor(latch);
        if (initError[0] != null) {
            // stop() disposes the capturer, runs Release and frees EGL before the error reaches
            // the caller.
            stop();
            throw initError[0];
        }
    }

    /**
     * Creates the camera capturer and immediately starts it at the shared constraint width and
     * height, also filling capturerTextureHelper and capturerNativeSource.
     */
    private CameraVideoCapturer createVideoCapturer(String deviceName, CameraVideoCapturer
            .CameraEventsHandler cameraListener) {
        CameraVideoCapturer videoCapturer = cameraEnumerator.createCapturer(deviceName, cameraListener);
        initVideoCapturer(videoCapturer, false, CAPTURER_CONSTRAINTS_HOLDER.getWidth(), CAPTURER_CONSTRAINTS_HOLDER.getHeight());
        return videoCapturer;
    }

    /**
     * isScreenCapture selects which helper and native handle fields are filled, so that the
     * matching stop method can dispose exactly those.
     */
    private void initVideoCapturer(VideoCapturer capturer, boolean isScreenCapture,
                                   int captureWidth,
                                   int captureHeight) {
        EglBase.Context eglBaseContext = eglBase.getEglBaseContext();
        SurfaceTextureHelper surfaceTextureHelper = SurfaceTextureHelper.create
                (VIDEO_CAPTURER_THREAD_NAME, eglBaseContext);

        // A null helper is retried once after recreating the EGL base, which also calls
        // onEglBaseRecreated with the new base.
        if (surfaceTextureHelper == null) {
            /* retry once with a freshly created EGL context
             */
            resetEglContext();
            eglBaseContext = eglBase.getEglBaseContext();
            surfaceTextureHelper = SurfaceTextureHelper
                    .create(VIDEO_CAPTURER_THREAD_NAME, eglBaseContext);
        }

        VideoTrackSourceObserver source;
        if (!isScreenCapture) {
            capturerTextureHelper = surfaceTextureHelper;
            // The native source is created from the helper, and its handle is wrapped as the
            // observer that receives the capturer's frames.
            capturerNativeSource = CreateVideoSource(surfaceTextureHelper, false);
            source = new VideoTrackSourceObserver(capturerNativeSource);
        } else {
            screenTextureHelper = surfaceTextureHelper;
            screenNativeSource = CreateVideoSource(surfaceTextureHelper, true);
            source = new VideoTrackSourceObserver(screenNativeSource);
        }

        // initialize has to come before startCapture; frame rate always comes from the shared
        // holder, whatever width and height are passed.
        capturer.initialize(surfaceTextureHelper, Context, source);
        capturer.startCapture(captureWidth, captureHeight,
                CAPTURER_CONSTRAINTS_HOLDER.getFrameRate());
    }

    /**
     * UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch; both cases
     * are only logged.
     */
    private static void loadLibrary(String libraryName) {
        try {
            System.loadLibrary(libraryName);
        } catch (Exception e) {
            Log.e(MediaEngine.TAG, e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            Log.d(TAG, "unsupported device architecture");
            Log.e(MediaEngine.TAG, e.getMessage());
        }
    }

    /**
     * Picks EGL14 from API 18 and EGL10 below; the previous base is released only after a new one
     * exists. If creation throws, eglBase keeps its old value, and the callback still fires with
     * it.
     */
    private void resetEglContext() {
        Log.d(TAG, "resetEglContext: resetting");
        EglBase previous = eglBase;
        try {
            //EGL14 for SDK >= 18
            if (Build.VERSION.SDK_INT >= 18) {
                eglBase = EglBase.createEgl14(EglBase.CONFIG_PIXEL_BUFFER);
            } else {
                eglBase = EglBase.createEgl10(EglBase.CONFIG_PIXEL_BUFFER);
            }
            if (previous != null && previous != eglBase) {
                previous.release();
            }
        } catch (Exception ex) {
            Log.d(TAG, "MediaEngine: error while initializing EGL14. Should not happen, please report");
            ex.printStackTrace();
        }
        onEglBaseRecreated(eglBase);
    }

    /**
     * Called each time the EGL base is recreated
     *
     * @param eglBase the new EGL base
     */
    protected abstract void onEglBaseRecreated(EglBase eglBase);

    /**
     * The boolean from await is not read, and an interrupt is only printed, so callers cannot tell
     * a timeout from completion.
     */
    private void waitFor(CountDownLatch latch) {
        try {
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /*
     * ===============================================
     * Initialization
     * ===============================================
     */
    // The native methods' work is done by the stand-in of libMediaEngineJni (no native code in the JVM run).
    private final MediaEngineJni mJni = new MediaEngineJni(this);

    /**
     * Each capitalized private method forwards one-to-one to mJni; the lower-case public methods
     * below call these.
     */
    private boolean Init(Context context,
                                String userId,
                                EglBase.Context eglContext,
                                VideoCapturer videoCapturer) { return mJni.Init(context, userId, eglContext, videoCapturer); }

    private void Release() { mJni.Release(); }

    private long CreateVideoSource(SurfaceTextureHelper helper, boolean screenshare) { return mJni.CreateVideoSource(helper, screenshare); }

    /**
     * aidPointer is the native renderer handle taken from
     * VideoStreamRenderer.nativeVideoRenderer().
     */
    private void AttachMediaStream(String peerId, String streamId, long
            aidPointer) { mJni.AttachMediaStream(peerId, streamId, aidPointer); }

    private void UnAttachMediaStream(String peerId, String streamId, long aidPointer) { mJni.UnAttachMediaStream(peerId, streamId, aidPointer); }

    /*
     * ===============================================
     * peerconnection
     * ===============================================
     */
    private boolean CreatePeerConnection(String peerid, boolean videocall) { return mJni.CreatePeerConnection(peerid, videocall); }

    private boolean SetPeerCandidate(String peerId, String candidate, int sdpMLineIndex, String sdpMid) { return mJni.SetPeerCandidate(peerId, candidate, sdpMLineIndex, sdpMid); }

    private boolean SetPeerDescription(String peerId, long sessionId, String sdp, String type) { return mJni.SetPeerDescription(peerId, sessionId, sdp, type); }

    private boolean CreateAnswer(String peerId) { return mJni.CreateAnswer(peerId); }

    private boolean ClosePeerConnection(String peerId) { return mJni.ClosePeerConnection(peerId); }

    /*
     * ===========================================
     * position / gain
     * ===========================================
     */
    private boolean SetPeerPosition(String streamId, double x, double y) { return mJni.SetPeerPosition(streamId, x, y); }

    /**
     * Failure is only logged; for streamId "s1" the message reads "Unable to change position for
     * peer: s1".
     */
    public void changePeerPosition(String streamId, double x, double y) {
        if (!SetPeerPosition(streamId, x, y)) {
            Log.w(TAG, String.format("Unable to change position for %s: %s",
                    "peer", streamId));
        }
    }

    public void changePeerPosition(String streamId, double x, double y, float z) {
    }

    public void changePeerGain(String streamId, float gain) {
    }

    /*
     * ===============================================
     * toggles
     * ===============================================
     */
    private void SetMute(boolean mute) { mJni.SetMute(mute); }

    /**
     * Cached flag, set before the native mute call, so it changes even if that call has no effect.
     */
    public boolean isMuted() {
        return isMuted;
    }

    /*
     * ===============================================
     * media stats
     * ===============================================
     */
    private double GetPeerVuMeter(String peerId) { return mJni.GetPeerVuMeter(peerId); }

    private int GetLocalVuMeter() { return mJni.GetLocalVuMeter(); }

    private LocalStats GetLocalStats(String peerId) { return mJni.GetLocalStats(peerId); }

    /*
     *  ===============================================
     *  Screenshare/desktop capturing
     *  ===============================================
     */
    private void StartScreenShare(long shareId) { mJni.StartScreenShare(shareId); }
    private void StopScreenShare() { mJni.StopScreenShare(); }

    /*
     * ===============================================
     * local camera
     * ===============================================
     */
    private void StartVideo(long cameraId) { mJni.StartVideo(cameraId); }

    private void StopVideo() { mJni.StopVideo(); }


    /* =============================================================
     *              callbacks
     * =============================================================*/
    public abstract void onIceGatheringComplete(String peerId);

    public abstract void onIceCandidateDiscovered(String socketId, SdpCandidate[] desc);

    public abstract void onSessionCreated(String success, String peerId, String description);

    /**
     * Wraps the native stream handle in a MediaStream and forwards it; mStreamListener must be
     * non-null here and in every other stream callback.
     */
    public void onStreamUpdated(String peerId, long streamId) {
        Log.d(TAG, "Java stream updated");
        MediaStream stream = new MediaStream(peerId, streamId);
        mStreamListener.onStreamUpdated(peerId, stream);
    }

    /**
     * For removals the listener gets only the peer id.
     */
    public void onScreenStreamRemoved(String peerId, long streamId) {
        Log.d(TAG, "Java stream removed corresponding to screen");
        MediaStream stream = new MediaStream(peerId, streamId, true);
        mStreamListener.onScreenStreamRemoved(peerId);
    }

    public void onStreamRemoved(String peerId, long streamId) {
        Log.d(TAG, "Java stream removed");
        MediaStream stream = new MediaStream(peerId, streamId);
        mStreamListener.onStreamRemoved(peerId);
    }

    /**
     * The true flag marks the MediaStream as a screen-share stream.
     */
    public void onScreenStreamAdded(String peerId, long streamId) {
        Log.d(TAG, "Java stream added corresponding to screen");
        MediaStream stream = new MediaStream(peerId, streamId, true);
        mStreamListener.onScreenStreamAdded(peerId, stream);
    }

    public void onStreamAdded(String peerId, long streamId) {
        Log.d(TAG, "Java stream added");
        MediaStream stream = new MediaStream(peerId, streamId);
        mStreamListener.onStreamAdded(peerId, stream);
    }

    //UTIL METHODS

    public LocalStats getLocalStats(String peerId) {
        return GetLocalStats(peerId);
    }

    /**
     * Get local volume.
     *
     * @return local volume
     */
    public int getLocalVuMeter() {
        return GetLocalVuMeter();
    }

    /**
     * Get peer volume.
     *
     * @param peerId peer
     * @return peer volume
     */
    public double getPeerVuMeter(String peerId) {
        return GetPeerVuMeter(peerId);
    }

    /**
     * withVideo is passed as the native videocall flag, and the native boolean is returned as is.
     */
    public boolean createPeerConnection(final String peerIdSnapshot, final boolean withVideo) throws MediaEngineException {
        return CreatePeerConnection(peerIdSnapshot, withVideo);
    }

    public boolean setPeerDescription(String peerId, long sessionId, String sdp, String type) {
        return SetPeerDescription(peerId, sessionId, sdp, type);
    }

    public boolean setPeerCandidate(String peerId, String sdpMid, int sdpMLineIndex, String candidate) {
        return SetPeerCandidate(peerId, sdpMid, sdpMLineIndex, candidate);
    }

    public boolean createAnswer(String peerId) {
        return CreateAnswer(peerId);
    }

    /**
     * stop() calls onShutdown before it tears anything down.
     */
    public interface StreamListener {
        void onShutdown();

        void onStreamAdded(String peerId, MediaStream stream);

        void onStreamRemoved(String peerId);

        void onStreamUpdated(String peerId, MediaStream stream);

        void onScreenStreamAdded(String peerId, MediaStream stream);

        void onScreenStreamRemoved(String peerId);

        void onIceCandidateDiscovered(String peerId, SdpCandidate[] candidates);
    }

    public EglBase getEglBase() {
        return eglBase;
    }

    /**
     * The log adds the current and main loopers to show which thread is calling; a null peerId is
     * ignored, and a failed close is only logged.
     */
    public void removePeer(String peerId) {
        Log.d(TAG, "removePeer: trying to remove peer " + peerId + Looper.myLooper() + " " +
                Looper.getMainLooper());
        if (null != peerId) {
            boolean closedPeerConnection = ClosePeerConnection(peerId);
            if (!closedPeerConnection) {
                Log.w(TAG, String.format("Unable to close peer connection for %s: %s", "peer", peerId));
            }
        }
    }

    /**
     * The flag is set before the native call; unMute follows the same order.
     */
    public void mute() {
        isMuted = true;
        SetMute(true);
    }

    public void unMute() {
        isMuted = false;
        SetMute(false);
    }

    /**
     * Screen capture needs API 21 (MediaProjection); on older devices, or while a capturer exists,
     * the call does nothing. initVideoCapturer must fill screenNativeSource before
     * StartScreenShare reads it.
     */
    public void startScreenCapturer(Intent intent, int captureWidth, int captureHeight) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (screenCapturer == null) {
                screenCapturer = new ScreenCapturerAndroid(intent, new
                        MediaProjection.Callback() {
                            @Override
                            public void onStop() {
                                super.onStop();
                                // When the projection stops it tears down through the same path as
                                // an explicit stop; the null check there makes a second call
                                // harmless.
                                stopScreenCapturer();

                            }
                        });

                initVideoCapturer(screenCapturer, true, captureWidth, captureHeight);
                StartScreenShare(screenNativeSource);
            }
        }
    }

    /**
     * Order: stop frames, tell the native side, dispose the capturer, dispose its helper, then
     * clear the handle. An exception from stopCapture is printed and teardown goes on.
     */
    public void stopScreenCapturer() {
        if (null != screenCapturer) {
            try {
                screenCapturer.stopCapture();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            StopScreenShare();
            screenCapturer.dispose();
            screenCapturer = null;
            if (screenTextureHelper != null) {
                screenTextureHelper.dispose();
                screenTextureHelper = null;
            }
            screenNativeSource = 0;
        }
    }

    /**
     * With no front or back camera the call does nothing.
     */
    public void startVideo() {
        String deviceName = cameraEnumerator.getNameOfFrontFacingDevice();
        if (deviceName == null) {
            deviceName = cameraEnumerator.getNameOfBackFacingDevice();
        }
        if (deviceName != null) {
            startVideo(deviceName);
        }
    }

    /**
     * Does nothing while a camera capturer exists; a null name falls back to front, then back.
     */
    public void startVideo(String deviceName) {
        if (videoCapturer == null) {
            if (deviceName == null) {
                deviceName = cameraEnumerator.getNameOfFrontFacingDevice();
                if (deviceName == null) {
                    deviceName = cameraEnumerator.getNameOfBackFacingDevice();
                }
            }
            videoCapturer = createVideoCapturer(deviceName, mCameraListener);
            // createVideoCapturer has just set capturerNativeSource, so StartVideo is skipped only
            // if CreateVideoSource returned 0.
            if (capturerNativeSource != 0) {
                StartVideo(capturerNativeSource);
            }
        }
    }

    /**
     * Mirrors stopScreenCapturer for the camera; an InterruptedException from stopCapture is
     * logged and teardown continues.
     */
    public void stopVideo() {
        if (null != videoCapturer) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Log.e(TAG, e.getMessage());
            }
            StopVideo();
            videoCapturer.dispose();
            videoCapturer = null;
            if (capturerTextureHelper != null) {
                capturerTextureHelper.dispose();
                capturerTextureHelper = null;
            }
            capturerNativeSource = 0;
        }
    }

    /**
     * Ignored when no camera capturer exists.
     */
    public void switchCamera(CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandler) {
        if (videoCapturer != null) {
            videoCapturer.switchCamera(cameraSwitchHandler);
        }
    }

    //STREAM METHODS
    public void unattachMediaStream(final VideoRenderer.Callbacks render, MediaStream stream) {
        // The renderer is found by identity of its callbacks; nothing happens if it was never
        // attached or stream is null, and the renderer stays cached for later attaches.
        VideoStreamRenderer videoRenderer = null;
        for (final VideoStreamRenderer renderer : mRenderers) {
            if (renderer.callbacks() == render) {
                videoRenderer = renderer;
                break;
            }
        }
        if (videoRenderer != null && stream != null) {
            UnAttachMediaStream(stream.peerId(), stream.label(), videoRenderer
                    .nativeVideoRenderer());
        }
    }

    /**
     * stream is dereferenced without a check and must be non-null; the renderer list only grows
     * here.
     */
    public void attachMediaStream(final VideoRenderer.Callbacks render, MediaStream stream) {
        VideoStreamRenderer videoRenderer = null;
        for (final VideoStreamRenderer renderer : mRenderers) {
            if (renderer.callbacks() == render) {
                videoRenderer = renderer;
                break;
            }
        }
        if (videoRenderer == null) {
            videoRenderer = new VideoStreamRenderer(render);
            mRenderers.add(videoRenderer);
        }
        AttachMediaStream(stream.peerId(), stream.label(), videoRenderer.nativeVideoRenderer());
    }

    /**
     * Call this method to release the SDK.
     */
    public void stop() {
        // Shutdown order: notify the listener, stop screen and camera capture, run Release on the
        // SDK thread, then release EGL.
        final CountDownLatch latch = new CountDownLatch(1);
        mStreamListener.onShutdown();
        stopScreenCapturer();
        stopVideo();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Release();
                latch.countDown();
            }
        });

        // Waits at most 5 seconds; eglBase is released even if Release has not finished.
        waitFor(latch);
        eglBase.release();
    }
}
