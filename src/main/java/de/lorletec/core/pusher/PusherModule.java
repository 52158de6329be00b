/*
 * Dagger module that supplies one PusherClient per singleton component, built from the context and
 * Prefs.
 */
package de.lorletec.core.pusher;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import de.lorletec.core.store.Prefs;

import javax.inject.Singleton;

@Module
public class PusherModule {

    @Provides
    @Singleton
    PusherClient providePusherClient(Context context, Prefs prefs) {
        return new PusherClient(context, prefs);
    }
}
