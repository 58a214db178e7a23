// Stand-in for the Twitter Kit DefaultLogger (twitter-core not served): writes to android.util.Log at or above its level.
package com.twitter.sdk.android.core;

import android.util.Log;

public class DefaultLogger implements Logger {
    private final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public void d(String tag, String text) {
        if (Log.DEBUG >= logLevel) {
            Log.d(tag, text);
        }
    }
}
