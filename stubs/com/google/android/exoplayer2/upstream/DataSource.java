// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.upstream.DataSource (served only as an
// AAR): where a media source reads its bytes; the player stand-in reads none.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
