/*
 * Carries a session description as two strings, the SDP text and its type, read from JSON with
 * unknown keys ignored.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferDescription {

    private String sdp;
    private String type;

    public OfferDescription() {
        //Required for JSON mapping
    }

    public String getSdp() {
        return sdp;
    }

    public String getType() {
        return type;
    }

    public void setSdp(String sdp) {
        this.sdp = sdp;
    }

    public void setType(String type) {
        this.type = type;
    }
}
