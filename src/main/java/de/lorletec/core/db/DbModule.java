/*
 * Supplies the Dagger graph with one shared Settings for the whole app.
 */
package de.lorletec.core.db;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DbModule {

    @Provides
    @Singleton
    Settings provideSettings(Context context, Gson gson, de.lorletec.core.Configuration configuration) {
        Settings settings = new Settings(context, gson);
        // Gives the project the configuration's colors and options, which the constructor's load
        // leaves unset.
        settings.setConfiguration(configuration);
        return settings;
    }
}
