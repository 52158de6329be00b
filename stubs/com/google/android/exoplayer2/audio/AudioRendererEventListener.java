// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.audio.AudioRendererEventListener (served
// only as an AAR): the audio renderer's listener, in the RenderersFactory signature.
package com.google.android.exoplayer2.audio;

public interface AudioRendererEventListener {
}
