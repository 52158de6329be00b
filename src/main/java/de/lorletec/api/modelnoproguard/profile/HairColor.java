/*
 * Hair colours offered as picker entries, each titled with its localized string. The value a
 * picker gets is the string resource id, so it follows the generated resources rather than the
 * declaration order.
 */
package de.lorletec.api.modelnoproguard.profile;

import android.content.Context;

import de.fitmitlisa.R;
import de.lorletec.api.model.TitleValue;

/**
 * The hair colours an influencer can pick for the appearance details.
 */
public enum HairColor implements TitleValue {
    blond(R.string.hair_color_blond),
    brown(R.string.hair_color_brown),
    black(R.string.hair_color_black),
    red(R.string.hair_color_red),
    grey(R.string.hair_color_grey);

    public final int titleResId;

    HairColor(int titleResId) {
        this.titleResId = titleResId;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(titleResId);
    }

    @Override
    public int getValue() {
        return titleResId;
    }
}
