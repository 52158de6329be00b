package de.lorletec.core.model.user;

import com.google.gson.Gson;

import de.lorletec.api.modelnoproguard.profile.ClothSize;
import de.lorletec.api.modelnoproguard.profile.EyeColor;
import de.lorletec.api.modelnoproguard.profile.HairColor;
import de.lorletec.api.modelnoproguard.profile.ShoeSizes;

import java.io.Serializable;

/**
 * An influencer's details (appearance, booking contact, follower counts), as the backend sends
 * them. The profile edits change them in place; load() brings back the values stored last.
 */
public class ProfileDetails implements Serializable {

    private static final Gson GSON = new Gson();

    public EyeColor eye_color;
    /** cm; 0: not given */
    public long height;
    public HairColor hair_color;
    public String body_measurements;
    public ClothSize clothing_size;
    public ShoeSizes shoe_size;
    public String sports;
    public String language;
    public String tattoos;
    public String piercings;
    public String booking_phone;
    public String booking_contact_person;
    public Integer fb_count;
    public Integer ig_count;

    /** The values as stored last (null: none stored). */
    private ProfileDetails stored;

    /**
     * @return the stored copy of the details (empty ones for null)
     */
    public static ProfileDetails storedCopyOf(ProfileDetails source) {
        ProfileDetails d = source == null ? new ProfileDetails() : source.copy();
        d.stored = d.copy();
        return d;
    }

    /**
     * Brings back the values stored last, dropping changes not stored.
     */
    public void load() {
        if (stored == null) {
            return;
        }
        ProfileDetails s = stored;
        eye_color = s.eye_color;
        height = s.height;
        hair_color = s.hair_color;
        body_measurements = s.body_measurements;
        clothing_size = s.clothing_size;
        shoe_size = s.shoe_size;
        sports = s.sports;
        language = s.language;
        tattoos = s.tattoos;
        piercings = s.piercings;
        booking_phone = s.booking_phone;
        booking_contact_person = s.booking_contact_person;
        fb_count = s.fb_count;
        ig_count = s.ig_count;
    }

    /**
     * @return the appearance part of the details (no booking contact)
     */
    public ProfileDetails toAppearance() {
        ProfileDetails a = copy();
        a.booking_phone = null;
        a.booking_contact_person = null;
        return a;
    }

    private ProfileDetails copy() {
        ProfileDetails c = GSON.fromJson(GSON.toJson(this), ProfileDetails.class);
        c.stored = null;
        return c;
    }
}
