/*
 * Passes a POI's premium flag between Android components as a Parcelable, with the single boolean
 * carried as one byte.
 */
package de.lorletec.core.model.gyms;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A POI's settings.
 */
public class Settings implements Parcelable {

    public boolean premium_poi;

    public Settings() {
    }

    public boolean isPremiumPoi() {
        return premium_poi;
    }

    protected Settings(Parcel in) {
        // Any nonzero byte reads back as true. writeToParcel writes 1 for true and 0 for false, so
        // the value round-trips.
        premium_poi = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(premium_poi ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Settings> CREATOR = new Creator<Settings>() {
        @Override
        public Settings createFromParcel(Parcel source) {
            return new Settings(source);
        }

        @Override
        public Settings[] newArray(int size) {
            return new Settings[size];
        }
    };
}
