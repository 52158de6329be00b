/*
 * Collects profile filters in a fluent GetProfilesFilteredJobParams, whose createJob builds the
 * job, and sends them in one HomeApi.getProfiles call; the returned data list is the result. The
 * event carries the page number, or 1 when none is set, next to the eventId. Every builder method
 * returns the same params object so calls can chain, and a setter called twice keeps its last
 * value.
 */
package de.lorletec.core.jobs.profile;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.api.interfaces.HomeApi;
import de.lorletec.core.jobs.JobParams;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.profile.event.OnGetProfilesEvent;
import de.lorletec.core.model.Sort;
import de.lorletec.core.model.user.Profile;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads a page of profiles filtered as its params say (train-together partners: gender, city,
 * sport, studio), posted as {@link OnGetProfilesEvent}.
 */
public class GetProfilesFilteredJob extends LSJob<List<Profile>> {

    /**
     * This is the default limit of every new params object; limit(int) can override it.
     */
    public static final int PAGE_SIZE = 10;

    @Inject
    HomeApi api;

    public static GetProfilesFilteredJobParams createParams(String eventId) {
        return new GetProfilesFilteredJobParams(eventId);
    }

    public GetProfilesFilteredJob(JobParams params) {
        super(params);
    }

    @Override
    protected BaseEventIdJobEvent<List<Profile>> newEventInstance() {
        return new OnGetProfilesEvent(page == null ? 1 : page, eventId);
    }

    @Override
    protected List<Profile> loadData() {
        // The cast holds when the job was built by GetProfilesFilteredJobParams.createJob or was
        // given such params. Any other JobParams subclass makes it throw ClassCastException.
        GetProfilesFilteredJobParams p = (GetProfilesFilteredJobParams) jobParams;
        // Page and limit are read from the params object, not from the job's own page and limit
        // fields.
        return api.getProfiles(p.trainTogether, p.gender, p.city, p.sport, p.studio, p.project, p.projectKey,
                p.select, p.include, p.sort, p.page, p.limit).data;
    }

    public static class GetProfilesFilteredJobParams extends JobParams<GetProfilesFilteredJob> {
        public Boolean trainTogether;
        public String gender;
        public String city;
        public String sport;
        public String studio;
        public String select;
        public String include;
        public String projectKey;
        /**
         * The page the list shows up to (a restored list continues after it).
         */
        public int currentPage;

        public GetProfilesFilteredJobParams(String eventId) {
            super(eventId);
            // Every params object starts with PAGE_SIZE as its limit, so a page holds 10 profiles
            // unless limit(int) changes it.
            limit = PAGE_SIZE;
        }

        public GetProfilesFilteredJobParams trainTogether(Boolean trainTogether) {
            this.trainTogether = trainTogether;
            return this;
        }

        public GetProfilesFilteredJobParams gender(String gender) {
            this.gender = gender;
            return this;
        }

        public GetProfilesFilteredJobParams city(String city) {
            this.city = city;
            return this;
        }

        public GetProfilesFilteredJobParams sport(String sport) {
            this.sport = sport;
            return this;
        }

        public GetProfilesFilteredJobParams studio(String studio) {
            this.studio = studio;
            return this;
        }

        public GetProfilesFilteredJobParams project(String project) {
            // Stored through JobParams' setProject and read back as p.project in loadData.
            setProject(project);
            return this;
        }

        public GetProfilesFilteredJobParams select(String select) {
            this.select = select;
            return this;
        }

        /**
         * @param include the objects referred to that come with each profile
         * @param select  whether their fields are also selected
         */
        public GetProfilesFilteredJobParams include(String include, boolean select) {
            this.include = include;
            // Appends only when a select string already exists. For example, select "name" with
            // include "avatar" gives "name,avatar"; with no select set, select stays null. The
            // include is stored either way, and calling this twice appends twice.
            if (select && this.select != null) {
                this.select += "," + include;
            }
            return this;
        }

        public GetProfilesFilteredJobParams projectKey(String projectKey) {
            this.projectKey = projectKey;
            return this;
        }

        public GetProfilesFilteredJobParams sortBy(Sort sort) {
            // Stored through JobParams' setSort and sent to the server as p.sort.
            setSort(sort);
            return this;
        }

        public GetProfilesFilteredJobParams page(int page) {
            // Sets the request page and currentPage together so the two match.
            this.page = page;
            this.currentPage = page;
            return this;
        }

        public GetProfilesFilteredJobParams limit(int limit) {
            this.limit = limit;
            return this;
        }

        @Override
        public GetProfilesFilteredJob createJob() {
            return new GetProfilesFilteredJob(this);
        }
    }
}
