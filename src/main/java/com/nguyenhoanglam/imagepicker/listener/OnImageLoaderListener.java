package com.nguyenhoanglam.imagepicker.listener;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.List;

/**
 * Hears of the media that ImageFileLoader found (on the main thread).
 */
public interface OnImageLoaderListener {
    /**
     * images holds images and videos together; Image.type tells them apart.
     */
    void onImagesLoaded(List<Image> images);
}
