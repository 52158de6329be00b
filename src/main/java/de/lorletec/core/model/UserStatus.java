/*
 * Lists presence states, each holding its wire name and a color resource. @SerializedName lets
 * Gson read the lowercase JSON names directly, and getByName maps the same strings by hand.
 */
package de.lorletec.core.model;

import com.google.gson.annotations.SerializedName;

import de.fitmitlisa.R;

public enum  UserStatus {
    @SerializedName("online")
    ONLINE("online", R.color.community_status_online),
    @SerializedName("offline")
    OFFLINE("offline", R.color.community_status_offline),
    @SerializedName("away")
    AWAY("away", R.color.community_status_away),
    @SerializedName("dnd")
    DND("dnd", R.color.community_status_dnd),
    @SerializedName("invisible")
    INVISIBLE("invisible", R.color.community_status_invisible);

    private final String name;
    private int statusColor;

    UserStatus(String name, int statusColor) {
        this.name = name;
        this.statusColor = statusColor;
    }

    /**
     * Exact, case-sensitive match on the stored name; null or unknown input gives null.
     */
    public static UserStatus getByName(String v) {
        for (UserStatus s : values()) {
            if (s.name.equals(v)) return s;
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public int getStatusColor() {
        return statusColor;
    }

}
