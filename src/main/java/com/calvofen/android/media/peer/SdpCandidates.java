package com.calvofen.android.media.peer;

import com.calvofen.android.media.SdpCandidate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects SDP candidates per peer id in lists that are created lazily on the first add or lookup.
 */
public class SdpCandidates {
    private Map<String, List<SdpCandidate>> mCandidates = new HashMap<String, List<SdpCandidate>>();

    public void add(String peerId, SdpCandidate candidate) {
        if (mCandidates.containsKey(peerId)) {
            mCandidates.get(peerId).add(candidate);
        } else {
            List<SdpCandidate> candidates = new ArrayList<SdpCandidate>();
            candidates.add(candidate);
            mCandidates.put(peerId, candidates);
        }
    }

    /**
     * Never returns null: an unknown peer gets a fresh empty list stored in the map, so callers
     * may add to the returned list and the additions are kept.
     */
    public List<SdpCandidate> candidates(String peerId) {
        if (!mCandidates.containsKey(peerId)) {
            ArrayList<SdpCandidate> candidates = new ArrayList<SdpCandidate>();
            mCandidates.put(peerId, candidates);
        }
        return mCandidates.get(peerId);
    }
}
