// Stand-in for ExoPlayer 2.9 (not served): told of the bytes that a data source moves.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
    void onBytesTransferred(int bytes, long elapsedMs);
}
