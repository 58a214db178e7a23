/*
 * Result of resolving a unique URL: the conference id plus a flag telling the receiver whether to
 * finish.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class UniqueUrlResponseEvent extends SuccessEvent {

    private String confId;
    private boolean shouldFinish;

    /**
     * Sets no message, so the inherited message comes only from the parent's no-argument
     * constructor.
     */
    public UniqueUrlResponseEvent(String confId, boolean shouldFinish) {
        this.confId = confId;
        this.shouldFinish = shouldFinish;
    }

    public String getConfId() {
        return confId;
    }

    public boolean isShouldFinish() {
        return shouldFinish;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setShouldFinish(boolean shouldFinish) {
        this.shouldFinish = shouldFinish;
    }
}
