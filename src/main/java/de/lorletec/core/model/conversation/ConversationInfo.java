/*
 * The signed-in user's conversation state, made Parcelable by hand. The Parcel holds the two
 * dates, the unread count and the muted flag, in that order.
 */
package de.lorletec.core.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * The signed-in user's state in a conversation: up to when messages were read and received, how
 * many are unread, and whether it is muted.
 */
public class ConversationInfo implements Parcelable {

    public Date lastReadAt;
    public Date lastReceivedAt;
    public int unreadCount;
    public boolean muted;

    public ConversationInfo() {
    }

    /**
     * Dates travel as epoch milliseconds with -1 standing for null, so a null lastReadAt comes
     * back null rather than as the epoch.
     */
    private static Date readDate(Parcel in) {
        long t = in.readLong();
        return t == -1 ? null : new Date(t);
    }

    private static void writeDate(Parcel dest, Date date) {
        dest.writeLong(date == null ? -1 : date.getTime());
    }

    /**
     * Reads in exactly writeToParcel's order; a step added on one side must be added on the other
     * at the same place.
     */
    protected ConversationInfo(Parcel in) {
        lastReadAt = readDate(in);
        lastReceivedAt = readDate(in);
        unreadCount = in.readInt();
        // The boolean travels as one byte, 1 or 0, and any non-zero byte reads as true.
        muted = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeDate(dest, lastReadAt);
        writeDate(dest, lastReceivedAt);
        dest.writeInt(unreadCount);
        dest.writeByte((byte) (muted ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConversationInfo> CREATOR = new Creator<ConversationInfo>() {
        @Override
        public ConversationInfo createFromParcel(Parcel source) {
            return new ConversationInfo(source);
        }

        @Override
        public ConversationInfo[] newArray(int size) {
            return new ConversationInfo[size];
        }
    };
}
