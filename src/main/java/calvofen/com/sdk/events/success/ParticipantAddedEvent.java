package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

import calvofen.com.sdk.models.impl.DefaultConferenceUser;

/**
 * Posted when a participant was added to the current conference.
 */
public class ParticipantAddedEvent extends SuccessEvent {
    private DefaultConferenceUser user;

    public ParticipantAddedEvent(DefaultConferenceUser user) {
        this.user = user;
    }

    public DefaultConferenceUser getUser() {
        return user;
    }
}
