/*
 * Holds a user's profile as parsed from the backend and carries it between Android components as a
 * Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * each after the base class's own part. The nested value classes, body data, details and
 * UserSettings travel by Java serialization, while media, favorites and references travel as
 * Parcelables. The settings and media accessors also cover a profile that has none: one creates
 * and keeps new settings, the other hands out a fresh empty container each time.
 */
package de.lorletec.core.model.user;

import android.os.Parcel;

import de.lorletec.api.modelnoproguard.MediaSimple;
import de.lorletec.common.images.ImageSize;
import de.lorletec.core.model.References;
import de.lorletec.core.model.base.BaseModel;
import de.lorletec.core.model.gyms.Poi;
import de.lorletec.core.model.media.MediaContainer;
import de.lorletec.ui.community.Profession;
import de.lorletec.utils.MediaUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user's profile as the backend sends it; references carries the objects asked for with
 * expand (membership, member groups, favorite POIs).
 */
public class Profile extends BaseModel {

    private String username;
    public String first_name;
    public String last_name;
    public String country;
    public String language;
    public String poi;
    /**
     * Boxed, so a profile without this answer keeps null rather than false; the Parcel code keeps
     * that third state through writeValue and readValue.
     */
    public Boolean share_data_to_gym;
    public MediaSimple private_qr_code;
    public String training_goal;
    public String training_level;
    public int fitpoint_number;
    public String bodyscaniq_id;
    public List<String> sub_profession;
    public List<String> sub_sub_profession;
    public boolean show_traininginfo_data;
    public boolean show_vacation_data;
    public boolean is_professional;
    public Profession profession;
    public ProfessionData profession_data;
    public HealthCheck health_check;
    public Train2gether train2gether;
    public BodyMeasurement body_measurement;
    /** An influencer's details; appearance_data is the appearance part a profile page shows. */
    public ProfileDetails details;
    public ProfileDetails appearance_data;
    public BodyData body_data;
    private MediaContainer media;
    public Favorites favorites;
    public References references;
    private UserSettings settings;

    /**
     * Set by member selection lists, never sent.
     */
    public transient boolean selected;

    /**
     * Leaves every field at its Java default: null references, 0 and false.
     */
    public Profile() {
    }

    /**
     * A profile known only by its id.
     */
    public Profile(String id) {
        // id is inherited from BaseModel; every other field stays unset, so such a profile has no
        // name, media or settings until they are filled in.
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public References getReferences() {
        return references;
    }

    public void setReferences(References references) {
        this.references = references;
    }

    public UserSettings getSettings() {
        return settings;
    }

    /**
     * @return the settings, created (and kept) when the profile has none
     */
    public UserSettings getSafeSettings() {
        // The new settings are stored, so a fresh profile's first call and every later call return
        // the same UserSettings, and writes through it change the profile.
        if (settings == null) {
            settings = new UserSettings();
        }
        return settings;
    }

    public MediaContainer getMedia() {
        return media;
    }

    public void setMedia(MediaContainer media) {
        this.media = media;
    }

    /**
     * @return the media, or an empty container (not kept) when the profile has none
     */
    public MediaContainer getSafeMedia() {
        // The empty container is new on each call and never stored, so anything set on it is lost;
        // use setMedia to keep media.
        return media == null ? new MediaContainer(null, null, null) : media;
    }

    /**
     * @return the URL of the profile's picture (its thumb) at the given size, or null
     */
    public String getAvatar(ImageSize size) {
        // With no media the result is null without calling MediaUtils; otherwise the media that
        // getThumbOrHeaderMedia picks is turned into a URL at the requested size.
        return media == null ? null : MediaUtils.getUrl(media.getThumbOrHeaderMedia(), size);
    }

    public ArrayList<Poi> getFavoritePois() {
        // Null when no references were sent; otherwise the list object held by references itself,
        // so changes to it show in the profile.
        return references == null ? null : references.favoritesPois;
    }

    protected Profile(Parcel in) {
        // The base class reads its part first, matching super.writeToParcel; every read below must
        // keep the same order and type as its write, or each later field gets another field's
        // bytes.
        super(in);
        username = in.readString();
        country = in.readString();
        language = in.readString();
        poi = in.readString();
        first_name = in.readString();
        last_name = in.readString();
        share_data_to_gym = (Boolean) in.readValue(Boolean.class.getClassLoader());
        private_qr_code = (MediaSimple) in.readSerializable();
        training_goal = in.readString();
        training_level = in.readString();
        fitpoint_number = in.readInt();
        bodyscaniq_id = in.readString();
        sub_profession = in.createStringArrayList();
        sub_sub_profession = in.createStringArrayList();
        // Booleans travel as ints with 1 for true; any other value reads as false.
        show_traininginfo_data = in.readInt() == 1;
        show_vacation_data = in.readInt() == 1;
        is_professional = in.readInt() == 1;
        profession = (Profession) in.readSerializable();
        profession_data = (ProfessionData) in.readSerializable();
        health_check = (HealthCheck) in.readSerializable();
        train2gether = (Train2gether) in.readSerializable();
        body_measurement = (BodyMeasurement) in.readSerializable();
        details = (ProfileDetails) in.readSerializable();
        appearance_data = (ProfileDetails) in.readSerializable();
        body_data = (BodyData) in.readSerializable();
        // These three are Parcelables and are rebuilt with their own class's loader; the other
        // objects come back through Java serialization.
        media = in.readParcelable(MediaContainer.class.getClassLoader());
        favorites = in.readParcelable(Favorites.class.getClassLoader());
        references = in.readParcelable(References.class.getClassLoader());
        // Read last because writeToParcel writes it last.
        settings = (UserSettings) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout the Parcel constructor reads, so a new field must go at the
        // same place in both. The transient selected flag is neither written nor read and comes
        // back false.
        super.writeToParcel(dest, flags);
        dest.writeString(username);
        dest.writeString(country);
        dest.writeString(language);
        dest.writeString(poi);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeValue(share_data_to_gym);
        dest.writeSerializable(private_qr_code);
        dest.writeString(training_goal);
        dest.writeString(training_level);
        dest.writeInt(fitpoint_number);
        dest.writeString(bodyscaniq_id);
        dest.writeStringList(sub_profession);
        dest.writeStringList(sub_sub_profession);
        dest.writeInt(show_traininginfo_data ? 1 : 0);
        dest.writeInt(show_vacation_data ? 1 : 0);
        dest.writeInt(is_professional ? 1 : 0);
        dest.writeSerializable(profession);
        dest.writeSerializable(profession_data);
        dest.writeSerializable(health_check);
        dest.writeSerializable(train2gether);
        dest.writeSerializable(body_measurement);
        dest.writeSerializable(details);
        dest.writeSerializable(appearance_data);
        dest.writeSerializable(body_data);
        // flags is passed on so the nested Parcelables write under the same conditions as the
        // profile.
        dest.writeParcelable(media, flags);
        dest.writeParcelable(favorites, flags);
        dest.writeParcelable(references, flags);
        dest.writeSerializable(settings);
    }

    /**
     * The public contact data of an influencer or athlete.
     */
    public static class ProfessionData implements Serializable {
        public String email;
        public String phone;
        public String website_url;
        public String facebook_url;
        public String instagram_url;
        public String address;
        public String description;
    }

    /**
     * The answers of the health check.
     */
    public static class HealthCheck implements Serializable {
        public String health_insurance_number;
        public float waist_circumference;
        public List<String> contraindications;
        public List<String> contraindications_body_check;
        public List<String> pre_existent;
    }

    /**
     * What a profile tells train-together partners.
     */
    public static class Train2gether implements Serializable {
        public String short_text;
        public List<String> favorite_sports;
        public List<String> preferences;
    }

    /**
     * The profile's latest body measurement values.
     */
    public static class BodyMeasurement implements Serializable {
        /**
         * No setters, so these values come only from parsing or deserialization and read 0 when
         * the data lacks them.
         */
        private float body_fat_percent;
        private float body_fat_percent_legacy;
        private float body_water;

        public float getBodyFatPercent() {
            return body_fat_percent;
        }

        public float getBodyFatPercentLegacy() {
            return body_fat_percent_legacy;
        }

        public float getBodyWater() {
            return body_water;
        }
    }

    /**
     * Lets Android rebuild a Profile from a Parcel through the protected constructor; newArray
     * only allocates, filling no elements.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel source) {
            return new Profile(source);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };
}
