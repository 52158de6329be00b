package de.lorletec.api.modelnoproguard.profile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The private part of a profile: its bank accounts.
 */
public class PrivateInfo {

    /**
     * Null, not empty, when the key is missing.
     */
    @SerializedName("bank_accounts")
    public List<BankAccount> bankAccounts;
}
