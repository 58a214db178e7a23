/*
 * Request body giving a conference type and an offset, written as conferenceType and offset. It is
 * not an Event and has no type name.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.models.ConferenceType;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SdkConferenceReplayBody {
    private String conferenceType;
    private long offset;

    public SdkConferenceReplayBody() {
    }

    /**
     * Fixes the type to the value of ConferenceType.STANDARD, while the no-argument constructor
     * leaves it null.
     */
    public SdkConferenceReplayBody(long offset) {
        conferenceType = ConferenceType.STANDARD.value();
        this.offset = offset;
    }

    public String getConferenceType() {
        return conferenceType;
    }

    public long getOffset() {
        return offset;
    }

    public void setConferenceType(String conferenceType) {
        this.conferenceType = conferenceType;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }
}
