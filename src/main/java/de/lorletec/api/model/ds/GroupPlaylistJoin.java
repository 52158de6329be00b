package de.lorletec.api.model.ds;

/**
 * The body of joining a group playlist.
 */
public class GroupPlaylistJoin {
}
