package de.lorletec.core;

import android.os.Parcel;
import android.text.TextUtils;

import org.parceler.ParcelConverter;

/**
 * Writes a text with its spans to a parcel and reads it back (null stays null).
 */
public class CharSequenceConverter implements ParcelConverter<CharSequence> {

    @Override
    public void toParcel(CharSequence input, Parcel parcel) {
        if (input == null) {
            // This marker must agree with fromParcel: any negative int reads back as null, and 1
            // marks a text that follows.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            TextUtils.writeToParcel(input, parcel, 0);
        }
    }

    @Override
    public CharSequence fromParcel(Parcel parcel) {
        return parcel.readInt() < 0 ? null : TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }
}
