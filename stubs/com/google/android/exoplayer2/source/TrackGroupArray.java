// Stand-in for ExoPlayer 2.9 (not served): the track groups type passed to Player.EventListener.onTracksChanged.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
