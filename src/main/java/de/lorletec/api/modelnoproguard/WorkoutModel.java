package de.lorletec.api.modelnoproguard;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The user's workout plan: so many weeks at so many training days each, started on a date, with
 * the number of training days done.
 */
public class WorkoutModel {
    @SerializedName("_id")
    public String id;
    public String title;
    public int weeks;
    public int days;
    public Date start_date;
    /** The training days done. */
    public int done;

    /**
     * @return the week of the plan today is in (1 in the first week), at most the plan's last
     */
    public int getCurrentWeek() {
        if (start_date == null) {
            return 1;
        }
        // Negative when start_date lies in the future; it is clamped to 0 next.
        long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - start_date.getTime());
        // Example: 15 days gives week 3, and a future start gives week 1.
        int week = (int) Math.max(0, days) / 7 + 1;
        // A plan of 0 weeks has no cap on the week.
        return weeks > 0 ? Math.min(week, weeks) : week;
    }

    /**
     * @return the training days done, at most weeks times days
     */
    public int getProgress() {
        // Example: 4 weeks at 3 days caps done at 12.
        return Math.min(done, weeks * days);
    }
}
