/*
 * Callback receiving a selected day as a Calendar plus a Date named today.
 */
package de.brisarex.importData.calendarview.listeners;

import java.util.Calendar;
import java.util.Date;

public interface DateSelectListener {
    void onDateSelected(Calendar day, Date today);
}
