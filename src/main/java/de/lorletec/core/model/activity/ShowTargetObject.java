package de.lorletec.core.model.activity;

/**
 * The object a post shows besides its own content.
 */
@org.parceler.Parcel
public class ShowTargetObject {
}
