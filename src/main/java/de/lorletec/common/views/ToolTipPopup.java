/*
 * Builds a padded dark gray TextView with white text, wraps it in a popup sized to its content and
 * shows it below the anchor, moved by the offsets. The popup is returned, so the caller can close
 * it.
 */
package de.lorletec.common.views;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import de.lorletec.common.utils.SystemUtils;

/**
 * A short hint shown in a bubble below a view; a tap outside closes it.
 */
public class ToolTipPopup {

    public static PopupWindow show(int textRes, View anchor, int offsetX, int offsetY) {
        TextView text = new TextView(anchor.getContext());
        text.setText(textRes);
        // Padding of 8 dp on each side.
        int padding = SystemUtils.dpToPx(anchor.getResources(), 8);
        text.setPadding(padding, padding, padding, padding);
        text.setBackgroundColor(0xFF424242);
        text.setTextColor(0xFFFFFFFF);
        // Not focusable, so the window behind keeps focus and input.
        PopupWindow popup = new PopupWindow(text, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor, offsetX, offsetY);
        return popup;
    }
}
