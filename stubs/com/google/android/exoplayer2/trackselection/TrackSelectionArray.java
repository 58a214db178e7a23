// Stand-in for ExoPlayer 2.9 (not served): the track selections type passed to Player.EventListener.onTracksChanged.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
