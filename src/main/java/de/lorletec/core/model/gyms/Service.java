/*
 * Carries a studio service's id, title and description between Android components as a Parcelable.
 * The parcel constructor reads exactly the fields writeToParcel writes. media is not written, so a
 * Service read back from a parcel has null media.
 */
package de.lorletec.core.model.gyms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A service a studio offers.
 */
public class Service implements Parcelable {

    /**
     * The backend's _id key is read into id.
     */
    @SerializedName("_id")
    public String id;
    public String title;
    public String desc;
    public de.lorletec.core.model.media.MediaContainer media;

    public Service() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return desc;
    }

    /**
     * Reads id, title and desc in the order writeToParcel writes them. Changing one order without
     * the other shifts every value.
     */
    protected Service(Parcel in) {
        id = in.readString();
        title = in.readString();
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Service> CREATOR = new Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel source) {
            return new Service(source);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };
}
