package de.lorletec.elnoro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Device info of older sensor software: a single address.
 */
public class MdsDeviceInfoOldSw {
    @SerializedName("Serial")
    public String serial;
    /**
     * Same key as the new format's list, holding one address object instead.
     */
    @SerializedName("addressInfo")
    public MdsDeviceInfoNewSw.Address addressInfo;
}
