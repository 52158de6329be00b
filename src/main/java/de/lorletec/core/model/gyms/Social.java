/*
 * A Parcelable with no fields. writeToParcel writes nothing and the parcel constructor reads
 * nothing, so a Social sent through a parcel carries no data.
 */
package de.lorletec.core.model.gyms;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A POI's social media links.
 */
public class Social implements Parcelable {

    public Social() {
    }

    protected Social(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Social> CREATOR = new Creator<Social>() {
        @Override
        public Social createFromParcel(Parcel source) {
            return new Social(source);
        }

        @Override
        public Social[] newArray(int size) {
            return new Social[size];
        }
    };
}
