package de.lorletec.core.jobs.playlists;

/**
 * Named by the event-bus index (LsEventBusIndex) as an event type; nothing more of it is known.
 */
public class GetPlaylistsListJob {
    public static class OnGetPlaylistsListEvent {
    }
}
