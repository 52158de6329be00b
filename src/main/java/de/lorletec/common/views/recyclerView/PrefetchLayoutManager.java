package de.lorletec.common.views.recyclerView;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager that lays out extra space beyond the visible part (e.g. one item's
 * width), so the next items are ready before they scroll in.
 */
public class PrefetchLayoutManager extends LinearLayoutManager {

    /**
     * 0 until set: no extra space.
     */
    private int extraLayoutSpace;

    public PrefetchLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * @param extraLayoutSpace the space (px) laid out beyond the visible part
     */
    public void setExtraLayoutSpace(int extraLayoutSpace) {
        this.extraLayoutSpace = extraLayoutSpace;
    }

    /**
     * LinearLayoutManager asks this while laying out; the same value is given whatever the state.
     */
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return extraLayoutSpace;
    }
}
