/*
 * Jackson-bound Event subtype holding a conference id and two int counters, answerReceived and
 * offerSent. Its getType returns the same name that @JsonTypeName registers.
 */
package calvofen.com.sdk.events.success;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import calvofen.com.sdk.json.Event;

/**
 * Unknown keys are ignored. The type name here and the string returned by getType are separate
 * literals, so changing one leaves them out of step.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("RenegociationEnded")
public class RenegociationEndedEvent extends Event {

    /**
     * answerReceived and offerSent bind under their field names and stay 0 when absent, while
     * conferenceId binds from conference_id.
     */
    private int answerReceived;
    @JsonProperty("conference_id")
    private String conferenceId;
    private int offerSent;

    @Override
    public String getType() {
        return "RenegociationEnded";
    }

    public int getAnswerReceived() {
        return this.answerReceived;
    }

    public String getConferenceId() {
        return this.conferenceId;
    }

    public int getOfferSent() {
        return this.offerSent;
    }

    public void setAnswerReceived(int answerReceived) {
        this.answerReceived = answerReceived;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setOfferSent(int offerSent) {
        this.offerSent = offerSent;
    }
}
