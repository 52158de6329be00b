/*
 * Dagger module that gives the graph one Prefs and one AuthDataStore for each component, both
 * built from the injected Context; the store also takes Gson.
 */
package de.lorletec.core.store;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class StoreModule {

    @Provides
    @Singleton
    Prefs providePrefs(Context context) {
        return new Prefs(context);
    }

    @Provides
    @Singleton
    AuthDataStore provideAuthDataStore(Context context, Gson gson) {
        return new AuthDataStore(context, gson);
    }
}
