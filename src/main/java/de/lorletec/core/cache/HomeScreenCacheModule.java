package de.lorletec.core.cache;

import dagger.Module;

/**
 * Dagger module of the app graph for the home screen's cached data. It holds the bindings that
 * the injected classes of the build need; empty until one needs them.
 */
@Module
public class HomeScreenCacheModule {
}
