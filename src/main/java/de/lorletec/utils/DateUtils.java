package de.lorletec.utils;

import org.joda.time.DateTime;

/**
 * Times of day given as "HH:mm" texts.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * @return the date at the given time of day ("HH:mm"), seconds cleared; the date as it is
     * without a time
     */
    public static DateTime withTimeOfDay(DateTime date, String time) {
        if (time == null || time.trim().isEmpty()) {
            return date;
        }
        // "9" gives 9:00 and "18:30:45" gives 18:30, ignoring the seconds. A non-number throws
        // NumberFormatException, and an hour over 23 makes withTime throw.
        String[] parts = time.trim().split(":");
        return date.withTime(Integer.parseInt(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 0, 0, 0);
    }

    /**
     * @return the hour of a time of day ("HH:mm"), 0 when none is given
     */
    public static int getHourOfDay(String time) {
        if (time == null || time.trim().isEmpty()) {
            return 0;
        }
        // "18:30" gives 18. The range is not checked, so "25" gives 25.
        return Integer.parseInt(time.trim().split(":")[0]);
    }

    /**
     * @return the day, e.g. "01.04.2024" (empty for none)
     */
    public static String formatDate(java.util.Date date) {
        return date == null ? "" : new java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.getDefault()).format(date);
    }

    /**
     * The date and time of a livestream in the lists, e.g. "Mo. 03.06. 18:00".
     */
    public static final java.text.DateFormat dateFormat = new java.text.SimpleDateFormat("EE dd.MM. HH:mm", java.util.Locale.getDefault());

    /**
     * @return the short names of the week days in the resources' language, Sunday first
     */
    public static String[] getDayNames(android.content.res.Resources resources) {
        // The first of the configured locales; Configuration.getLocales needs API 24.
        java.util.Locale locale = resources.getConfiguration().getLocales().get(0);
        String[] names = new java.text.DateFormatSymbols(locale).getShortWeekdays();
        // DateFormatSymbols keeps index 0 empty: Calendar.SUNDAY is 1
        return java.util.Arrays.copyOfRange(names, 1, 8);
    }
}
