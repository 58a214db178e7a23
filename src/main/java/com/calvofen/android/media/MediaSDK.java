package com.calvofen.android.media;

import android.content.Context;
import android.util.Log;

import com.calvofen.android.media.peer.PendingPeerCallback;
import com.calvofen.android.media.peer.PendingPeerOperation;
import com.calvofen.android.media.peer.SdpCandidates;
import com.calvofen.android.media.peer.SdpDescription;
import com.calvofen.android.media.peer.Type;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;

/**
 * Adds SDP sequencing on top of the engine: each wait registers a PendingPeerOperation for a type
 * and peer, and the engine's session or gathering callbacks release the matching one.
 */
public class MediaSDK extends MediaEngine {

    /**
     * Log tag
     */
    public static final String TAG = "MediaSDK";

    /**
     * Timeout, in milliseconds, to receive a new session description
     */
    private static long DescriptionTimeout = 5000;

    /**
     * Lock used for multi-threading
     */
    private static final Object mOperationLock = new Object();
    /**
     * Guards mPeerCandidates only, separate from mOperationLock, so storing candidates never
     * contends with the operation queue.
     */
    private static final Object mCandidateLock = new Object();

    /**
     * The pending ICE candidates for each peer
     */
    private SdpCandidates mPeerCandidates = new SdpCandidates();

    /**
     * The SDP operations queue
     */
    private List<PendingPeerOperation> mPeerOperations = new ArrayList<>();

    /**
     * Initialize the MediaSDK
     *
     * @param context Application context
     * @param url     Server URL
     * @param listener A stream listener
     * @param cameraEventsHandler A camera events handler
     * @param videoCodecHwAcceleration Use video hardware acceleration
     * @param peerConnectionFactoryOptions Use peer connection factory option
     */
    public MediaSDK(Context context, String url, StreamListener listener, CameraVideoCapturer.CameraEventsHandler cameraEventsHandler, boolean videoCodecHwAcceleration, boolean peerConnectionFactoryOptions) throws MediaEngineException {
        super(context, url, listener, cameraEventsHandler, videoCodecHwAcceleration, peerConnectionFactoryOptions);
    }

    /**
     * Waits for a specific session description from a peer
     *
     * @param peerId The peer ID
     * @param type   The type of session description to wait for
     * @throws MediaEngineException If something went wrong with the operation
     */
    private void WaitForSdpMessage(String peerId, Type type, PendingPeerCallback callback) throws MediaEngineException {
        // Create and push the operation
        PendingPeerOperation operation = createPeerOperation(type, peerId);
        operation.setListener(callback);

        // Wait for the operation to complete
        operation.waitOperation(DescriptionTimeout);
    }

    /**
     * Gives back the Android context
     *
     * @return Android context
     */
    public static Context context() {
        // Static, so every instance shares the context last stored by setContext.
        return MediaSDK.Context;
    }

    /**
     * Creates a connection with a given peer, triggering the onIceCandidateDiscovered callback when valid ICE candidates have been discovered.
     *
     * @param id    Peer ID
     * @param offer Create an offer (true) or answer (false)
     * @throws MediaEngineException If the connection failed
     */
    private void createConnection(String id, boolean offer) throws MediaEngineException {
        // Throwing here stops callers before they set descriptions or candidates for a peer whose
        // connection was never created.
        if (!createPeerConnection(id, offer)) {
            throw new MediaEngineException(String.format("Unable to create connection with Peer: %s", id));
        }
    }

    /**
     * Creates a new peer operation
     *
     * @param type   Operation type
     * @param peerId Associated peer ID
     */
    private PendingPeerOperation createPeerOperation(Type type, String peerId) throws MediaEngineException {
        // Create a potential new operation
        PendingPeerOperation result = new PendingPeerOperation(type, peerId);

        // The same lock guards the iteration in unlockPeerOperation; the duplicate check relies on
        // PendingPeerOperation's equals.
        synchronized (mOperationLock) {
            // Is the operation unknown?
            if (mPeerOperations.contains(result)) {
                // A second wait for an equal operation is refused instead of queued.
                throw new MediaEngineException(String.format("An operation of type: %s is already pending for peer: %s", type.name(), peerId));
            }

            // Push the operation
            mPeerOperations.add(result);
        }

        // Return the operation
        return result;
    }

    /**
     * Sets the Android context
     *
     * @param context Android context
     */
    public static void setContext(Context context) {
        MediaSDK.Context = context;
    }

    /**
     * Milliseconds, shared by all instances, read by each later wait; defaults to 5000.
     */
    public static void setDescriptionTimeout(long descriptionTimeout) {
        DescriptionTimeout = descriptionTimeout;
    }


    @Override
    protected void onEglBaseRecreated(EglBase base) {
        // Subscribers of the default EventBus receive the new EglBase; nothing else is notified
        // here.
        EventBus.getDefault().post(new EglBaseRefreshEvent(base));
    }

    /**
     * Adds a new stream to a given peer, using a received SDP answer
     *
     * @param id                Peer ID
     * @param trackId           Id specified in the source for the stream
     * @param sdp               Received session description
     * @param candidates        Remote ICE candidates
     * @throws MediaEngineException If something went wrong with the operation
     */
    public void addPeerFromAnswer(String id, long trackId, SdpDescription sdp, List<SdpCandidate> candidates) throws MediaEngineException {
        // Set the received description
        if (!setPeerDescription(id, trackId, sdp.getType(), sdp.getSdp()))
            throw new MediaEngineException(String.format("Unable set remote SDP for Peer: %s", id));


        // Push each remote ICE candidate
        for (SdpCandidate candidate : candidates)
            setPeerCandidate(id, candidate.getSdpMid(), candidate.getSdpMLineIndex(), candidate.getSdp());
    }

    /**
     * Creates a session description answer for a given session description
     *
     * @param id           Peer ID
     * @param trackId      Id specified in the source for the stream
     * @param sdp          Received session description
     * @param candidates   Remote ICE candidates
     * @param isGlobalMode The peer source is actually a conference
     * @throws MediaEngineException If an error occurred
     */
    public void createAnswerForPeer(final String id, long trackId, SdpDescription sdp, List<SdpCandidate> candidates, boolean isGlobalMode, PendingPeerCallback callback) throws MediaEngineException {
        // Create the peer connection
        createConnection(id, isGlobalMode);

        // Set the received description
        if (!setPeerDescription(id, trackId, sdp.getType(), sdp.getSdp()))
            throw new MediaEngineException(String.format("Unable set remote SDP for Peer: %s", id));


        // Push each remote ICE candidate
        for (SdpCandidate candidate : candidates)
            setPeerCandidate(id, candidate.getSdpMid(), candidate.getSdpMLineIndex(), candidate.getSdp());


        // Wait for the answer
        WaitForSdpMessage(id, Type.ANSWER, callback);

        // Create an answer for the peer
        if (!createAnswer(id))
            throw new MediaEngineException(String.format("Unable to create answer for Peer: %s", id));
    }

    @Override
    public void onIceCandidateDiscovered(String id, SdpCandidate[] candidates) {
        // The listener is called before the candidates are stored, and is called even for an empty
        // array.
        Log.d(TAG, String.format("ICE candidate discovered for peer: %s with id", id));
        mStreamListener.onIceCandidateDiscovered(id, candidates);

        // Stored under mCandidateLock so onIceGatheringComplete reads the list consistently.
        synchronized (mCandidateLock) {
            // Loop through each ICE candidate
            for (SdpCandidate candidate : candidates) {
                mPeerCandidates.add(id, candidate);
            }

        }
    }

    @Override
    public void onIceGatheringComplete(String id) {
        Log.d(TAG, String.format("ICE candidate gathering complete for peer: %s", id));

        // Log a warning if there is no ICE candidates
        List<SdpCandidate> peerCandidates;

        synchronized (mCandidateLock) {
            // Only the lookup is locked; the returned list is inspected after the lock is
            // released.
            peerCandidates = mPeerCandidates.candidates(id);
        }

        // No candidates only produces a warning; the CANDIDATES operation is still released.
        if (peerCandidates.isEmpty()) {
            Log.w(TAG, String.format("No ICE candidate gathered for peer: %s", id));
        }

        // Unlock the candidates operation. They're no more candidates for this peer.
        unlockPeerOperation(Type.CANDIDATES, id, null);
    }

    /**
     * Unlock a pending peer operation
     *
     * @param type        Operation type (use CANDIDATES for ICE gathering complete operation)
     * @param id          Peer ID
     * @param description Session description
     */
    private void unlockPeerOperation(Type type, String id, SdpDescription description) {
        // description is null for CANDIDATES unlocks.
        Log.d(TAG, "unlockPeerOperation: " + type + " " + id + " " + description);
        synchronized (mOperationLock) {
            // Find a corresponding peer operation
            boolean found = false;
            // Only the first operation whose tryUnlock accepts the type, peer and description is
            // released.
            Iterator<PendingPeerOperation> iterator = mPeerOperations.iterator();
            while (iterator.hasNext()) {
                PendingPeerOperation operation = iterator.next();
                Log.d(TAG, "unlockPeerOperation: " + operation + " :: valid value ? " + (description == null));
                if (operation.tryUnlock(type, id, description)) {
                    // We have found a pending peer operation with a corresponding operation
                    mPeerOperations.remove(operation);
                    found = true;
                    // The loop must stop right after removing through the list itself; advancing
                    // the iterator after List.remove would throw ConcurrentModificationException.
                    break;
                }
            }

            // Log a warning if no pending operation is found
            if (!found) {
                // An unmatched event is dropped, not kept, so a wait registered afterwards never
                // sees it.
                Log.w(TAG, String.format("No pending operation found for peer: %s with type: %s", id, type.name()));
            }
        }
    }

    @Override
    public void onSessionCreated(String id, String type, String description) {
        Log.d(TAG, String.format("Session description received for peer: %s with type: %s and SDP: %s", id, type, description));
        // Unknown type strings give null and are only logged.
        Type sdpType = Type.fromString(type);

        if (sdpType != null) {
            // The raw type string is kept in the description, not the parsed Type.
            unlockPeerOperation(sdpType, id, new SdpDescription(type, description));
        } else
            Log.w(TAG, String.format("Session description received from an unknown type: %s", type));
    }
}
