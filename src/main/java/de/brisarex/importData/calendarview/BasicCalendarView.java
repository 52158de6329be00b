/*
 * Shows a paged month calendar: a ViewPager2 whose adapter maps pages to months around the current
 * one, with previous and next buttons that step one page. The constructors build nothing; init
 * stores the callbacks and only then inflates the layout and creates the adapter, which captures
 * those callbacks, so init must come before setColors or getCalendarDataCallbacks. Day taps travel
 * from the day grid through the adapter to this view's onDateSelected and on to the callbacks,
 * while loaded day data goes straight to the adapter returned by getCalendarDataCallbacks.
 */
package de.brisarex.importData.calendarview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import de.brisarex.R;
import de.brisarex.importData.calendarview.listeners.DateSelectListener;
import de.lorletec.api.model.RuntasticDayModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BasicCalendarView extends FrameLayout implements DateSelectListener,
        CalendarDataCallbacks {

    public interface CalendarCallbacks {

        void onDataCallbacksReady(CalendarDataCallbacks dataCallbacks);
        void onMonthRequested(Date date);

        void onDateSelected(Calendar monthShown, Date day);
    }

    private Calendar today;
    private MonthsRecyclerAdapter monthsAdapter;
    private ViewPager2 pager;
    private CalendarCallbacks callbacks;

    public BasicCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasicCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The layout is inflated into this FrameLayout itself.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.brisarex_d,
                this);
        Calendar cal = Calendar.getInstance();
        String[] weekDays = new String[7];
        SimpleDateFormat day = new SimpleDateFormat("EE", Locale.getDefault());
        // Names start on Monday to match the Monday-first day grid; the same Calendar is moved
        // within its week each time and formatted with the short "EE" pattern in the default
        // locale.
        fillWeekday(weekDays, 0, cal, day, Calendar.MONDAY);
        fillWeekday(weekDays, 1, cal, day, Calendar.TUESDAY);
        fillWeekday(weekDays, 2, cal, day, Calendar.WEDNESDAY);
        fillWeekday(weekDays, 3, cal, day, Calendar.THURSDAY);
        fillWeekday(weekDays, 4, cal, day, Calendar.FRIDAY);
        fillWeekday(weekDays, 5, cal, day, Calendar.SATURDAY);
        fillWeekday(weekDays, 6, cal, day, Calendar.SUNDAY);
        SimpleDateFormat monthFormat = new SimpleDateFormat("LLLL yyyy", Locale.getDefault());
        pager = findViewById(R.id.c);
        today = Calendar.getInstance();
        monthsAdapter = new MonthsRecyclerAdapter(callbacks, pager, today, this, weekDays, monthFormat);
        pager.setAdapter(monthsAdapter);
        // Keeps one month built on each side of the visible one.
        pager.setOffscreenPageLimit(1);

        //select current month
        pager.setCurrentItem(monthsAdapter.centerPosition, false);

        findViewById(R.id.m).setOnClickListener(this::goToPreviousMonth);
        findViewById(R.id.l).setOnClickListener(this::goToNextMonth);
    }

    private void goToPreviousMonth(View v) {
        // Smooth-scrolls one page back; the adapter's page count is large enough that this stays
        // in range.
        pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    private void goToNextMonth(View v) {
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    private void fillWeekday(String[] weekDays, int p, Calendar cal, SimpleDateFormat sdf, int weekday) {
        cal.set(Calendar.DAY_OF_WEEK, weekday);
        weekDays[p] = sdf.format(cal.getTime());
    }

    @Override
    public void onDateSelected(Calendar monthShown, Date day) {
        // Taps are dropped when no callbacks were given.
        if (callbacks != null) {
            callbacks.onDateSelected(monthShown, day);
        }
    }

    @Override
    public void onDaysLoaded(Date monthStartDate, List<RuntasticDayModel> models) {

    }

    /**
     * Valid only after init, since the adapter is created there.
     */
    public CalendarDataCallbacks getCalendarDataCallbacks() {
        return monthsAdapter.asDataCallbacks();
    }

    /**
     * Colors are read when a month page is bound, so they apply to pages bound after this call.
     */
    public void setColors(ColorStateList strokeColors, ColorStateList selectedTextColors, ColorStateList textColors) {
        monthsAdapter.setDayColors(strokeColors, selectedTextColors, textColors);
    }

    /**
     * The callbacks are assigned first because initView hands them to the adapter.
     */
    public void init(CalendarCallbacks callbacks, Context c) {
        this.callbacks = callbacks;
        initView(c);
    }
}
