// Part of the stand-in for the app's REST backend (see BackendServer): the music player's
// playlists and songs. Collections: playlists (project; music_cnt, counted here from the songs),
// music (playlist, title, artist, duration, media.audio).
package backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer.Auth;

final class MusicRoutes {

    private MusicRoutes() {
    }

    static void register(BackendServer s) {
        // the playlists, filtered by the query (project; music_cnt=$gt:0: those holding music)
        s.route("GET", "/api/playlists", Auth.OPTIONAL, r -> {
            for (JsonObject p : s.store.collection("playlists")) {
                Map<String, String> ofPlaylist = new LinkedHashMap<>();
                ofPlaylist.put("playlist", Store.str(p, "_id"));
                p.addProperty("music_cnt", s.store.query("music", ofPlaylist, null, null, null).size());
            }
            return s.list(r, "playlists", "project", "music_cnt");
        });
        // the songs of a playlist, in their order
        s.route("GET", "/api/playlists/{playlistId}/music", Auth.OPTIONAL, r -> {
            s.found("playlists", r.param("playlistId"));
            Map<String, String> fixed = new LinkedHashMap<>();
            fixed.put("playlist", r.param("playlistId"));
            return s.list(r, "music", fixed);
        });
    }
}
