package de.lorletec.core.model;

/**
 * An image shown in a list: its URL, its description and the object it shows.
 */
public class Image {

    public String url;
    public String description;
    public Object source;
}
