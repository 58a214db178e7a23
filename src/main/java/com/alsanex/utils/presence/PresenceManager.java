package com.alsanex.utils.presence;

import com.alsanex.util.AppUtils;
import com.alsanex.util.CallStatusManager;

/**
 * Which presence the user keeps while waiting on the reconnecting screen: "live" (present while
 * the screen is up) or "zone" (present while the app is in use). The "presence_zone" setting
 * picks one; "full_app" starts neither.
 */
public class PresenceManager {
    private static PresenceManager instance;
    private String presence = "";

    public static synchronized PresenceManager getInstance() {
        if (instance == null) {
            instance = new PresenceManager();
        }
        return instance;
    }

    public void startLivePresence() {
        setPresence("live");
    }

    public void startZonePresence() {
        setPresence("zone");
    }

    public String getPresence() {
        return presence;
    }

    private void setPresence(String presence) {
        this.presence = presence;
        CallStatusManager.getInstance().logEvent("type_app_states", "Presence started : " + presence + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
    }
}
