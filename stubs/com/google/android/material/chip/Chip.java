// Stand-in for com.google.android.material.chip.Chip (material, served only as an AAR): a compact
// rounded label with an optional icon before the text and, once a close listener is set, a close
// icon after it; a tap on the close icon calls that listener, a tap elsewhere clicks the chip.
package com.google.android.material.chip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.CheckBox;

public class Chip extends CheckBox {

    private final GradientDrawable mBackground = new GradientDrawable();
    private Drawable mChipIcon;
    private Drawable mCloseIcon;
    private OnClickListener mCloseListener;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        setButtonDrawable(null);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinHeight((int) (32 * d));
        setPadding((int) (12 * d), 0, (int) (12 * d), 0);
        setCompoundDrawablePadding((int) (6 * d));
        mBackground.setCornerRadius(16 * d);
        mBackground.setColor(0xFFE0E0E0);
        setBackground(mBackground);
    }

    public void setChipIcon(Drawable chipIcon) {
        mChipIcon = chipIcon;
        if (chipIcon != null) {
            int size = (int) (18 * getResources().getDisplayMetrics().density);
            chipIcon.setBounds(0, 0, size, size);
        }
        updateDrawables();
    }

    public Drawable getChipIcon() {
        return mChipIcon;
    }

    public void setChipBackgroundColor(ColorStateList color) {
        mBackground.setColor(color);
        invalidate();
    }

    /**
     * Setting a listener here also shows the close icon, and null hides it; in the material Chip
     * the icon is shown by setCloseIconVisible, and setting the listener leaves it as it is.
     */
    public void setOnCloseIconClickListener(OnClickListener listener) {
        mCloseListener = listener;
        mCloseIcon = listener == null ? null : new CloseIcon(getCurrentTextColor(),
                (int) (18 * getResources().getDisplayMetrics().density));
        updateDrawables();
    }

    /** Calls the close icon listener, as a tap on the close icon does. */
    public boolean performCloseIconClick() {
        if (mCloseListener == null) {
            return false;
        }
        mCloseListener.onClick(this);
        return true;
    }

    private void updateDrawables() {
        setCompoundDrawablesRelative(mChipIcon, null, mCloseIcon, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCloseIcon != null && event.getX() >= getWidth() - getPaddingRight() - mCloseIcon.getBounds().width()) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                performCloseIconClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** An "x" drawn in the text colour. */
    private static class CloseIcon extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CloseIcon(int color, int size) {
            mPaint.setColor(color);
            mPaint.setStrokeWidth(size / 9f);
            setBounds(0, 0, size, size);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            int inset = b.width() / 4;
            canvas.drawLine(b.left + inset, b.top + inset, b.right - inset, b.bottom - inset, mPaint);
            canvas.drawLine(b.right - inset, b.top + inset, b.left + inset, b.bottom - inset, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicWidth() {
            return getBounds().width();
        }

        @Override
        public int getIntrinsicHeight() {
            return getBounds().height();
        }
    }
}
