/*
 * Builds a player over two songs starting at index 0 and drives it with simulated time on the main
 * looper. It records song changes and progress seconds through the Mp3Progress callbacks. The test
 * checks the state at 9.5 s, just after the first 10 s track ends, and 30 s later, long after the
 * second track's end at 20 s.
 */
package de.lorletec.music.exo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.lorletec.LorleTecAppForTests;
import de.lorletec.api.modelnoproguard.MediaSimple;
import de.lorletec.api.modelnoproguard.media.MediaContainerSimple;
import de.lorletec.api.modelnoproguard.music.Song;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The player plays a playlist: it reports its progress every 3 s, goes on to the next song when a
 * track ends and stops after the last one (every track lasts 10 s in the ExoPlayer stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class MP3PlayerTest {

    @After
    public void clearCloud() {
        // Clears the property after every test so the value set here does not carry into other
        // tests.
        System.clearProperty("CLOUDINARY_URL");
    }

    @Test
    public void playsThePlaylistToItsEndReportingProgress() {
        // The property is set before the player is built.
        System.setProperty("CLOUDINARY_URL", "cloudinary://club");
        ArrayList<Song> songs = new ArrayList<>();
        songs.add(song("One"));
        songs.add(song("Two"));
        List<String> changes = new ArrayList<>();
        List<Integer> progress = new ArrayList<>();
        MP3Player player = new MP3Player(RuntimeEnvironment.getApplication(), songs, 0, new MP3Player.Mp3Progress() {
            @Override
            public void onSongChanged(Song song) {
                changes.add(song.title);
            }

            @Override
            public void onProgress(int secondsElapsed) {
                progress.add(secondsElapsed);
            }
        }, "test");

        // At 9.5 s the first track is still playing. Only the last three reports are compared, so
        // reports sent before 3 s do not matter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9500));
        assertEquals(0, player.getCurrentIndex());
        assertEquals(List.of(3, 6, 9), progress.subList(progress.size() - 3, progress.size()));

        // At 10.5 s the first track has ended. The only change reported is to "Two", so starting
        // on song "One" produced no onSongChanged call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("Two"), changes);
        assertEquals(1, player.getCurrentIndex());

        // At 40.5 s the second track ended long ago. The index stays 1, no further change is
        // reported and playback has stopped, so the player does not wrap around.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(List.of("Two"), changes);
        assertEquals(1, player.getCurrentIndex());
        assertFalse(player.isPlaying());
    }

    /**
     * Fills in only the title and the audio id, which is "music/" plus the title, for example
     * "music/One".
     */
    private static Song song(String title) {
        Song song = new Song();
        song.title = title;
        song.media = new MediaContainerSimple();
        song.media.audio = new MediaSimple();
        song.media.audio.cloudinary_id = "music/" + title;
        return song;
    }
}
