/*
 * Holds the summary fields of a news item as Gson parses them; the JSON key "_id" fills id.
 */
package de.lorletec.core.db.model;

import com.google.gson.annotations.SerializedName;

import de.lorletec.core.model.media.MediaContainer;

import java.util.Date;

/**
 * A news article as lists show it.
 */
public class NewsSimple {
    @SerializedName("_id")
    public String id;
    public String title;
    public String desc_short;
    public Date date;
    public MediaContainer media;
}
