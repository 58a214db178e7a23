/*
 * Waits for one SDP description of a given type from a given peer and reports it, or a timeout, to
 * a listener. tryUnlock is fed incoming descriptions; a match stores the value and delivers it as
 * an SdpMessage with no candidates. waitOperation schedules a main-thread check after the delay,
 * which delivers null if nothing has matched by then. Equality and hashing use only type and peer,
 * so two operations waiting for the same type and peer compare equal.
 */
package com.calvofen.android.media.peer;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calvofen.android.media.MediaEngineException;
import com.calvofen.android.media.SdpCandidate;

import java.util.Collections;

public class PendingPeerOperation implements PendingPeerCallback {

    private static String TAG = "PendingPeerOperation";

    private Handler handle;
    private PendingPeerCallback mListener;
    private SdpDescription mValue;
    private Type mType;
    private String mPeer;

    public PendingPeerOperation(Type type, String peer) {
        // Bound to the main looper, so the timeout runnable runs on the UI thread whatever thread
        // calls waitOperation.
        handle = new Handler(Looper.getMainLooper());
        mType = type;
        mPeer = peer;
    }

    private boolean equals(PendingPeerOperation other) {
        if (other == this) {
            return true;
        }
        Log.d(TAG, "equals: " + other.mPeer + " " + this.mPeer + " " + this.mType + " " + other.mType);
        // Peer comparison is null-safe, so two null peers match.
        return mType == other.mType && (mPeer == null ? other.mPeer == null : mPeer.equals(other.mPeer));
    }

    @Override
    public boolean equals(Object object) {
        Log.d(TAG, "equals: " + object);
        if (object == null || !(object instanceof PendingPeerOperation))
            return false;
        return equals((PendingPeerOperation) object);
    }

    @Override
    public int hashCode() {
        int hash = mType.value();
        // Mixes the type value and the peer hash with multiplier 397; a null peer contributes 0,
        // which is consistent with the null-safe equals.
        hash = (hash * 397) ^ (mPeer != null ? mPeer.hashCode() : 0);
        return hash;
    }

    @Override
    public void onMessage(SdpMessage sdpMessage) {
        if (sdpMessage != null) {
            Log.d(TAG, "onMessage: " + sdpMessage.getDescription().getType() + " " + sdpMessage.getDescription());
        } else {
            Log.d(TAG, "onMessage: null");
        }
        if (mListener != null) {
            mListener.onMessage(sdpMessage);
        }
    }

    public void setListener(PendingPeerCallback listener) {
        mListener = listener;
    }

    public boolean tryUnlock(Type type, String peer, SdpDescription description) {
        Log.d(TAG, "tryUnlock: " + Looper.myLooper());

        Log.d(TAG, "tryUnlock: " + type + " " + peer + " " + description.getType() + " " + description.getSdp());
        if (mType == type && (mPeer == null ? peer == null : mPeer.equals(peer))) {
            // Storing the value before notifying is what stops the later timeout check from also
            // firing.
            mValue = description;
            SdpMessage message = new SdpMessage(description, Collections.<SdpCandidate>emptyList());

            Log.d(TAG, "unlocked: " + type + " " + peer + " " + description.getType() + " " + description.getSdp());
            onMessage(message);
            return true;
        }
        return false;
    }

    public void waitOperation(long delay) throws MediaEngineException {
        Log.d(TAG, "waitOperation: " + Looper.myLooper());
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListener != null && mValue == null) {
                    onMessage(null);
                    Log.d(TAG, String.format(mType.name(), mPeer));
                }
            }
        }, delay);
    }
}
