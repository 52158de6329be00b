package de.lorletec.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ratings of an object: their average and how many there are.
 */
public class Rating implements Parcelable {

    private float average;
    private long count;

    public Rating() {
    }

    public float getAverage() {
        return average;
    }

    public long getCount() {
        return count;
    }

    /**
     * @return the sum of the ratings (their average times their count)
     */
    public float getSum() {
        // For example, an average of 4.5 over 10 ratings gives 45. Converting count to float loses
        // precision above about 16 million.
        return average * count;
    }

    /**
     * The read order is float then long, matching writeToParcel.
     */
    protected Rating(Parcel in) {
        average = in.readFloat();
        count = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(average);
        dest.writeLong(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Rating> CREATOR = new Creator<Rating>() {
        @Override
        public Rating createFromParcel(Parcel source) {
            return new Rating(source);
        }

        @Override
        public Rating[] newArray(int size) {
            return new Rating[size];
        }
    };
}
