package de.lorletec.api.model;

import android.content.Context;

/**
 * An entry of a picker: the title shown and the value chosen.
 */
public interface TitleValue {

    String getTitle(Context context);

    /**
     * Implementations return the ordinal, the size, or a string resource id.
     */
    int getValue();
}
