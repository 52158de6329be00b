// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.source.MediaSource (served only as an
// AAR): a piece of media a player plays.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
