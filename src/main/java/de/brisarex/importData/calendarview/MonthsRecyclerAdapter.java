/*
 * Supplies ViewPager2 with an effectively endless run of month pages: page position minus
 * centerPosition is the month offset from now, and each page gets a month-start Date computed in
 * UTC. Computing a month's date reports it through onMonthRequested; the loaded days come back
 * through onDaysLoaded, are merged per month without duplicate ids, and cause a posted rebind of
 * that page. Each bound page builds a fresh DaysAdapter from the stored days, the shared today
 * Calendar and the colors set by setDayColors.
 */
package de.brisarex.importData.calendarview;

import android.content.res.ColorStateList;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import de.brisarex.R;
import de.brisarex.importData.calendarview.listeners.DateSelectListener;
import de.lorletec.api.model.RuntasticDayModel;
import de.lorletec.common.utils.DateUtils;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class MonthsRecyclerAdapter extends RecyclerWrapper.RecyclerAdapter<Date, MonthsRecyclerAdapter.ViewHolder>
    implements CalendarDataCallbacks{

    private Calendar today;
    private DateSelectListener dateSelectListener;
    private ViewPager2 pager;
    private String[] weekdayNames;
    private SimpleDateFormat monthFormat;

    /**
     * Middle of the Integer.MAX_VALUE page range, leaving about a billion months of paging in each
     * direction.
     */
    public int centerPosition;
    /**
     * Holds the dates of months whose data has arrived; until then getItem recomputes the date on
     * every call.
     */
    private SparseArray<Date> positionDates;
    /**
     * Maps a month-start Date back to the position that produced it. Date keys match only on exact
     * millisecond equality, so onDaysLoaded must receive the very instant getItem made.
     */
    private HashMap<Date, Integer> datePositions;

    private BasicCalendarView.CalendarCallbacks callbacks;
    /**
     * Day records gathered per month-start Date; the map is created on the first onDaysLoaded.
     */
    private HashMap<Date, List<RuntasticDayModel>> dayModels;

    private ColorStateList strokeColors;
    private ColorStateList selectedTextColors;
    private ColorStateList textColors;

    public MonthsRecyclerAdapter(BasicCalendarView.CalendarCallbacks callbacks, ViewPager2 pager, Calendar today, DateSelectListener dateSelectListener,
                                 String[] weekdayNames, SimpleDateFormat monthFormat) {
        super(R.layout.b);
        this.pager = pager;
        this.dateSelectListener = dateSelectListener;
        this.today = today;
        this.weekdayNames = weekdayNames;
        this.monthFormat = monthFormat;
        this.callbacks = callbacks;
        centerPosition = Integer.MAX_VALUE / 2;
        positionDates = new SparseArray<>();
        datePositions = new HashMap<>();
    }

    @Override
    public void onDaysLoaded(Date monthStartDate, List<RuntasticDayModel> models) {
        // A month that was never requested through getItem has no position and so gets no
        // refresh.
        Integer pos = datePositions.get(monthStartDate);
        if (pos != null)
            positionDates.put(pos, monthStartDate);
        boolean doUpdate = false;
        // The first call ever stores the given list itself; a later call for a new month copies
        // into a fresh list, and one for a known month adds only models whose id is not yet
        // present. The page is refreshed only if something was added.
        if (dayModels == null) {
            dayModels = new HashMap<>();
            dayModels.put(monthStartDate, models);
            if (!Empty.isEmpty(models)) {
                doUpdate = true;
            }
        } else {
            List<RuntasticDayModel> forMonth = dayModels.get(monthStartDate);
            if (forMonth == null) {
                forMonth = new ArrayList<>();
                dayModels.put(monthStartDate, forMonth);
                if (!Empty.isEmpty(models)) {
                    forMonth.addAll(models);
                    doUpdate = true;
                }
            } else {
                if (!Empty.isEmpty(models)) {
                    if (!Empty.isEmpty(forMonth)) {
                        //need to check if we added the models already
                        for (RuntasticDayModel dayModel : models) {
                            boolean found = false;
                            for (RuntasticDayModel alreadyInList : forMonth) {
                                if (alreadyInList.id.equals(dayModel.id)) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                forMonth.add(dayModel);
                                doUpdate = true;
                            }
                        }
                    } else {
                        forMonth.addAll(models);
                        doUpdate = true;
                    }
                }
            }
        }
        if(doUpdate) {
            final Integer p = pos;
            if(p != null) {
                // Posted to the pager rather than run directly, so the item change is queued on
                // the UI thread after the current work.
                pager.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(p);
                    }
                });
            }
        }
    }

    @Override
    public Date getItem(int position) {
        Date d = positionDates.get(position);
        if (d== null) {
            // Example: at position centerPosition - 1 the offset is -1, so the current UTC instant
            // moves back one month and is then set to that month's first day.
            Calendar cal = Calendar.getInstance();
            cal.setTimeZone(TimeZone.getTimeZone("UTC"));
            cal.add(Calendar.MONTH, position - centerPosition);
            DateUtils.setFirstDayOfMonth(cal);
            d = cal.getTime();
            datePositions.put(d, position);
            // Fires on every call until the month's data has loaded, since only onDaysLoaded fills
            // positionDates.
            callbacks.onMonthRequested(d);
        }
        return d;
    }

    @Override
    public MonthsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.b);
    }

    public void setDayColors(ColorStateList strokeColors, ColorStateList selectedTextColors, ColorStateList textColors) {
        this.strokeColors = strokeColors;
        this.selectedTextColors = selectedTextColors;
        this.textColors = textColors;
    }

    public class ViewHolder extends RecyclerWrapper.RecyclerViewHolderBindable<Date> {

        @BindView(R.id.q)
        TextView txtSelectedMonth;

        @BindView(R.id.k)
        GridView daysGrid;
        @BindView(R.id.d)
        TextView day1;
        @BindView(R.id.e)
        TextView day2;
        @BindView(R.id.f)
        TextView day3;
        @BindView(R.id.g)
        TextView day4;
        @BindView(R.id.h)
        TextView day5;
        @BindView(R.id.i)
        TextView day6;
        @BindView(R.id.j)
        TextView day7;

        public ViewHolder(ViewGroup itemView, int layout) {
            super(itemView, layout);
        }

        @Override
        public void bindWithPosition(Date date, int position) {
            if (date == null)
                return;
            List<RuntasticDayModel> models = null;
            if (dayModels != null) {
                models = dayModels.get(date);
            }
            // Requested again on every bind, so the receiver may see repeated requests for one
            // month.
            callbacks.onMonthRequested(date);

            final Calendar calendar = Calendar.getInstance();
            // Uses the same UTC zone as getItem, so the month fields that DaysAdapter reads match
            // the key.
            calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
            calendar.setTime(date);
            // today goes in as the selected date, so a click in any month's grid updates this one
            // shared Calendar.
            DaysAdapter adapter = new DaysAdapter(itemView.getContext(), models, today, calendar, strokeColors, selectedTextColors, textColors, dateSelectListener);
            daysGrid.setAdapter(adapter);

            txtSelectedMonth.setText(monthFormat.format(date));

            day1.setText(weekdayNames[0]);
            day2.setText(weekdayNames[1]);
            day3.setText(weekdayNames[2]);
            day4.setText(weekdayNames[3]);
            day5.setText(weekdayNames[4]);
            day6.setText(weekdayNames[5]);
            day7.setText(weekdayNames[6]);
        }
    }

    public CalendarDataCallbacks asDataCallbacks() {
        return this;
    }

    @Override
    public int getItemCount() {
        // Makes paging effectively endless; centerPosition gives the starting page in the middle.
        return Integer.MAX_VALUE;
    }
}
