package de.lorletec.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that shows its first lines while it is long; the first tap shows it whole.
 */
public class ExpandableTextView extends TextView {

    private static final int COLLAPSED_LINES = 5;
    /** Texts longer than this start collapsed. */
    private static final int LONG_TEXT = 280;

    private boolean collapsed;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Every new text resets the state. A text over 280 characters collapses to 5 lines: a
        // 300-character text shows 5 lines until tapped, while a 280-character one shows whole.
        collapsed = text != null && text.length() > LONG_TEXT;
        setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
    }

    /**
     * Shows a collapsed text whole.
     *
     * @return whether the tap was used for that
     */
    public boolean consumeClick() {
        // An expanded or short text leaves the tap to the caller.
        if (!collapsed) {
            return false;
        }
        collapsed = false;
        setMaxLines(Integer.MAX_VALUE);
        return true;
    }
}
