package de.lorletec.ui.home.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.fitmitlisa.R;
import de.lorletec.api.modelnoproguard.routine.RoutineProfile;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;

/**
 * The user's routine categories: title and number of routines of each, one per row.
 */
public class RoutineCategoriesAdapter extends RecyclerWrapper.RecyclerAdapter<RoutineProfile, RoutineCategoriesAdapter.ViewHolder> {

    public RoutineCategoriesAdapter() {
        super(R.layout.view_item_home_screen_routine_cat);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        registerHolder(holder);
        return holder;
    }

    public static class ViewHolder extends RecyclerWrapper.RecyclerViewHolderBindable<RoutineProfile> {
        final TextView title;
        final TextView date;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
        }

        @Override
        public void bind(RoutineProfile item) {
            title.setText(item.title);
            date.setText(String.valueOf(item.routine_count));
        }
    }
}
