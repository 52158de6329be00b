package de.lorletec.ui.playlists;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import de.lorletec.api.modelnoproguard.music.Playlist;

import de.lorletec.core.jobs.playlists.GetPlaylistsListJob;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The playlist screen. Only how it is opened is known (and the events the bus index names for it).
 */
public class PlaylistsDetailsActivity extends AppCompatActivity {

    /**
     * Opens the playlist (its id as EXTRA_ID).
     */
    public static void showPlaylist(Activity activity, Playlist playlist) {
        // The playlist's id travels under "EXTRA_ID". playlist must not be null, as getId is
        // called on it here.
        activity.startActivity(new Intent(activity, PlaylistsDetailsActivity.class).putExtra("EXTRA_ID", playlist.getId()));
    }

    /**
     * Delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPlaylistListEvent(GetPlaylistsListJob.OnGetPlaylistsListEvent event) {
    }
}
