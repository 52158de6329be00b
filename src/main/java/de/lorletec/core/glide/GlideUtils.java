package de.lorletec.core.glide;

import dagger.Module;

/**
 * Dagger module of the app graph for image loading with Glide. It holds the bindings that the
 * injected classes of the build need; empty until one needs them.
 */
@Module
public class GlideUtils {
}
