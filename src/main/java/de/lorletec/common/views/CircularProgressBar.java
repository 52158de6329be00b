/*
 * Paints a light gray ring as track and, over it, an arc whose sweep is progress out of maximum of
 * 360 degrees, starting at the top. The setters only store their value and invalidate, and onDraw
 * reads the arc color from the color list for the view's current drawable state at each draw.
 */
package de.lorletec.common.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with progress out of maximum (100 unless set), in the
 * foreground stroke color over a light track.
 */
public class CircularProgressBar extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foreground = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ColorStateList foregroundColors = ColorStateList.valueOf(Color.DKGRAY);
    private int progress;
    private int maximum = 100;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp for both paints, so the arc covers the track exactly.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(Color.LTGRAY);
        foreground.setStyle(Paint.Style.STROKE);
        foreground.setStrokeWidth(stroke);
    }

    /**
     * A null list is ignored and the previous colors stay.
     */
    public void setForegroundStrokeColor(ColorStateList colors) {
        if (colors != null) {
            foregroundColors = colors;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke, so the ring's outer edge isn't cut off at the view's border.
        float inset = foreground.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, track);
        // No arc for a maximum of 0 or below (it would divide by zero) or for no progress.
        if (maximum > 0 && progress > 0) {
            foreground.setColor(foregroundColors.getColorForState(getDrawableState(), foregroundColors.getDefaultColor()));
            // Progress is capped at maximum: 25 of 100 sweeps 90 degrees, 150 of 100 a full ring.
            canvas.drawArc(bounds, -90, 360f * Math.min(progress, maximum) / maximum, false, foreground);
        }
    }
}
