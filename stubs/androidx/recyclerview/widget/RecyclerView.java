// Stand-in for androidx.recyclerview.widget.RecyclerView (recyclerview, served only as an AAR): a list
// view that creates a holder for every adapter item, binds it and keeps its view as a child in
// adapter order, rebinds on the adapter's notify calls, and lays the items out through its
// LayoutManager (linear, grid rows, staggered columns). Scrolling moves the items by an offset;
// no views are recycled.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    /** One holder per adapter position, in adapter order; their views are the children. */
    private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final ArrayList<ItemDecoration> mDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final ArrayList<OnItemTouchListener> mTouchListeners = new ArrayList<>();
    private final DataObserver mObserver = new DataObserver();
    private final State mState = new State();

    /** Item bounds in content coordinates (main axis from 0, cross axis from 0), by position. */
    private Rect[] mRects = new Rect[0];
    private int mContentMain;
    private int mScrollOffset;
    private int mScrollState = SCROLL_STATE_IDLE;
    private int mPendingScrollPosition = NO_POSITION;
    private int mPendingSnap;
    private boolean mDispatchScrolledAfterLayout;
    private boolean mUpdating;
    private boolean mPendingFullUpdate;
    private SmoothScroller mSmoothScroller;

    private OnItemTouchListener mActiveTouchListener;
    private final int mTouchSlop;
    private float mLastTouchX, mLastTouchY, mDownX, mDownY;
    private boolean mDragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mState.mRecyclerView = this;
        setClipToPadding(true);
    }

    // ---- adapter and layout manager

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        removeAllHolders();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        mScrollOffset = 0;
        fullUpdate();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) {
            return;
        }
        stopScroll();
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            // A layout manager still attached to another RecyclerView is simply taken over here.
            // The library throws IllegalArgumentException in that case.
            layout.mRecyclerView = this;
        }
        mScrollOffset = 0;
        fullUpdate();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /** Every item is measured in each layout here, so the hint changes nothing. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Item changes are shown at once (see ItemAnimator). */
    public void setItemAnimator(ItemAnimator animator) {
    }

    // ---- holders

    /** Rebinds every item, creating or dropping holders so that there is one per position. */
    private void fullUpdate() {
        if (mUpdating) {
            mPendingFullUpdate = true;
            return;
        }
        if (mAdapter == null || mLayout == null) {
            removeAllHolders();
            requestLayout();
            return;
        }
        mUpdating = true;
        try {
            int passes = 0;
            do {
                // A notify call made during binding sets mPendingFullUpdate, and this loop then
                // rebinds every item again; it throws only after 20 passes. The library throws
                // IllegalStateException at once when the adapter is notified during layout or
                // scrolling, and it binds on its next layout pass rather than inside the notify
                // call.
                if (++passes > 20) {
                    throw new IllegalStateException("Cannot call this method while RecyclerView is computing a layout or scrolling " + this);
                }
                mPendingFullUpdate = false;
                int count = mAdapter.getItemCount();
                while (mHolders.size() > count) {
                    removeHolderAt(mHolders.size() - 1);
                }
                // Every position gets a bound holder and a child view, whether it is on screen or
                // not. The library binds only the items its layout manager shows, plus any it
                // prefetches.
                for (int i = 0; i < count; i++) {
                    bindPosition(i, i < mHolders.size(), null);
                }
            } while (mPendingFullUpdate);
        } finally {
            mUpdating = false;
        }
        changed();
    }

    /** Binds position i, into its holder when present and of the right type, else a new one. */
    @SuppressWarnings("unchecked")
    private void bindPosition(int i, boolean present, List<Object> payloads) {
        int type = mAdapter.getItemViewType(i);
        ViewHolder holder = present ? mHolders.get(i) : null;
        if (holder == null || holder.mItemViewType != type) {
            if (holder != null) {
                removeHolderAt(i);
            }
            holder = mAdapter.createViewHolder(this, type);
            holder.mPosition = i;
            mHolders.add(i, holder);
            addView(holder.itemView, i);
            setHolderInLayoutParams(holder);
            mAdapter.onViewAttachedToWindow(holder);
            payloads = null;
        }
        holder.mPosition = i;
        holder.mItemId = mAdapter.hasStableIds() ? mAdapter.getItemId(i) : NO_ID;
        mAdapter.onBindViewHolder(holder, i, payloads == null ? Collections.emptyList() : payloads);
        setHolderInLayoutParams(holder);
    }

    private void setHolderInLayoutParams(ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (!(lp instanceof LayoutParams)) {
            lp = lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp);
            holder.itemView.setLayoutParams(lp);
        }
        ((LayoutParams) lp).mViewHolder = holder;
    }

    @SuppressWarnings("unchecked")
    private void removeHolderAt(int i) {
        ViewHolder holder = mHolders.remove(i);
        removeView(holder.itemView);
        holder.mPosition = NO_POSITION;
        if (mAdapter != null) {
            mAdapter.onViewDetachedFromWindow(holder);
            // A removed holder is passed to onViewRecycled at once and then dropped. The library
            // keeps recycled holders in a pool for reuse.
            mAdapter.onViewRecycled(holder);
        }
    }

    private void removeAllHolders() {
        while (!mHolders.isEmpty()) {
            removeHolderAt(mHolders.size() - 1);
        }
        removeAllViews();
    }

    private void renumber() {
        for (int i = 0; i < mHolders.size(); i++) {
            mHolders.get(i).mPosition = i;
        }
    }

    private void changed() {
        mDispatchScrolledAfterLayout = true;
        requestLayout();
        invalidate();
    }

    private boolean canApply() {
        return mAdapter != null && mLayout != null && !mUpdating;
    }

    private void itemsChanged(int start, int count, Object payload) {
        if (!canApply() || start + count > mHolders.size()
                || mAdapter.getItemCount() != mHolders.size()) {
            fullUpdate();
            return;
        }
        mUpdating = true;
        try {
            for (int i = start; i < start + count; i++) {
                List<Object> payloads = null;
                if (payload != null) {
                    payloads = new ArrayList<>();
                    payloads.add(payload);
                }
                bindPosition(i, true, payloads);
            }
        } finally {
            mUpdating = false;
        }
        if (mPendingFullUpdate) {
            fullUpdate();
        } else {
            changed();
        }
    }

    private void itemsInserted(int start, int count) {
        if (!canApply() || start > mHolders.size()
                || mAdapter.getItemCount() != mHolders.size() + count) {
            fullUpdate();
            return;
        }
        mUpdating = true;
        try {
            for (int i = start; i < start + count; i++) {
                bindPosition(i, false, null);
            }
            renumber();
        } finally {
            mUpdating = false;
        }
        if (mPendingFullUpdate) {
            fullUpdate();
        } else {
            changed();
        }
    }

    private void itemsRemoved(int start, int count) {
        if (!canApply() || start + count > mHolders.size()
                || mAdapter.getItemCount() != mHolders.size() - count) {
            fullUpdate();
            return;
        }
        for (int i = 0; i < count; i++) {
            removeHolderAt(start);
        }
        renumber();
        changed();
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Any position below the item count has a holder here, since all items are bound. In the
        // library only positions that are currently laid out return a holder, and the rest give
        // null.
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    public ViewHolder getChildViewHolder(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp instanceof LayoutParams && ((LayoutParams) lp).mViewHolder != null
                && ((LayoutParams) lp).mViewHolder.itemView == child) {
            return ((LayoutParams) lp).mViewHolder;
        }
        for (ViewHolder holder : mHolders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        // A view that is not a child of this list gives null here. The library throws
        // IllegalArgumentException when the view's parent is another view.
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.getAdapterPosition();
    }

    // ---- decorations and listeners

    public void addItemDecoration(ItemDecoration decor) {
        addItemDecoration(decor, -1);
    }

    public void addItemDecoration(ItemDecoration decor, int index) {
        if (index < 0) {
            mDecorations.add(decor);
        } else {
            mDecorations.add(index, decor);
        }
        setWillNotDraw(false);
        requestLayout();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mDecorations.remove(decor);
        requestLayout();
        invalidate();
    }

    public int getItemDecorationCount() {
        return mDecorations.size();
    }

    public ItemDecoration getItemDecorationAt(int index) {
        return mDecorations.get(index);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mTouchListeners.add(listener);
    }

    // ---- scrolling

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
            l.onScrollStateChanged(this, state);
        }
    }

    private void dispatchOnScrolled(int dx, int dy) {
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
            l.onScrolled(this, dx, dy);
        }
    }

    public void scrollToPosition(int position) {
        stopScroll();
        jumpTo(position, LinearSmoothScroller.SNAP_TO_ANY, false);
    }

    public void stopScroll() {
        if (mSmoothScroller != null) {
            mSmoothScroller.stop();
        }
        setScrollState(SCROLL_STATE_IDLE);
    }

    void startSmoothScroll(SmoothScroller scroller) {
        if (mSmoothScroller != null && mSmoothScroller != scroller) {
            mSmoothScroller.stop();
        }
        mSmoothScroller = scroller;
        scroller.mRecyclerView = this;
        scroller.mLayoutManager = mLayout;
        scroller.mRunning = true;
        setScrollState(SCROLL_STATE_SETTLING);
        scroller.onStart();
        jumpTo(scroller.getTargetPosition(), scroller.snapPreference(), true);
        // The scroll is a jump; it ends on the next turn of the main loop, as an animation would.
        post(new Runnable() {
            @Override
            public void run() {
                scroller.stop();
            }
        });
    }

    void smoothScrollerStopped(SmoothScroller scroller) {
        if (mSmoothScroller == scroller) {
            mSmoothScroller = null;
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    /**
     * Brings position into view: SNAP_TO_START puts it at the start, SNAP_TO_END at
     * the end, SNAP_TO_ANY scrolls the least that shows it. Before the first layout it waits for it.
     */
    void jumpTo(int position, int snap, boolean dispatchNow) {
        if (position < 0 || position >= mHolders.size()) {
            return;
        }
        if (position >= mRects.length || getWidth() == 0 && getHeight() == 0 || isLayoutRequested()) {
            mPendingScrollPosition = position;
            mPendingSnap = snap;
            requestLayout();
            return;
        }
        int delta = targetOffset(position, snap) - mScrollOffset;
        if (dispatchNow) {
            scrollByInternal(delta);
        } else {
            mPendingScrollPosition = position;
            mPendingSnap = snap;
            mDispatchScrolledAfterLayout = true;
            requestLayout();
        }
    }

    private int targetOffset(int position, int snap) {
        Rect r = mRects[position];
        boolean vertical = isVertical();
        int start = vertical ? r.top : r.left;
        int end = vertical ? r.bottom : r.right;
        int viewport = viewportMain();
        int target;
        if (snap == LinearSmoothScroller.SNAP_TO_START) {
            target = start;
        } else if (snap == LinearSmoothScroller.SNAP_TO_END) {
            target = end - viewport;
        } else if (start < mScrollOffset) {
            target = start;
        } else if (end > mScrollOffset + viewport) {
            target = end - viewport;
        } else {
            target = mScrollOffset;
        }
        return clampOffset(target);
    }

    private int clampOffset(int offset) {
        return Math.max(0, Math.min(offset, Math.max(0, mContentMain - viewportMain())));
    }

    private int viewportMain() {
        return isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private boolean isVertical() {
        return mLayout == null || mLayout.layoutOrientation() == VERTICAL;
    }

    /** Moves the items by delta pixels along the scroll axis (clamped) and tells the listeners. */
    private int scrollByInternal(int delta) {
        int target = clampOffset(mScrollOffset + delta);
        int consumed = target - mScrollOffset;
        if (consumed == 0) {
            return 0;
        }
        mScrollOffset = target;
        boolean vertical = isVertical();
        for (int i = 0; i < getChildCount(); i++) {
            if (vertical) {
                getChildAt(i).offsetTopAndBottom(-consumed);
            } else {
                getChildAt(i).offsetLeftAndRight(-consumed);
            }
        }
        invalidate();
        dispatchOnScrolled(vertical ? 0 : consumed, vertical ? consumed : 0);
        return consumed;
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null) {
            return;
        }
        scrollByInternal(isVertical() ? y : x);
    }

    public void smoothScrollBy(int dx, int dy) {
        // No animation runs: the items move at once by the clamped distance, and the scroll state
        // stays as it was. The library animates the move and reports SCROLL_STATE_SETTLING until
        // it ends.
        scrollBy(dx, dy);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Like the library: absolute scrolling is not supported, scrollBy/scrollToPosition are.
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return isVertical() ? mScrollOffset : 0;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return isVertical() ? mContentMain : viewportMain();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return isVertical() ? viewportMain() : 0;
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return isVertical() ? 0 : mScrollOffset;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return isVertical() ? 0 : mContentMain;
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return isVertical() ? 0 : viewportMain();
    }

    // ---- touch: item touch listeners first, then dragging scrolls

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mActiveTouchListener = null;
            mDragging = false;
            mDownX = mLastTouchX = e.getX();
            mDownY = mLastTouchY = e.getY();
        }
        for (OnItemTouchListener l : new ArrayList<>(mTouchListeners)) {
            if (l.onInterceptTouchEvent(this, e) && action != MotionEvent.ACTION_CANCEL) {
                mActiveTouchListener = l;
                return true;
            }
        }
        if (action == MotionEvent.ACTION_MOVE && mLayout != null) {
            float d = isVertical() ? e.getY() - mDownY : e.getX() - mDownX;
            if (Math.abs(d) > mTouchSlop && canScrollMain()) {
                mDragging = true;
                setScrollState(SCROLL_STATE_DRAGGING);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (mActiveTouchListener != null) {
            mActiveTouchListener.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mActiveTouchListener = null;
            }
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = mLastTouchX = e.getX();
            mDownY = mLastTouchY = e.getY();
            return mLayout != null && canScrollMain();
        }
        if (action == MotionEvent.ACTION_MOVE && mLayout != null) {
            if (!mDragging && Math.abs(isVertical() ? e.getY() - mDownY : e.getX() - mDownX) > mTouchSlop) {
                mDragging = true;
                setScrollState(SCROLL_STATE_DRAGGING);
            }
            if (mDragging) {
                int d = Math.round(isVertical() ? mLastTouchY - e.getY() : mLastTouchX - e.getX());
                scrollByInternal(d);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Lifting the finger ends the drag with no fling, and the state goes straight to idle.
            // The library may fling first and report SCROLL_STATE_SETTLING.
            mDragging = false;
            setScrollState(SCROLL_STATE_IDLE);
        }
        mLastTouchX = e.getX();
        mLastTouchY = e.getY();
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener l : mTouchListeners) {
            l.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    private boolean canScrollMain() {
        return mContentMain > viewportMain();
    }

    // ---- measuring and layout

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        boolean vertical = isVertical();
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int padMain = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int padCross = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainMode = MeasureSpec.getMode(mainSpec);
        int mainAvail = Math.max(0, MeasureSpec.getSize(mainSpec) - padMain);
        int crossMode = MeasureSpec.getMode(crossSpec);
        int crossAvail = crossMode == MeasureSpec.UNSPECIFIED ? 0 : Math.max(0, MeasureSpec.getSize(crossSpec) - padCross);
        int spans = Math.max(1, mLayout.layoutSpanCount());
        boolean staggered = mLayout.layoutStaggered();
        int n = mHolders.size();
        Rect[] rects = new Rect[n];
        int[] laneEnd = new int[spans];
        int rowStart = 0, rowSize = 0, spanPos = 0, crossMax = 0;
        Rect insets = new Rect();
        for (int i = 0; i < n; i++) {
            View child = mHolders.get(i).itemView;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.mDecorInsets.setEmpty();
            for (ItemDecoration decor : mDecorations) {
                insets.setEmpty();
                decor.getItemOffsets(insets, child, this, mState);
                lp.mDecorInsets.left += insets.left;
                lp.mDecorInsets.top += insets.top;
                lp.mDecorInsets.right += insets.right;
                lp.mDecorInsets.bottom += insets.bottom;
            }
            Rect d = lp.mDecorInsets;
            int lane = 0;
            if (staggered) {
                for (int s = 1; s < spans; s++) {
                    if (laneEnd[s] < laneEnd[lane]) {
                        lane = s;
                    }
                }
                spanPos = lane;
            } else if (spanPos >= spans) {
                rowStart += rowSize;
                rowSize = 0;
                spanPos = 0;
            }
            int crossStart = crossAvail * spanPos / spans;
            int crossEnd = crossAvail * (spanPos + 1) / spans;
            int insetCross = vertical ? d.left + d.right + lp.leftMargin + lp.rightMargin
                    : d.top + d.bottom + lp.topMargin + lp.bottomMargin;
            int insetMain = vertical ? d.top + d.bottom + lp.topMargin + lp.bottomMargin
                    : d.left + d.right + lp.leftMargin + lp.rightMargin;
            int childCrossSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(crossEnd - crossStart,
                    spans == 1 ? crossMode : MeasureSpec.EXACTLY), insetCross, vertical ? lp.width : lp.height);
            int lpMain = vertical ? lp.height : lp.width;
            int childMainSpec;
            if (lpMain >= 0) {
                childMainSpec = MeasureSpec.makeMeasureSpec(lpMain, MeasureSpec.EXACTLY);
            } else if (lpMain == ViewGroup.LayoutParams.MATCH_PARENT && mainMode != MeasureSpec.UNSPECIFIED) {
                childMainSpec = MeasureSpec.makeMeasureSpec(Math.max(0, mainAvail - insetMain), MeasureSpec.EXACTLY);
            } else {
                childMainSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            if (vertical) {
                child.measure(childCrossSpec, childMainSpec);
            } else {
                child.measure(childMainSpec, childCrossSpec);
            }
            int itemMain = (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + insetMain;
            int itemCross = (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + insetCross;
            int mainStart = staggered ? laneEnd[lane] : rowStart;
            rects[i] = vertical ? new Rect(crossStart, mainStart, crossStart + itemCross, mainStart + itemMain)
                    : new Rect(mainStart, crossStart, mainStart + itemMain, crossStart + itemCross);
            if (staggered) {
                laneEnd[lane] += itemMain;
            } else {
                rowSize = Math.max(rowSize, itemMain);
                spanPos++;
            }
            crossMax = Math.max(crossMax, crossStart + itemCross);
        }
        int contentMain = rowStart + rowSize;
        if (staggered) {
            contentMain = 0;
            for (int end : laneEnd) {
                contentMain = Math.max(contentMain, end);
            }
        }
        if (mLayout.layoutReverse()) {
            for (Rect r : rects) {
                if (vertical) {
                    r.set(r.left, contentMain - r.bottom, r.right, contentMain - r.top);
                } else {
                    r.set(contentMain - r.right, r.top, contentMain - r.left, r.bottom);
                }
            }
        }
        mRects = rects;
        mContentMain = contentMain;
        int main = resolve(mainSpec, contentMain + padMain);
        int cross = resolve(crossSpec, crossMax + padCross);
        if (vertical) {
            setMeasuredDimension(Math.max(cross, getSuggestedMinimumWidth()), Math.max(main, getSuggestedMinimumHeight()));
        } else {
            setMeasuredDimension(Math.max(main, getSuggestedMinimumWidth()), Math.max(cross, getSuggestedMinimumHeight()));
        }
    }

    private static int resolve(int spec, int content) {
        int size = MeasureSpec.getSize(spec);
        switch (MeasureSpec.getMode(spec)) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(size, content);
            default:
                return content;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null || mRects.length != mHolders.size()) {
            return;
        }
        boolean vertical = isVertical();
        if (mPendingScrollPosition != NO_POSITION && mPendingScrollPosition < mRects.length) {
            mScrollOffset = targetOffset(mPendingScrollPosition, mPendingSnap);
        }
        mPendingScrollPosition = NO_POSITION;
        mScrollOffset = clampOffset(mScrollOffset);
        for (int i = 0; i < mRects.length; i++) {
            View child = mHolders.get(i).itemView;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect rect = mRects[i];
            int left = getPaddingLeft() + rect.left + lp.mDecorInsets.left + lp.leftMargin - (vertical ? 0 : mScrollOffset);
            int top = getPaddingTop() + rect.top + lp.mDecorInsets.top + lp.topMargin - (vertical ? mScrollOffset : 0);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        if (mDispatchScrolledAfterLayout) {
            mDispatchScrolledAfterLayout = false;
            dispatchOnScrolled(0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mDecorations) {
            decor.onDraw(c, this, mState);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration decor : mDecorations) {
            decor.onDrawOver(c, this, mState);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return mLayout != null ? mLayout.generateDefaultLayoutParams()
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) p);
        } else if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            fullUpdate();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            itemsChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            itemsInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            itemsRemoved(positionStart, itemCount);
        }
    }

    // ---- nested types

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();
        private boolean mHasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            mHasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return mHasStableIds;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created.");
            }
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            holder.mItemId = hasStableIds() ? getItemId(position) : NO_ID;
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (mObservers.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        private List<AdapterDataObserver> observers() {
            List<AdapterDataObserver> list = new ArrayList<>(mObservers);
            Collections.reverse(list);
            return list;
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : observers()) {
                o.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (AdapterDataObserver o : observers()) {
                o.onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver o : observers()) {
                o.onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver o : observers()) {
                o.onItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = INVALID_TYPE;
        long mItemId = NO_ID;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        @Deprecated
        public final int getAdapterPosition() {
            return mPosition;
        }

        public final int getBindingAdapterPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        public final long getItemId() {
            return mItemId;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{position=" + mPosition + " type=" + mItemViewType + "}";
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((ViewGroup.MarginLayoutParams) source);
        }
    }

    /** Places the items; the subclasses tell the orientation, spans and direction. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public abstract LayoutParams generateDefaultLayoutParams();

        int layoutOrientation() {
            return VERTICAL;
        }

        int layoutSpanCount() {
            return 1;
        }

        boolean layoutStaggered() {
            return false;
        }

        boolean layoutReverse() {
            return false;
        }

        /**
         * The base class answers by orientation here. The library's base LayoutManager returns
         * false and leaves the answer to subclasses such as LinearLayoutManager.
         */
        public boolean canScrollVertically() {
            return layoutOrientation() == VERTICAL;
        }

        public int getItemCount() {
            return mRecyclerView == null || mRecyclerView.mAdapter == null ? 0 : mRecyclerView.mAdapter.getItemCount();
        }

        public int getChildCount() {
            // This counts every item, since each one has a child view here. In the library it
            // counts only the children that are currently laid out.
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public int getWidth() {
            return mRecyclerView == null ? 0 : mRecyclerView.getWidth();
        }

        public int getHeight() {
            return mRecyclerView == null ? 0 : mRecyclerView.getHeight();
        }

        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }

        public void scrollToPosition(int position) {
            if (mRecyclerView != null) {
                mRecyclerView.jumpTo(position, LinearSmoothScroller.SNAP_TO_ANY, false);
            }
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (mRecyclerView != null) {
                mRecyclerView.startSmoothScroll(smoothScroller);
            }
        }

        /** Positions of the items that show in the list's bounds (wholly if complete): {first, last}. */
        int[] visibleRange(boolean complete) {
            RecyclerView rv = mRecyclerView;
            if (rv == null || rv.getWidth() == 0 && rv.getHeight() == 0) {
                return new int[]{NO_POSITION, NO_POSITION};
            }
            boolean vertical = layoutOrientation() == VERTICAL;
            int start = vertical ? rv.getPaddingTop() : rv.getPaddingLeft();
            int end = vertical ? rv.getHeight() - rv.getPaddingBottom() : rv.getWidth() - rv.getPaddingRight();
            int first = NO_POSITION, last = NO_POSITION;
            for (ViewHolder holder : rv.mHolders) {
                View v = holder.itemView;
                int a = vertical ? v.getTop() : v.getLeft();
                int b = vertical ? v.getBottom() : v.getRight();
                boolean shows = complete ? a >= start && b <= end : b > start && a < end;
                if (shows) {
                    if (first == NO_POSITION || holder.mPosition < first) {
                        first = holder.mPosition;
                    }
                    last = Math.max(last, holder.mPosition);
                }
            }
            return new int[]{first, last};
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    /** Item changes are shown at once, so an animator only stands in the API. */
    public abstract static class ItemAnimator {
    }

    public static class State {
        RecyclerView mRecyclerView;

        public int getItemCount() {
            return mRecyclerView == null || mRecyclerView.mAdapter == null ? 0 : mRecyclerView.mAdapter.getItemCount();
        }
    }

    /** Scrolls to its target position; here the scroll is one jump, ended on the next loop turn. */
    public abstract static class SmoothScroller {
        private int mTargetPosition = NO_POSITION;
        RecyclerView mRecyclerView;
        LayoutManager mLayoutManager;
        boolean mRunning;

        public void setTargetPosition(int targetPosition) {
            mTargetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return mTargetPosition;
        }

        public LayoutManager getLayoutManager() {
            return mLayoutManager;
        }

        protected final void stop() {
            if (!mRunning) {
                return;
            }
            mRunning = false;
            onStop();
            if (mRecyclerView != null) {
                mRecyclerView.smoothScrollerStopped(this);
            }
        }

        int snapPreference() {
            return LinearSmoothScroller.SNAP_TO_ANY;
        }

        protected abstract void onStart();

        protected abstract void onStop();
    }
}
