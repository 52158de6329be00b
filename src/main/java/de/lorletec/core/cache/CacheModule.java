package de.lorletec.core.cache;

import dagger.Module;

/**
 * Dagger module of the app graph for the cached lists and the shared storage. It holds the
 * bindings that the injected classes of the build need; empty until one needs them.
 */
@Module
public class CacheModule {
}
