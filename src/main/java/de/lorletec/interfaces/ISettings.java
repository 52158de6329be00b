package de.lorletec.interfaces;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

/**
 * Settings as the device screens read them: the devices the user has chosen and the project's
 * look.
 */
public interface ISettings {

    DeviceSettings deviceSettings();

    Configuration configuration();

    /**
     * Despite the method name, the value is the advertised id, not a BLE hardware address.
     */
    interface DeviceSettings {
        /**
         * @return the user's heart-rate sensor as it advertises itself ("Elnoro &lt;id&gt;": the
         * id), or null when none is chosen
         */
        String getSavedDeviceAddress();
    }

    interface Configuration {
        /**
         * @return true when the project has its own colors
         */
        boolean isCustomized();

        /**
         * Styles a toolbar of the given activity in the project's look.
         */
        void styleToolbar(Activity activity, Toolbar toolbar);

        int getStatusBarColor();
    }
}
