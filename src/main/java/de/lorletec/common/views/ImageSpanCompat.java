package de.lorletec.common.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image in a text, centred on its line and moved down by the given offset (up when negative).
 */
public class ImageSpanCompat extends ImageSpan {

    private final int topPadding;

    public ImageSpanCompat(Drawable drawable, int topPadding) {
        super(drawable);
        this.topPadding = topPadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // Centres the drawable on the line: a 40 px line and a 24 px drawable put it 8 px down,
        // plus topPadding. save/restore keeps the shift off the rest of the text.
        canvas.translate(x, top + (bottom - top - d.getBounds().height()) / 2f + topPadding);
        d.draw(canvas);
        canvas.restore();
    }
}
