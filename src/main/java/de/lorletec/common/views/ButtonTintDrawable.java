package de.lorletec.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button whose background the app tints in its colors (see TintUtils.tintButton).
 */
public class ButtonTintDrawable extends Button {

    /**
     * The only constructor is the XML one, so the button is meant to be inflated from a layout.
     */
    public ButtonTintDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
