/*
 * Builds the 6 × 7 day grid for one month: it derives 42 consecutive dates starting on the Monday
 * on or before the 1st, shows only those inside the month, and marks days that have a matching
 * RuntasticDayModel as active. Active days are bold, have a half-filled progress ring and are
 * clickable. A click reports the date to the DateSelectListener, writes it into the shared
 * selectedDate Calendar and redraws the grid.
 */
package de.brisarex.importData.calendarview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.brisarex.R;
import de.brisarex.importData.calendarview.listeners.DateSelectListener;
import de.lorletec.api.model.RuntasticDayModel;
import de.lorletec.common.utils.DateUtils;
import de.lorletec.common.views.CircularProgressBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DaysAdapter extends ArrayAdapter<Date> {

    /**
     * Holds exactly 42 entries once computeDays has run.
     */
    private ArrayList<Date> days;
    private Calendar monthDate;
    private LayoutInflater inflater;
    private List<RuntasticDayModel> dayModels;
    /**
     * The caller owns this Calendar; each click updates it in place, so the caller sees the new
     * value.
     */
    private Calendar selectedDate;
    private ColorStateList strokeColors, selectedTextColors, textColors;
    private DateSelectListener listener;

    public DaysAdapter(Context context, List<RuntasticDayModel> days, Calendar selectedDate, Calendar monthDate,
                       ColorStateList strokeColors, ColorStateList selectedTextColors, ColorStateList textColors, DateSelectListener listener) {
        // Only the layout id goes to ArrayAdapter; the dates live in days, and getCount and
        // getItem are overridden to read them.
        super(context, R.layout.a);
        this.listener = listener;
        this.dayModels = days;
        this.selectedDate = selectedDate;
        this.strokeColors = strokeColors;
        this.selectedTextColors = selectedTextColors;
        this.textColors = textColors;
        this.inflater = LayoutInflater.from(context);
        this.monthDate = monthDate;

        // Runs last because it reads monthDate.
        computeDays();
    }

    private void computeDays() {
        days = new ArrayList<>();
        //first create a request time with the beginning of the month
        final Calendar c = Calendar.getInstance();
        // The month's fields, not its instant: the month key is UTC midnight, which is still the
        // previous day in zones west of UTC.
        c.set(monthDate.get(Calendar.YEAR), monthDate.get(Calendar.MONTH), 1);
        DateUtils.clearTime(c);
        //move back to the Monday of the week containing the 1st of the current month
        c.set(Calendar.DATE, 1);
        // Monday needs no shift. Example: if the 1st falls on a Wednesday, c moves back 2 days to
        // the Monday before, so the first two cells belong to the previous month; a Sunday 1st
        // moves back 6.
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                c.add(Calendar.DATE, -6);
                break;
            case Calendar.TUESDAY:
                c.add(Calendar.DATE, -1);
                break;
            case Calendar.WEDNESDAY:
                c.add(Calendar.DATE, -2);
                break;
            case Calendar.THURSDAY:
                c.add(Calendar.DATE, -3);
                break;
            case Calendar.FRIDAY:
                c.add(Calendar.DATE, -4);
                break;
            case Calendar.SATURDAY:
                c.add(Calendar.DATE, -5);
                break;
        }

        // 42 cells are six weeks, enough for any month: a 31-day month whose 1st is a Sunday fills
        // cells 6 to 36.
        while (days.size() < 42) {
            days.add(c.getTime());
            c.add(Calendar.DATE, 1);
        }
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.a, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Comparing the month alone is enough because 42 consecutive days touch at most three
        // neighbouring months, never the same month number twice.
        int month = monthDate.get(Calendar.MONTH);
        Calendar cal = Calendar.getInstance();
        cal.setTime(days.get(position));
        if(cal.get(Calendar.MONTH) == month) {
            holder.bind(cal, position, monthDate, String.valueOf(cal.get(Calendar.DATE)));
        } else {
            // Days of neighbouring months keep their cell with the inner views hidden, so
            // positions still line up with the days list.
            holder.hide();
        }
        return convertView;
    }

    @Override
    public Date getItem(int position) {
        return days.get(position);
    }

    private class ViewHolder {
        CircularProgressBar progressBar;
        TextView dayText;
        View dayView;

        public ViewHolder(View convertView) {
            progressBar = convertView.findViewById(R.id.b);
            // The stroke color is set once when the holder is created, not on each bind.
            progressBar.setForegroundStrokeColor(strokeColors);
            dayText = convertView.findViewById(R.id.p);
            dayView = convertView.findViewById(R.id.o);
        }

        public void bind(Calendar cal, int position, Calendar monthDate, String day) {
            dayText.setText(day);
            // Restores visibility that hide may have cleared on a recycled cell.
            progressBar.setVisibility(View.VISIBLE);
            dayText.setVisibility(View.VISIBLE);
            dayView.setVisibility(View.VISIBLE);

            boolean active = false;
            // A linear scan: the day is active if any model's occurredAt falls on the same day,
            // month and year in the default time zone. Null models leave every day inactive.
            if (dayModels != null) {
                Calendar dayCal = Calendar.getInstance();
                for (RuntasticDayModel dm : dayModels) {
                    dayCal.setTime(dm.occurredAt);
                    if (cal.get(Calendar.DATE) == dayCal.get(Calendar.DATE)
                            && cal.get(Calendar.MONTH) == dayCal.get(Calendar.MONTH)
                            && cal.get(Calendar.YEAR) == dayCal.get(Calendar.YEAR)) {
                        active = true;
                        break;
                    }
                }
            }

            if (active) {
                dayText.setTypeface(Typeface.DEFAULT_BOLD);
                dayText.setTextSize(14);
                dayView.setClickable(true);
                dayView.setEnabled(true);
                dayText.setTextColor(selectedTextColors);
                progressBar.setProgress(50);
                // The click reads the date from days by the captured position rather than from the
                // bound Calendar.
                dayView.setOnClickListener(view -> {
                    Date day1 = days.get(position);
                    if(listener != null) {
                        listener.onDateSelected(monthDate, day1);
                    }
                    selectedDate.setTime(day1);
                    // Rebinds every cell so the whole grid reflects the new selection.
                    notifyDataSetChanged();
                });
            } else {
                // Styling left by a previously active cell is reset because holders are reused.
                dayText.setTypeface(Typeface.DEFAULT);
                dayText.setTextSize(12);
                dayText.setBackground(null);
                dayView.setClickable(false);
                dayView.setEnabled(false);
                dayText.setTextColor(textColors);
                progressBar.setProgress(0);
            }
        }

        public void hide() {
            progressBar.setVisibility(View.GONE);
            dayText.setVisibility(View.GONE);
            dayView.setVisibility(View.GONE);
        }
    }
}
