package de.lorletec.core.model.ds;

import java.util.ArrayList;

/**
 * A group playlist with its stations.
 */
public class DsPlaylist {

    /**
     * Null when the JSON has no class_items; check before iterating.
     */
    public ArrayList<DsPlaylistClassItem> class_items;
}
