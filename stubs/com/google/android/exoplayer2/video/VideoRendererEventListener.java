// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.video.VideoRendererEventListener (served
// only as an AAR): the video renderer's listener, in the RenderersFactory signature.
package com.google.android.exoplayer2.video;

public interface VideoRendererEventListener {
}
