/*
 * On a touch down it finds the TouchableSpan under the finger, marks it pressed and redraws the
 * text view, so the span's updateDrawState paints it in its pressed color. On up or cancel it
 * clears the mark and forgets the span. Every event still goes on to LinkMovementMethod, which
 * calls the span's onClick on a tap. The pressed span is held in the one shared instance, so it
 * tracks one touch at a time.
 */
package de.lorletec.common.views;

import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Follows the links of a text view like LinkMovementMethod, and shows a {@link TouchableSpan} in
 * its pressed color while it is touched.
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {

    /**
     * One instance, made on the first getInstance call and shared by all text views that use it.
     */
    private static LinkTouchMovementMethod instance;

    private TouchableSpan pressedSpan;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkTouchMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Null when no TouchableSpan is under the finger; setPressed then does nothing.
            pressedSpan = findSpan(widget, buffer, event);
            setPressed(widget, true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setPressed(widget, false);
            // Forgotten after it is unpressed, so a later up or cancel can't touch it again.
            pressedSpan = null;
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private void setPressed(TextView widget, boolean pressed) {
        if (pressedSpan != null) {
            pressedSpan.pressed = pressed;
            widget.invalidate();
        }
    }

    private static TouchableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        // Moves the touch into the layout's coordinates: minus the padding, plus the scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        // The character offset nearest x on the line at y; a touch past a line's end maps to its
        // last character, so a span there still counts.
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        TouchableSpan[] spans = buffer.getSpans(offset, offset, TouchableSpan.class);
        // Where spans overlap, the first one returned is used.
        return spans.length > 0 ? spans[0] : null;
    }

    /**
     * A link in a color, and in another while it is pressed, that calls its listener when tapped.
     */
    public static class TouchableSpan extends ClickableSpan {
        private final int color;
        private final int pressedColor;
        private final View.OnClickListener listener;
        /**
         * Set only by the movement method; updateDrawState reads it.
         */
        boolean pressed;

        public TouchableSpan(int color, int pressedColor, View.OnClickListener listener) {
            this.color = color;
            this.pressedColor = pressedColor;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(pressed ? pressedColor : color);
            // Underlined in both colors.
            ds.setUnderlineText(true);
        }
    }
}
