package de.lorletec.elnoro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Battery level in percent (System/Energy/Level).
 */
public class BatteryInfo {
    /**
     * Taken from the top-level Content key; zero when the key is absent.
     */
    @SerializedName("Content")
    public int content;
}
