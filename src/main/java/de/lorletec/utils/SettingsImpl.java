/*
 * One object serves all three settings views: deviceSettings and configuration both return this,
 * so every call reaches the same prefs and configuration. The heart-rate device address comes from
 * prefs under KEY_HR_DEVICE_ID. The toolbar and status bar colors come from the configuration's
 * primary color.
 */
package de.lorletec.utils;

import android.app.Activity;
import android.graphics.Color;

import androidx.appcompat.widget.Toolbar;

import de.lorletec.core.store.Prefs;
import de.lorletec.interfaces.ISettings;

/**
 * ISettings over the app's prefs (the chosen heart-rate sensor, under HR_DEVICE_ID) and the
 * project's configuration (its primary color).
 */
public class SettingsImpl implements ISettings, ISettings.DeviceSettings, ISettings.Configuration {

    public static final String KEY_HR_DEVICE_ID = "HR_DEVICE_ID";

    private final Prefs prefs;
    private final de.lorletec.core.Configuration configuration;

    public SettingsImpl(Prefs prefs, de.lorletec.core.Configuration configuration) {
        this.prefs = prefs;
        this.configuration = configuration;
    }

    @Override
    public DeviceSettings deviceSettings() {
        return this;
    }

    @Override
    public ISettings.Configuration configuration() {
        return this;
    }

    @Override
    public String getSavedDeviceAddress() {
        return prefs.getString(KEY_HR_DEVICE_ID);
    }

    @Override
    public boolean isCustomized() {
        return configuration.isBranded();
    }

    @Override
    public void styleToolbar(Activity activity, Toolbar toolbar) {
        toolbar.setBackgroundColor(configuration.primaryColor);
    }

    @Override
    public int getStatusBarColor() {
        // the primary color a little darker, as status bars are
        float[] hsv = new float[3];
        Color.colorToHSV(configuration.primaryColor, hsv);
        // Only the brightness (value) is scaled, keeping hue and saturation; a value of 1.0
        // becomes 0.8, and 0.5 becomes 0.4.
        hsv[2] *= 0.8f;
        // The alpha of the original color is carried over, since colorToHSV does not hold it.
        return Color.HSVToColor(Color.alpha(configuration.primaryColor), hsv);
    }
}
