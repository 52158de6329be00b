/*
 * Wraps a Message so it can travel in a Parcel, with its fields written and read in one fixed
 * order. An IdentityCollection, new for each top-level write or read, maps instances to ints. The
 * first time a Message is written, its new id goes before its fields; later times, only the id is
 * written. Reading mirrors this and returns the cached instance for an id it already knows.
 */
package de.lorletec.core.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for Message, written as Parceler writes one: each instance once, later
 * references by identity.
 */
public class Message$$Parcelable implements Parcelable, ParcelWrapper<Message> {

    private final Message message;

    public static final Parcelable.Creator<Message$$Parcelable> CREATOR = new Creator<Message$$Parcelable>() {
        @Override
        public Message$$Parcelable createFromParcel(Parcel parcel) {
            return new Message$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Message$$Parcelable[] newArray(int size) {
            return new Message$$Parcelable[size];
        }
    };

    public Message$$Parcelable(Message wrapped) {
        this.message = wrapped;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(message, parcel, flags, new IdentityCollection());
    }

    public static void write(Message value, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this instance is not yet in this write's collection.
        int identity = identityMap.getKey(value);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(value));
            // The type goes as its constant's name, or null when unset; read turns it back with
            // MessageType.valueOf.
            parcel.writeString(value.type == null ? null : value.type.name());
            parcel.writeString(value.title);
            parcel.writeString(value.title2);
            parcel.writeString(value.body);
            parcel.writeString(value.imageUrl);
            parcel.writeString(value.targetId);
            parcel.writeInt(value.notificationId);
        }
    }

    public static Message read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved id belongs to an object still being built, so meeting it again means a
            // reference loop.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Message) identityMap.get(identity);
        }
        // Reserving a slot before the fields are read marks this instance as in progress.
        int reservation = identityMap.reserve();
        Message result = new Message();
        identityMap.put(reservation, result);
        String type = parcel.readString();
        result.type = type == null ? null : MessageType.valueOf(type);
        result.title = parcel.readString();
        result.title2 = parcel.readString();
        result.body = parcel.readString();
        result.imageUrl = parcel.readString();
        result.targetId = parcel.readString();
        result.notificationId = parcel.readInt();
        // Stores the finished object under the id from the parcel, so later references to that id
        // return it.
        identityMap.put(identity, result);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Message getParcel() {
        return message;
    }
}
