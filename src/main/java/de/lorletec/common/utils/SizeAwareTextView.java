/*
 * A TextView that, after each layout pass, reports its text size to one listener when that size
 * differs from the last one reported. The reported size is the one read after the superclass
 * layout, so a size change made during layout is seen.
 */
package de.lorletec.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that tells a listener when its text size changes (e.g. when the text is shrunk to
 * fit).
 */
public class SizeAwareTextView extends TextView {

    public interface OnTextSizeChangedListener {
        void onTextSizeChanged(SizeAwareTextView view, float textSize);
    }

    private OnTextSizeChangedListener listener;
    /**
     * Starts at 0, so the first layout with a nonzero size is always reported.
     */
    private float lastTextSize;

    public SizeAwareTextView(Context context) {
        super(context);
    }

    public SizeAwareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; null stops the reports.
     */
    public void setOnTextSizeChangedListener(OnTextSizeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float size = getTextSize();
        if (size != lastTextSize) {
            // Updated even when no listener is set, so a listener added later hears only of later
            // changes.
            lastTextSize = size;
            if (listener != null) {
                listener.onTextSizeChanged(this, size);
            }
        }
    }
}
