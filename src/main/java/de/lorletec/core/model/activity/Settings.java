/*
 * A post's settings, of which only system_message is held; it marks a chat system message and
 * names its kind. The Parcel form is that one string, null included.
 */
package de.lorletec.core.model.activity;

import android.os.Parcel;
import android.os.Parcelable;

import de.lorletec.core.model.conversation.ConversationSystemMessageLocalizationEnum;

/**
 * The settings of a post (a chat system message's kind).
 */
public class Settings implements Parcelable {

    public String system_message;

    public Settings() {
    }

    /**
     * True for any non-null value, even one the enum does not know.
     */
    public boolean isSystemMessage() {
        return system_message != null;
    }

    /**
     * @return the kind of system message, UNKNOWN for none or an unknown one
     */
    public ConversationSystemMessageLocalizationEnum getChatSystemMessageLocalization() {
        // Matches the string against each constant's name ignoring case, so "unknown" and
        // "UNKNOWN" both give UNKNOWN. A null or unmatched string falls through to UNKNOWN too, so
        // callers never get null.
        if (system_message != null) {
            for (ConversationSystemMessageLocalizationEnum e : ConversationSystemMessageLocalizationEnum.values()) {
                if (e.name().equalsIgnoreCase(system_message)) {
                    return e;
                }
            }
        }
        return ConversationSystemMessageLocalizationEnum.UNKNOWN;
    }

    protected Settings(Parcel in) {
        system_message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(system_message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Settings> CREATOR = new Creator<Settings>() {
        @Override
        public Settings createFromParcel(Parcel source) {
            return new Settings(source);
        }

        @Override
        public Settings[] newArray(int size) {
            return new Settings[size];
        }
    };
}
