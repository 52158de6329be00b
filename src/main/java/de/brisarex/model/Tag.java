package de.brisarex.model;

import de.lorletec.api.model.AutoSuggestType;

import java.util.Locale;

/**
 * A tag as the tag lists show it: its name (and the lower-case name searched), the id and the type
 * of the object it names.
 */
public class Tag {
    public String id;
    public String name;
    public String searchName;
    public AutoSuggestType type;

    public Tag(String name) {
        this.name = name;
        this.searchName = name == null ? null : name.toLowerCase(Locale.ROOT);
    }
}
