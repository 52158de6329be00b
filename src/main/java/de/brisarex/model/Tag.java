package de.brisarex.model;

import de.lorletec.api.model.AutoSuggestType;

import java.util.Locale;
import java.util.Objects;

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
        // Locale.ROOT keeps lower-casing the same in every device language; a null name gives a
        // null searchName.
        this.searchName = name == null ? null : name.toLowerCase(Locale.ROOT);
    }

    /**
     * Tags of the same type and the same name (in any case) are the same tag.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Tag)) {
            return false;
        }
        Tag t = (Tag) o;
        return type == t.type && Objects.equals(searchName, t.searchName);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal tags hash alike; id and name play
        // no part.
        return Objects.hash(type, searchName);
    }
}
