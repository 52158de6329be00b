/*
 * Application class that records language and country settings before the base context is
 * attached, then starts the BLE manager after the shared startup. The values sit in static fields
 * that can be read and set from anywhere in the process.
 */
package de.lorletec;

import android.content.Context;
import android.content.res.Configuration;

import de.lorletec.beacons.BLEManager;
import de.lorletec.core.Language;

import java.util.Locale;

public class LorleTecApp extends BaseLorleTecApp {

    private static String country;
    private static String appLanguage;
    private static String localeLanguage;
    private static Boolean languageFlag;

    @SuppressWarnings("ConstantConditions")
    public static String getCountryIfDebug() {
        // Returns null unless FLAG_1 is set.
        return !BuildConfig.FLAG_1 ? null : country;
    }

    public static String getAppLanguage() {
        return appLanguage;
    }

    public static String getLocaleLanguage() {
        return localeLanguage;
    }

    public static Boolean getLanguageFlag() {
        return languageFlag;
    }

    public static void setCountry(String country) {
        LorleTecApp.country = country;
    }

    public static void setAppLanguage(String appLanguage) {
        LorleTecApp.appLanguage = appLanguage;
    }

    public static void setLanguageFlag(Boolean languageFlag) {
        LorleTecApp.languageFlag = languageFlag;
    }

    @Override
    protected void attachBaseContext(Context base) {
        Language language = new Language(base);
        appLanguage = language.appLanguage;
        country = language.country;
        localeLanguage = Locale.getDefault().getLanguage();
        languageFlag = language.languageFlag;

        // The context handed to super is the one Language rewrote with the device locale language
        // and the flag, so the application runs on that context.
        base = language.updateContext(base, localeLanguage, languageFlag);
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the locale language follows configuration changes. appLanguage, country and the
        // flag keep the values read at attach time or set later.
        localeLanguage = Locale.getDefault().getLanguage();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs after super.onCreate so the injected prefs are available.
        if (!BuildConfig.FLAG_14) {
            BLEManager.init(this, prefs.isBeaconsScanEnabled());
        }
    }
}
