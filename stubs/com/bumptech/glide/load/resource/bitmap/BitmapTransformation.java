// Stand-in for com.bumptech.glide.load.resource.bitmap.BitmapTransformation (Glide 4, served only
// as an AAR): a Transformation of bitmaps; an original size asks for the bitmap's own size.
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.Target;

public abstract class BitmapTransformation implements Transformation<Bitmap> {

    @Override
    public Bitmap transform(Context context, Bitmap resource, int outWidth, int outHeight) {
        // Other nonpositive sizes act as original here; Glide throws.
        int width = outWidth == Target.SIZE_ORIGINAL || outWidth <= 0 ? resource.getWidth() : outWidth;
        int height = outHeight == Target.SIZE_ORIGINAL || outHeight <= 0 ? resource.getHeight() : outHeight;
        return transform(resource, width, height);
    }

    protected abstract Bitmap transform(Bitmap toTransform, int outWidth, int outHeight);

    static Bitmap.Config config(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }
}
