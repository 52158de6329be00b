package de.lorletec.core.api.interfaces;

import de.lorletec.api.modelnoproguard.music.Playlist;
import de.lorletec.api.modelnoproguard.music.Song;
import de.lorletec.api.responses.BaseApiResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the music player: the project's playlists that hold music, and the songs
 * of a playlist.
 */
public interface MusicApi {

    /**
     * The fixed filter "$gt:0" keeps only playlists whose music count is above zero.
     */
    @GET("api/playlists?music_cnt=$gt:0")
    BaseApiResponse<List<Playlist>> getMusicPlaylists(@Query("project") String project);

    /**
     * Declared as ArrayList, so callers get a mutable list without copying.
     */
    @GET("api/playlists/{playlistId}/music")
    BaseApiResponse<ArrayList<Song>> getSongs(@Path("playlistId") String playlistId);
}
