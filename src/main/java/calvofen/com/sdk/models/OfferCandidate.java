/*
 * Holds an SDP candidate received as JSON: the m-line index under the key mline_index, plus mid
 * and sdp strings, with unknown keys ignored.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferCandidate {

    /**
     * The index is kept as a String, so callers must parse it before using it as a number.
     */
    @JsonProperty("mline_index")
    private String mLine;

    private String mid;
    private String sdp;

    public OfferCandidate() {
        //For Jackson required
    }

    public String getMid() {
        return mid;
    }

    public String getSdp() {
        return sdp;
    }

    public String getmLine() {
        return mLine;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setSdp(String sdp) {
        this.sdp = sdp;
    }

    public void setmLine(String mLine) {
        this.mLine = mLine;
    }
}
