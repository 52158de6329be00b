package de.lorletec.common.utils;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Layout helpers.
 */
public final class LayoutUtils {

    private LayoutUtils() {
    }

    /**
     * @return the height the layout takes at its own size
     */
    public static int measureHeight(LayoutInflater inflater, int layoutRes) {
        // Without a parent, the root's layout_width and layout_height are ignored.
        View view = inflater.inflate(layoutRes, null, false);
        // UNSPECIFIED sets no width limit, so text that wraps on screen is measured on one line.
        // The result can be lower than the real height.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }
}
