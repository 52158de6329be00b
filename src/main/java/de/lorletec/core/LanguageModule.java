/*
 * Dagger module supplying one shared Language, which reads the stored language choice when built.
 */
package de.lorletec.core;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class LanguageModule {

    @Provides
    @Singleton
    Language provideLanguage(Context context) {
        return new Language(context);
    }
}
