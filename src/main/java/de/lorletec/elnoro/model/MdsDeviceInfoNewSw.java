package de.lorletec.elnoro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Device info of current sensor software: the addresses come as a list.
 */
public class MdsDeviceInfoNewSw {
    @SerializedName("Serial")
    public String serial;
    /**
     * Same key as the old format's single object; getCompatDeviceInfo takes the first entry.
     */
    @SerializedName("addressInfo")
    public List<Address> addressInfo;

    public static class Address {
        @SerializedName("address")
        public String address;
    }
}
