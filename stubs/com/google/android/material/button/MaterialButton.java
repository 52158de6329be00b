// Stand-in for com.google.android.material.button.MaterialButton (material, served only as an
// AAR): a Button whose icon (its start compound drawable) keeps iconPadding from the text.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {

    public MaterialButton(Context context) {
        this(context, null);
    }

    public MaterialButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public MaterialButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconPadding(int iconPadding) {
        setCompoundDrawablePadding(iconPadding);
    }

    public int getIconPadding() {
        return getCompoundDrawablePadding();
    }
}
