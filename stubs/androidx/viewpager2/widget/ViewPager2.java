// Stand-in for androidx.viewpager2.widget.ViewPager2 (viewpager2, served only as an AAR): pages
// through the items of a RecyclerView.Adapter, showing the current item's holder view full size
// and rebinding it when the adapter reports a change. Like the real one (a RecyclerView inside), it
// binds the page in its next layout pass. Only the current page is created, so adapters with very
// many pages (endless calendars) cost one holder per view type.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewPager2 extends ViewGroup {

    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.ViewHolder mHolder;
    private int mCurrentItem;
    private boolean mBindPending;
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            showCurrent();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (mCurrentItem >= positionStart && mCurrentItem < positionStart + itemCount) {
                showCurrent();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            showCurrent();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            showCurrent();
        }
    };

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            dropHolder();
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        showCurrent();
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored here: the page switches at the next layout with no animation. The
     * real ViewPager2 scrolls smoothly to the page when smoothScroll is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getItemCount() - 1));
        if (item == mCurrentItem && mHolder != null) {
            return;
        }
        mCurrentItem = item;
        showCurrent();
    }

    /** Only the current page is created here, so the limit is only checked. */
    public void setOffscreenPageLimit(int limit) {
        if (limit < 1 && limit != OFFSCREEN_PAGE_LIMIT_DEFAULT) {
            throw new IllegalArgumentException("Offscreen page limit must be OFFSCREEN_PAGE_LIMIT_DEFAULT or a number > 0");
        }
    }

    /** Binds the current item in the next layout pass. */
    private void showCurrent() {
        mBindPending = true;
        requestLayout();
    }

    /** Binds the current item into the shown holder, creating one when its view type differs. */
    @SuppressWarnings("unchecked")
    private void bindCurrent() {
        mBindPending = false;
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        if (count == 0) {
            dropHolder();
            mCurrentItem = 0;
            return;
        }
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, count - 1));
        int type = mAdapter.getItemViewType(mCurrentItem);
        if (mHolder == null || mHolder.getItemViewType() != type) {
            dropHolder();
            mHolder = mAdapter.createViewHolder(this, type);
            addView(mHolder.itemView);
            mAdapter.onViewAttachedToWindow(mHolder);
        }
        mAdapter.bindViewHolder(mHolder, mCurrentItem);
    }

    @SuppressWarnings("unchecked")
    private void dropHolder() {
        if (mHolder != null) {
            removeView(mHolder.itemView);
            if (mAdapter != null) {
                mAdapter.onViewDetachedFromWindow(mHolder);
                mAdapter.onViewRecycled(mHolder);
            }
            mHolder = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mBindPending) {
            bindCurrent();
        }
        int w = 0, h = 0;
        View page = mHolder == null ? null : mHolder.itemView;
        if (page != null) {
            int padW = getPaddingLeft() + getPaddingRight();
            int padH = getPaddingTop() + getPaddingBottom();
            // The page is always measured as match_parent, whatever its own layout params say. The
            // real ViewPager2 throws an IllegalStateException when a page's layout params are not
            // match_parent.
            page.measure(getChildMeasureSpec(widthMeasureSpec, padW, ViewGroup.LayoutParams.MATCH_PARENT),
                    getChildMeasureSpec(heightMeasureSpec, padH, ViewGroup.LayoutParams.MATCH_PARENT));
            w = page.getMeasuredWidth() + padW;
            h = page.getMeasuredHeight() + padH;
        }
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mHolder != null) {
            View page = mHolder.itemView;
            page.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + page.getMeasuredWidth(),
                    getPaddingTop() + page.getMeasuredHeight());
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RecyclerView.LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
