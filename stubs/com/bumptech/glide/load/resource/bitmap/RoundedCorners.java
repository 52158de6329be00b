// Stand-in for com.bumptech.glide.load.resource.bitmap.RoundedCorners (Glide 4, served only as an
// AAR): rounds the corners of the bitmap with the given radius in pixels.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class RoundedCorners extends BitmapTransformation {

    private final int roundingRadius;

    public RoundedCorners(int roundingRadius) {
        if (roundingRadius <= 0) {
            throw new IllegalArgumentException("roundingRadius must be greater than 0.");
        }
        this.roundingRadius = roundingRadius;
    }

    @Override
    protected Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
        // This stub keeps the input's config and allocates anew, where Glide converts to an
        // alpha-capable config and uses its bitmap pool.
        Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), config(toTransform));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()),
                roundingRadius, roundingRadius, paint);
        return result;
    }
}
