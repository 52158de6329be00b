package de.lorletec.api.modelnoproguard.profile;

import com.google.gson.annotations.SerializedName;

/**
 * A bank account of the profile's private info.
 */
public class BankAccount {

    /**
     * The JSON key is is_default; a missing key reads as false.
     */
    @SerializedName("is_default")
    public boolean isDefault;
}
