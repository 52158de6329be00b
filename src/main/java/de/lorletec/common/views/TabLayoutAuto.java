package de.lorletec.common.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The app's tab bar: a TabLayout whose selection listener needs to handle only the selection.
 */
public class TabLayoutAuto extends TabLayout {

    public TabLayoutAuto(Context context) {
        super(context);
    }

    public TabLayoutAuto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A selection listener that ignores unselected and reselected tabs unless it overrides them.
     */
    public abstract static class OnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        /**
         * Empty, so a subclass need implement only onTabSelected. It overrides these to react to
         * the other events.
         */
        @Override
        public void onTabUnselected(Tab tab) {
        }

        @Override
        public void onTabReselected(Tab tab) {
        }
    }
}
