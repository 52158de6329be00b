/*
 * Eye colours offered as picker entries, each titled by a localized string resource. getValue
 * returns that string resource id, not the ordinal.
 */
package de.lorletec.api.modelnoproguard.profile;

import android.content.Context;

import de.fitmitlisa.R;
import de.lorletec.api.model.TitleValue;

/**
 * The eye colours an influencer can pick for the appearance details.
 */
public enum EyeColor implements TitleValue {
    blue(R.string.eye_color_blue),
    green(R.string.eye_color_green),
    brown(R.string.eye_color_brown),
    grey(R.string.eye_color_grey);

    public final int titleResId;

    EyeColor(int titleResId) {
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
