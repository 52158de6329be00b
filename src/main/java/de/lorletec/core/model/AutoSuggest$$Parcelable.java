/*
 * Lets an AutoSuggest travel in an Android Parcel. write and read share one IdentityCollection per
 * parcel operation. The first time an instance is seen it gets a key, and its id, type name and
 * title follow. A repeat writes only the key. CREATOR rebuilds a wrapper using a fresh collection,
 * and getParcel returns the wrapped instance.
 */
package de.lorletec.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.lorletec.api.model.AutoSuggestType;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for AutoSuggest, written as Parceler writes one: each instance once, later
 * references by identity.
 */
public class AutoSuggest$$Parcelable implements Parcelable, ParcelWrapper<AutoSuggest> {

    private final AutoSuggest autoSuggest;

    public static final Parcelable.Creator<AutoSuggest$$Parcelable> CREATOR = new Creator<AutoSuggest$$Parcelable>() {
        @Override
        public AutoSuggest$$Parcelable createFromParcel(Parcel parcel) {
            return new AutoSuggest$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AutoSuggest$$Parcelable[] newArray(int size) {
            return new AutoSuggest$$Parcelable[size];
        }
    };

    public AutoSuggest$$Parcelable(AutoSuggest wrapped) {
        this.autoSuggest = wrapped;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(autoSuggest, parcel, flags, new IdentityCollection());
    }

    public static void write(AutoSuggest value, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(value);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(value));
            parcel.writeString(value.id);
            // The enum is written by name, with null kept as null, and read reverses this with
            // valueOf. Fields must be read in the order written here: id, type, title.
            parcel.writeString(value.type == null ? null : value.type.name());
            parcel.writeString(value.title);
        }
    }

    public static AutoSuggest read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key returns the instance already read. A key that is still only reserved means
        // that object is still being built, so returning it would loop.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AutoSuggest) identityMap.get(identity);
        }
        // Reserves a slot before filling the fields so that a nested reference during reading is
        // detected. The final put binds the object to the key taken from the parcel.
        int reservation = identityMap.reserve();
        AutoSuggest result = new AutoSuggest();
        identityMap.put(reservation, result);
        result.id = parcel.readString();
        String type = parcel.readString();
        result.type = type == null ? null : AutoSuggestType.valueOf(type);
        result.title = parcel.readString();
        identityMap.put(identity, result);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public AutoSuggest getParcel() {
        return autoSuggest;
    }
}
