package com.alsanex.helpers.dnd;

import com.alsanex.AlsaNex;
import com.alsanex.util.AppPreferences;

/**
 * Keeps the user's do-not-disturb state: -1 is off, any other value is the DND mode the talk
 * status carries.
 */
public class DndManager {
    private static DndManager instance;

    public static synchronized DndManager getInstance() {
        if (instance == null) {
            instance = new DndManager();
        }
        return instance;
    }

    public void setDndStatus(int status) {
        AppPreferences.setInt(AlsaNex.getAppContext(), "dnd_status", status);
    }
}
