/*
 * Keeps one shared instance that reads the stored app version code from preferences once and
 * reuses it.
 */
package com.alsanex.helpers;

import com.alsanex.AlsaNex;
import com.alsanex.util.AppPreferences;

public class AppVersionCache {
    private static AppVersionCache instance;
    private Integer versionCode;


    public static synchronized AppVersionCache getInstance() {
        if (instance == null) {
            instance = new AppVersionCache();
        }
        return instance;
    }

    public int getVersionCode(){
        if(versionCode==null) {
            // Read only on the first call; a missing key yields 0, and that 0 is then cached like
            // any other value.
            versionCode = AppPreferences.getInt(AlsaNex.getAppContext(), "APP_VERSION", 0);
        }
        return versionCode;
    }
}
