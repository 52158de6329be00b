package de.lorletec.ui.home.adapters;

import android.view.View;

import androidx.fragment.app.Fragment;

import de.fitmitlisa.R;
import de.lorletec.api.modelnoproguard.routine.RoutineCarousel;
import de.lorletec.common.utils.Compare;
import de.lorletec.core.db.Settings;
import de.lorletec.utils.MediaUtils;

/**
 * The user's routine reminders: image, routine title and reminder text of each; the reminder
 * last changed is shown selected.
 */
public class RoutinesReminderAdapter extends HomeItemAdapter<RoutineCarousel, RoutinesReminderAdapter.ViewHolder> {

    /**
     * The project's colour settings decide how a selected row's title is tinted in bind.
     */
    private final Settings.Project project;
    private String selectedId;

    public RoutinesReminderAdapter(Fragment fragment, Settings.Project project) {
        super(R.layout.view_livestreams_item);
        this.project = project;
    }

    /**
     * Shows the reminder with the id as the one changed last.
     */
    public void updateReminder(String reminderId) {
        // The previously selected row and the new one both change, so every row is bound again.
        selectedId = reminderId;
        notifyDataSetChanged();
    }

    public class ViewHolder extends ItemHolder<RoutineCarousel> {
        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(RoutineCarousel item) {
            showImage(MediaUtils.getThumbnailUrl(item.media));
            title.setText(item.title);
            date.setText(item.reminder);
            // Selection is set on every bind, so a recycled row never keeps another reminder's
            // selected state.
            boolean selected = Compare.equalStrings(selectedId, item.id);
            itemView.setSelected(selected);
            // Without custom colours the title colour is left alone. Otherwise an unselected title
            // copies the date's colour, which undoes the highlight on a recycled row.
            if (project.hasCustomColors()) {
                title.setTextColor(selected ? project.primaryColor : date.getCurrentTextColor());
            }
        }
    }
}
