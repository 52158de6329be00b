// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager (recyclerview, served only
// as an AAR): lays each item into the currently shortest of spanCount columns (rows when
// horizontal), so items of different heights pack without gaps.
package androidx.recyclerview.widget;

import android.view.ViewGroup;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int mSpanCount;
    private final int mOrientation;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        mSpanCount = spanCount;
        // Unchecked here; the library throws for orientations other than HORIZONTAL or VERTICAL.
        mOrientation = orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return mOrientation == VERTICAL
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    int layoutOrientation() {
        return mOrientation;
    }

    @Override
    int layoutSpanCount() {
        return mSpanCount;
    }

    @Override
    boolean layoutStaggered() {
        return true;
    }
}
