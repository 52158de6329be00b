/*
 * Holds a course's weekly hours as one array of schedules per weekday. No shown method assigns the
 * arrays. Each getter returns its array itself, which may be null, so a caller that writes into
 * one changes this schedule. isEmpty checks all seven days at once.
 */
package de.lorletec.core.model.courses;

/**
 * The weekly hours of a course: the schedules of each weekday.
 */
public class HoursSchedule {

    private Schedule[] monday;
    private Schedule[] tuesday;
    private Schedule[] wednesday;
    private Schedule[] thursday;
    private Schedule[] friday;
    private Schedule[] saturday;
    private Schedule[] sunday;

    /**
     * @return true when no weekday has a schedule
     */
    public boolean isEmpty() {
        // The seven days are put into one array only so they can be looped over. A null day and a
        // day with an empty array both count as having no schedule, so a schedule whose days are
        // all null is empty.
        for (Schedule[] day : new Schedule[][] {monday, tuesday, wednesday, thursday, friday, saturday, sunday}) {
            if (day != null && day.length > 0) {
                return false;
            }
        }
        return true;
    }

    public Schedule[] getMonday() {
        return monday;
    }

    public Schedule[] getTuesday() {
        return tuesday;
    }

    public Schedule[] getWednesday() {
        return wednesday;
    }

    public Schedule[] getThursday() {
        return thursday;
    }

    public Schedule[] getFriday() {
        return friday;
    }

    public Schedule[] getSaturday() {
        return saturday;
    }

    public Schedule[] getSunday() {
        return sunday;
    }
}
