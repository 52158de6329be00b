package de.lorletec.core.model.courses;

import de.lorletec.core.model.user.Profile;

import java.util.Date;
import java.util.List;

/**
 * One weekly date of a course: times ("HH:mm"), room and instructor, the dates it is cancelled on,
 * and a date on which a replacement instructor gives it.
 */
public class Schedule {

    public String start;
    public String stop;
    public String location;
    public Profile instructor_profile;
    public List<Date> cancellation_dates;
    public Date replacement_date;
    public Profile replacement_instructor;
    /** The instructor's name as shown; for weekly dates it comes from instructor_profile. */
    public String instructorName;

    public Schedule() {
    }

    /**
     * The holiday date as a row of the day table; without a holiday (null) an empty row, which
     * the table shows as its header.
     */
    public Schedule(ScheduleHoliday h) {
        // Without a holiday all fields stay null, so isNull is true for that header row.
        if (h != null) {
            start = h.start;
            stop = h.stop;
            location = h.location;
            instructor_profile = h.instructor;
            // The shown name is derived once here from the profile: first and last name, else
            // username, else null.
            instructorName = CourseSchedule.nameOf(h.instructor);
        }
    }

    /**
     * @return true when the schedule holds no times, room or instructor
     */
    public boolean isNull() {
        // Checks only times, room and name; instructor_profile and the date fields are not looked
        // at.
        return start == null && stop == null && location == null && instructorName == null;
    }
}
