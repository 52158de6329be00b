// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (recyclerview, served only as an
// AAR): lays the items of its RecyclerView out in one vertical or horizontal line, optionally from
// the end, and tells which positions show in the list's bounds.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int INVALID_OFFSET = Integer.MIN_VALUE;

    private int mOrientation;
    private boolean mReverseLayout;
    private int mInitialPrefetchItemCount = 2;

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

    public boolean getReverseLayout() {
        return mReverseLayout;
    }

    public void setReverseLayout(boolean reverseLayout) {
        mReverseLayout = reverseLayout;
        requestLayout();
    }

    /** All items are laid out at once here, so the count is only kept. */
    public void setInitialPrefetchItemCount(int itemCount) {
        mInitialPrefetchItemCount = itemCount;
    }

    public int getInitialPrefetchItemCount() {
        return mInitialPrefetchItemCount;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView != null) {
            mRecyclerView.jumpTo(position, LinearSmoothScroller.SNAP_TO_START, offset, false);
        }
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
