/*
 * Builds a weekly course plan from one page of courses, fetched either for a POI or for a profile
 * as the job params choose. For each course it collects upcoming holidays. If the course has an
 * hours schedule, each weekday's slots become CourseSchedule entries. Slots cancelled on that
 * weekday's coming date are removed, and a replacement instructor is applied when the replacement
 * date matches. Holidays end up grouped by day in a sorted map on the result. The nested params
 * class carries the filters and creates the job. Results are published through
 * OnGetCoursesListEvent with the page.
 */
package de.lorletec.core.jobs.course;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.common.images.ImageSize;
import de.lorletec.common.utils.DateUtils;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.interfaces.CourseApi;
import de.lorletec.core.db.Settings;
import de.lorletec.core.jobs.JobParams;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.course.event.OnGetCoursesListEvent;
import de.lorletec.core.model.courses.Course;
import de.lorletec.core.model.courses.CourseSchedule;
import de.lorletec.core.model.courses.CourseSchedules;
import de.lorletec.core.model.courses.HoursSchedule;
import de.lorletec.core.model.courses.Schedule;
import de.lorletec.core.model.courses.ScheduleHoliday;
import de.lorletec.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;

public class GetCoursesListJob extends LSJob<CourseSchedules> {

    @Inject
    CourseApi courseService;

    @Inject
    Settings settings;

    /**
     * Callers set filters on the returned params and then call createJob.
     */
    public static GetCoursesListJobParams createParams(String eventId) {
        return new GetCoursesListJobParams(eventId);
    }

    public GetCoursesListJob(GetCoursesListJobParams params) {
        super(params);
    }

    /**
     * Params for get courses list job
     */
    public static class GetCoursesListJobParams extends JobParams {
        /**
         * Null unless setVisibility is called; it is then sent as hidden or show.
         */
        public String visibility;
        /**
         * True selects the POI endpoint, which also receives featuredOnly. False selects the
         * profile endpoint.
         */
        public boolean usePoi = true;
        public Boolean featuredOnly;
        public Boolean bookable;

        public GetCoursesListJobParams(String eventId) {
            super(eventId);
            page = 1;
            // By default the request is for page 1 with a limit of 1000.
            limit = 1000;
        }

        public GetCoursesListJobParams setVisibility(boolean hidden) {
            visibility = hidden ? "hidden" : "show";
            return this;
        }

        public GetCoursesListJobParams setUsePoi(Boolean usePoi) {
            this.usePoi = usePoi;
            return this;
        }

        /**
         * @param bookable whether the plan is shown for booking
         */
        public GetCoursesListJobParams setBookable(Boolean bookable) {
            this.bookable = bookable;
            return this;
        }

        public GetCoursesListJobParams setFeaturedOnly(Boolean featuredOnly) {
            this.featuredOnly = featuredOnly;
            return this;
        }

        @Override
        public GetCoursesListJob createJob() {
            return new GetCoursesListJob(this);
        }
    }

    @Override
    protected BaseEventIdJobEvent<CourseSchedules> newEventInstance() {
        return new OnGetCoursesListEvent(page, eventId);
    }

    /**
     * weekday = 1 => monday weekday = 2 => tuesday weekday = 3 => wednesday weekday = 4 => thursday weekday = 5 =>
     * friday weekday = 6 => saturday weekday = 7 => sunday
     */
    private Date getWeekdayDate(int weekday, int currentDay) {
        // Returns midnight of the given weekday in the current week, or in the next week if that
        // weekday is before currentDay. Example: with currentDay 3 and weekday 1 a week is added
        // and withDayOfWeek(1) gives next Monday at 00:00. Weekday 3 stays on today.
        DateTime date = DateTime.now();
        if (weekday < currentDay) {
            // add a week
            date = date.withFieldAdded(DurationFieldType.weeks(), 1);
        }
        // Each case only sets the weekday. Any value other than 1 to 6 falls through to Sunday.
        switch (weekday) {
            case 1:
                return date.withDayOfWeek(1).withTimeAtStartOfDay().toDate();
            case 2:
                return date.withDayOfWeek(2).withTimeAtStartOfDay().toDate();
            case 3:
                return date.withDayOfWeek(3).withTimeAtStartOfDay().toDate();
            case 4:
                return date.withDayOfWeek(4).withTimeAtStartOfDay().toDate();
            case 5:
                return date.withDayOfWeek(5).withTimeAtStartOfDay().toDate();
            case 6:
                return date.withDayOfWeek(6).withTimeAtStartOfDay().toDate();
            default:
                return date.withDayOfWeek(7).withTimeAtStartOfDay().toDate();
        }
    }

    /**
     * Turns one weekday's slots into CourseSchedule entries built from base, the slot and the
     * weekday number. A slot cancelled on that weekday's coming date is dropped. A slot whose
     * replacement date matches gets its replacement instructor.
     */
    private ArrayList<CourseSchedule> buildSchedules(CourseSchedule base, Schedule[] list, int weekday,
            int currentDay, Calendar startCal, Calendar endCal) {

        ArrayList<CourseSchedule> result = new ArrayList<>();
        if (Empty.isEmptyArray(list)) {
            return result;
        }

        // Arrays.asList alone would not allow removal through the iterator. The copy also leaves
        // the course's array untouched.
        List<Schedule> listCopy = new ArrayList<>(Arrays.asList(list));
        Iterator<Schedule> i = listCopy.iterator();
        while (i.hasNext()) {
            Schedule s = i.next();
            // Set to true when the slot is cancelled on the coming date, which keeps the slot out
            // of the result.
            boolean added = false;
            Date date = null;
            if (!Empty.isEmpty(s.cancellation_dates)) {
                // The coming date is computed only when needed, and the replacement check below
                // reuses it.
                date = getWeekdayDate(weekday, currentDay);
                for (Date c : s.cancellation_dates) {
                    if (c != null) {
                        Calendar cCal = Calendar.getInstance();
                        cCal.setTime(c);
                        // The time is cleared so that the comparison is by day only.
                        DateUtils.clearTime(cCal);
                        if (cCal.getTime().equals(date)) {
                            i.remove();
                            added = true;
                            break;
                        }
                    }
                }
            }

            // not cancelled on this day
            if (!added) {
                if (s.replacement_date != null) {
                    // date may already be set with method getWeekdayDate
                    if (date == null) {
                        date = getWeekdayDate(weekday, currentDay);
                    }

                    Calendar cCal = Calendar.getInstance();
                    cCal.setTime(s.replacement_date);
                    DateUtils.clearTime(cCal);
                    if (cCal.getTime().equals(date)) {
                        // if date is the same - set the instructor
                        if (s.replacement_instructor != null) {
                            // This writes into the Schedule object itself, so the replacement
                            // instructor stays on it after this call.
                            s.instructor_profile = s.replacement_instructor;
                        }
                    }
                }
                result.add(new CourseSchedule(base, s, weekday));
            }
        }
        return result;
    }

    @Override
    protected CourseSchedules loadData() {
        // The params given to the constructor must be GetCoursesListJobParams, or this cast
        // throws.
        GetCoursesListJobParams p = (GetCoursesListJobParams) jobParams;

        List<Course> courses;
        // title, page and limit come from the base JobParams.
        if (p.usePoi) {
            courses = courseService.getCoursesForPoi(p.title, p.visibility, p.featuredOnly,
                    p.page, p.limit).data;
        } else {
            courses = courseService.getCoursesForProfile(p.title, p.visibility, p.page,
                    p.limit).data;
        }

        CourseSchedules result = new CourseSchedules();

        Calendar endCal = Calendar.getInstance();
        // day is today's weekday number, read before endCal is moved a week ahead.
        int day = DateUtils.getDayOfWeek(endCal);
        endCal.add(Calendar.WEEK_OF_YEAR, 1);
        DateUtils.clearTime(endCal);

        Calendar startCal = Calendar.getInstance();
        // hour keeps the current hour before the time is cleared, and now becomes today at
        // midnight.
        int hour = startCal.get(Calendar.HOUR_OF_DAY);
        DateUtils.clearTime(startCal);
        Date now = startCal.getTime();

        ImageSize imageSize = ImageUtils.getImageSize(getContext().getResources());

        // Created lazily, so result.holidays stays null when no course has an upcoming holiday.
        ArrayList<CourseSchedule> holidays = null;

        for (Course c : courses) {

            HoursSchedule s = c.getSchedule();

            // add holidays;
            CourseSchedule holidaySchedule = null;
            if (!Empty.isEmpty(c.holiday_schedule)) {
                for (ScheduleHoliday h : c.holiday_schedule) {

                    // Holidays without a date or before today are skipped. Example for today's
                    // holidays: at 14:30 a holiday starting at 10 is skipped, while one starting
                    // at 14 or later is kept.
                    if (h.date == null || h.date.before(now)) {
                        continue;
                    }

                    // skip holidays of today whose start hour has already passed
                    if (h.date.equals(now) && hour > de.lorletec.utils.DateUtils.getHourOfDay(h.start)) {
                        continue;
                    }

                    if (holidays == null) {
                        holidays = new ArrayList<>();
                    }
                    // A new base is made for each holiday. The last one is reused below as the
                    // weekly base for the same course.
                    holidaySchedule = new CourseSchedule(c, false, imageSize);
                    CourseSchedule holiday = new CourseSchedule(holidaySchedule, h);
                    holidays.add(holiday);
                }
            }

            // A course with holidays but no hours schedule contributes holidays only.
            if (s == null || s.isEmpty()) {
                continue;
            }
            // if we added holidays before - use that object,
            // else create a new schedule object
            final CourseSchedule base =
                    holidaySchedule == null ? new CourseSchedule(c, false, imageSize) : holidaySchedule;

            // Weekday numbers 1 to 7 match getWeekdayDate's Monday-to-Sunday mapping.
            result.addMondaySchedules(buildSchedules(base, s.getMonday(), 1, day, startCal, endCal));
            result.addTuesdaySchedules(buildSchedules(base, s.getTuesday(), 2, day, startCal, endCal));
            result.addWednesdaySchedules(buildSchedules(base, s.getWednesday(), 3, day, startCal, endCal));
            result.addThursdaySchedules(buildSchedules(base, s.getThursday(), 4, day, startCal, endCal));
            result.addFridaySchedules(buildSchedules(base, s.getFriday(), 5, day, startCal, endCal));
            result.addSaturdaySchedules(buildSchedules(base, s.getSaturday(), 6, day, startCal, endCal));
            result.addSundaySchedules(buildSchedules(base, s.getSunday(), 7, day, startCal, endCal));
        }

        if (holidays != null) {
            // TreeMap keeps the day keys sorted. Holidays of several courses on the same day share
            // one list.
            result.holidays = new TreeMap<>();
            for (CourseSchedule s : holidays) {
                ArrayList<CourseSchedule> list = result.holidays.get(s.day);
                if (list == null) {
                    list = new ArrayList<>();
                    result.holidays.put(s.day, list);
                }
                list.add(s);
            }
        }

        return result;
    }
}
