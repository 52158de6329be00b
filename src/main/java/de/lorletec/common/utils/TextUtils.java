package de.lorletec.common.utils;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.lorletec.common.views.LinkTouchMovementMethod;

/**
 * Text view helpers.
 */
public final class TextUtils {

    private TextUtils() {
    }

    /**
     * Shows the string resource as a link in the color (pressedColorRes while pressed) that calls
     * the listener when tapped.
     */
    public static void setLink(TextView view, int textRes, int colorRes, int pressedColorRes, View.OnClickListener listener) {
        // Color resources are resolved to colors before they are passed on.
        view.setText(Strings.clickable(view.getContext(), textRes, ContextCompat.getColor(view.getContext(), colorRes),
                ContextCompat.getColor(view.getContext(), pressedColorRes), listener));
        // Without this movement method the span gets no touches, and tapping does nothing.
        view.setMovementMethod(LinkTouchMovementMethod.getInstance());
    }

    /**
     * Shows the text as a subtitle: bold.
     */
    public static void applyStyle(TextView view) {
        // The family is kept. A null typeface falls back to the default in bold.
        view.setTypeface(view.getTypeface(), Typeface.BOLD);
    }
}
