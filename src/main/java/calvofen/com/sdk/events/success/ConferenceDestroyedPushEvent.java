/*
 * Success event carrying a ConferenceDestroyedPush, with the conference id kept as the inherited
 * message. The constructor sets the payload through setPush, so any subclass override of that
 * public setter also runs during construction.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.ConferenceDestroyedPush;

public class ConferenceDestroyedPushEvent extends SuccessEvent
{
    private ConferenceDestroyedPush push;

    public ConferenceDestroyedPushEvent(String conferenceId, ConferenceDestroyedPush conferenceDestroyedPush)
    {
        this.setMessage(conferenceId);
        this.setPush(conferenceDestroyedPush);
    }

    public ConferenceDestroyedPush getPush()
    {
        return push;
    }

    public void setPush(ConferenceDestroyedPush push)
    {
        this.push = push;
    }
}
