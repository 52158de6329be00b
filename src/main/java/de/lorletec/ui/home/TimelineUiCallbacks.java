/*
 * Callbacks for a paged timeline: one supplies the fragment for a position; the others report
 * refreshes and page changes.
 */
package de.lorletec.ui.home;

import androidx.fragment.app.Fragment;

public interface TimelineUiCallbacks {

    Fragment getPageFragment(int position);

    void onTimelineRefresh();

    void onPageChanged(int position);

    /**
     * The same as {@link #onPageChanged}.
     */
    default void onPageSelected(int position) {
        onPageChanged(position);
    }
}
