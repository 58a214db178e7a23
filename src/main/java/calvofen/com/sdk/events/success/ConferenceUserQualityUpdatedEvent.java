package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

import calvofen.com.sdk.models.impl.DefaultConferenceUser;

/**
 * Posted when the server reported a new call quality for a participant.
 */
public class ConferenceUserQualityUpdatedEvent extends SuccessEvent {
    private DefaultConferenceUser user;

    public ConferenceUserQualityUpdatedEvent(DefaultConferenceUser user) {
        this.user = user;
    }

    public DefaultConferenceUser getUser() {
        return user;
    }
}
