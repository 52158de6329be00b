/*
 * Flattens an Image into a Parcel and rebuilds it, carrying url, previewUrl, description, ownerId,
 * likeCount and mediaUploadType. write and read share an IdentityCollection, so an instance's
 * first appearance writes a new key plus its fields and a later one writes just the key. Each
 * writeToParcel and createFromParcel call starts a fresh collection, so this sharing holds only
 * within one call.
 */
package de.lorletec.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.lorletec.core.model.media.MediaUploadTypeEnum;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for Image (its data fields; the shown source object stays behind), written as
 * Parceler writes one: each instance once, later references by identity.
 */
public class Image$$Parcelable implements Parcelable, ParcelWrapper<Image> {

    private final Image image;

    public static final Parcelable.Creator<Image$$Parcelable> CREATOR = new Creator<Image$$Parcelable>() {
        @Override
        public Image$$Parcelable createFromParcel(Parcel parcel) {
            return new Image$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Image$$Parcelable[] newArray(int size) {
            return new Image$$Parcelable[size];
        }
    };

    public Image$$Parcelable(Image wrapped) {
        this.image = wrapped;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(image, parcel, flags, new IdentityCollection());
    }

    /**
     * For example, writing the same Image twice with one collection gives key k plus six fields,
     * then k alone; read builds the object once and returns that same object for the second k.
     */
    public static void write(Image value, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(value);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(value));
            parcel.writeString(value.url);
            parcel.writeString(value.previewUrl);
            parcel.writeString(value.description);
            parcel.writeString(value.ownerId);
            parcel.writeInt(value.likeCount);
            // The enum is written by its name and null as a null string; read maps the name back
            // with valueOf.
            parcel.writeString(value.mediaUploadType == null ? null : value.mediaUploadType.name());
        }
    }

    public static Image read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Image) identityMap.get(identity);
        }
        // The instance is registered under a reservation before its fields are read and under the
        // parcel's key once it is filled. A key that is still reserved when met again means a
        // loop, which throws.
        int reservation = identityMap.reserve();
        Image result = new Image();
        identityMap.put(reservation, result);
        // Fields are read in exactly the order write puts them.
        result.url = parcel.readString();
        result.previewUrl = parcel.readString();
        result.description = parcel.readString();
        result.ownerId = parcel.readString();
        result.likeCount = parcel.readInt();
        String type = parcel.readString();
        result.mediaUploadType = type == null ? null : MediaUploadTypeEnum.valueOf(type);
        identityMap.put(identity, result);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Image getParcel() {
        return image;
    }
}
