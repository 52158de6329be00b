package de.lorletec.core.glide;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide listener that only cares for the loaded resource ({@link #onReady}); a failed load is
 * left to Glide.
 */
public class SimpleRequestListener<T> implements RequestListener<T> {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        // False lets Glide go on with its own failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        return onImageLoaded(resource, model);
    }

    /**
     * The loaded resource under the name the notifications use; it goes on to {@link #onReady}.
     */
    public boolean onImageLoaded(T resource, Object model) {
        return onReady(resource, model);
    }

    /**
     * @return whether the resource was handled (the target is then not updated)
     */
    public boolean onReady(T resource, Object model) {
        // Default false: Glide puts the resource into the target. Subclasses override this to act
        // on it.
        return false;
    }
}
