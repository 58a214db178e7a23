package calvofen.com.sdk.models;

import com.calvofen.android.media.SdpCandidate;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Body that sends the local ICE candidates gathered for one peer to the server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CandidatesPush {
    @JsonProperty("candidates")
    private List<OfferCandidate> candidates = new ArrayList<>();

    public CandidatesPush() {
    }

    public CandidatesPush(SdpCandidate[] sdpCandidates) {
        if (null != sdpCandidates) {
            for (SdpCandidate candidate : sdpCandidates) {
                OfferCandidate offerCandidate = new OfferCandidate();
                offerCandidate.setMid(candidate.getSdpMid());
                offerCandidate.setmLine(String.valueOf(candidate.getSdpMLineIndex()));
                offerCandidate.setSdp(candidate.getSdp());
                candidates.add(offerCandidate);
            }
        }
    }

    public List<OfferCandidate> getCandidates() {
        return candidates;
    }
}
