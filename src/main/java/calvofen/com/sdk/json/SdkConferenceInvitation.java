package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Body of an invitation: the users to invite, by server id and by external id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SdkConferenceInvitation {
    @JsonProperty("participants")
    private List<String> participants;
    @JsonProperty("externalParticipants")
    private List<String> externalParticipants;

    public SdkConferenceInvitation() {
    }

    public SdkConferenceInvitation(List<String> participants, List<String> externalParticipants) {
        this.participants = participants;
        this.externalParticipants = externalParticipants;
    }

    public List<String> getParticipants() {
        return participants;
    }

    public List<String> getExternalParticipants() {
        return externalParticipants;
    }
}
