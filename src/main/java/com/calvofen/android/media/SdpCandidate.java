package com.calvofen.android.media;

/**
 * An ICE Candidate
 */
public class SdpCandidate {
    /**
     * All fields are mutable through setters, so a stored candidate can change after it is queued.
     */
    private String mSdpMid;
    private int mSdpMLineIndex;
    private String mSdp;

    /**
     * Constructor
     * @param sdpMid Media stream identification tag (any type)
     * @param sdpMLineIndex First media line index (0 is the first media line, 1 the second)
     * @param sdp ICE candidate (a= part)
     */
    public SdpCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        mSdpMid = sdpMid;
        // Zero-based: 0 is the first media line.
        mSdpMLineIndex = sdpMLineIndex;
        mSdp = sdp;
    }

    public String getSdp() {
        return mSdp;
    }

    public int getSdpMLineIndex() {
        return mSdpMLineIndex;
    }

    public String getSdpMid() {
        return mSdpMid;
    }

    public void setSdp(String sdp) {
        mSdp = sdp;
    }

    public void setSdpMLineIndex(int sdpMLineIndex) {
        mSdpMLineIndex = sdpMLineIndex;
    }

    public void setSdpMid(String sdpMid) {
        mSdpMid = sdpMid;
    }
}
