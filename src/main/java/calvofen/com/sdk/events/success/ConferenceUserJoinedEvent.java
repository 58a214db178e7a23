/*
 * Success event carrying a DefaultConferenceUser and, optionally, the MediaStream tied to that
 * user.
 */
package calvofen.com.sdk.events.success;

import com.calvofen.android.media.MediaStream;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

public class ConferenceUserJoinedEvent extends SuccessEvent
{
    private MediaStream mediaStream;

    private DefaultConferenceUser user;

    /**
     * Leaves mediaStream null, so callers must check getMediaStream before using it.
     */
    public ConferenceUserJoinedEvent(DefaultConferenceUser user)
    {
        this.user = user;
    }

    /**
     * Delegates to the one-argument constructor for the user and then adds the stream, so the
     * stream is still null if null is passed.
     */
    public ConferenceUserJoinedEvent(DefaultConferenceUser conferenceUser, MediaStream stream)
    {
        this(conferenceUser);
        this.mediaStream = stream;
    }

    public MediaStream getMediaStream()
    {
        return mediaStream;
    }

    public DefaultConferenceUser getUser()
    {
        return user;
    }

    public void setMediaStream(MediaStream mediaStream)
    {
        this.mediaStream = mediaStream;
    }

    public void setUser(DefaultConferenceUser user)
    {
        this.user = user;
    }
}
