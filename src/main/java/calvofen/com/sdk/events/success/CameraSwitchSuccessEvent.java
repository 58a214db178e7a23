/*
 * Event recording which camera is active after a switch, with true meaning front. One constructor
 * also passes a message to BaseEvent, and the other calls BaseEvent's no-argument constructor.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;

public class CameraSwitchSuccessEvent extends BaseEvent
{
    private boolean isFront;

    public CameraSwitchSuccessEvent(String message, boolean isFront)
    {
        super(message);
        this.isFront = isFront;
    }

    public CameraSwitchSuccessEvent(boolean isFront)
    {
        super();
        this.isFront = isFront;
    }

    public boolean isFront()
    {
        return isFront;
    }

    public void setFront(boolean front)
    {
        isFront = front;
    }
}
