package de.lorletec.core.model.courses;

import de.lorletec.core.model.Category;

import java.util.List;

/**
 * The objects a livestream refers to: its parent show and its categories.
 */
public class LivestreamReferences {
    /**
     * Null when the JSON carries no parent.
     */
    public Livestream parent;
    public List<Category> categories;
}
