package de.lorletec.core.api.service;

import de.lorletec.core.api.interfaces.CourseApi;
import de.lorletec.api.modelnoproguard.BaseTargetModel;
import de.lorletec.core.jobs.livestreams.GetLivestreamsJob;
import de.lorletec.core.model.courses.Booking;
import de.lorletec.core.model.courses.Livestream;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The course calls of CourseApi, unwrapped to their data.
 */
@Singleton
public class CourseService {

    private final CourseApi api;

    @Inject
    public CourseService(CourseApi api) {
        this.api = api;
    }

    /**
     * @param courseId the course (the bookings' target)
     * @param dates    the date filter, e.g. "$gte:2024-01-01T00:00:00"
     * @return the course's bookings on those dates, by date
     */
    public List<Booking> getBookingsForCourse(String courseId, String dates) {
        return api.getBookingsForCourse(courseId, dates).data;
    }

    /**
     * The livestreams the params ask for: select (location), include (query), sort, limit,
     * project, name, categories, duration and status filters, favourites only (filterFlag) and,
     * unless past ones are wanted, only those from the params' from date (else now) on.
     *
     * @param includeFlags whether the user's flags (isWatched, isFavorite) come with each
     * @param cacheKey     the key the list is cached under on this side (not sent)
     * @param profileA     with the app's livestreams (null: the server's choice)
     * @param profileB     only the app's livestreams (null: the server's choice)
     */
    public List<Livestream> getLivestreamsList(GetLivestreamsJob.GetLivestreamsJobParams p, String status, String onDemand,
                                               Boolean includeFlags, Boolean isParent, Boolean isChild, String cacheKey,
                                               Boolean profileA, Boolean profileB) {
        // No date filter when past ones are wanted; otherwise "$gte:" and the instant in ISO-8601
        // UTC form ending in "Z", from the params' from date or the current time.
        String date = p.past ? null : "$gte:" + (p.from != null ? p.from : new java.util.Date()).toInstant().toString();
        // The params' statusFilter and sortOrder win over the status argument and sort; filterFlag
        // sends "favorite" only when TRUE, so null counts as off. The arguments are positional,
        // the nulls filling slots this call leaves empty.
        return api.getLivestreamsList(p.statusFilter != null ? p.statusFilter : status, null, onDemand, isParent, isChild,
                date, null, null, p.name, p.categoryFilter, p.durationFilter, p.sortOrder != null ? p.sortOrder : p.sort,
                p.query, includeFlags, Boolean.TRUE.equals(p.filterFlag) ? "favorite" : null, p.refresh, profileA, profileB,
                null, p.project, p.location, p.limit).data;
    }

    public Livestream getLivestream(String id, String select, String include, Boolean detach) {
        // This call's envelope carries the livestream in response, not data.
        return api.getLivestream(id, select, include, detach).response;
    }

    public void markLivestreamAsViewed(String id) {
        api.markLivestreamAsViewed(id);
    }

    /**
     * @param ids       the livestreams, comma-separated (asked for as any of them)
     * @param profileId whose watched marks
     * @return the marks, each with the watched livestream as its target
     */
    public List<BaseTargetModel> getWatched(String ids, String profileId) {
        // The ids get the "$in:" prefix, e.g. "a,b" is sent as "$in:a,b".
        return api.getWatched("$in:" + ids, profileId).data;
    }
}
