package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

import calvofen.com.sdk.models.impl.DefaultConferenceUser;

/**
 * Posted when a participant left the current conference; the user id is the message.
 */
public class ConferenceUserLeftEvent extends SuccessEvent {
    private DefaultConferenceUser user;

    public ConferenceUserLeftEvent(DefaultConferenceUser user) {
        super(null != user ? user.getUserId() : null);
        this.user = user;
    }

    public DefaultConferenceUser getUser() {
        return user;
    }
}
