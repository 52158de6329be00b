// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.Timeline (served only as an AAR): what
// the player stand-in knows of a prepared source, its length.
package com.google.android.exoplayer2;

public class Timeline {

    final long durationMs;

    Timeline(long durationMs) {
        this.durationMs = durationMs;
    }
}
