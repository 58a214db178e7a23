// Stand-in for ExoPlayer 2.9 (not served): a media source given to ExoPlayer.prepare.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
