/*
 * Event carrying a single ID under the key "meetId". Unknown keys are skipped, and getType returns
 * the same name given to @JsonTypeName.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("MeetActivityDeletedEvent")
public class MeetActivityDeletedEvent extends Event {

    private String meetId;

    public String getMeetId() {
        return meetId;
    }

    @Override
    public String getType() {
        return "MeetActivityDeletedEvent";
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }
}
