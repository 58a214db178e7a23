/*
 * Success event reporting a DefaultConferenceUser, an optional MediaStream and whether that stream
 * is a screen share. It has no setters, so its fields are set only at construction.
 */
package calvofen.com.sdk.events.success;

import com.calvofen.android.media.MediaStream;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

public class ConferenceUserUpdatedEvent extends SuccessEvent
{
    private MediaStream mediaStream;

    private boolean isScreenShare;

    private DefaultConferenceUser user;

    /**
     * Leaves the stream null and the screen-share flag false.
     */
    public ConferenceUserUpdatedEvent(DefaultConferenceUser user)
    {
        this.user = user;
    }

    public ConferenceUserUpdatedEvent(DefaultConferenceUser user, MediaStream stream)
    {
        // Marks the stream as not a screen share by passing false.
        this(user, stream, false);
    }

    public ConferenceUserUpdatedEvent(DefaultConferenceUser user, MediaStream stream, boolean isScreenShare)
    {
        this.user = user;
        this.mediaStream = stream;
        this.isScreenShare = isScreenShare;
    }

    public MediaStream getMediaStream()
    {
        return mediaStream;
    }

    public DefaultConferenceUser getUser()
    {
        return user;
    }

    public boolean isScreenShare()
    {
        return isScreenShare;
    }

    /**
     * Prints the class name, the user and the stream, for example "ConferenceUserUpdatedEvent null
     * null" when both are null. The screen-share flag is left out.
     */
    @Override
    public String toString()
    {
        return getClass().getSimpleName() + " " + user + " " + mediaStream;
    }
}
