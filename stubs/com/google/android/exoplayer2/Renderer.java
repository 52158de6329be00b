// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.Renderer (served only as an AAR): a
// renderer of one kind of track; the player stand-in renders nothing.
package com.google.android.exoplayer2;

public interface Renderer {
}
