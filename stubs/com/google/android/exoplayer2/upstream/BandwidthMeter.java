// Stand-in for ExoPlayer 2.9 (not served): a bandwidth estimate source.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
    long getBitrateEstimate();
}
