/*
 * Carries a PermissionRefusedEvent inside a throwable. An instance built with the no-argument
 * constructor holds a null event.
 */
package calvofen.com.sdk.events.promises;

import calvofen.com.sdk.events.error.PermissionRefusedEvent;

public class PromisePermissionRefusedEventException extends Throwable
{
    private PermissionRefusedEvent mEvent;

    public PromisePermissionRefusedEventException() {}

    public PromisePermissionRefusedEventException(PermissionRefusedEvent event)
    {
        this();
        mEvent = event;
    }

    public PermissionRefusedEvent getEvent() {
        return mEvent;
    }
}
