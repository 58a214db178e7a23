// Stand-in for the maker's conference UI toolkit (com.calvofen.toolkit, not served): the current speaker view of the video screen; an empty container here.
package com.calvofen.toolkit.implementation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CalvofenCurrentSpeakerView extends FrameLayout {
    public CalvofenCurrentSpeakerView(Context context) {
        super(context);
    }

    public CalvofenCurrentSpeakerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
