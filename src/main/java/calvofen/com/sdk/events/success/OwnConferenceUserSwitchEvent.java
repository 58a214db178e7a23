/*
 * Pairs a message, set through the inherited setter, with an OwnConferenceUserSwitch payload. The
 * payload is stored by reference and exposed through getEvent and setEvent.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.OwnConferenceUserSwitch;

public class OwnConferenceUserSwitchEvent extends SuccessEvent {

    private OwnConferenceUserSwitch event;

    public OwnConferenceUserSwitchEvent(String message, OwnConferenceUserSwitch event) {
        super();
        setMessage(message);
        this.event = event;
    }

    public OwnConferenceUserSwitch getEvent() {
        return event;
    }

    public void setEvent(OwnConferenceUserSwitch event) {
        this.event = event;
    }
}
