// Stand-in for the Android Beacon Library (org.altbeacon:android-beacon-library, an AAR): a region
// to monitor, named by its unique id and matched by its identifiers (none: every beacon).
package org.altbeacon.beacon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub keeps identity equals and hashCode, unlike the library's Region, which compares
 * regions by unique id.
 */
public class Region implements Parcelable {

    protected final String mUniqueId;
    protected final List<Identifier> mIdentifiers;
    protected final String mBluetoothAddress;

    public Region(String uniqueId, String bluetoothAddress) {
        this.mUniqueId = uniqueId;
        this.mIdentifiers = new ArrayList<>();
        this.mBluetoothAddress = bluetoothAddress;
    }

    protected Region(Parcel in) {
        mUniqueId = in.readString();
        mBluetoothAddress = in.readString();
        mIdentifiers = new ArrayList<>();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            String value = in.readString();
            mIdentifiers.add(value == null ? null : Identifier.parse(value));
        }
    }

    public String getUniqueId() {
        return mUniqueId;
    }

    /** Whether a beacon with these identifiers belongs here: each identifier set here must equal the beacon's. */
    boolean matchesIdentifiers(List<Identifier> identifiers) {
        for (int i = 0; i < mIdentifiers.size(); i++) {
            Identifier wanted = mIdentifiers.get(i);
            if (wanted != null && (i >= identifiers.size() || !wanted.equals(identifiers.get(i)))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mUniqueId);
        out.writeString(mBluetoothAddress);
        out.writeInt(mIdentifiers.size());
        for (Identifier identifier : mIdentifiers) {
            out.writeString(identifier == null ? null : identifier.toString());
        }
    }
}
