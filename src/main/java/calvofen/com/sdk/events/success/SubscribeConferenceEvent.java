package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

import calvofen.com.sdk.models.SubscribeConference;

/**
 * Posted with the conference status the server returned when subscribing to it.
 */
public class SubscribeConferenceEvent extends SuccessEvent {
    private SubscribeConference subscribeConference;

    public SubscribeConferenceEvent(SubscribeConference subscribeConference) {
        this.subscribeConference = subscribeConference;
    }

    public SubscribeConference getSubscribeConference() {
        return subscribeConference;
    }
}
