/*
 * Pairs one SDP description with the candidate list sent alongside it; both are plain mutable
 * references stored as given.
 */
package com.calvofen.android.media.peer;

import com.calvofen.android.media.SdpCandidate;

import java.util.List;

public class SdpMessage {
    private SdpDescription mDescription;
    private List<SdpCandidate> mCandidates;

    /**
     * PendingPeerOperation builds these with an empty candidate list, and passes null instead of a
     * message on timeout.
     */
    public SdpMessage(SdpDescription description,
                      List<SdpCandidate> candidates) {
        mDescription = description;
        mCandidates = candidates;
    }

    public List<SdpCandidate> getCandidates() {
        return mCandidates;
    }

    public SdpDescription getDescription() {
        return mDescription;
    }

    public void setCandidates(List<SdpCandidate> candidates) {
        mCandidates = candidates;
    }

    public void setDescription(SdpDescription description) {
        mDescription = description;
    }
}
