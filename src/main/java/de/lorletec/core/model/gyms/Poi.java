/*
 * Models a place of interest such as a gym, filled by Gson from JSON (keys given by
 * SerializedName) or by setters, and passed between Android components as a Parcelable. Many
 * getters resolve a value from two sources: a direct field first, then the nested References with
 * its project, sub-project and sub-sub-project entries, mostly preferring the sub-sub-project.
 * Image access goes through MediaContainer and MediaUtils to pick a header or thumbnail URL.
 * writeToParcel and the Parcel constructor must keep the same field order, and only the fields
 * they list survive parceling.
 */
package de.lorletec.core.model.gyms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import de.lorletec.api.model.ForcedStringObject;
import de.lorletec.api.modelnoproguard.project.ProjectDataModel;
import de.lorletec.api.modelnoproguard.project.SubProject;
import de.lorletec.api.modelnoproguard.project.SubProjectSettings;
import de.lorletec.common.images.ImageSize;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.Strings;
import de.lorletec.core.model.Category;
import de.lorletec.core.model.Hours;
import de.lorletec.core.model.References;
import de.lorletec.core.model.base.BaseModel;
import de.lorletec.core.model.media.Media;
import de.lorletec.core.model.media.MediaContainer;
import de.lorletec.core.model.user.Profile;
import de.lorletec.utils.MediaUtils;

import java.util.List;

import timber.log.Timber;

public class Poi extends BaseModel {

    /**
     * Read from the JSON key id and kept beside the inherited id; getId falls back to it when id
     * is blank.
     */
    @SerializedName("id")
    private String extraId;

    private String title;
    @SerializedName("desc")
    private String description;
    private String street;
    private String city;
    private String zip;
    /**
     * Read from the JSON key loc; getPosition uses it only when it holds exactly two values.
     */
    @SerializedName("loc")
    private double[] location;
    private String phone;
    private String website;
    private String country;

    private MediaContainer media;
    private List<String> services;
    private Settings settings;
    private Social social;

    /**
     * Category set directly through setCategory; getCategory prefers it over the one held in
     * references.
     */
    private Category categoryCat;
    public String data_protection;
    public String terms;
    public String terms_and_conds;
    @SerializedName("entry_price_str")
    private String entryPrice;
    @SerializedName("hours_schedule")
    private Hours hoursSchedule;

    /**
     * Has no SerializedName, so Gson matches it by its field name; setDistance can also fill it.
     */
    private float distance;
    @SerializedName("place_type")
    private String placeType;

    private References references;

    private List<Profile> members;

    public String google_play_url;
    public String itunes_url;
    public String sportrick_id;
    public String refId;
    public String esolution_id;
    public int checkins_number;
    public int maximum_checkins_number;

    public ActionButton action_button;

    /**
     * Direct sub-project and sub-sub-project references whose value strings getRealSubprojectId,
     * getRealSubSubProjectId and getSubprojectId read before, or instead of, references.
     */
    private ForcedStringObject sub_project;
    private ForcedStringObject sub_sub_project;

    /**
     * Sets both extraId and the inherited id to the same value, so getId returns it whichever
     * field is checked.
     */
    public Poi(String title, String extraId) {
        this.title = title;
        this.extraId = extraId;
        id = extraId;
    }

    public Category getCategory() {
        Category cat = categoryCat;
        // References is consulted only when no category was set directly; null is returned when
        // neither has one.
        if (cat == null && references != null) {
            cat = references.getCategory();
        }
        return cat;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    public float getDistance() {
        return distance;
    }

    public String getEntryPrice() {
        return entryPrice;
    }

    public String getHeaderOrThumbUrl(ImageSize size) {
        // Returns null when there is no media container or it has neither header nor thumbnail;
        // otherwise MediaUtils builds the URL for the requested size.
        if (media == null) {
            return null;
        }

        Media m = media.getHeaderOrThumbMedia();
        if (m == null) {
            return null;
        }
        return MediaUtils.getUrl(m, size);
    }

    public Hours getHoursSchedule() {
        return hoursSchedule;
    }

    @Override
    public String getId() {
        // A blank inherited id, for example after Gson filled only the JSON id key into extraId,
        // falls back to extraId.
        return Strings.isBlank(id) ? extraId : id;
    }

    public String getLivestreamProject() {
        if (references == null) {
            return null;
        }

        // The sub-sub-project's livestream project wins when non-empty; an empty one falls through
        // to the sub-project's, and null results when both are empty.
        if (references.subSubProject != null && !Empty.isEmpty(references.subSubProject.livestream_project)) {
            return references.subSubProject.livestream_project;
        }

        if (references.subProject != null && !Empty.isEmpty(references.subProject.livestream_project)) {
            return references.subProject.livestream_project;
        }

        return null;
    }

    public double[] getLocation() {
        return location;
    }

    public MediaContainer getMedia() {
        return media;
    }


    public List<Profile> getMembers() {
        return members;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlaceType() {
        return placeType;
    }

    public LatLng getPosition() {
        LatLng latLng = null;
        // Only a two-element array is converted, with location[0] as latitude and location[1] as
        // longitude; so [52.5, 13.4] gives that point, while null or any other length gives null.
        if (location != null && location.length == 2) {
            latLng = new LatLng(location[0], location[1]);
        }
        return latLng;
    }

    public ProjectDataModel getProjectObject() {

        if (references == null) {
            return null;
        }

        if (references.project != null && !Empty.isEmpty(references.project.id)) {
            return references.project;
        }

        return references.project;
    }

    public String getRealSubSubProjectId() {
        // A non-null sub_sub_project wins even when its value is empty, whereas getSubprojectId
        // skips an empty sub-sub value; references is read only when the direct field is null.
        if (sub_sub_project != null) {
            return sub_sub_project.value;
        }
        if (references != null && references.subSubProject != null) {
            return references.subSubProject.id;
        }
        return null;
    }

    public String getRealSubprojectId() {
        // Same order as getRealSubSubProjectId: a non-null sub_project returns its value as is,
        // and only otherwise does the id come from references.subProject.
        if (sub_project != null) {
            return sub_project.value;
        }
        if (references != null && references.subProject != null) {
            return references.subProject.id;
        }
        return null;
    }

    public References getReferences() {
        return references;
    }

    /**
     * Returns the media container and sets it if null.
     *
     * @return MediaContainer object (never null).
     */
    @Deprecated
    public MediaContainer getSafeMedia() {
        // The new empty container is stored in media, so later getMedia calls return it too.
        if (media == null) {
            media = new MediaContainer(null, null, null);
        }
        return media;
    }

    public References getSafeReferences() {
        // Unlike getSafeMedia, the fresh References is not stored, so while references is null
        // each call returns a new object and changes to it are lost.
        return references == null ? new References() : references;
    }

    public List<String> getServices() {
        return services;
    }

    public Settings getSettings() {
        return settings;
    }

    public Social getSocial() {
        return social;
    }

    public String getStreet() {
        return street;
    }

    public SubProject getSubProject() {
        if (references == null) {
            return null;
        }

        // The sub-sub-project is used only when its id is non-empty; otherwise the sub-project is
        // returned, which may itself be null.
        if (references.subSubProject != null && !Empty.isEmpty(references.subSubProject.id)) {
            return references.subSubProject;
        }

        return references.subProject;
    }

    public SubProjectSettings getSubProjectSettings() {
        // Settings follow the same choice as getSubProject, so a sub-sub-project with an id
        // supplies them ahead of the sub-project.
        SubProject p = getSubProject();
        if (p == null) {
            return null;
        }

        return p.settings;
    }

    /**
     * Returns the sub-sub-project id if set, otherwise the sub-project id.
     */
    public String getSubprojectId() {

        // Unlike getRealSubSubProjectId, an empty sub-sub value is skipped here. The sub-project
        // value is returned even if empty, and references is never consulted: with sub_sub_project
        // value empty and sub_project value s1, the result is s1.
        if (sub_sub_project != null && !Empty.isEmpty(sub_sub_project.value)) {
            return sub_sub_project.value;
        }

        if (sub_project != null) {
            return sub_project.value;
        }

        return null;
    }

    public Media getThumbOrHeaderMedia() {
        if (media == null) {
            return null;
        }
        return media.getThumbOrHeaderMedia();
    }

    public String getTitle() {
        return title;
    }

    /**
     * Joins title and city with a space, so title Gym and city Berlin give Gym Berlin; an empty
     * title returns the city alone, which may itself be null.
     */
    public String getTitleCity() {
        if (Empty.isEmpty(title)) {
            return city;
        }
        if (Empty.isEmpty(city)) {
            return title;
        }
        return title + " " + city;
    }

    /**
     * Returns the website with a http prefix. If the saved value is blank or invalid, null is returned.
     *
     * @return website containing the http prefix or null
     */
    public String getWebsite() {
        if (Strings.isBlank(website)) {
            return null;
        }
        String good = website;

        if (!website.toLowerCase().contains("http")) {
            good = "http://" + website;
        }
        // Splitting the lowercased result on http yields more than two pieces when http occurs
        // twice with text after the second, for example an address pasted twice, and that value is
        // rejected.
        if (good.toLowerCase().split("http").length > 2) {
            Timber.w("WebSite value %s is invalid.", website);
            return null;
        }
        // The same rule rejects a value with two www occurrences; a single www is accepted.
        if (good.toLowerCase().split("www").length > 2) {
            Timber.w("WebSite value %s is invalid.", website);
            return null;
        }

        return good;
    }

    public String getZip() {
        return zip;
    }

    public boolean isPremiumPoi() {
        // Premium status comes only from settings, and a Poi without settings is never premium.
        return settings != null && settings.isPremiumPoi();
    }

    public Boolean isStudioAllowChat(SubProjectSettings sp) {

        // For a premium place the chat flag comes from the given sub-project settings, so callers
        // pass sp, for example from getSubProjectSettings; any other place returns false.
        if (isPremiumPoi()) {
            return sp.enableChat;
        }
        return false;
    }

    public void setCategory(Category category) {
        this.categoryCat = category;
    }

    public void setCity(String s) {
        city = s;
    }

    public void setCountry(String s) {
        country = s;
    }

    public void setDescription(String s) {
        description = s;
    }

    public void setDistance(float f) {
        distance = f;
    }

    public void setEntryPrice(String s) {
        entryPrice = s;
    }

    public void setHoursSchedule(Hours hoursSchedule) {
        this.hoursSchedule = hoursSchedule;
    }

    public void setLocation(double[] loc) {
        location = loc;
    }

    public void setMedia(MediaContainer mediaContainer) {
        media = mediaContainer;
    }

    public void setMembers(List<Profile> members) {
        this.members = members;
    }

    public void setPhone(String s) {
        phone = s;
    }

    public void setPlaceType(String placeType) {
        this.placeType = placeType;
    }

    public void setReferences(References ref) {
        references = ref;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public void setStreet(String s) {
        street = s;
    }

    public void setTitle(String s) {
        title = s;
    }

    public void setWebsite(String s) {
        website = s;
    }

    public void setZip(String s) {
        zip = s;
    }

    // region Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its fields first, and the Parcel constructor reads them first.
        // Every later write must match a read in the same position, because Parcel stores values
        // without names, so a change in order shifts every following value.
        super.writeToParcel(dest, flags);
        dest.writeString(this.extraId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.street);
        dest.writeString(this.city);
        dest.writeString(this.zip);
        dest.writeParcelable(this.hoursSchedule, flags);
        dest.writeDoubleArray(this.location);
        dest.writeParcelable(this.media, flags);
        dest.writeStringList(this.services);
        dest.writeTypedList(this.members);
        dest.writeFloat(this.distance);
        dest.writeString(this.phone);
        dest.writeString(this.website);
        dest.writeParcelable(this.settings, flags);
        dest.writeParcelable(this.social, flags);
        dest.writeParcelable(this.references, flags);
        dest.writeString(this.placeType);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Fields that are not written there, such as
     * categoryCat, entryPrice, country, terms, checkins_number, action_button and sub_project,
     * come back at their defaults.
     */
    protected Poi(Parcel in) {
        super(in);
        this.extraId = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.street = in.readString();
        this.city = in.readString();
        this.zip = in.readString();
        this.hoursSchedule = in.readParcelable(Hours.class.getClassLoader());
        this.location = in.createDoubleArray();
        this.media = in.readParcelable(MediaContainer.class.getClassLoader());
        this.services = in.createStringArrayList();
        this.members = in.createTypedArrayList(Profile.CREATOR);
        this.distance = in.readFloat();
        this.phone = in.readString();
        this.website = in.readString();
        this.settings = in.readParcelable(Settings.class.getClassLoader());
        this.social = in.readParcelable(Social.class.getClassLoader());
        this.references = in.readParcelable(References.class.getClassLoader());
        this.placeType = in.readString();
    }

    /**
     * Android uses this creator to rebuild a Poi, or an array of them, from a Parcel through the
     * protected constructor.
     */
    public static final Parcelable.Creator<Poi> CREATOR = new Parcelable.Creator<Poi>() {
        @Override
        public Poi createFromParcel(Parcel source) {
            return new Poi(source);
        }

        @Override
        public Poi[] newArray(int size) {
            return new Poi[size];
        }
    };

    /**
     * Leaves every field at its default, so deserialization or the setters can fill it.
     */
    public Poi() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    // endregion
}
