// Stand-in for ExoPlayer 2.9 (not served): the timeline type passed to Player.EventListener.onTimelineChanged.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
