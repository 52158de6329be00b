package de.lorletec.ui.gyms.courses;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.lorletec.core.model.courses.CourseSchedules;

import java.text.DateFormatSymbols;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The course plan as pages, one per weekday from Monday to Sunday, each a {@link CoursesFragment}
 * listing that day's courses. Before the plan is set the pages show their progress.
 */
public class CoursesPagerAdapter extends FragmentPagerAdapter {

    private static final int DAYS = 7;
    private static final String ARG_GENERATION = "generation";

    private final String[] dayNames;
    private final String eventSource;
    private final boolean bookingsEnabled;
    private final OnBookingEvents bookingEventsListener;
    private CourseSchedules schedules;
    /** Counts the plans set; the pages of an older plan are replaced. */
    private int generation;
    /** Keeps the pages' ids (their fragments' tags) apart from those of other adapters. */
    private final long idBase = (long) ADAPTERS.incrementAndGet() << 32;
    private static final AtomicInteger ADAPTERS = new AtomicInteger();

    public CoursesPagerAdapter(FragmentManager fm, Context context, String eventSource, boolean bookingsEnabled,
                               OnBookingEvents bookingEventsListener) {
        super(fm);
        this.eventSource = eventSource;
        this.bookingsEnabled = bookingsEnabled;
        this.bookingEventsListener = bookingEventsListener;
        String[] weekdays = DateFormatSymbols.getInstance(context.getResources().getConfiguration().locale).getWeekdays();
        dayNames = new String[DAYS];
        for (int i = 0; i < DAYS; i++) {
            // weekdays[] runs from Sunday (1) to Saturday (7)
            dayNames[i] = weekdays[(i + 1) % DAYS + 1];
        }
    }

    public void setSchedules(CourseSchedules schedules) {
        this.schedules = schedules;
        // Bumped before notifyDataSetChanged, so getItemPosition already sees the new generation
        // and drops every old page.
        generation++;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The plan's days are asked for as 1 to 7, Monday first, matching the page order.
        CoursesFragment fragment = schedules == null ? CoursesFragment.newInstance()
                : CoursesFragment.newInstanceWithSchedules(schedules.getSchedules(position + 1));
        fragment.bookingsEnabled = bookingsEnabled;
        fragment.eventSource = eventSource;
        fragment.bookingEventsListener = bookingEventsListener;
        Bundle args = new Bundle();
        args.putInt(ARG_GENERATION, generation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // Example: the first adapter (idBase 2^32), generation 2, position 3 gives 4294967296 +
        // 17. The new id makes the pager build a new fragment instead of reusing the old plan's.
        // Ids stay distinct while generation * 7 + 6 < 2^32.
        return idBase + (long) generation * DAYS + position;
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment f = (Fragment) object;
        // Fragments without arguments, or from an older plan, report POSITION_NONE, so the pager
        // removes them and calls getItem again.
        return f.getArguments() != null && f.getArguments().getInt(ARG_GENERATION) == generation
                ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return DAYS;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dayNames[position];
    }
}
