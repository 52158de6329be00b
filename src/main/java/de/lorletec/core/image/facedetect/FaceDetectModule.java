package de.lorletec.core.image.facedetect;

import dagger.Module;

/**
 * Dagger module of the app graph for face detection on uploaded images. It holds the bindings
 * that the injected classes of the build need; empty until one needs them.
 */
@Module
public class FaceDetectModule {
}
