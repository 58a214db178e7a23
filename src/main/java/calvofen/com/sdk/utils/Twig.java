package calvofen.com.sdk.utils;

import android.util.Log;

/**
 * The SDK's logger: writes to logcat under one tag, at or above the level it was built with
 * (android.util.Log priorities; 2 is VERBOSE).
 */
public class Twig {
    private final int mLevel;
    private final String mTag;
    private final boolean mStackTraces;

    public Twig(int level, String tag, boolean stackTraces) {
        mLevel = level;
        mTag = tag;
        mStackTraces = stackTraces;
    }

    public void i(String message) {
        if (mLevel <= Log.INFO) Log.i(mTag, String.valueOf(message));
    }

    public void e(String message) {
        if (mLevel <= Log.ERROR) Log.e(mTag, String.valueOf(message));
    }

    public void e(Throwable throwable) {
        if (mLevel <= Log.ERROR) Log.e(mTag, String.valueOf(throwable), mStackTraces ? throwable : null);
    }
}
