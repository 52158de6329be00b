package de.lorletec.utils.ad;

import dagger.Module;

/**
 * Dagger module of the app graph for adverts. It holds the bindings that the injected classes of
 * the build need; empty until one needs them.
 */
@Module
public class AdModule {
}
