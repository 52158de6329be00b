// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (constraintlayout, served only as
// an AAR): places each child by its constraints to the parent, to siblings or to guidelines
// (left/right/start/end, top/bottom, baseline), with margins, bias, fixed/wrap/match-constraint
// sizes and percent sizes, and applies the visibility of its Groups to their views. Chains and
// dimension ratios are not solved: a chained view is placed between its two anchors. The
// constraints come from LayoutParams fields or from the app: layout_constraint* attributes.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {

    private static final int NONE = Integer.MIN_VALUE;
    private final SparseArray<View> mById = new SparseArray<>();

    public ConstraintLayout(Context context) {
        this(context, null);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mById.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() != View.NO_ID) {
                mById.put(child.getId(), child);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Group) {
                ((Group) getChildAt(i)).applyToReferenced(this);
            }
        }
        int wMode = MeasureSpec.getMode(widthMeasureSpec), wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec), hSize = MeasureSpec.getSize(heightMeasureSpec);
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();

        // First measure: natural sizes, bounded by the parent's room.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || isHelper(child)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(firstSpec(lp.width, wMode, wSize - padH), firstSpec(lp.height, hMode, hSize - padV));
        }

        int width = wSize;
        if (wMode != MeasureSpec.EXACTLY) {
            layoutAxis(true, wMode == MeasureSpec.UNSPECIFIED ? 0 : wSize, true);
            width = clampSize(contentEnd(true) + getPaddingRight(), wMode, wSize);
        }
        layoutAxis(true, width, false);

        // Measure again at the resolved widths, so text wraps before heights are placed.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || isHelper(child)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(lp.mRight - lp.mLeft, MeasureSpec.EXACTLY),
                    firstSpec(lp.height, hMode, hSize - padV));
        }

        int height = hSize;
        if (hMode != MeasureSpec.EXACTLY) {
            layoutAxis(false, hMode == MeasureSpec.UNSPECIFIED ? 0 : hSize, true);
            height = clampSize(contentEnd(false) + getPaddingBottom(), hMode, hSize);
        }
        layoutAxis(false, height, false);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || isHelper(child)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getMeasuredHeight() != lp.mBottom - lp.mTop) {
                child.measure(MeasureSpec.makeMeasureSpec(lp.mRight - lp.mLeft, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(lp.mBottom - lp.mTop, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()), Math.max(height, getSuggestedMinimumHeight()));
    }

    private static boolean isHelper(View child) {
        return child instanceof Guideline || child instanceof Group;
    }

    private static int firstSpec(int lpSize, int mode, int room) {
        room = Math.max(0, room);
        if (lpSize > 0) {
            return MeasureSpec.makeMeasureSpec(lpSize, MeasureSpec.EXACTLY);
        }
        if (lpSize == ViewGroup.LayoutParams.MATCH_PARENT && mode == MeasureSpec.EXACTLY) {
            return MeasureSpec.makeMeasureSpec(room, MeasureSpec.EXACTLY);
        }
        return mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(room, MeasureSpec.AT_MOST);
    }

    private static int clampSize(int content, int mode, int size) {
        return mode == MeasureSpec.AT_MOST ? Math.min(content, size) : content;
    }

    private int contentEnd(boolean horizontal) {
        int end = horizontal ? getPaddingLeft() : getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || isHelper(child)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            end = Math.max(end, horizontal ? lp.mRight + lp.rightMargin : lp.mBottom + lp.bottomMargin);
        }
        return end;
    }

    // ---- one axis: every child gets its start and end along it

    private boolean mHorizontal;
    private int mParentSize;
    private boolean mWrap;

    private void layoutAxis(boolean horizontal, int parentSize, boolean wrap) {
        mHorizontal = horizontal;
        mParentSize = parentSize;
        mWrap = wrap;
        for (int i = 0; i < getChildCount(); i++) {
            ((LayoutParams) getChildAt(i).getLayoutParams()).mState = 0;
        }
        for (int i = 0; i < getChildCount(); i++) {
            resolve(getChildAt(i));
        }
    }

    /** The edge of target along the current axis: its end when end is true, else its start. */
    private int anchor(int id, boolean end) {
        if (id == LayoutParams.UNSET) {
            return NONE;
        }
        if (id == LayoutParams.PARENT_ID) {
            if (end) {
                return mWrap ? NONE : mParentSize - (mHorizontal ? getPaddingRight() : getPaddingBottom());
            }
            return mHorizontal ? getPaddingLeft() : getPaddingTop();
        }
        View target = mById.get(id);
        if (target == null || target.getParent() != this) {
            return NONE;
        }
        resolve(target);
        LayoutParams lp = (LayoutParams) target.getLayoutParams();
        if (mHorizontal) {
            return end ? lp.mRight : lp.mLeft;
        }
        return end ? lp.mBottom : lp.mTop;
    }

    private static int first(int a, int b) {
        return a != NONE ? a : b;
    }

    private void resolve(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (lp.mState == 2) {
            return;
        }
        if (lp.mState == 1) {
            // A cycle: place it at the start and let the loop go on.
            setSpan(lp, mHorizontal ? getPaddingLeft() : getPaddingTop(), 0);
            return;
        }
        lp.mState = 1;
        int start, size;
        boolean gone = child.getVisibility() == GONE;
        if (isHelper(child)) {
            boolean across = child instanceof Guideline && (lp.orientation == LayoutParams.VERTICAL) == mHorizontal;
            start = 0;
            if (across) {
                int full = mParentSize;
                if (lp.guideBegin != LayoutParams.UNSET) {
                    start = lp.guideBegin;
                } else if (lp.guideEnd != LayoutParams.UNSET) {
                    start = full - lp.guideEnd;
                } else if (lp.guidePercent != LayoutParams.UNSET) {
                    start = (int) (full * lp.guidePercent);
                }
            }
            size = 0;
            setSpan(lp, start, size);
            lp.mState = 2;
            return;
        }
        int a, b;
        int marginA, marginB, lpSize;
        float bias, percent;
        if (mHorizontal) {
            // Start and end are read as left and right with no right-to-left mirroring, and a left
            // or right constraint is taken before a start or end one; the real layout resolves
            // start and end by the layout direction.
            a = first(anchor(lp.leftToLeft, false), first(anchor(lp.leftToRight, true),
                    first(anchor(lp.startToStart, false), anchor(lp.startToEnd, true))));
            b = first(anchor(lp.rightToRight, true), first(anchor(lp.rightToLeft, false),
                    first(anchor(lp.endToEnd, true), anchor(lp.endToStart, false))));
            marginA = lp.leftMargin;
            marginB = lp.rightMargin;
            lpSize = lp.width;
            bias = lp.horizontalBias;
            percent = lp.matchConstraintPercentWidth;
            size = child.getMeasuredWidth();
        } else {
            a = first(anchor(lp.topToTop, false), anchor(lp.topToBottom, true));
            b = first(anchor(lp.bottomToBottom, true), anchor(lp.bottomToTop, false));
            marginA = lp.topMargin;
            marginB = lp.bottomMargin;
            lpSize = lp.height;
            bias = lp.verticalBias;
            percent = lp.matchConstraintPercentHeight;
            size = child.getMeasuredHeight();
        }
        int pad = mHorizontal ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        // As in the real layout, a gone view shrinks to a point with zero margins, but the
        // layout_goneMargin* values of views constrained to it are not applied here.
        if (gone) {
            size = 0;
            marginA = marginB = 0;
        } else if (lpSize == LayoutParams.MATCH_CONSTRAINT) {
            if (percent != 1f && !mWrap) {
                size = (int) ((mParentSize - pad) * percent);
            } else if (a != NONE && b != NONE) {
                size = Math.max(0, b - a - marginA - marginB);
            }
        } else if (lpSize == ViewGroup.LayoutParams.MATCH_PARENT && !mWrap) {
            size = Math.max(0, mParentSize - pad - marginA - marginB);
            a = mHorizontal ? getPaddingLeft() : getPaddingTop();
            b = NONE;
        }
        if (!mHorizontal && lp.baselineToBaseline != LayoutParams.UNSET && !gone) {
            View target = mById.get(lp.baselineToBaseline);
            if (target != null && target.getParent() == this && child.getBaseline() >= 0 && target.getBaseline() >= 0) {
                resolve(target);
                int top = ((LayoutParams) target.getLayoutParams()).mTop + target.getBaseline() - child.getBaseline();
                setSpan(lp, top, size);
                lp.mState = 2;
                return;
            }
        }
        if (a != NONE && b != NONE) {
            start = a + marginA + (int) ((b - a - marginA - marginB - size) * bias);
        } else if (a != NONE) {
            start = a + marginA;
        } else if (b != NONE) {
            start = b - marginB - size;
        } else {
            // Here a view with no constraint on this axis still gets its start margin, while the
            // real layout applies a margin only on a side that has a constraint.
            start = (mHorizontal ? getPaddingLeft() : getPaddingTop()) + marginA;
        }
        setSpan(lp, start, size);
        lp.mState = 2;
    }

    private void setSpan(LayoutParams lp, int start, int size) {
        if (mHorizontal) {
            lp.mLeft = start;
            lp.mRight = start + size;
        } else {
            lp.mTop = start;
            lp.mBottom = start + size;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (isHelper(child)) {
                child.layout(lp.mLeft, lp.mTop, lp.mLeft, lp.mTop);
            } else {
                child.layout(lp.mLeft, lp.mTop, lp.mLeft + child.getMeasuredWidth(), lp.mTop + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) p);
        }
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public static final int UNSET = -1;
        public static final int PARENT_ID = 0;
        public static final int MATCH_CONSTRAINT = 0;
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;

        public int guideBegin = UNSET;
        public int guideEnd = UNSET;
        public float guidePercent = UNSET;
        public int leftToLeft = UNSET;
        public int leftToRight = UNSET;
        public int rightToLeft = UNSET;
        public int rightToRight = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToTop = UNSET;
        public int bottomToBottom = UNSET;
        public int baselineToBaseline = UNSET;
        public int startToEnd = UNSET;
        public int startToStart = UNSET;
        public int endToStart = UNSET;
        public int endToEnd = UNSET;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;
        public float matchConstraintPercentWidth = 1f;
        public float matchConstraintPercentHeight = 1f;
        public int orientation = UNSET;

        int mState;
        int mLeft, mTop, mRight, mBottom;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
                read(c, attrs, i, attrs.getAttributeName(i));
            }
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
            guideBegin = source.guideBegin;
            guideEnd = source.guideEnd;
            guidePercent = source.guidePercent;
            leftToLeft = source.leftToLeft;
            leftToRight = source.leftToRight;
            rightToLeft = source.rightToLeft;
            rightToRight = source.rightToRight;
            topToTop = source.topToTop;
            topToBottom = source.topToBottom;
            bottomToTop = source.bottomToTop;
            bottomToBottom = source.bottomToBottom;
            baselineToBaseline = source.baselineToBaseline;
            startToEnd = source.startToEnd;
            startToStart = source.startToStart;
            endToStart = source.endToStart;
            endToEnd = source.endToEnd;
            horizontalBias = source.horizontalBias;
            verticalBias = source.verticalBias;
            matchConstraintPercentWidth = source.matchConstraintPercentWidth;
            matchConstraintPercentHeight = source.matchConstraintPercentHeight;
            orientation = source.orientation;
        }

        /** A reference (@id/x) gives its id; the enum value parent gives PARENT_ID. */
        private static int id(AttributeSet attrs, int i) {
            int res = attrs.getAttributeResourceValue(i, 0);
            return res != 0 ? res : attrs.getAttributeIntValue(i, UNSET);
        }

        /**
         * Any attribute not named below is ignored here, among them
         * layout_constraintDimensionRatio, the chain styles and weights, layout_constrainedWidth
         * and layout_constrainedHeight, the min and max sizes, layout_constraintWidth_default and
         * the gone margins, all of which the real LayoutParams reads. The name is matched without
         * its namespace.
         */
        private void read(Context c, AttributeSet attrs, int i, String name) {
            switch (name) {
                case "layout_constraintLeft_toLeftOf": leftToLeft = id(attrs, i); break;
                case "layout_constraintLeft_toRightOf": leftToRight = id(attrs, i); break;
                case "layout_constraintRight_toLeftOf": rightToLeft = id(attrs, i); break;
                case "layout_constraintRight_toRightOf": rightToRight = id(attrs, i); break;
                case "layout_constraintTop_toTopOf": topToTop = id(attrs, i); break;
                case "layout_constraintTop_toBottomOf": topToBottom = id(attrs, i); break;
                case "layout_constraintBottom_toTopOf": bottomToTop = id(attrs, i); break;
                case "layout_constraintBottom_toBottomOf": bottomToBottom = id(attrs, i); break;
                case "layout_constraintBaseline_toBaselineOf": baselineToBaseline = id(attrs, i); break;
                case "layout_constraintStart_toEndOf": startToEnd = id(attrs, i); break;
                case "layout_constraintStart_toStartOf": startToStart = id(attrs, i); break;
                case "layout_constraintEnd_toStartOf": endToStart = id(attrs, i); break;
                case "layout_constraintEnd_toEndOf": endToEnd = id(attrs, i); break;
                case "layout_constraintHorizontal_bias": horizontalBias = attrs.getAttributeFloatValue(i, 0.5f); break;
                case "layout_constraintVertical_bias": verticalBias = attrs.getAttributeFloatValue(i, 0.5f); break;
                case "layout_constraintWidth_percent": matchConstraintPercentWidth = attrs.getAttributeFloatValue(i, 1f); break;
                case "layout_constraintHeight_percent": matchConstraintPercentHeight = attrs.getAttributeFloatValue(i, 1f); break;
                case "layout_constraintGuide_begin": guideBegin = dimension(c, attrs, i); break;
                case "layout_constraintGuide_end": guideEnd = dimension(c, attrs, i); break;
                case "layout_constraintGuide_percent": guidePercent = attrs.getAttributeFloatValue(i, UNSET); break;
                case "orientation": orientation = attrs.getAttributeIntValue(i, UNSET); break;
                default:
            }
        }

        private static int dimension(Context c, AttributeSet attrs, int i) {
            int attr = attrs.getAttributeNameResource(i);
            if (attr == 0) {
                return UNSET;
            }
            android.content.res.TypedArray a = c.obtainStyledAttributes(attrs, new int[]{attr});
            try {
                return a.getDimensionPixelSize(0, UNSET);
            } finally {
                a.recycle();
            }
        }
    }
}
