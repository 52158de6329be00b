/*
 * A rating post's details as a Parcelable that carries no fields. Writing puts nothing in the
 * parcel and reading takes nothing out, so each parceled instance comes back through CREATOR as a
 * new, empty object.
 */
package de.lorletec.core.model.useractivity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The rating details of a rating post.
 */
public class RatingActivityDetailed implements Parcelable {

    public RatingActivityDetailed() {
    }

    protected RatingActivityDetailed(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RatingActivityDetailed> CREATOR = new Creator<RatingActivityDetailed>() {
        @Override
        public RatingActivityDetailed createFromParcel(Parcel source) {
            return new RatingActivityDetailed(source);
        }

        @Override
        public RatingActivityDetailed[] newArray(int size) {
            return new RatingActivityDetailed[size];
        }
    };
}
