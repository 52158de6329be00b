package de.lorletec.core.model.courses;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.TreeMap;

/**
 * The course plan: the schedules of each weekday of the coming week, in order of their start
 * time, and the holiday dates by day.
 */
public class CourseSchedules {

    /**
     * Always seven lists, index 0 for Monday, created up front so every weekday has a list.
     */
    private final ArrayList<ArrayList<CourseSchedule>> days = new ArrayList<>();
    /**
     * TreeMap keeps holiday days in ascending date order.
     */
    public TreeMap<Date, ArrayList<CourseSchedule>> holidays;

    public CourseSchedules() {
        for (int i = 0; i < 7; i++) {
            days.add(new ArrayList<>());
        }
    }

    /**
     * @param weekday 1 = Monday ... 7 = Sunday
     * @return the schedules of the weekday
     */
    public ArrayList<CourseSchedule> getSchedules(int weekday) {
        // A weekday outside 1 to 7 throws IndexOutOfBoundsException.
        return days.get(weekday - 1);
    }

    private void add(int weekday, ArrayList<CourseSchedule> schedules) {
        ArrayList<CourseSchedule> day = getSchedules(weekday);
        day.addAll(schedules);
        // Re-sorted after every add so several batches stay in order. Zero-padded "HH:mm" sorts as
        // text, e.g. "09:30" before "10:00"; a null start sorts first, and the sort is stable for
        // equal starts.
        day.sort(Comparator.comparing(s -> s.start == null ? "" : s.start));
    }

    public void addMondaySchedules(ArrayList<CourseSchedule> schedules) {
        add(1, schedules);
    }

    public void addTuesdaySchedules(ArrayList<CourseSchedule> schedules) {
        add(2, schedules);
    }

    public void addWednesdaySchedules(ArrayList<CourseSchedule> schedules) {
        add(3, schedules);
    }

    public void addThursdaySchedules(ArrayList<CourseSchedule> schedules) {
        add(4, schedules);
    }

    public void addFridaySchedules(ArrayList<CourseSchedule> schedules) {
        add(5, schedules);
    }

    public void addSaturdaySchedules(ArrayList<CourseSchedule> schedules) {
        add(6, schedules);
    }

    public void addSundaySchedules(ArrayList<CourseSchedule> schedules) {
        add(7, schedules);
    }
}
