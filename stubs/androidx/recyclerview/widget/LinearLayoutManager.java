// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (recyclerview, served only as an
// AAR): lays the items of its RecyclerView out in one vertical or horizontal line, optionally from
// the end, and tells which positions show in the list's bounds.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int mOrientation;
    private final boolean mReverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        mReverseLayout = reverseLayout;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    int layoutOrientation() {
        return mOrientation;
    }

    @Override
    boolean layoutReverse() {
        return mReverseLayout;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        mOrientation = orientation;
        requestLayout();
    }

    /** All items are laid out at once here, so there is nothing to prefetch. */
    public void setInitialPrefetchItemCount(int itemCount) {
    }

    public int findFirstVisibleItemPosition() {
        return visibleRange(false)[0];
    }

    public int findLastVisibleItemPosition() {
        return visibleRange(false)[1];
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return visibleRange(true)[0];
    }

    public int findLastCompletelyVisibleItemPosition() {
        return visibleRange(true)[1];
    }
}
