package de.lorletec.core.model.courses;

import de.lorletec.core.model.user.Profile;

import java.util.Date;

/**
 * A course date outside the weekly hours (a holiday date): its day, times, room and instructor.
 */
public class ScheduleHoliday {

    /**
     * Copied into CourseSchedule.day for a holiday row.
     */
    public Date date;
    /** "HH:mm" */
    public String start;
    public String stop;
    public String location;
    public Profile instructor;
}
