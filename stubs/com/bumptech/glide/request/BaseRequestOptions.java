// Stand-in for com.bumptech.glide.request.BaseRequestOptions (Glide 4, served only as an AAR): the
// options a load can take (placeholder and error drawables, size, bitmap
// transformations), shared by RequestOptions and RequestBuilder.
package com.bumptech.glide.request;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {

    private int placeholderId;
    private int errorId;
    private int overrideWidth = -1;
    private int overrideHeight = -1;
    private List<Transformation<Bitmap>> transformations;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        return self();
    }

    public T error(int resourceId) {
        errorId = resourceId;
        return self();
    }

    public T override(int size) {
        return override(size, size);
    }

    public T override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return self();
    }

    @SafeVarargs
    public final T transform(Transformation<Bitmap>... transformations) {
        // An empty call sets an empty list here; Glide leaves the options unchanged then and wraps
        // several transformations in one MultiTransformation.
        this.transformations = new ArrayList<>(Arrays.asList(transformations));
        return self();
    }

    public T centerCrop() {
        return transform(new CenterCrop());
    }

    public T circleCrop() {
        return transform(new CircleCrop());
    }

    /** Takes every option that o sets, over the ones set here. */
    public T apply(BaseRequestOptions<?> o) {
        // Only a nonzero id or a width other than -1 counts as set in this stub, so apply cannot
        // reset these options, unlike Glide, which tracks set options with flags.
        if (o.placeholderId != 0) {
            placeholderId = o.placeholderId;
        }
        if (o.errorId != 0) {
            errorId = o.errorId;
        }
        if (o.overrideWidth != -1) {
            overrideWidth = o.overrideWidth;
            overrideHeight = o.overrideHeight;
        }
        if (o.transformations != null) {
            transformations = new ArrayList<>(o.transformations);
        }
        return self();
    }

    public final int getOverrideWidth() {
        return overrideWidth;
    }

    public final int getOverrideHeight() {
        return overrideHeight;
    }

    /** The bitmap transformations in order; empty when none is set. */
    public final List<Transformation<Bitmap>> getTransformations() {
        return transformations == null ? new ArrayList<Transformation<Bitmap>>() : new ArrayList<>(transformations);
    }

    public final Drawable getPlaceholderDrawable(Context context) {
        return drawable(context, placeholderId);
    }

    public final Drawable getErrorDrawable(Context context) {
        return drawable(context, errorId);
    }

    private static Drawable drawable(Context context, int id) {
        if (id == 0) {
            return null;
        }
        try {
            return context.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
