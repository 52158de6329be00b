package de.lorletec.ui.view.exo;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import de.lorletec.core.store.Prefs;

/**
 * The one video player of a list: plays a row's video in that row's video view, stopping the one
 * played before, so at most one video of the list plays.
 */
public class RecyclerExoPlayer {

    private VideoView playing;
    private String url;

    /**
     * @param context the screen of the list
     * @param prefs   the user's settings
     */
    public RecyclerExoPlayer(Context context, Prefs prefs) {
    }

    /**
     * Plays the video in the view (shown), after stopping the video played before.
     */
    public void play(VideoView view, String url) {
        // The same view and URL again keeps the video playing instead of restarting it. A null url
        // throws here.
        if (playing == view && url.equals(this.url)) {
            return;
        }
        // Stopping first hides the previous row's view, so at most one video plays.
        stop();
        playing = view;
        this.url = url;
        view.setVisibility(View.VISIBLE);
        view.setVideoURI(Uri.parse(url));
        view.start();
    }

    /**
     * Stops the video that plays (its view is hidden again).
     */
    public void stop() {
        if (playing != null) {
            playing.stopPlayback();
            playing.setVisibility(View.GONE);
            playing = null;
            // Clearing the url too makes the next play of the same video start fresh.
            url = null;
        }
    }

    public void release() {
        stop();
    }
}
