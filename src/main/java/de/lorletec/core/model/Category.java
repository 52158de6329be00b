/*
 * A category as the backend sends it, with Gson filling id from the JSON key _id, plus a
 * Parcelable form. That Parcel form carries refId alone, so a category that crosses a Parcel comes
 * back with only refId set.
 */
package de.lorletec.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category of an object.
 */
public class Category implements Parcelable {

    private String refId;
    @com.google.gson.annotations.SerializedName("_id")
    private String id;
    public String title;
    public boolean isFavorited;
    public int order_number;
    public de.lorletec.core.model.media.MediaContainer media;

    public Category() {
    }

    public String getRefId() {
        return refId;
    }

    public String getId() {
        return id;
    }

    /**
     * @return the thumb, else the header image, else null
     */
    public de.lorletec.core.model.media.Media getThumbOrOtherMedia() {
        // Null media gives null; otherwise the container chooses between its thumb and its header.
        return media == null ? null : media.getThumbOrHeaderMedia();
    }

    /**
     * Reads exactly what writeToParcel writes, one string, so the two must change together.
     */
    protected Category(Parcel in) {
        refId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(refId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
