package de.lorletec.core.model;

import de.lorletec.core.db.model.CustomTag;
import de.lorletec.core.model.base.BaseModel;

/**
 * A tag of a post: a mentioned object (by id and type) or a custom tag.
 */
@org.parceler.Parcel
public class AutoSuggest {

    public String id;
    public String type;

    public AutoSuggest() {
    }

    public AutoSuggest(BaseModel model) {
        this.id = model.getId();
        this.type = model.getType();
    }

    public AutoSuggest(CustomTag tag) {
        this.id = tag.refId;
        this.type = "tag";
    }
}
