/*
 * Loads the bookings of one course within a date range and prepares them for display. The
 * constructors set the range as one specific day, as a start time plus a weekday filter derived
 * from a course schedule, or as the current moment. loadData turns this into a UTC range filter
 * string and calls CourseService. It then drops bookings on other weekdays and formats each
 * remaining date.
 */
package de.lorletec.core.jobs.course;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.service.CourseService;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.model.courses.Booking;
import de.lorletec.core.model.courses.CourseSchedule;
import de.lorletec.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class GetBookingsJob extends LSJob<List<Booking>> {

    @Inject
    CourseService api;

    private String courseId;
    /**
     * When set, only bookings within this day are requested and dateFrom is not used.
     */
    private DateTime specificDay;
    private DateTime dateFrom;
    /**
     * ISO weekday as Joda numbers it, 1 for Monday to 7 for Sunday. 0 means no weekday filter.
     */
    private int dayOfWeek;

    public GetBookingsJob(String courseId, String eventId) {
        super(eventId);

        this.courseId = courseId;
    }

    @Override
    protected BaseEventIdJobEvent<List<Booking>> newEventInstance() {
        return new OnGetBookingsEvent(eventId);
    }

    @Override
    protected List<Booking> loadData() {

        // Filter dates are written in UTC with the pattern yyyy-MM-ddTHH:mm:ss and no zone suffix.
        SimpleDateFormat ldf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        ldf.setTimeZone(TimeZone.getTimeZone("UTC"));

        String dates;
        if (specificDay != null) {
            // A specific day becomes a half-open range from its start to the start of the next
            // day, written as $gte:start+$lt:next.
            dates = String.format("$gte:%s+$lt:%s", //
                    ldf.format(specificDay.withTimeAtStartOfDay().toDate()), //
                    ldf.format(specificDay.plusDays(1).withTimeAtStartOfDay().toDate()));
        } else {
            if (dateFrom == null) {
                // Without a schedule, bookings from the current moment on are requested. The value
                // is stored, so a rerun keeps the same start.
                dateFrom = DateTime.now();
            }
            dates = String.format("$gte:%s", ldf.format(dateFrom.toDate()));
        }

        List<Booking> r = api.getBookingsForCourse(courseId, dates);
        if (!Empty.isEmpty(r)) {
            SimpleDateFormat displayFormat = new SimpleDateFormat("EEE dd.MM.yyyy - HH:mm", Locale.getDefault());
            // Day names follow the default locale. Times are formatted in GMT+0, so they are not
            // shifted to the device zone.
            displayFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            Iterator<Booking> iter = r.iterator();
            while (iter.hasNext()) {
                Booking b = iter.next();
                // new LocalDate(b.date) uses the default zone to decide the weekday.
                if (dayOfWeek > 0) {
                    // Bookings without a date are kept and get no display string below.
                    if (b.date != null && new LocalDate(b.date).getDayOfWeek() != dayOfWeek) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // during the loop.
                        iter.remove();
                        continue;
                    }
                }
                if (b.date != null) {
                    b.dateStr = displayFormat.format(b.date);
                }
            }
        }
        return r;
    }

    public static class OnGetBookingsEvent extends BaseEventIdJobEvent<List<Booking>> {
        OnGetBookingsEvent(String eventId) {
            super(eventId);
        }
    }

    /**
     * Derives the range from a schedule. A fixed day takes priority; otherwise the start is the
     * schedule's start time on its weekday, at or after now.
     */
    public GetBookingsJob(CourseSchedule schedule, String eventId) {
        super(eventId);

        this.courseId = schedule.parent.courseId;
        if (schedule.day != null) {
            this.specificDay = new DateTime(schedule.day, DateTimeZone.UTC);
        } else {
            DateTime now = DateTime.now(DateTimeZone.UTC);
            // A schedule without a weekday falls back to today's weekday.
            if (schedule.dayOfWeek > 0) {
                this.dayOfWeek = schedule.dayOfWeek;
            } else {
                this.dayOfWeek = now.getDayOfWeek();
            }
            // withDayOfWeek stays within the current week. For example, on a Wednesday a Monday
            // schedule lands on this week's Monday, which is before now, so seven days are added
            // below.
            dateFrom = DateUtils.withTimeOfDay(now, schedule.start).withDayOfWeek(this.dayOfWeek);
            if (dateFrom.isBefore(now)) {
                // date of the day in this week is in the past - so start from the next week
                dateFrom = dateFrom.plusDays(7);
            }
        }
    }
}
