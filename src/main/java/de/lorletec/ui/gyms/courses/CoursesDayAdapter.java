/*
 * Shows a day's schedule as rows of time, trainer and room. A Schedule whose isNull() is true is
 * drawn as a header row: uppercase labels in the secondary color, with medium type for trainer and
 * room. Every other Schedule is drawn as a data row in the primary color with light type, showing
 * its times, instructor and location. Colors, labels and typefaces are resolved once in the
 * adapter's constructor and read by each holder. The second constructor wraps each ScheduleHoliday
 * in a Schedule, keeping the list order.
 */
package de.lorletec.ui.gyms.courses;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import de.fitmitlisa.R;
import de.lorletec.common.utils.SameSizeTextViews;
import de.lorletec.common.utils.SizeAwareTextView;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;
import de.lorletec.core.model.courses.Schedule;
import de.lorletec.core.model.courses.ScheduleHoliday;

import java.util.ArrayList;

public class CoursesDayAdapter extends RecyclerWrapper.RecyclerAdapter<Schedule, CoursesDayAdapter.CoursesDayAdapterViewHolder> {

    private int primaryColor;
    private int secondaryColor;
    private CharSequence timeLabel;
    private CharSequence trainerLabel;
    private CharSequence roomLabel;
    private final Typeface lightTypeface;
    private final Typeface mediumTypeface;

    public CoursesDayAdapter(Context context) {
        super(R.layout.adapter_course_day_schedule);
        primaryColor = ContextCompat.getColor(context, R.color.primary_text);
        secondaryColor = ContextCompat.getColor(context, R.color.secondary_text_dark);
        Resources resources = context.getResources();
        // Labels are uppercased once here, so a "Time" string becomes "TIME" in every header row.
        timeLabel = resources.getText(R.string.time).toString().toUpperCase();
        trainerLabel = resources.getText(R.string.trainer).toString().toUpperCase();
        roomLabel = resources.getText(R.string.room).toString().toUpperCase();
        // Style 0 is Typeface.NORMAL; the family names select the light and medium weights of
        // sans-serif.
        lightTypeface = Typeface.create("sans-serif-light", 0);
        mediumTypeface = Typeface.create("sans-serif-medium", 0);
    }

    public CoursesDayAdapter(Context context, ArrayList<ScheduleHoliday> schedules) {
        this(context);
        // The list is sized to the input, and a null list throws at schedules.size().
        items = new ArrayList<>(schedules.size());
        for (ScheduleHoliday s : schedules) {
            items.add(new Schedule(s));
        }
    }

    public class CoursesDayAdapterViewHolder extends RecyclerWrapper.RecyclerViewHolderBindable<Schedule> {

        @BindView(R.id.time)
        SizeAwareTextView time;
        @BindView(R.id.trainer)
        SizeAwareTextView trainer;
        @BindView(R.id.room)
        SizeAwareTextView room;

        private SameSizeTextViews sameSizeViews = new SameSizeTextViews(time, trainer, room);

        @Keep
        public CoursesDayAdapterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Schedule item) {
            // Header row: labels instead of values, in the secondary color.
            if (item.isNull()) {
                sameSizeViews.setSyncEnabled(true);
                trainer.setTypeface(mediumTypeface);
                room.setTypeface(mediumTypeface);
                time.setTextColor(secondaryColor);
                trainer.setTextColor(secondaryColor);
                room.setTextColor(secondaryColor);
                time.setText(timeLabel);
                trainer.setText(trainerLabel);
                room.setText(roomLabel);
            } else {
                sameSizeViews.setLineCount(2);
                // A view already limited to 2 lines keeps that limit; any other max-lines value is
                // replaced by 12.
                if (trainer.getMaxLines() != 2)
                    trainer.setMaxLines(12);
                if (time.getMaxLines() != 2)
                    time.setMaxLines(12);
                if (room.getMaxLines() != 2)
                    room.setMaxLines(12);
                trainer.setTypeface(lightTypeface);
                room.setTypeface(lightTypeface);
                time.setTextColor(primaryColor);
                trainer.setTextColor(primaryColor);
                room.setTextColor(primaryColor);
                // Time is shown as "start - stop", for example "18:00 - 19:00".
                time.setText(String.format("%s - %s", item.start, item.stop));
                trainer.setText(item.instructorName);
                room.setText(item.location);
            }
        }
    }
}
