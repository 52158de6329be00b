package de.lorletec.ui.auth.fragment;

import com.google.gson.Gson;

import dagger.MembersInjector;

import de.lorletec.core.Configuration;
import de.lorletec.core.db.Settings;
import de.lorletec.core.store.Prefs;

/**
 * Writes the injected fields directly. The fields must stay non-private for these setters to
 * compile.
 */
public final class SelectFragment_MembersInjector implements MembersInjector<SelectFragment> {

    /**
     * Each setter overwrites the field without checks; a null argument leaves the fragment with a
     * null dependency.
     */
    public static void injectSettings(SelectFragment instance, Settings settings) {
        instance.settings = settings;
    }

    public static void injectPrefs(SelectFragment instance, Prefs prefs) {
        instance.prefs = prefs;
    }

    public static void injectConfiguration(SelectFragment instance, Configuration configuration) {
        instance.configuration = configuration;
    }

    public static void injectGson(SelectFragment instance, Gson gson) {
        instance.gson = gson;
    }
}
