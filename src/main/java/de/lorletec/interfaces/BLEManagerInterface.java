package de.lorletec.interfaces;

import android.content.Context;

/**
 * The BLE manager as its users see it: each user acquires it while it needs it and releases it
 * afterwards.
 */
public interface BLEManagerInterface {
    /**
     * Each acquire must be paired with one release by the same user.
     */
    void acquire();

    void release();

    Context getContext();
}
