// Stand-in for the Twitter Kit Logger (twitter-core not served).
package com.twitter.sdk.android.core;

public interface Logger {
    void d(String tag, String text);
}
