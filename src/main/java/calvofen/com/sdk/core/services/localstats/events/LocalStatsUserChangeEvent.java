/*
 * Payload posted on the default EventBus when a user's connection state changes, carrying the user
 * id, the tracking object, and the previous and new states.
 */
package calvofen.com.sdk.core.services.localstats.events;

import calvofen.com.sdk.core.services.localstats.LocalStatsUserInfo;
import calvofen.com.sdk.core.services.localstats.LocalStatsUserTypes;

public class LocalStatsUserChangeEvent
{
    private String userId;

    private LocalStatsUserTypes lastKnownType;

    private LocalStatsUserTypes currentType;

    private LocalStatsUserInfo userInfo;

    /**
     * Without arguments, the id is empty, both states are DEFAULT and userInfo stays null.
     */
    public LocalStatsUserChangeEvent()
    {
        userId = "";
        lastKnownType = LocalStatsUserTypes.DEFAULT;
        currentType = LocalStatsUserTypes.DEFAULT;
    }

    public LocalStatsUserChangeEvent(String userId, LocalStatsUserInfo userInfo, LocalStatsUserTypes lastKnownType, LocalStatsUserTypes currentType)
    {
        this();
        this.userId = userId;
        this.userInfo = userInfo;
        // Arguments come in the order previous state then new state, matching the call in
        // checkUserState.
        this.lastKnownType = lastKnownType;
        this.currentType = currentType;
    }

    public LocalStatsUserTypes getCurrentKnownType() {
        return currentType;
    }

    public LocalStatsUserTypes getLastKnownType() {
        return lastKnownType;
    }

    public String getUserId() {
        return userId;
    }

    public LocalStatsUserInfo getUserInfo() {
        return userInfo;
    }
}
