package de.lorletec.api.modelnoproguard.profile;

import android.content.Context;

import de.lorletec.api.model.TitleValue;

/**
 * Clothing sizes; the title is the size's name.
 */
public enum ClothSize implements TitleValue {
    XS, S, M, L, XL, XXL;

    @Override
    public String getTitle(Context context) {
        return name();
    }

    @Override
    public int getValue() {
        // The ordinal, so reordering or inserting constants changes their values.
        return ordinal();
    }
}
