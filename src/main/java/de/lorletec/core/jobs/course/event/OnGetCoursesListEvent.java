package de.lorletec.core.jobs.course.event;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.model.courses.CourseSchedules;

/**
 * The course plan GetCoursesListJob built (in data), for the request eventId.
 */
public class OnGetCoursesListEvent extends BaseEventIdJobEvent<CourseSchedules> {

    /** The page of courses the plan was built from. */
    public final Integer page;

    /**
     * page is kept as given and may be null; the plan itself goes into data.
     */
    public OnGetCoursesListEvent(Integer page, String eventId) {
        super(eventId);
        this.page = page;
    }
}
