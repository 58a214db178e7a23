// Stand-in for the OpenTok Android SDK (not served): the subscriber the app creates for a received stream.
package com.opentok.android;

import android.content.Context;

public class Subscriber extends SubscriberKit {
    public Subscriber(Context context, Stream stream) {
        super(context, stream);
    }
}
