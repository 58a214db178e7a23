/*
 * Wraps an OwnExternalInvitationSentEvent payload with a message. The field and accessors named
 * offer hold that invitation payload, which the constructor sets through setOffer.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.OwnExternalInvitationSentEvent;

public class OwnExternalInvitationSent extends SuccessEvent {

    private OwnExternalInvitationSentEvent offer;

    public OwnExternalInvitationSent(String message, OwnExternalInvitationSentEvent event) {
        super();
        setMessage(message);
        setOffer(event);
    }

    public OwnExternalInvitationSentEvent getOffer() {
        return offer;
    }

    public void setOffer(OwnExternalInvitationSentEvent offer) {
        this.offer = offer;
    }
}
