// Stand-in for com.bumptech.glide.load.resource.bitmap.CenterCrop (Glide 4, served only as an AAR):
// scales the bitmap to cover the target size and crops the overflow equally on both sides.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class CenterCrop extends BitmapTransformation {

    @Override
    protected Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth(), h = toTransform.getHeight();
        if (w == outWidth && h == outHeight) {
            return toTransform;
        }
        float scale = Math.max(outWidth / (float) w, outHeight / (float) h);
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((outWidth - w * scale) / 2f, (outHeight - h * scale) / 2f);
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, config(toTransform));
        new Canvas(result).drawBitmap(toTransform, m, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return result;
    }
}
