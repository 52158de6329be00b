/*
 * Opening hours with no fields, made Parcelable so they can travel inside other parcels.
 */
package de.lorletec.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A POI's opening hours.
 */
public class Hours implements Parcelable {

    public Hours() {
    }

    /**
     * Reads nothing because writeToParcel writes nothing; a field added later needs matching read
     * and write steps in the same order.
     */
    protected Hours(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Hours> CREATOR = new Creator<Hours>() {
        @Override
        public Hours createFromParcel(Parcel source) {
            return new Hours(source);
        }

        @Override
        public Hours[] newArray(int size) {
            return new Hours[size];
        }
    };
}
