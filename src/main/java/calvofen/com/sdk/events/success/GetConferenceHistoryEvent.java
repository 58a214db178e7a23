/*
 * Holds a list of HistoryConference items and takes no message, since it derives from BaseEvent.
 */
package calvofen.com.sdk.events.success;

import java.util.List;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.models.HistoryConference;

public class GetConferenceHistoryEvent extends BaseEvent {
    private List<HistoryConference> items;

    /**
     * The list is stored by reference, so later changes made by the caller show through getItems.
     */
    public GetConferenceHistoryEvent(List<HistoryConference> items) {
        this.items = items;
    }

    public List<HistoryConference> getItems() {
        return this.items;
    }

    public void setItems(List<HistoryConference> items) {
        this.items = items;
    }
}
