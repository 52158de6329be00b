/*
 * Plays songs from a playlist, or single URLs, through an audio-only ExoPlayer and reports
 * progress to an optional listener. The constructor builds the player, sets play-when-ready,
 * creates a progressive media source factory and, if the playlist is non-empty, starts the song at
 * the given index. When a track ends, the state listener moves to the next playlist entry.
 * playTrack and playUrl both call setUrl and then prepare, which builds mAudioSource from the
 * stored URI. While a listener is present, updateProgress reschedules itself on a Handler every
 * three seconds until playback is idle or ended. release stops that loop and frees the player.
 */
package de.lorletec.music.exo

import android.content.Context
import android.net.Uri
import android.os.Handler
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import de.lorletec.api.modelnoproguard.music.Song
import de.lorletec.common.utils.Empty

/**
 * [MP3Player] wraps Google Exoplayer.
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
class MP3Player(
    context: Context?,
    playlist: ArrayList<Song>?,
    index: Int,
    progressListener: Mp3Progress?,
    userAgentAppId: String
) {

    /**
     * onSongChanged fires only on automatic advance after a track ends; onProgress receives whole
     * seconds.
     */
    interface Mp3Progress {
        fun onSongChanged(song: Song?)

        fun onProgress(secondsElapsed: Int)
    }

    @JvmField
    var player: ExoPlayer? = null

    val playlist: ArrayList<Song>?

    var currentSong: Song?

    var currentIndex: Int = index

    /**
     * When null, no Handler or Runnable is created, so updateProgress returns at once.
     */
    private val progressListener: Mp3Progress?

    private var mediaSourceFactory: ProgressiveMediaSource.Factory? = null

    private var url: Uri? = null

    private var progressRunnable: Runnable? = null

    private var handler: Handler? = null

    lateinit var mAudioSource: MediaSource

    val isPlaying: Boolean
        get() {
            val player = player
            // True only when the player is ready with play-when-ready set, is not playing an ad,
            // and has a suppression reason of 0.
            return player != null && player.playWhenReady && player.playbackState == Player.STATE_READY && !player.isPlayingAd && player.playbackSuppressionReason == 0
        }

    val isPlayingAd: Boolean
        get() = player?.isPlayingAd ?: false

    init {
        this.playlist = playlist
        this.currentSong = null
        if (!Empty.isEmpty(playlist)) {
            // The constructor's index must lie within the playlist here, or the lookup throws.
            currentSong = playlist!![currentIndex]
        }
        this.progressListener = progressListener

        if (progressListener != null) {
            // A Handler created this way binds to the calling thread's Looper, so the constructor
            // needs a thread that has one.
            handler = Handler()
            progressRunnable = Runnable { updateProgress() }
        }

        val factory = AudioOnlyRenderersFactory(context!!)
        this.player = ExoPlayer.Builder(context, factory)
            .setWakeMode(0)
            .build()
        this.player!!.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playlist == null) {
                    return
                }
                when (playbackState) {
                    // With three songs at index 1, an end advances to index 2; at index 2 it
                    // returns before updateProgress runs.
                    Player.STATE_ENDED -> if (!Empty.isEmpty(playlist)) {
                        // the last track has ended
                        if (currentIndex >= playlist.size - 1) {
                            return
                        }
                        currentIndex++
                        currentSong = playlist[currentIndex]
                        playTrack(currentIndex)
                        // The listener is told only after the new source has been prepared.
                        progressListener?.onSongChanged(currentSong)
                    }
                }
                updateProgress()
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                updateProgress()
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
                updateProgress()
            }
        })
        // This is set before any source exists, so the first prepared track starts playing without
        // another call.
        this.player!!.setPlayWhenReady(true)

        val userAgent = Util.getUserAgent(context, userAgentAppId)
        val defaultHttpDataSourceFactory = DefaultDataSourceFactory(
            context, userAgent
        )

        mediaSourceFactory = ProgressiveMediaSource.Factory(defaultHttpDataSourceFactory)

        currentSong?.let {
            it.isPlaying = true
            // The Song's isPlaying flag is set here and in playTrack, and this class never clears
            // it.
            playUrl(it.url)
        }
    }

    /**
     * With no playlist and no listener, nothing plays until playUrl is called.
     */
    constructor(context: Context?, applicationId: String, volume: Float) :
            this(context, null, 0, null, applicationId) {
        player?.setVolume(volume)
    }

    /**
     * This method can be called to notify the user that the progress has been updated
     */
    private fun updateProgress() {
        if (progressListener == null || handler == null) {
            return
        }
        // Removing the pending callback first keeps repeated calls from player events from
        // stacking parallel loops.
        progressRunnable?.let { handler!!.removeCallbacks(it) }
        // if the player was released
        val player1 = player ?: return
        if (progressRunnable == null) {
            return
        }
        // get the current position
        val position = player1.currentPosition.toInt() / 1000
        val playbackState = player1.playbackState
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            // check if we should show the info again after 3 seconds
            handler!!.postDelayed(progressRunnable!!, 3000)
        }
        progressListener.onProgress(position)
    }

    fun prepare() {
        val url = url
        val mediaSourceFactory = mediaSourceFactory
        if (url != null && mediaSourceFactory != null) {
            this.mAudioSource = mediaSourceFactory.createMediaSource(url)
            // Both reset flags are true, so each prepared source starts from position zero with
            // fresh state.
            player!!.prepare(mAudioSource, true, true)
        }
    }

    fun playTrack(i: Int) {
        val playlist = playlist ?: return
        currentIndex = i
        // An index past the end is still stored in currentIndex, but currentSong stays the same
        // and nothing new plays.
        if (currentIndex < playlist.size) {
            currentSong = playlist[currentIndex]
            currentSong!!.isPlaying = true
            playUrl(currentSong!!.url)
        }
    }

    fun playUrl(url: String?) {
        setUrl(url)
        prepare()
    }

    fun release() {
        // stop all previous progress handlers
        if (handler != null) {
            if (progressRunnable != null) {
                handler!!.removeCallbacks(progressRunnable!!)
            }
            // With these nulled, later updateProgress calls return at the first check.
            progressRunnable = null
            handler = null
        }

        currentSong = null
        val player = player
        if (player != null) {
            player.release()
            this.player = null
            mediaSourceFactory = null
        }
    }

    fun reset() {
        if (player != null) {
            player!!.stop(true)
            player!!.setPlayWhenReady(false)
            // This needs an earlier successful prepare, since mAudioSource is lateinit.
            player!!.prepare(mAudioSource, true, true)
        }
    }

    fun pause() {
        player?.setPlayWhenReady(false)
    }


    fun resume() {
        player?.setPlayWhenReady(true)
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        player?.setPlayWhenReady(playWhenReady)
    }

    fun setUrl(url: String?) {
        this.url = Uri.parse(url)
    }

    companion object
}
