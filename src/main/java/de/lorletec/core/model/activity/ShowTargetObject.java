package de.lorletec.core.model.activity;

/**
 * The streams a post is shown in, besides its target's.
 */
@org.parceler.Parcel
public class ShowTargetObject {
    /** Shown in the global stream. */
    public Boolean global_stream;
    /** The poi whose stream shows it. */
    public String poi_stream;
    /** The project whose stream shows it. */
    public String project_stream;
}
