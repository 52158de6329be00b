/*
 * The objects a post mentions, filled by Gson with the JSON key activity_tags mapped to
 * activityTags. Its Parcel form holds pois and profiles only, as typed lists in that order. After
 * a round trip the tags, activities, news and photo missions are null.
 */
package de.lorletec.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import de.lorletec.core.db.model.CustomTag;
import de.lorletec.core.model.gyms.Poi;
import de.lorletec.core.model.news.News;
import de.lorletec.core.model.user.Profile;
import de.lorletec.core.model.useractivity.UserActivity;

import java.util.List;

/**
 * The objects a post mentions (references.relations): POIs, profiles, custom tags, activities,
 * news and photo missions.
 */
public class RelationsObjects implements Parcelable {

    private List<Poi> pois;
    private List<Profile> profiles;
    @SerializedName("activity_tags")
    private List<CustomTag> activityTags;
    /** Mentioned activities, news and photo missions (not kept in a Parcel). */
    private List<UserActivity> acts;
    private List<News> news;
    private List<Photomission> photomissions;

    public RelationsObjects() {
    }

    public List<Poi> getPois() {
        return pois;
    }

    public List<Profile> getProfiles() {
        return profiles;
    }

    public List<CustomTag> getActivity_tags() {
        return activityTags;
    }

    public List<UserActivity> getActs() {
        return acts;
    }

    public List<News> getNews() {
        return news;
    }

    public List<Photomission> getPhotomissions() {
        return photomissions;
    }

    protected RelationsObjects(Parcel in) {
        // Must read in the order writeToParcel writes, pois then profiles; a list written as null
        // reads back as null.
        pois = in.createTypedArrayList(Poi.CREATOR);
        profiles = in.createTypedArrayList(Profile.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList calls each element's own writeToParcel, so Poi and Profile decide what of
        // each item is kept.
        dest.writeTypedList(pois);
        dest.writeTypedList(profiles);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RelationsObjects> CREATOR = new Creator<RelationsObjects>() {
        @Override
        public RelationsObjects createFromParcel(Parcel source) {
            return new RelationsObjects(source);
        }

        @Override
        public RelationsObjects[] newArray(int size) {
            return new RelationsObjects[size];
        }
    };
}
