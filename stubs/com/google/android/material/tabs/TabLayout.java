// Stand-in for com.google.android.material.tabs.TabLayout (material, served only as an AAR): a row
// of text tabs with a line under the selected one. Tapping a tab selects it and tells the
// OnTabSelectedListeners; setupWithViewPager makes one tab per page (titled by the adapter) and
// keeps the selected tab and the pager's page in step.
package com.google.android.material.tabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {

    private final LinearLayout mStrip;
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private Tab mSelected;
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private TabLayoutOnPageChangeListener mPageListener;
    private ViewPagerOnTabSelectedListener mPagerTabListener;
    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }
    };

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        // tabs as wide as the widest label (the row scrolls), sharing the width when they all fit
        mStrip.setMeasureWithLargestChildEnabled(true);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TypedValue accent = new TypedValue();
        // The attributes reach only the scroll view, so the tab styling that the material
        // TabLayout reads, such as tabMode and tabIndicatorColor, is ignored; the indicator takes
        // the theme's colorAccent, or black if the theme has none.
        mIndicatorPaint.setColor(context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                ? accent.data : Color.BLACK);
        setWillNotDraw(false);
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.mParent = this;
        tab.mView = new TextView(getContext());
        float d = getResources().getDisplayMetrics().density;
        tab.mView.setGravity(Gravity.CENTER);
        tab.mView.setAllCaps(true);
        tab.mView.setTypeface(Typeface.DEFAULT_BOLD);
        tab.mView.setMinHeight((int) (48 * d));
        tab.mView.setPadding((int) (12 * d), 0, (int) (12 * d), 0);
        tab.mView.setOnClickListener(v -> tab.select());
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, mTabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mStrip.addView(tab.mView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) {
            tab.select();
        }
    }

    public void removeAllTabs() {
        mStrip.removeAllViews();
        for (Tab tab : mTabs) {
            tab.mPosition = -1;
        }
        mTabs.clear();
        mSelected = null;
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public int getSelectedTabPosition() {
        return mSelected == null ? -1 : mSelected.mPosition;
    }

    public void selectTab(Tab tab) {
        List<OnTabSelectedListener> listeners = new ArrayList<>(mListeners);
        if (tab == mSelected) {
            if (tab != null) {
                for (OnTabSelectedListener l : listeners) {
                    l.onTabReselected(tab);
                }
            }
            return;
        }
        Tab old = mSelected;
        mSelected = tab;
        if (old != null) {
            old.mView.setSelected(false);
            for (OnTabSelectedListener l : listeners) {
                l.onTabUnselected(old);
            }
        }
        if (tab != null) {
            tab.mView.setSelected(true);
            for (OnTabSelectedListener l : listeners) {
                l.onTabSelected(tab);
            }
        }
        invalidate();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.remove(listener);
    }

    /** Moves the indicator as the pager scrolls; pages change without scrolling here. */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        // All three arguments are ignored: the indicator stays under the selected tab and the row
        // never scrolls, unlike the material TabLayout, which slides the indicator with the offset
        // and scrolls the tabs into view.
        invalidate();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
            removeOnTabSelectedListener(mPagerTabListener);
            if (mPagerAdapter != null) {
                mPagerAdapter.unregisterDataSetObserver(mAdapterObserver);
            }
        }
        mViewPager = viewPager;
        mPagerAdapter = null;
        if (viewPager == null) {
            removeAllTabs();
            return;
        }
        mPageListener = new TabLayoutOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(mPageListener);
        mPagerTabListener = new ViewPagerOnTabSelectedListener(viewPager);
        addOnTabSelectedListener(mPagerTabListener);
        // The adapter is read once, here; if the pager is given another adapter later, the tabs in
        // this stub do not follow, whereas the material TabLayout listens for adapter changes and
        // repopulates.
        mPagerAdapter = viewPager.getAdapter();
        if (mPagerAdapter != null) {
            mPagerAdapter.registerDataSetObserver(mAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (mPagerAdapter == null) {
            return;
        }
        int count = mPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(newTab().setText(mPagerAdapter.getPageTitle(i)), false);
        }
        int current = mViewPager.getCurrentItem();
        if (count > 0 && current != getSelectedTabPosition() && current < count) {
            selectTab(getTabAt(current));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelected != null && mSelected.mView.getWidth() > 0) {
            View v = mSelected.mView;
            float h = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(v.getLeft(), getHeight() - h, v.getRight(), getHeight(), mIndicatorPaint);
        }
    }

    /**
     * A tab here holds only text, a tag and an id; the material Tab also takes an icon, a custom
     * view and a content description.
     */
    public static class Tab {
        TabLayout mParent;
        TextView mView;
        int mPosition = -1;
        private CharSequence mText;
        private Object mTag;

        public Tab setText(CharSequence text) {
            mText = text;
            mView.setText(text);
            return this;
        }

        public Tab setText(int resId) {
            return setText(mParent.getResources().getText(resId));
        }

        public CharSequence getText() {
            return mText;
        }

        /** Sets the id of the tab (and of its view). */
        public Tab setId(int id) {
            mView.setId(id);
            return this;
        }

        public Tab setTag(Object tag) {
            mTag = tag;
            return this;
        }

        public Object getTag() {
            return mTag;
        }

        public int getPosition() {
            return mPosition;
        }

        public boolean isSelected() {
            return mParent != null && mParent.mSelected == this;
        }

        public void select() {
            if (mParent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            mParent.selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** Selects the tab of the page the pager shows. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final TabLayout mTabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            mTabLayout = tabLayout;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mTabLayout.setScrollPosition(position, positionOffset, false);
        }

        @Override
        public void onPageSelected(int position) {
            if (mTabLayout.getSelectedTabPosition() != position && position < mTabLayout.getTabCount()) {
                mTabLayout.selectTab(mTabLayout.getTabAt(position));
            }
        }

        /**
         * Empty in this stub; the material listener records the scroll state and uses it to decide
         * how scrolling and page selection move the indicator.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /** Shows the page of the selected tab. */
    public static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private final ViewPager mViewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        @Override
        public void onTabSelected(Tab tab) {
            mViewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }

        @Override
        public void onTabReselected(Tab tab) {
        }
    }
}
