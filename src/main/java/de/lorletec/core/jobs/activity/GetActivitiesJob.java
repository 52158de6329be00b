/*
 * Fetches a page of user activities through ActivityService and posts it in an
 * OnGetActivitiesEvent tagged with the page number. Every query input comes from the job's params:
 * the inherited title, fields, query, sort, page and limit, plus the object type and API type set
 * here.
 */
package de.lorletec.core.jobs.activity;

import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.api.enums.ObjectType;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.api.service.ActivityService;
import de.lorletec.core.jobs.JobParams;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.activity.event.OnGetActivitiesEvent;
import de.lorletec.core.model.useractivity.UserActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads a page of the activities on an object (the title; none: the global stream) of the given
 * API type, with the fields, includes (the query) and sort of its params. Posts
 * {@link OnGetActivitiesEvent}.
 */
public class GetActivitiesJob extends LSJob<List<UserActivity>> {
    @Inject
    ActivityService activityService;

    public GetActivitiesJob(JobParams params) {
        super(params);
    }

    public static GetActivitiesJobParams params(String eventId) {
        return new GetActivitiesJobParams(eventId);
    }

    @Override
    protected BaseEventIdJobEvent<List<UserActivity>> newEventInstance() {
        // A missing page is reported as page 1.
        return new OnGetActivitiesEvent(page == null ? 1 : page, eventId);
    }

    @Override
    protected List<UserActivity> loadData() {
        // The params must be a GetActivitiesJobParams, or this cast throws.
        GetActivitiesJobParams p = (GetActivitiesJobParams) jobParams;
        // Enum filters are sent by name, and an unset type is sent as null instead of failing.
        return activityService.getActivities(p.title, p.objectType == null ? null : p.objectType.getName(),
                p.apiType == null ? null : p.apiType.getName(), p.fields, p.query, p.sort, page, limit);
    }

    /**
     * Builds the request; each setter returns this so calls can be chained, e.g.
     * params(id).setObjectType(t).setApiType(a).
     */
    public static class GetActivitiesJobParams extends JobParams<GetActivitiesJob> {
        public ObjectType objectType;
        public boolean random;
        public ActivityApiType apiType;

        public GetActivitiesJobParams(String eventId) {
            super(eventId);
        }

        public GetActivitiesJobParams setObjectType(ObjectType objectType) {
            this.objectType = objectType;
            return this;
        }

        public GetActivitiesJobParams setRandom(boolean random) {
            this.random = random;
            return this;
        }

        public GetActivitiesJobParams setApiType(ActivityApiType apiType) {
            this.apiType = apiType;
            return this;
        }
    }
}
