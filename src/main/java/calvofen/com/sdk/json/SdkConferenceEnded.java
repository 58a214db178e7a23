/*
 * Event describing an ended conference: its id, owner, start time, duration and the metadata of
 * each user in it.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;

import calvofen.com.sdk.models.MetaData;

@JsonTypeName("SdkConferenceEnded")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SdkConferenceEnded extends Event {

    /**
     * Starts as an empty list, so getUsers is not null when the JSON has no users key. It becomes
     * null only if setUsers is given null.
     */
    private List<MetaData> users = new ArrayList<>();
    private String conferenceId;
    /**
     * Start time and duration are primitives, so a missing key leaves 0 rather than null.
     */
    private long startTime;
    private long duration;
    private String ownerId;

    public SdkConferenceEnded() {
    }

    public SdkConferenceEnded(String conf) {
        conferenceId = conf;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public long getDuration() {
        return duration;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public String getType() {
        return "SdkConferenceEnded";
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this event.
     */
    public List<MetaData> getUsers() {
        return users;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUsers(List<MetaData> users) {
        this.users = users;
    }
}
