package de.lorletec.ui.profile.model;

/**
 * The rows of the profile edit lists. The app settings rows double as the keys of their switches
 * in Prefs.
 */
public enum EditProfileListTypes {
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
    settings_runtastics_calories
}
