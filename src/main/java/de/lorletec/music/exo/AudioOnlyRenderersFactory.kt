/*
 * ExoPlayer asks its RenderersFactory for renderers when the player is built, and this one answers
 * with a single audio renderer made from the constructor's context, so no video, text or metadata
 * track ever gets a renderer.
 */
package de.lorletec.music.exo

import android.content.Context
import android.os.Handler
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.video.VideoRendererEventListener

/**
 * Gives the [MP3Player]'s ExoPlayer an audio renderer only: songs have no video, subtitles or
 * metadata to render.
 */
class AudioOnlyRenderersFactory(private val context: Context) : RenderersFactory {

    /**
     * The video, text and metadata outputs go unused; only the event handler and the audio
     * listener are passed on.
     */
    override fun createRenderers(
        eventHandler: Handler,
        videoRendererEventListener: VideoRendererEventListener?,
        audioRendererEventListener: AudioRendererEventListener?,
        textRendererOutput: TextOutput?,
        metadataRendererOutput: MetadataOutput?
    ): Array<Renderer> {
        // MediaCodecSelector.DEFAULT picks the device's decoder for each audio format, and the
        // audio listener's events are delivered through eventHandler.
        return arrayOf(
            MediaCodecAudioRenderer(context, MediaCodecSelector.DEFAULT, eventHandler, audioRendererEventListener)
        )
    }
}
