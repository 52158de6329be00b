package de.lorletec.common.images;

/**
 * The image sizes of a screen's list.
 */
public class ImageSizes {
}
