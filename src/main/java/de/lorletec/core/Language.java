package de.lorletec.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import de.lorletec.LorleTecApp;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.store.Prefs;

import java.util.Locale;

/**
 * The app language. A language chosen in the profile is kept in the prefs (LS_LANGUAGE,
 * LS_COUNTRY) and overrides the device language; without one the device language is used.
 */
public class Language {

    public String appLanguage;
    public String country;
    /**
     * True when the app language was chosen by the user and overrides the device language.
     */
    public Boolean languageFlag;

    public Language(Context context) {
        SharedPreferences sp = Prefs.getSharedPreferences(context);
        String stored = sp.getString("LS_LANGUAGE", null);
        // An empty stored language counts as none, so the device language is used.
        languageFlag = !Empty.isEmpty(stored);
        appLanguage = languageFlag ? stored : Locale.getDefault().getLanguage();
        country = sp.getString("LS_COUNTRY", null);
    }

    /**
     * @return the context with the app language applied, or the given one when the device
     * language is used
     */
    public Context updateContext(Context context, String localeLanguage, Boolean languageFlag) {
        // The context is returned unchanged when the language isn't the user's choice, is empty,
        // or already matches the context's.
        if (!Boolean.TRUE.equals(languageFlag) || Empty.isEmpty(appLanguage)
                || appLanguage.equals(localeLanguage)) {
            return context;
        }
        Locale locale = Empty.isEmpty(country) ? new Locale(appLanguage) : new Locale(appLanguage, country);
        // Process-wide: every later Locale.getDefault() returns this locale.
        Locale.setDefault(locale);
        // The configuration is copied, so the given context's resources are not changed.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    public static Context wrapContext(Context context) {
        Language language = new Language(context);
        return language.updateContext(context, context.getResources().getConfiguration().locale.getLanguage(),
                language.languageFlag);
    }

    /**
     * Stores the profile's language and country and makes them the app's.
     */
    public void update(Prefs prefs, String language, String country) {
        // Putting a null language removes the stored key, so the next Language reads none.
        prefs.edit().putString("LS_LANGUAGE", language).putString("LS_COUNTRY", country).apply();
        languageFlag = !Empty.isEmpty(language);
        this.appLanguage = languageFlag ? language : Locale.getDefault().getLanguage();
        this.country = country;
        publish();
    }

    /**
     * Back to the device language (sign-out).
     */
    public void reset() {
        // The stored prefs are left as they are; only this object and the app's values change.
        languageFlag = false;
        appLanguage = Locale.getDefault().getLanguage();
        country = null;
        publish();
    }

    public String getLanguageCode() {
        return Empty.isEmpty(appLanguage) ? Locale.getDefault().getLanguage() : appLanguage;
    }

    private void publish() {
        LorleTecApp.setAppLanguage(appLanguage);
        LorleTecApp.setCountry(country);
        LorleTecApp.setLanguageFlag(languageFlag);
    }
}
