/*
 * Flattens a ShowTargetObject into a Parcel and rebuilds it: the nullable global_stream flag, then
 * poi_stream and project_stream. write and read share an IdentityCollection, so an instance met
 * again in the same call is written as its key alone and read back as the same object. Each
 * writeToParcel and createFromParcel starts a new collection.
 */
package de.lorletec.core.model.activity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for ShowTargetObject, written as Parceler writes one: each instance once, later
 * references by identity, null as -1.
 */
public class ShowTargetObject$$Parcelable implements Parcelable, ParcelWrapper<ShowTargetObject> {

    private final ShowTargetObject showTargetObject;

    public static final Parcelable.Creator<ShowTargetObject$$Parcelable> CREATOR = new Creator<ShowTargetObject$$Parcelable>() {
        @Override
        public ShowTargetObject$$Parcelable createFromParcel(Parcel parcel) {
            return new ShowTargetObject$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ShowTargetObject$$Parcelable[] newArray(int size) {
            return new ShowTargetObject$$Parcelable[size];
        }
    };

    public ShowTargetObject$$Parcelable(ShowTargetObject wrapped) {
        this.showTargetObject = wrapped;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(showTargetObject, parcel, flags, new IdentityCollection());
    }

    public static void write(ShowTargetObject value, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(value);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(value));
            // The Boolean takes one int for null (-1) or two ints otherwise (1, then 1 or 0), so
            // true is written as 1,1 and false as 1,0.
            if (value.global_stream == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(value.global_stream ? 1 : 0);
            }
            parcel.writeString(value.poi_stream);
            parcel.writeString(value.project_stream);
        }
    }

    public static ShowTargetObject read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ShowTargetObject) identityMap.get(identity);
        }
        // The new object is registered under a reservation while its fields are read and under the
        // parcel's key afterwards. Meeting a key that is still reserved throws rather than
        // returning a half-built object.
        int reservation = identityMap.reserve();
        ShowTargetObject result = new ShowTargetObject();
        identityMap.put(reservation, result);
        // The first readInt is the presence marker, and the second readInt runs only when that
        // marker is not negative. For 1,0 this gives false; for -1 it gives null and reads nothing
        // more.
        result.global_stream = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
        result.poi_stream = parcel.readString();
        result.project_stream = parcel.readString();
        identityMap.put(identity, result);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ShowTargetObject getParcel() {
        return showTargetObject;
    }
}
