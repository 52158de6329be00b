package de.lorletec.ui.livestreams.model;

import java.util.List;

/**
 * The livestream filter: which lists to load, a name, categories and a duration range (minutes).
 */
public class LivestreamsFilterModel {
    /**
     * A new filter loads all three lists. The name, the categories and the duration bounds start
     * null.
     */
    public boolean loadOnDemand = true;
    public boolean loadLivestreams = true;
    public boolean loadPrograms = true;
    public String name;
    public List<String> categories;
    public Integer durationStart;
    public Integer durationEnd;
}
