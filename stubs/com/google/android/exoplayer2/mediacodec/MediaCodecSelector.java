// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.mediacodec.MediaCodecSelector (served
// only as an AAR): which decoder a renderer would take; the stand-in decodes nothing.
package com.google.android.exoplayer2.mediacodec;

public interface MediaCodecSelector {

    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
