package de.lorletec.elnoro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Subscription contract {"Uri": ...} naming the resource to subscribe to.
 */
public class MdsUri {
    /**
     * Gson writes this as {"Uri": uri}, the whole subscription contract.
     */
    @SerializedName("Uri")
    public String uri;

    public MdsUri(String uri) {
        this.uri = uri;
    }
}
