// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, an AAR from JitPack): a chart
// renderer, which is not rebuilt here. It keeps the data sets and entries the app gives it and
// the settings it makes; it draws nothing.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean enabled = true;
    /**
     * Starts at 0 here; MPAndroidChart starts the text colour at black.
     */
    protected int textColor;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }
}
