package de.lorletec.common.views.recyclerView;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that doesn't scroll by itself: the list takes the height of all its rows, so it can sit
 * inside a scrolling page.
 */
public class AutoHeightGridLayoutManager extends GridLayoutManager {

    public AutoHeightGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        // The list never scrolls vertically itself; only the page around it scrolls.
        return false;
    }
}
