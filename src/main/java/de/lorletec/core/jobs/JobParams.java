/*
 * Collects a job's request settings through chained setters that each return this, then builds the
 * job by reflection. createJob takes the job class from jobClass when it is set, and otherwise
 * from the type argument of a parameterized subclass. It then calls that class's public
 * constructor taking a JobParams, and LSJob's JobParams constructor copies page, limit, eventId
 * and tag from it. createAndRun builds the job, copies sticky onto it and runs it inline with
 * execute. All fields are public, so jobs can read the remaining settings directly.
 */
package de.lorletec.core.jobs;

import android.content.Context;

import de.lorletec.api.event.BaseJobEvent;
import de.lorletec.common.images.ImageSizes;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.RequestParams;
import de.lorletec.core.model.Sort;
import de.lorletec.core.model.media.upload.MediaUploadContainer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.RequestBody;

import timber.log.Timber;

public class JobParams<JOB extends LSJob> {
    /**
     * When set, createJob uses this class instead of the subclass type argument.
     */
    public Class<LSJob> jobClass;

    public String eventId;
    public String searchTerm;
    public String secondarySearchTerm;
    public String categoryId;
    public String project, subProject, subSubProject;
    public Integer page;
    public Integer limit;
    public String sort;

    /**
     * Holds either "1" or null.
     */
    public String includeHidden;

    public String orderBy;

    public String location;

    public String region;

    public String description;

    public String title;

    /**
     *
     * @param e eventId
     */
    public JobParams(String e) {
        eventId = e;
        // Page 1 and limit 20 are the values LSJob's JobParams constructor copies unless a setter
        // changes them.
        page = 1;
        limit = 20;
    }

    /**
     * @param b if TRUE "1" will be set otherwise NULL
     * @return this
     */
    public JobParams setIncludeHidden(boolean b) {
        if (b)
            includeHidden = "1";
        else
            includeHidden = null;
        return this;
    }

    public JobParams enableIncludeHidden() {
        includeHidden = "1";
        return this;
    }

    public JobParams setSecondarySearchTerm(String s) {
        // An empty s keeps the earlier secondary term.
        if (Empty.isEmptyString(s))
            return this;
        this.secondarySearchTerm = s;
        return this;
    }

    /**
     * set search term unless it is empty
     * @return this
     */
    public JobParams setSearchTermIfNotEmpty(String s) {
        // Only a non-null empty string is skipped. A null term still reaches setSearchTerm and
        // sets searchTerm to null.
        if (s != null && s.isEmpty())
            return this;
        return setSearchTerm(s);
    }

    public JobParams setSearchTerms(String term, String secondaryTerm) {
        this.searchTerm = term;
        this.secondarySearchTerm = secondaryTerm;
        return this;
    }

    /**
     * A non-empty term is copied into secondarySearchTerm as well, so call setSecondarySearchTerm
     * afterwards to give it a different value. An empty term leaves the secondary term unchanged.
     */
    public JobParams setSearchTerm(String term) {
        this.searchTerm = term;
        if (!Empty.isEmptyString(term)) {
            this.secondarySearchTerm = term;
        }
        return this;
    }

    public JobParams setLimit(Integer limit) {
        this.limit = limit;
        return this;
    }

    public JobParams setPage(Integer page) {
        this.page = page;
        return this;
    }

    public JobParams setReload(boolean reload) {
        this.reload = reload;
        return this;
    }

    public JobParams setProject(String pId) {
        return setProjectWithFlag(pId, false);
    }

    /**
     *
     * @param pId projectId
     * @param include if TRUE includeHidden is set as well
     */
    public JobParams setProjectWithFlag(String pId, boolean include) {
        // An empty id is stored as null.
        if (Empty.isEmptyString(pId)) {
            this.project = null;
        } else {
            this.project = pId;
        }

        // include can only turn includeHidden on. With false, an earlier value stays, so
        // setProject keeps a hidden flag that was set before it.
        if (include) {
            includeHidden = "1";
        }
        return this;
    }

    public JobParams setRegion(String region) {
        this.region = region;
        return this;
    }

    public JobParams applyRequestParams(RequestParams requestParams) {
        // The request's language is stored through setSearchTermIfNotEmpty, so a non-empty
        // language fills both searchTerm and secondarySearchTerm.
        this.setProject(requestParams.project)
                .setSearchTermIfNotEmpty(requestParams.language)
                .setSubProject(requestParams.subProject)
                .setSubSubProject(requestParams.subSubProject);
        return this;
    }

    public JobParams setOrderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public JobParams setLocation(String location) {
        this.location = location;
        return this;
    }
    public JobParams setSort(Sort sort) {
        // sort must not be null; the result of its getValue is what is stored.
        this.sort = sort.getValue();
        return this;
    }

    public JobParams setSortValue(String sort) {
        this.sort = sort;
        return this;
    }

    public JobParams setSticky(boolean sticky) {
        this.sticky = sticky;
        return this;
    }

    public JobParams setSubProject(String subProject) {
        this.subProject = subProject;
        return this;
    }

    public JobParams setSubSubProject(String subSubProject) {
        this.subSubProject = subSubProject;
        return this;
    }

    public JobParams setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public JobParams setDescription(String description) {
        this.description = description;
        return this;
    }

    public JobParams enableBackground() {
        this.background = true;
        return this;
    }

    public JobParams clearSearchTerm() {
        // This sets an empty string rather than null, and secondarySearchTerm keeps its value.
        searchTerm = "";
        return this;
    }

    public JobParams setRequestBody(RequestBody body) {
        this.requestBody = body;
        return this;
    }

    public JOB createJob() {
        try {
            if (jobClass != null) {
                return (JOB) jobClass.getConstructor(JobParams.class).newInstance(this);
            }
            // getGenericSuperclass is a ParameterizedType only for a subclass that fixes JOB, such
            // as an anonymous new JobParams<SomeJob>(id) {}. A plain JobParams has Object as its
            // superclass and falls through to null.
            Type t = getClass().getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) t;
                Class<JOB> c = (Class<JOB>) p.getActualTypeArguments()[0];
                return c.getConstructor(JobParams.class).newInstance(this);
            }
        } catch (Exception e) {
            // Any reflection failure, for example a job class without a public JobParams
            // constructor, is logged and ends in null.
            Timber.e(e);
        }
        return null;
    }

    /**
     * The same as {@link #createJob()}.
     */
    public JOB build() {
        return createJob();
    }

    /**
     * The job's priority in the queue (the jobs are queued with 0).
     */
    public int priority;

    public JobParams setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Marks the request as a change of stored data rather than a read.
     */
    public boolean update;

    public JobParams markUpdate() {
        this.update = true;
        return this;
    }

    public BaseJobEvent createAndRun(Context c) {
        // createJob can return null, so this needs jobClass or a parameterized subclass. execute
        // injects members from c and returns the event, leaving any posting to the caller.
        return createJob().setSticky(sticky).execute(c);
    }

    public JobParams setRefresh(Boolean refresh) {
        this.refresh = refresh;
        return this;
    }

    public boolean sticky;
    public boolean reload;

    /**
     * Can be null, TRUE or FALSE. enableRefresh and setQueryAndRefresh set it.
     */
    public Boolean refresh;

    public Boolean option;

    //marks the data of this request as already loaded
    public Boolean loaded;

    public JobParams setCacheResults(Boolean cacheResults) {
        this.cacheResults = cacheResults;
        return this;
    }

    public JobParams enableRefresh() {
        this.refresh = Boolean.TRUE;
        return this;
    }

    //the event won't be posted for this JOB
    public boolean silent;

    /**
     * LSJob.execute checks this after loadWithContext, so the data still loads and only the event
     * is dropped, with null returned.
     */
    public JobParams makeSilent() {
        this.silent = true;
        return this;
    }
    public JobParams setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public JobParams setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public boolean retry;

    /**
     * LSJob copies this into its own tag and puts it on each event it builds.
     */
    public Object tag;

    public JobParams markLoaded() {
        this.loaded = Boolean.TRUE;
        return this;
    }

    public JobParams setLoaded(Boolean loaded) {
        this.loaded = loaded;
        return this;
    }

    public JobParams setRetry(boolean retry) {
        this.retry = retry;
        return this;
    }

    /**
     * The fields the answer holds (the API's select).
     */
    public String fields;

    public JobParams setFields(String fields) {
        this.fields = fields;
        return this;
    }

    public JobParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public ImageSizes imageSizes;

    public JobParams setImageSizes(ImageSizes imageSizes) {
        this.imageSizes = imageSizes;
        return this;
    }

    public String query;

    public JobParams setQuery(String query) {
        this.query = query;
        return this;
    }

    public JobParams setQueryAndRefresh(String query, boolean refresh) {
        this.query = query;
        // refresh is boxed from a primitive here, so this setter never leaves it null.
        this.refresh = refresh;
        return this;
    }

    public Boolean cacheResults;

    public boolean background;

    public boolean isLoaded() {
        // A null value counts as not loaded.
        return Boolean.TRUE.equals(this.loaded);
    }

    public String ownerId;

    public MediaUploadContainer mediaUpload;
    public RequestBody requestBody;

    public JobParams setOwnerId(String ownerId) {
        this.ownerId = ownerId;
        return this;
    }
}
