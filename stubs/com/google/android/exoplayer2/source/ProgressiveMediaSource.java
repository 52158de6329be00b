// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.source.ProgressiveMediaSource (served
// only as an AAR): a media file at a URI, read through a data source.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public final class ProgressiveMediaSource implements MediaSource {

    public final Uri uri;

    private ProgressiveMediaSource(Uri uri) {
        this.uri = uri;
    }

    public static final class Factory {

        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            // The data source factory is ignored and nothing is read from the URI.
            return new ProgressiveMediaSource(uri);
        }
    }
}
