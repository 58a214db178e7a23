/*
 * Success event whose inherited message is set to the given conference id.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class AnswerConferenceError extends SuccessEvent
{
    public AnswerConferenceError(String confId)
    {
        this.setMessage(confId);
    }
}
