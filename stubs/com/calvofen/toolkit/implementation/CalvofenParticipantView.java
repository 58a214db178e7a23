// Stand-in for the maker's conference UI toolkit (com.calvofen.toolkit, not served): the participant strip of the video screen; an empty container here.
package com.calvofen.toolkit.implementation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CalvofenParticipantView extends FrameLayout {
    public CalvofenParticipantView(Context context) {
        super(context);
    }

    public CalvofenParticipantView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
