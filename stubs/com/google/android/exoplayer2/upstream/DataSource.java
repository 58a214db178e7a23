// Stand-in for ExoPlayer 2.9 (not served): data sources; only the Factory type is used.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
