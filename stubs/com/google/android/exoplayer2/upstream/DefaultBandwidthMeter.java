// Stand-in for ExoPlayer 2.9 (not served): estimates the bitrate from the transfers it is told of.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
    /** Before any transfer: 1 Mbit/s. */
    private long bitrateEstimate = 1_000_000;

    @Override
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }

    @Override
    public synchronized void onBytesTransferred(int bytes, long elapsedMs) {
        if (elapsedMs > 0) {
            bitrateEstimate = bytes * 8000L / elapsedMs;
        }
    }
}
