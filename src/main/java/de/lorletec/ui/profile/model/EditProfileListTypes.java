package de.lorletec.ui.profile.model;

import android.content.Context;

/**
 * The rows of the profile edit lists. The app settings rows double as the keys of their switches
 * in Prefs.
 */
public enum EditProfileListTypes {
    /**
     * A constant's name is also its title's string name, so renaming one changes its title lookup.
     */
    influencer_body_measurements,
    influencer_booking_contact,
    influencer_booking_phone,
    influencer_clothing_size,
    influencer_eye_color,
    influencer_hair_color,
    influencer_height,
    influencer_language,
    influencer_piercings,
    influencer_shoe_size,
    influencer_sports,
    influencer_tattoos,
    settings_runtastics_duration,
    settings_runtastics_distance,
    settings_runtastics_pace,
    settings_runtastics_calories;

    /**
     * The row's title: the string named like the type, else the type's name.
     */
    public CharSequence getTitle(Context context) {
        // Looks up the string resource named like the constant, e.g. influencer_height. The lookup
        // gives 0 when there is none.
        int res = context.getResources().getIdentifier(name(), "string", context.getPackageName());
        return res == 0 ? name() : context.getText(res);
    }
}
