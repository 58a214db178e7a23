// Stand-in for ExoPlayer 2.9 (not served): base of the media sources; here it holds the URI the MediaPlayer-backed player opens.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public abstract class BaseMediaSource implements MediaSource {
    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    protected BaseMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    /** Stand-in only: the URI to play. */
    public Uri getUri() {
        return uri;
    }

    /** Stand-in only: the factory the source was built with. */
    public DataSource.Factory getDataSourceFactory() {
        return dataSourceFactory;
    }
}
