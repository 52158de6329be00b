package de.lorletec.common.utils;

import android.util.TypedValue;

/**
 * Keeps text views at one text size: while syncing is on, when one view's text gets smaller the
 * others take the same size.
 */
public class SameSizeTextViews implements SizeAwareTextView.OnTextSizeChangedListener {

    private final SizeAwareTextView[] views;
    private boolean syncEnabled;

    /**
     * Null views are skipped. Setting the listener replaces any earlier one, so each view can
     * belong to only one group.
     */
    public SameSizeTextViews(SizeAwareTextView... views) {
        this.views = views;
        for (SizeAwareTextView v : views) {
            if (v != null) {
                v.setOnTextSizeChangedListener(this);
            }
        }
    }

    public void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }

    /**
     * Lets each view use up to the given number of lines.
     */
    public void setLineCount(int lines) {
        for (SizeAwareTextView v : views) {
            if (v != null) {
                v.setMaxLines(lines);
            }
        }
    }

    @Override
    public void onTextSizeChanged(SizeAwareTextView view, float textSize) {
        // Changes made while syncing is off are not replayed when it is turned on.
        if (!syncEnabled) {
            return;
        }
        for (SizeAwareTextView v : views) {
            // Sizes only shrink, never grow, so the group settles on the smallest size reported.
            if (v != null && v != view && v.getTextSize() > textSize) {
                // getTextSize is in pixels, so the size is set in px to avoid scaling it again.
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }
}
