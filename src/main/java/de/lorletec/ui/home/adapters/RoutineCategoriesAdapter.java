/*
 * Binds each routine category into its own home-screen row layout: the title goes in the title
 * view and the routine count in the date view.
 */
package de.lorletec.ui.home.adapters;

import android.view.View;

import de.fitmitlisa.R;
import de.lorletec.api.modelnoproguard.routine.RoutineProfile;

/**
 * The user's routine categories: title and number of routines of each, one per row.
 */
public class RoutineCategoriesAdapter extends HomeItemAdapter<RoutineProfile, RoutineCategoriesAdapter.ViewHolder> {

    public RoutineCategoriesAdapter() {
        super(R.layout.view_item_home_screen_routine_cat);
    }

    public static class ViewHolder extends ItemHolder<RoutineProfile> {
        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(RoutineProfile item) {
            title.setText(item.title);
            // The count is turned into text first, because passing a number straight to
            // setText(int) would be read as a string resource id.
            date.setText(String.valueOf(item.routine_count));
        }
    }
}
