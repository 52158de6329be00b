package de.lorletec.core.model.courses;

import de.lorletec.core.model.Image;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * What GetLivestreamsJob loads: one livestream, or the regular shows, the on-demand videos, the
 * programs (grouped by category) and the home screen's list of the shows.
 */
public class GetLivestreamsResult {
    public Livestream livestream;
    public List<Livestream> regular;
    public List<Livestream> onDemand;
    public List<Livestream> programs;
    public List<Image> homeList;
    /**
     * The months of the regular shows (their first day), in the shows' order.
     */
    public List<Date> months;

    public GetLivestreamsResult() {
    }

    public GetLivestreamsResult(List<Livestream> regular) {
        this.regular = regular;
    }

    public GetLivestreamsResult(Livestream livestream) {
        this.livestream = livestream;
    }

    /**
     * Groups the regular shows by month: fills {@link #months}.
     */
    public void fillMonths() {
        // Reset on every call, so a second call does not duplicate months; stays empty when
        // regular is null.
        months = new ArrayList<>();
        if (regular == null) {
            return;
        }
        // One Calendar in the default time zone is reused; getTime returns a new Date each time,
        // so stored months are not changed by later loops.
        Calendar c = Calendar.getInstance();
        for (Livestream l : regular) {
            // Shows without a date add no month.
            if (l.livestream_date == null) {
                continue;
            }
            c.setTime(l.livestream_date);
            // Truncated to the first at midnight, e.g. the 15th at 18:30 becomes the 1st at 00:00,
            // so shows of one month compare equal.
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            Date month = c.getTime();
            // Date.equals matches these exact truncated times; months keep the order of first
            // appearance, not a sorted order.
            if (!months.contains(month)) {
                months.add(month);
            }
        }
    }
}
