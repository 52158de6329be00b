/*
 * Lists the two place categories, each tied to a string resource that serves both as its localized
 * title and as its TitleValue value. getTitle needs a non-null Context to resolve that resource.
 */
package de.lorletec.core.model.gyms;

import android.content.Context;

import de.fitmitlisa.R;
import de.lorletec.api.model.TitleValue;

public enum PoiCategory implements TitleValue {
    gyms(R.string.category_gyms), retail_store(R.string.category_retail_stores);

    private final int descriptionResId;

    PoiCategory(int descriptionResId) {
        this.descriptionResId = descriptionResId;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(descriptionResId);
    }

    @Override
    public int getValue() {
        return descriptionResId;
    }
}
