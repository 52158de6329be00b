// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, an AAR from JitPack): a chart
// renderer, which is not rebuilt here. It keeps the data sets and entries the app gives it and
// the settings it makes; it draws nothing.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
