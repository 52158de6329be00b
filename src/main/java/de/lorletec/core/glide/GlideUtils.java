package de.lorletec.core.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import dagger.Module;
import dagger.Provides;

import de.lorletec.common.images.ImageSize;
import de.lorletec.common.utils.SystemUtils;

import javax.inject.Singleton;

/**
 * Image loading with Glide: the options the lists load with, and loaders of avatars and images
 * into views. Also the Dagger module of the app graph that provides it.
 */
@Module
public class GlideUtils {

    /** Images filling their view. */
    public static final RequestOptions defaultOptions = new RequestOptions().centerCrop();

    /** The size avatars are loaded at (an avatar's image URL is built for it). */
    public ImageSize imageOptions;

    /**
     * Leaves imageOptions null; only the Dagger-provided instance has the avatar size set.
     */
    public GlideUtils() {
    }

    GlideUtils(Context context) {
        // Square avatar size: 64 dp converted to pixels for this screen.
        int size = SystemUtils.dpToPx(context, 64);
        imageOptions = new ImageSize(size, size);
    }

    /**
     * One instance for the app graph, built with the graph's Context.
     */
    @Provides
    @Singleton
    static GlideUtils provideGlideUtils(Context context) {
        return new GlideUtils(context);
    }

    /**
     * Loads an avatar, cut to a circle.
     */
    public void loadAvatar(RequestManager requestManager, String url, ImageView view) {
        // New options on each call, so the circle crop does not change the shared defaultOptions.
        requestManager.load(url).apply(new RequestOptions().circleCrop()).into(view);
    }

    /**
     * Loads an image filling the view.
     */
    public void loadImage(RequestManager requestManager, String url, ImageView view) {
        loadImage(requestManager, url, view, true);
    }

    /**
     * @param centerCrop whether the image fills the view (cropped) or is shown whole
     */
    public static void loadImage(RequestManager requestManager, String url, ImageView view, boolean centerCrop) {
        if (centerCrop) {
            requestManager.load(url).apply(defaultOptions).into(view);
        } else {
            requestManager.load(url).into(view);
        }
    }
}
