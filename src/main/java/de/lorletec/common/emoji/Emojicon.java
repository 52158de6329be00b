/*
 * Parcelable value type that holds one emoji string, with equality and hashing based on that
 * string alone. The factory methods build it from a char or a Unicode code point.
 * codePointToString turns code points outside the 16-bit range into surrogate pairs. Parcels carry
 * index, character and emoji in that order.
 */
package de.lorletec.common.emoji;

import android.os.Parcel;
import android.os.Parcelable;

public class Emojicon implements Parcelable {

    public static final Creator<Emojicon> CREATOR = new Creator<Emojicon>() {

        @Override
        public Emojicon createFromParcel(Parcel source) {
            return new Emojicon(source);
        }

        @Override
        public Emojicon[] newArray(int size) {
            return new Emojicon[size];
        }
    };

    private String emoji;
    /**
     * index and character are only filled from a parcel and written back; the factories and the
     * string constructor leave them at 0.
     */
    private int index;
    private char character;

    public static Emojicon fromChar(char character) {
        Emojicon emojicon = new Emojicon();
        emojicon.emoji = Character.toString(character);

        return emojicon;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        Emojicon emojicon = new Emojicon();
        emojicon.emoji = codePointToString(codePoint);

        return emojicon;
    }

    private Emojicon() {/*no implementation*/}

    /**
     * Create a new emoji using the string provided.
     *
     * @param emoji the string to use
     */
    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public Emojicon(Parcel source) {
        // Reads must follow the same order as writeToParcel, or values end up in the wrong fields.
        this.index = source.readInt();
        // The char travels as an int and is cast back here.
        this.character = (char) source.readInt();
        this.emoji = source.readString();
    }

    public String getEmoji() {
        return emoji;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Emojicon) {
            Emojicon e = (Emojicon) o;
            return emoji.equals(e.emoji);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return emoji.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeInt(this.character);
        dest.writeString(this.emoji);
    }

    public static final String codePointToString(int codePoint) {
        // U+263A fits in one char, while U+1F600 has a charCount of 2, so toChars returns its two
        // surrogate chars.
        if (Character.charCount(codePoint) == 1) {
            return String.valueOf((char) codePoint);
        }

        return new String(Character.toChars(codePoint));

    }

}
