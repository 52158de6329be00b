package de.lorletec.ui.livestreams.model;

import java.util.Calendar;
import java.util.Date;

/**
 * A day of the livestream lists: its date and, when the day names are given, its name.
 */
public class DayModel {
    public final Date date;
    public final String name;

    public DayModel(Date date) {
        this(date, null);
    }

    /**
     * @param dayNames the names of the week days, Sunday first (as Calendar.DAY_OF_WEEK - 1)
     */
    public DayModel(Date date, String[] dayNames) {
        this.date = date;
        if (dayNames == null) {
            this.name = null;
        } else {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so a Monday reads dayNames[1]. The
            // array needs at least seven entries. The default time zone applies.
            this.name = dayNames[c.get(Calendar.DAY_OF_WEEK) - 1];
        }
    }
}
