/*
 * Starts MusicActivity against a local BackendServer with two playlists, only the second of which
 * holds songs. It follows the mini player through auto-start, pause and resume, next and previous,
 * and a swipe that closes it. CLOUDINARY_URL is set for the test and cleared in stop().
 */
package de.lorletec.ui.music;

import static de.lorletec.AppTestSupport.startBackend;
import static de.lorletec.AppTestSupport.stopBackend;
import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import backend.BackendServer;

import de.fitmitlisa.R;
import de.lorletec.LorleTecAppForTests;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The music screen plays the first playlist of the backend that holds songs: the mini player shows
 * the current song; play/pause, next and previous change it; a swipe stops the playback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class MusicActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;

    @Before
    public void start() throws Exception {
        // pls::wod comes first but has no music, so the screen must move on to pls::mix, which
        // holds First and then Second.
        backend = startBackend(folder, "{\"playlists\": [{\"_id\": \"pls::wod\", \"title\": \"Workout\"},"
                + " {\"_id\": \"pls::mix\", \"title\": \"Mix\"}],"
                + " \"music\": [{\"_id\": \"mus::1\", \"playlist\": \"pls::mix\", \"title\": \"First\", \"artist\": \"Band A\","
                + " \"media\": {\"audio\": {\"cloudinary_id\": \"music/first\"}}},"
                + " {\"_id\": \"mus::2\", \"playlist\": \"pls::mix\", \"title\": \"Second\", \"artist\": \"Band B\","
                + " \"media\": {\"audio\": {\"cloudinary_id\": \"music/second\"}}}]}");
        System.setProperty("CLOUDINARY_URL", "cloudinary://club");
    }

    @After
    public void stop() {
        stopBackend(backend);
        System.clearProperty("CLOUDINARY_URL");
    }

    @Test
    public void playsThePlaylistAndIsControlledFromTheMiniPlayer() throws Exception {
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        View playback = activity.findViewById(R.id.playback);
        TextView title = activity.findViewById(R.id.title);
        ImageButton play = activity.findViewById(R.id.play);
        // Polls until the playlist is loaded and the mini player shows.
        waitFor(() -> playback.getVisibility() == View.VISIBLE);
        assertEquals("First", title.getText().toString());
        assertEquals("Band A", ((TextView) activity.findViewById(R.id.descr)).getText().toString());
        // On the first song previous is hidden, and the pause icon means playback started without
        // a tap.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.prev).getVisibility());
        assertEquals(R.drawable.exo_controls_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Each tap swaps the icon; idling 100 ms lets the main looper run what the tap scheduled.
        play.performClick();
        idle(100);
        assertEquals(R.drawable.exo_controls_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        idle(100);
        assertEquals(R.drawable.exo_controls_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.next).performClick();
        idle(100);
        assertEquals("Second", title.getText().toString());
        // On the last song next is hidden, mirroring previous on the first.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.next).getVisibility());
        activity.findViewById(R.id.prev).performClick();
        idle(100);
        assertEquals("First", title.getText().toString());

        // A horizontal drag across the whole width: down at x=5, then move and up at 5 + width, 50
        // and 100 ms after the down.
        long t = SystemClock.uptimeMillis();
        float width = playback.getWidth();
        playback.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        playback.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 5 + width, 5, 0));
        playback.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5 + width, 5, 0));
        // A full second lets the dismissal finish before the view is checked to be GONE and the
        // player to be released to null.
        idle(1000);
        assertEquals(View.GONE, playback.getVisibility());
        assertNull(activity.getMp3Player());
    }

    /**
     * Advances the main looper clock by ms, running every task that falls due in that time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
