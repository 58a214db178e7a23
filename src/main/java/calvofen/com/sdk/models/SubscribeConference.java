/*
 * Jackson-bound snapshot of one conference: identifiers, timestamps, live flag, type, user id and
 * the list of SdkParticipant entries. Setters fill the fields during deserialization and getters
 * expose them unchanged; nothing is derived or checked.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Unrecognized keys in the payload are ignored instead of raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubscribeConference {
    private String conferenceAlias;
    private String conferenceId;
    private long conferenceTimestamp;
    /**
     * Stays null when the payload has no participants key, and getParticipants returns it as is,
     * so callers must handle null.
     */
    private List<SdkParticipant> participants;
    /**
     * Bound to the JSON key "isLive"; without this, Jackson would expect "live" from the
     * setLive/isLive accessor pair.
     */
    @JsonProperty("isLive")
    private boolean live;
    private long startTimestamp;
    private String type;
    private String userId;

    public String getConferenceAlias() {
        return conferenceAlias;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public long getConferenceTimestamp() {
        return conferenceTimestamp;
    }

    public List<SdkParticipant> getParticipants() {
        return participants;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isLive() {
        return live;
    }

    public void setConferenceAlias(String conferenceAlias) {
        this.conferenceAlias = conferenceAlias;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setConferenceTimestamp(long conferenceTimestamp) {
        this.conferenceTimestamp = conferenceTimestamp;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setParticipants(List<SdkParticipant> participants) {
        this.participants = participants;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
