package de.lorletec.core.image;

import dagger.Module;

/**
 * Dagger module of the app graph for image upload and image URLs (Cloudinary). It holds the
 * bindings that the injected classes of the build need; empty until one needs them.
 */
@Module
public class CloudinaryModule {
}
