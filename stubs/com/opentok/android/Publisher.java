// Stand-in for the OpenTok Android SDK (not served): the publisher the app creates (name, audio track, video track).
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {
    public Publisher(Context context, String name, boolean audioTrack, boolean videoTrack) {
        super(context, name, audioTrack, videoTrack);
    }
}
