// Stand-in for ExoPlayer 2.9 (not served): the track selector handed to ExoPlayerFactory (MediaPlayer picks tracks itself).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    private final AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory;

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    }
}
