// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, an AAR from JitPack): a chart
// renderer, which is not rebuilt here. It keeps the data sets and entries the app gives it and
// the settings it makes; it draws nothing.
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
