// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.audio.MediaCodecAudioRenderer (served
// only as an AAR): the audio renderer; the player stand-in plays no sound.
package com.google.android.exoplayer2.audio;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

public class MediaCodecAudioRenderer implements Renderer {

    public MediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector, Handler eventHandler,
                                   AudioRendererEventListener eventListener) {
    }
}
