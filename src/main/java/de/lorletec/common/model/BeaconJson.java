/*
 * Holds an iBeacon's three identifiers, filled by Gson from the JSON keys uuid, major and minor,
 * and passed between Android components as a Parcelable. writeToParcel and CREATOR use the same
 * order, a string and then two ints. Changing one without the other would mix up the fields.
 */
package de.lorletec.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An iBeacon's identifiers: proximity UUID, major and minor.
 */
public class BeaconJson implements Parcelable {

    public static final Creator<BeaconJson> CREATOR = new Creator<BeaconJson>() {
        @Override
        public BeaconJson createFromParcel(Parcel in) {
            // Reads the values in the order writeToParcel wrote them: uuid, major, minor.
            return new BeaconJson(in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public BeaconJson[] newArray(int size) {
            return new BeaconJson[size];
        }
    };

    @SerializedName("uuid")
    public String uuid;
    @SerializedName("major")
    public int major;
    @SerializedName("minor")
    public int minor;

    public BeaconJson(String uuid, int major, int minor) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeInt(major);
        dest.writeInt(minor);
    }
}
