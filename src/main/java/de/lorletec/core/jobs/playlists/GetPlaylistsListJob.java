/*
 * Fetches the music playlists for the project key held in Settings, then loads each playlist's
 * songs with a further call. The filled list is posted in the nested OnGetPlaylistsListEvent.
 */
package de.lorletec.core.jobs.playlists;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.modelnoproguard.music.Playlist;
import de.lorletec.core.api.interfaces.MusicApi;
import de.lorletec.core.db.Settings;
import de.lorletec.core.jobs.LSJob;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the project's playlists that hold music, each with its songs.
 */
public class GetPlaylistsListJob extends LSJob<ArrayList<Playlist>> {

    @Inject
    MusicApi api;
    @Inject
    Settings settings;

    public GetPlaylistsListJob(String eventId) {
        super(eventId);
    }

    @Override
    protected BaseEventIdJobEvent<ArrayList<Playlist>> newEventInstance() {
        return new OnGetPlaylistsListEvent(eventId);
    }

    @Override
    protected ArrayList<Playlist> loadData() {
        ArrayList<Playlist> result = new ArrayList<>();
        // A null list from the API gives an empty result, not null.
        List<Playlist> playlists = api.getMusicPlaylists(settings.projectKey).data;
        if (playlists != null) {
            for (Playlist playlist : playlists) {
                // Makes one request per playlist, in order, so three playlists mean four API calls
                // in all. songs takes whatever data the call returns, null included.
                playlist.songs = api.getSongs(playlist.getId()).data;
                result.add(playlist);
            }
        }
        return result;
    }

    public static class OnGetPlaylistsListEvent extends BaseEventIdJobEvent<ArrayList<Playlist>> {
        public OnGetPlaylistsListEvent(String eventId) {
            super(eventId);
        }
    }
}
