/*
 * Dagger module that supplies one shared Configuration, restored from the prefs through Gson when
 * first injected, and an ISettings built on the same prefs and that same Configuration instance.
 */
package de.lorletec.core;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import de.lorletec.core.store.Prefs;
import de.lorletec.interfaces.ISettings;
import de.lorletec.utils.SettingsImpl;

import javax.inject.Singleton;

@Module
public class ConfigurationModule {

    @Provides
    @Singleton
    Configuration provideConfiguration(Context context, Prefs prefs, Gson gson) {
        return new Configuration(context, prefs, gson);
    }

    @Provides
    @Singleton
    ISettings provideSettings(Prefs prefs, Configuration configuration) {
        return new SettingsImpl(prefs, configuration);
    }
}
