package de.lorletec.music.ui

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.birbit.android.jobqueue.JobManager
import com.google.android.exoplayer2.Player
import de.lorletec.api.modelnoproguard.music.Song
import de.lorletec.common.images.ImageSize
import de.lorletec.core.jobs.playlists.GetPlaylistsListJob
import de.lorletec.interfaces.MusicSettings
import de.lorletec.music.exo.MP3Player
import de.lorletec.music.model.MediaItemData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID
import javax.inject.Inject

/**
 * Base of the music screen: it loads the project's music playlists, plays the first one that has
 * songs through an [MP3Player] and hands the current song to [updatePlayback] whenever the
 * playback changes (null: nothing is loaded). The subclass injects it before [onCreate].
 */
abstract class MusicActivityKt : AppCompatActivity(), MP3Player.Mp3Progress {

    @Inject
    lateinit var musicSettings: MusicSettings

    @Inject
    lateinit var jobManager: JobManager

    @Inject
    lateinit var bus: EventBus

    /** The player of the playing playlist, null while nothing is loaded. */
    var mp3Player: MP3Player? = null
        private set

    /**
     * Random for each screen instance. It is given to the playlist job and checked in shouldSkip,
     * so each event is matched against this instance's request.
     */
    private val requestId = UUID.randomUUID().toString()

    /**
     * Shows the current song, or hides the player when [mediaItemData] is null.
     */
    protected abstract fun updatePlayback(mediaItemData: MediaItemData?)

    /**
     * @return the view that holds the screen's fragments
     */
    protected abstract fun getContainerId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the load, so its result can't be posted before anyone listens.
        bus.register(this)
        jobManager.addJobInBackground(GetPlaylistsListJob(requestId))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after the subclass's onCreate; with no player loaded yet it passes null, which
        // hides the player.
        updatePlayback(currentItem())
    }

    override fun onDestroy() {
        // Unregistered before the player is stopped, so a late playlist event can't start a new
        // player on a destroyed screen.
        bus.unregister(this)
        stopPlayback()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetPlaylistsListEvent(event: GetPlaylistsListJob.OnGetPlaylistsListEvent) {
        if (event.shouldSkip(this, requestId)) {
            return
        }
        // Playlists whose songs are null or empty are skipped. When none has songs, nothing starts
        // and any current player is left as is.
        val playlist = event.data?.firstOrNull { !it.songs.isNullOrEmpty() } ?: return
        play(playlist.songs, 0)
    }

    /**
     * Plays the songs from the one at [index] on, in place of what played before.
     */
    private fun play(songs: ArrayList<Song>, index: Int) {
        // The old player is released before it is replaced, so two never play at once.
        mp3Player?.release()
        mp3Player = MP3Player(this, songs, index, this, musicSettings.applicationId)
        updatePlayback(currentItem())
    }

    protected fun stopPlayback() {
        mp3Player?.release()
        mp3Player = null
    }

    protected fun togglePlay() {
        val player = mp3Player ?: return
        when {
            player.isPlaying -> player.pause()
            // after the playlist's last song, play starts that song again
            player.player?.playbackState == Player.STATE_ENDED -> player.playTrack(player.currentIndex)
            else -> player.resume()
        }
        updatePlayback(currentItem())
    }

    protected fun playNext() {
        val player = mp3Player ?: return
        // With 3 songs (indices 0 to 2), next works only from 0 or 1. A null playlist counts as
        // size 0, so next never plays.
        if (player.currentIndex < (player.playlist?.size ?: 0) - 1) {
            player.playTrack(player.currentIndex + 1)
            updatePlayback(currentItem())
        }
    }

    protected fun playPrevious() {
        val player = mp3Player ?: return
        if (player.currentIndex > 0) {
            player.playTrack(player.currentIndex - 1)
            updatePlayback(currentItem())
        }
    }

    override fun onSongChanged(song: Song?) {
        updatePlayback(currentItem())
    }

    /**
     * Each report of the player (every 3 s while it plays, and at each change of its state)
     * brings the mini player up to date.
     */
    override fun onProgress(secondsElapsed: Int) {
        updatePlayback(currentItem())
    }

    private fun currentItem(): MediaItemData? {
        val player = mp3Player ?: return null
        val song = player.currentSong ?: return null
        val size = player.playlist?.size ?: 0
        // The cast picks the getThumb overload that takes an ImageSize.
        val thumb = song.getThumb(null as ImageSize?)
        // MediaItemData takes its values by position: title, artist, thumb, playing, then whether
        // next and previous are possible. The last two follow the same bounds as playNext and
        // playPrevious.
        return MediaItemData(
            song.title,
            song.artist,
            if (thumb.isNullOrEmpty()) null else Uri.parse(thumb),
            player.isPlaying,
            player.currentIndex < size - 1,
            player.currentIndex > 0
        )
    }
}
