package de.lorletec.core.model;

import de.brisarex.model.Tag;
import de.lorletec.api.model.AutoSuggestType;
import de.lorletec.core.db.model.CustomTag;
import de.lorletec.core.model.base.BaseModel;

/**
 * A tag of a post: a mentioned object (by id and type) or a custom tag.
 */
@org.parceler.Parcel
public class AutoSuggest {

    public String id;
    public AutoSuggestType type;
    /** The shown name (the studio's title, the username, the tag). */
    public String title;

    public AutoSuggest() {
    }

    /**
     * Only id and type come from the model, and title stays null.
     */
    public AutoSuggest(BaseModel model) {
        this.id = model.getId();
        this.type = AutoSuggestType.fromName(model.getType());
    }

    /**
     * A custom tag is referred to by its refId, and title stays null.
     */
    public AutoSuggest(CustomTag tag) {
        this.id = tag.refId;
        this.type = AutoSuggestType.tag;
    }

    /**
     * The tag a span in a post's text names.
     */
    public AutoSuggest(de.lorletec.ui.view.AutoSuggestSpan span) {
        this.id = span.suggest.id;
        this.type = span.suggest.type;
        this.title = span.suggest.title;
    }

    /**
     * @return the tag as the tag lists show it
     */
    public Tag asTag() {
        // title may be null when this suggestion was built from a model or a custom tag.
        Tag tag = new Tag(title);
        tag.id = id;
        tag.type = type;
        return tag;
    }
}
