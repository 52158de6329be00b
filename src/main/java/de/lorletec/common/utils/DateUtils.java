package de.lorletec.common.utils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time texts.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * @return a duration as m:ss, or h:mm:ss from an hour on
     */
    public static String formatSeconds(int seconds) {
        // 3725 s gives h=1, m=2, s=5, so "1:02:05". 125 s gives "2:05". Hours are not wrapped at
        // 24.
        int h = seconds / 3600;
        int m = seconds / 60 % 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.ROOT, "%d:%02d", m, s);
    }

    /**
     * Sets the calendar to the start of its day.
     */
    public static void clearTime(Calendar c) {
        // HOUR_OF_DAY rather than HOUR, so afternoon times reach midnight too. The date fields are
        // left as they are.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /**
     * @return the calendar's weekday, 1 = Monday ... 7 = Sunday
     */
    public static int getDayOfWeek(Calendar c) {
        int d = c.get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday 1 to Saturday 7. Shifting by one makes Monday 1, and Sunday is
        // moved to 7.
        return d == Calendar.SUNDAY ? 7 : d - 1;
    }

    /**
     * @param millis a duration in milliseconds
     * @return it as "m:ss", or "h:mm:ss" from an hour on
     */
    public static String formatDuration(long millis) {
        // Truncates: 59999 ms gives "0:59".
        return formatSeconds((int) (millis / 1000));
    }

    /**
     * @param seconds a time in seconds
     * @return it as "m:ss", or "h:mm:ss" from an hour on
     */
    public static String formatTime(float seconds) {
        // Rounds: 59.5 s gives "1:00".
        return formatSeconds(Math.round(seconds));
    }

    public static void setStartOfDay(Calendar c) {
        clearTime(c);
    }

    public static void setStartOfMonth(Calendar c) {
        c.set(Calendar.DAY_OF_MONTH, 1);
        clearTime(c);
    }

    /**
     * The same as {@link #setStartOfMonth}.
     */
    public static void setFirstDayOfMonth(Calendar c) {
        setStartOfMonth(c);
    }

    /**
     * @param minutes a duration in minutes
     * @return it as e.g. "1h 30min" or "45min", with the given unit words
     */
    public static String formatDuration(long minutes, String hourUnit, String minuteUnit) {
        long h = minutes / 60;
        long m = minutes % 60;
        // 90 gives "1h 30min" with the units as passed. Minutes are not padded, so 60 gives "1h
        // 0min".
        return h > 0 ? h + hourUnit + " " + m + minuteUnit : m + minuteUnit;
    }
}
