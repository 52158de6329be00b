/*
 * Passes a profile's favorite POI ids between Android components. The list goes into the parcel as
 * a string list and is read back as a new ArrayList.
 */
package de.lorletec.core.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A profile's favorites: the ids of its favorite POIs.
 */
public class Favorites implements Parcelable {

    public List<String> pois;

    public Favorites() {
    }

    protected Favorites(Parcel in) {
        pois = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null pois is written as null, and createStringArrayList then gives null back.
        // Otherwise a copy of the list is written.
        dest.writeStringList(pois == null ? null : new ArrayList<>(pois));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Favorites> CREATOR = new Creator<Favorites>() {
        @Override
        public Favorites createFromParcel(Parcel source) {
            return new Favorites(source);
        }

        @Override
        public Favorites[] newArray(int size) {
            return new Favorites[size];
        }
    };
}
