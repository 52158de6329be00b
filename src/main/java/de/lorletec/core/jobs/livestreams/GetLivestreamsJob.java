/*
 * Loads livestream data for the UI in one of three modes picked from the params: a single
 * livestream by title (or only a mark-as-viewed call), a full multi-phase load, or one plain list
 * request. The full load runs up to three phases: regular shows, on-demand videos and
 * category-grouped programs. Each phase is gated by a load flag on the params and by the job's tag
 * (1, 2 or 3, or null for all). The phases share one GetLivestreamsResult. They also change the
 * params in place, appending to location and query and setting cacheKey and project, so reused
 * params keep those changes. Helper methods copy display fields from each show's parent, pick an
 * on-demand video and build the sorted, grouped lists.
 */
package de.lorletec.core.jobs.livestreams;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.modelnoproguard.BaseTargetModel;
import de.lorletec.common.images.ImageSize;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.Strings;
import de.lorletec.core.api.service.CourseService;
import de.lorletec.core.db.Settings;
import de.lorletec.core.jobs.JobParams;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.model.Category;
import de.lorletec.core.model.Image;
import de.lorletec.core.model.courses.GetLivestreamsResult;
import de.lorletec.core.model.courses.Livestream;
import de.lorletec.core.model.courses.LivestreamProfile;
import de.lorletec.core.model.courses.LivestreamReferences;
import de.lorletec.core.model.media.Media;
import de.lorletec.ui.livestreams.model.DayModel;
import de.lorletec.ui.livestreams.model.LivestreamsFilterModel;
import de.lorletec.utils.ApiUtils;
import de.lorletec.utils.DateUtils;
import de.lorletec.utils.MediaUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class GetLivestreamsJob extends LSJob<GetLivestreamsResult> {

    @Inject
    CourseService api;
    @Inject
    Settings settings;
    /**
     * Loaded lazily on the first dated show, then reused for every DayModel built during this job.
     */
    private String[] daysNames;

    public static GetLivestreamsJobParams createParams(String query) {
        return new GetLivestreamsJobParams(query);
    }

    public GetLivestreamsJob(GetLivestreamsJobParams p) {
        super(p);
    }

    @Override
    protected BaseEventIdJobEvent<GetLivestreamsResult> newEventInstance() {
        return new OnGetLivestreamsEvent(this.eventId);
    }

    @Override
    protected GetLivestreamsResult loadData() {
        GetLivestreamsJobParams p = (GetLivestreamsJobParams) jobParams;

        // A non-empty title selects one livestream. With markViewed set, the job only reports the
        // view and suppresses the result event.
        if (!Empty.isEmptyString(p.title)) {
            if (p.markViewed) {
                api.markLivestreamAsViewed(p.title);
                this.publishResult = false;
                return null;
            }
            return loadSingle(p);
        } else if (p.loadAll) {
            return loadLivestreams(p);
        }
        // Neither title nor loadAll: one list request with the params as given, wrapped in a
        // result.
        List<Livestream> list = api.getLivestreamsList(p, "show", null, null, Boolean.TRUE, Boolean.FALSE, null, null, null);

        return new GetLivestreamsResult(list);
    }

    /**
     * Fills one result in up to three phases. A tag of 1, 2 or 3 limits the run to that phase, and
     * null runs every enabled phase. After each network call, a cancelled job returns null at
     * once.
     */
    private GetLivestreamsResult loadLivestreams(GetLivestreamsJobParams p) {
        GetLivestreamsResult r = new GetLivestreamsResult();
        boolean projectA = settings.hasProjectA();
        // A project filter only applies when the caller asks for it and the user belongs to that
        // project.
        boolean filterA = p.filterByProjectA && projectA;
        boolean projectB = settings.hasProjectB();
        boolean filterB = p.filterByProjectB && projectB;
        Boolean profileA;
        Boolean profileB;
        // Only default-project users get a fixed project id, no favorites flag and no profile
        // filters. Otherwise, A and B filters give profileA TRUE and profileB FALSE, and A alone
        // gives null and TRUE. Every other case, including B alone, leaves both null.
        if (settings.hasDefaultProject() && !projectA && !projectB) {
            p.project = "prj::5bff9111-48b3-440c-9e3e-b41ca831f638";
            p.filterFlag = null;
            profileA = null;
            profileB = null;
        } else if (filterA) {
            if (filterB) {
                profileA = Boolean.TRUE;
                profileB = Boolean.FALSE;
            } else {
                profileA = null;
                profileB = Boolean.TRUE;
            }
        } else {
            profileA = null;
            profileB = null;
        }

        // The default field list is used only when the caller set none. Later phases append to
        // whatever location holds.
        if (p.location == null) {
            p.location = "project,status,parent.title,parent.desc,parent.desc_short,parent.media,parent.media.thumb.cloudinary_id,parent.media.thumb.cloudinary_name,"
                    + "parent.media.thumb.width,parent.media.thumb.height,refId,livestream_date,pusher_channels,"
                    + "media.videos.cloudinary_id,media.videos.cloudinary_name,media.videos.duration";

        }
        List<Livestream> onDemand;

        // load the livestreams
        if (p.loadLivestreamList && (tag == null || Integer.valueOf(1).equals(tag))) {
            // Created once and stored on the params, so a later run with the same params reuses
            // the key.
            if (p.cacheKey == null) {
                p.cacheKey = ApiUtils.getCacheKey();
            }

            r.regular = api.getLivestreamsList(p, "show", null, null, Boolean.FALSE, Boolean.TRUE, p.cacheKey, profileA, profileB);
            if (isCancelled()) return null;

            // copy the fields from parent to our shows.
            if (!Empty.isEmptyList(r.regular)) {
                // Shows without a parent are dropped because their title, text and media come from
                // it. Shows with categories are dropped because they belong to the programs phase.
                // The rest get the parent's fields.
                Iterator<Livestream> it = r.regular.iterator();
                while (it.hasNext()) {
                    Livestream c = it.next();
                    LivestreamReferences refs = c.references;
                    if (refs == null || refs.parent == null) {
                        it.remove();
                    } else if (!Empty.isEmptyList(refs.categories)) {
                        // belongs to a category -> remove
                        it.remove();
                    } else {
                        copyParentFields(c);
                    }
                }
            }

            // Builds the home list only for filtered runs.
            buildHomeList(r, p);

            // Without programs, the regular list is posted at once with loaded=true, after
            // fillMonths has grouped it. If on-demand loading is off too, the job ends with no
            // final event.
            if (!p.loadPrograms) {
                OnGetLivestreamsEvent ev = (OnGetLivestreamsEvent) buildResultEvent(r);
                r.fillMonths();// updates grouping
                ev.loaded = true;
                postEvent(ev);

                if (!p.loadOnDemand) {
                    publishResult = false;
                    return null;
                }
            }
        }

        //load on-demand streams / videos
        boolean noCategory = Integer.valueOf(2).equals(tag);
        // Tag 2 also selects this phase, and it then skips the loaded filter and the isWatched
        // field.
        if (p.loadOnDemand && (tag == null || noCategory)) {

            // Category titles are requested only when the include query mentions categories.
            if (p.query != null && p.query.contains("categories")) {
                p.location += ",categories.title";
            }

            if (noCategory) {
                onDemand = api.getLivestreamsList(p, "show", "true", null, Boolean.FALSE, Boolean.TRUE, null, profileA, profileB);
            } else {
                if (p.isLoaded()) {
                    // The isWatched field is added only when p.isLoaded() holds, and p.loaded is
                    // passed along as the filter.
                    p.location += ",isWatched";
                }
                onDemand = api.getLivestreamsList(p, "show", "true", p.loaded, Boolean.FALSE, Boolean.TRUE, null, profileA, profileB);
            }
            if (isCancelled()) return null;

            if (!Empty.isEmptyList(onDemand)) {
                List<Livestream> onDemandVideos = new ArrayList<>();
                // Keeps only streams with a long-enough video, a parent and no categories.
                collectVideoLivestreams(onDemandVideos, onDemand, false);
                if (!Empty.isEmptyList(onDemandVideos)) {
                    // includeWatched merges the videos into regular. Otherwise they go to their
                    // own onDemand list.
                    if (p.includeWatched) {
                        // merge the on-demand videos into the regular list, remove doubles
                        if (noCategory) {
                            // mark watched videos
                            HashMap<String, Livestream> streams = new HashMap<>();
                            for (Livestream video : onDemandVideos) {
                                streams.put(video._id, video);
                            }
                            String ids = Strings.joinIds(streams.keySet());
                            List<BaseTargetModel> watched = api.getWatched(ids, settings.profileId);
                            if (!Empty.isEmptyList(watched)) {
                                for (BaseTargetModel m : watched) {
                                    Livestream v = streams.get(m.target);
                                    if (v != null) {
                                        v.isWatched = true;
                                    }
                                }
                            }
                        }
                        // r.regular is null here when phase 1 did not run, so the videos become
                        // the list.
                        if (r.regular == null) {
                            r.regular = onDemandVideos;
                        } else {
                            // For each video, the first regular entry with the same id is removed
                            // before all videos are appended. For example, regular [a,b] plus
                            // videos [b,c] gives [a,b,c], with b taken from the videos.
                            for (Livestream v : onDemandVideos) {
                                Iterator<Livestream> it = r.regular.iterator();
                                while (it.hasNext()) {
                                    Livestream c = it.next();
                                    if (c._id.equals(v._id)) {
                                        it.remove();
                                        break;
                                    }
                                }
                            }
                            r.regular.addAll(onDemandVideos);
                        }
                    } else {
                        r.onDemand = onDemandVideos;
                    }
                }
            }
        }

        // The query and location grow by the category fields, and these changes stay on p after
        // the job.
        if (p.loadPrograms && (tag == null || Integer.valueOf(3).equals(tag))) {
            // load the programs together with their categories
            p.setQuery((p.query == null ? "" : p.query + ',') + "categories")
                    .setLocation(p.location + ",categories.title,categories.order_number,categories.media.thumb")
                    .setDescription("categories");

            // Without a category filter the request asks for status "hidden". With one, no status
            // is passed.
            String status = Empty.isEmptyString(p.categoryFilter) ? "hidden" : null;
            List<Livestream> all = api.getLivestreamsList(p, status, "true", p.loaded, Boolean.FALSE, Boolean.TRUE, null, profileA, profileB);
            if (isCancelled()) return null;
            if (!Empty.isEmptyList(all)) {
                List<Livestream> shows = new ArrayList<>();
                // requireCategory true keeps programs that have categories, unlike the on-demand
                // phase.
                collectVideoLivestreams(shows, all, true);
                // With groupByCategory false, the shows go out as a flat list, unsorted and with
                // their order values untouched.
                if (!p.groupByCategory) {
                    r.programs = shows;
                } else if (!Empty.isEmptyList(shows)) {
                    // create a list with a category entry (isCategory) for the UI.

                    r.programs = new ArrayList<>();
                    // One synthetic row per category id. A later show with the same category
                    // replaces that category's entry.
                    HashMap<String, Livestream> h = new HashMap<>();
                    // Every category row gets this date, one millisecond after the epoch, and
                    // shares one DayModel.
                    Date start = new Date(1);
                    DayModel dm = new DayModel(start);
                    // the category should only be in the list once
                    for (Livestream c : shows) {
                        if (c.references != null && !Empty.isEmptyList(c.references.categories)) {
                            // only add the first category
                            Category cat = c.references.categories.get(0);
                            if (cat != null) {
                                // create a new Live stream instance, containing some info of the category
                                Livestream categoryItem = new Livestream();
                                categoryItem._id = cat.getId();
                                // and mark it as category
                                categoryItem.isCategory = true;
                                categoryItem.title = cat.title;
                                categoryItem.isFavorite = cat.isFavorited;
                                categoryItem.thumbUrl = MediaUtils.getThumbUrl(cat.getThumbOrOtherMedia(), null);
                                // The category's order_number drives the top-level sort, since
                                // shows get -1 below.
                                categoryItem.order = cat.order_number;

                                categoryItem.livestream_date = start;
                                categoryItem.livestream_date_day = dm;
                                h.put(cat.getId(), categoryItem);
                            }
                        }
                    }

                    // put all categories into the list now
                    r.programs.addAll(h.values());

                    // uncategorized go directly in, categorized into the child list of their category
                    for (Livestream c : shows) {
                        // With order -1, shows sort after every category whose order is 0 or more,
                        // because compareByOrder puts the highest first.
                        c.order = -1;
                        // Grouping reads the show's categories id list, not references.categories.
                        // A show whose first id has no row in h is left out of the programs.
                        if (Empty.isEmptyList(c.categories)) {
                            r.programs.add(c);
                        } else {
                            String catid = c.categories.get(0);
                            if (Empty.isEmptyString(catid)) {
                                // not categorized
                                r.programs.add(c);
                            } else {
                                Livestream container = h.get(catid);
                                if (container != null) {
                                    if (container.childs == null) {
                                        container.childs = new ArrayList<>();
                                    }
                                    container.childs.add(c);
                                }
                            }
                        }
                    }

                    // Top level is sorted by order. Each category's children are then sorted
                    // newest first.
                    Collections.sort(r.programs, (o1, o2) -> compareByOrder(o1, o2));
                    // the live stream by date:
                    for (Livestream c : r.programs) {
                        if (c.isCategory && !Empty.isEmptyList(c.childs)) {
                            Collections.sort(c.childs, (o1, o2) -> compareByDateDesc(o1, o2));
                        }
                    }
                }
            }
        }

        // Groups the final lists by month before the result is returned and published.
        r.fillMonths();// updates grouping
        return r;
    }

    /**
     * Higher order comes first, and ties are broken by date, oldest first. For example, order 3
     * precedes order 1, and two shows with -1 compare by livestream_date. A missing date counts as
     * equal.
     */
    private static int compareByOrder(Livestream o1, Livestream o2) {
        // highest order first
        int r = Integer.compare(o2.order, o1.order);
        if (r != 0) {
            return r;
        }
        if (o1.livestream_date != null && o2.livestream_date != null) {
            return o1.livestream_date.compareTo(o2.livestream_date);
        }
        return 0;
    }

    /**
     * Newest first. A null entry or a null date counts as equal, so the sort keeps their relative
     * order.
     */
    private static int compareByDateDesc(Livestream o1, Livestream o2) {
        // newest first
        if (o1 != null && o2 != null && o1.livestream_date != null && o2.livestream_date != null) {
            return o2.livestream_date.compareTo(o1.livestream_date);
        }
        return 0;
    }

    /**
     * Makes one Image per regular show, carrying the show, its title, its formatted date as
     * ownerId and a thumb at the params' image size.
     */
    private void buildHomeList(GetLivestreamsResult r, GetLivestreamsJobParams p) {
        if (!p.filtersApplied || Empty.isEmptyList(r.regular)) {
            // only do this with filtered results
            return;
        }

        r.homeList = new ArrayList<>(r.regular.size());
        for (Livestream c : r.regular) {
            Image img = new Image();
            img.source = c;
            img.description = c.title;
            // Shows without a livestream_date get no ownerId.
            img.ownerId = c.livestream_date == null ? null : DateUtils.dateFormat.format(c.livestream_date);
            img.previewUrl = c.getThumb(p.imageSize);
            r.homeList.add(img);
        }
    }

    /**
     * @param c LiveStream (parent) must be present!
     */
    private void copyParentFields(Livestream c) {
        // The caller must ensure references and parent are non-null. Both call sites check this
        // before calling.
        Livestream p = c.references.parent;
        c.title = p.title;
        c.desc = p.desc;
        c.desc_short = p.desc_short;
        c.media = p.media;

        // Only dated shows get a DayModel.
        if (c.livestream_date != null) {
            if (daysNames == null) {
                daysNames = DateUtils.getDayNames(getContext().getResources());
            }
            c.livestream_date_day = new DayModel(c.livestream_date, daysNames);
        }
    }

    /**
     * For each stream with videos, scans from the last video backwards and takes the first one at
     * least 5 long. For example, durations [10, 3] select the 10. The stream is added only if a
     * video was found and a parent exists, and, when requireCategory is false, only if it has no
     * categories. Each stream's media must be non-null.
     */
    private void collectVideoLivestreams(List<Livestream> out, List<Livestream> list, boolean requireCategory) {
        int limit = list.size();
        for (int i = 0; i < limit; i++) {
            Livestream c = list.get(i);
            List<Media> vids = c.media.getVideos();
            if (!Empty.isEmptyList(vids)) {
                int end = vids.size() - 1;
                boolean found = false;
                // take the last video with a duration of at least 5
                for (int j = end; j >= 0; j--) {
                    Media v = vids.get(j);
                    if (v.duration < 5f) {
                        continue;
                    }
                    // These fields are set even on streams that are later skipped for missing
                    // parent or categories.
                    c.on_demand_video = v;
                    c.on_demand = true;
                    found = true;
                    break;
                }
                final LivestreamReferences refs = c.references;
                if (refs != null && found && refs.parent != null) {
                    if (requireCategory || Empty.isEmptyList(refs.categories)) {
                        // we have a parent to get the data from
                        copyParentFields(c);
                        out.add(c);
                    }
                }
            }
        }
    }

    private GetLivestreamsResult loadSingle(GetLivestreamsJobParams p) {
        // title is used as the id. location, query and refresh pass the field list, the include
        // and the detach flag set by include.
        Livestream result = api.getLivestream(p.title, p.location, p.query, p.refresh);
        if (result != null) {
            ArrayList<LivestreamProfile> list = result.getProfiles();
            if (!Empty.isEmptyList(list)) {
                for (LivestreamProfile pr : list) {
                    // Each profile's avatar is set before the result is built. A null livestream
                    // is still wrapped in a result.
                    pr.setAvatar();
                }
            }
        }
        return new GetLivestreamsResult(result);
    }

    public static class OnGetLivestreamsEvent extends BaseEventIdJobEvent<GetLivestreamsResult> {

        /**
         * True on the early event posted from the regular-shows phase.
         */
        public boolean loaded;

        OnGetLivestreamsEvent(String eventId) {
            super(eventId);
        }
    }

    /**
     * Also Cloneable: clone gives the copy its own imageSize, and other fields are copied as by
     * Object.clone.
     */
    public static class GetLivestreamsJobParams extends JobParams implements Cloneable {

        public boolean loadAll;
        public boolean loadPrograms;
        public boolean includeWatched;
        public boolean markViewed;
        public String categoryFilter;
        public String sortOrder;
        /**
         * Set to FALSE to by-pass the category based loading.
         */
        public boolean groupByCategory = true;
        public boolean loadOnDemand = true;
        public boolean loadLivestreamList = true;
        public String name;
        public String durationFilter;
        private String cacheKey;

        private boolean filtersApplied;
        public Boolean filterFlag;
        private ImageSize imageSize;
        public String query2;
        public boolean filterByProjectA = true;
        public boolean filterByProjectB = true;
        public String statusFilter;
        public boolean past = true;
        public Date from;

        public GetLivestreamsJobParams(String q) {
            super(q);
            // Unless limit is called, one entry is requested.
            this.limit = 1;
        }

        public GetLivestreamsJobParams setFilterByProjectA(boolean filterByProjectA) {
            this.filterByProjectA = filterByProjectA;
            return this;
        }

        public GetLivestreamsJobParams setFilterByProjectB(boolean filterByProjectB) {
            this.filterByProjectB = filterByProjectB;
            return this;
        }

        @Override
        public GetLivestreamsJob createJob() {
            return new GetLivestreamsJob(this);
        }

        public GetLivestreamsJobParams setCategories(String categoryFilter) {
            this.categoryFilter = categoryFilter;
            return this;
        }

        @Override
        public GetLivestreamsJobParams clone() {
            try {
                GetLivestreamsJobParams c = (GetLivestreamsJobParams) super.clone();
                if (this.imageSize != null) {
                    c.imageSize = imageSize.clone();
                } else {
                    c.imageSize = null;
                }
                return c;
            } catch (CloneNotSupportedException ex) {
                throw new RuntimeException(ex);
            }
        }

        public GetLivestreamsJobParams setQuery2(String query) {
            query2 = query;
            return this;
        }

        /**
         * Resets the three load flags to true and clears the name, category and duration filters,
         * then applies the model if one is given. A null model thus means load everything
         * unfiltered.
         */
        public GetLivestreamsJobParams applyFilter(LivestreamsFilterModel model) {
            loadOnDemand = true;
            loadLivestreamList = true;
            loadPrograms = true;

            name = null;
            categoryFilter = null;
            durationFilter = null;

            if (model != null) {
                this.loadOnDemand = model.loadOnDemand;
                this.loadLivestreamList = model.loadLivestreams;
                this.loadPrograms = model.loadPrograms;

                if (!Empty.isEmptyString(model.name)) {
                    this.name = model.name;
                }

                if (!Empty.isEmptyList(model.categories)) {
                    this.categoryFilter = Strings.join(",", model.categories);
                }

                // Durations only apply when on-demand loading is on.
                if (this.loadOnDemand) { // durations only effect on demand stuff
                    if (!Empty.isEmptyNumber(model.durationStart)) {
                        this.durationFilter = "$gte:" + model.durationStart;
                    }
                    // An end of 600 adds no upper bound. For example, start 10 and end 30 give
                    // "$gte:10+$lte:30", and start 10 with end 600 gives "$gte:10".
                    if (!Empty.isEmptyNumber(model.durationEnd) && (model.durationEnd != 600)) {
                        this.durationFilter =
                                (Empty.isEmptyString(this.durationFilter) ? "" : this.durationFilter + '+') + "$lte:" + model.durationEnd;
                    }
                }
            }
            return this;
        }

        public GetLivestreamsJobParams setGroupByCategory(boolean groupByCategory) {
            this.groupByCategory = groupByCategory;
            return this;
        }

        public GetLivestreamsJobParams markFiltersApplied() {
            filtersApplied = true;
            return this;
        }

        public GetLivestreamsJobParams setImageSize(ImageSize size) {
            this.imageSize = size;
            return this;
        }

        /**
         * false stores null rather than FALSE, so no flag is sent.
         */
        public GetLivestreamsJobParams setFilterFlag(boolean ofFavoritesOnly) {
            if (ofFavoritesOnly) {
                this.filterFlag = Boolean.TRUE;
            } else {
                this.filterFlag = null;
            }
            return this;
        }

        public GetLivestreamsJobParams setLoadAll(boolean loadAll) {
            this.loadAll = loadAll;
            return this;
        }

        public GetLivestreamsJobParams setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public GetLivestreamsJobParams setLoadLivestreamList(boolean loadLivestreamList) {
            this.loadLivestreamList = loadLivestreamList;
            return this;
        }

        public GetLivestreamsJobParams setLoadOnDemand(boolean loadOnDemand) {
            this.loadOnDemand = loadOnDemand;
            return this;
        }

        public GetLivestreamsJobParams setLoadPrograms(boolean loadPrograms) {
            this.loadPrograms = loadPrograms;
            return this;
        }

        public GetLivestreamsJobParams setIncludeWatched() {
            this.includeWatched = true;
            return this;
        }

        /**
         * false leaves any earlier statusFilter as it is.
         */
        public GetLivestreamsJobParams setInProgressOnly(boolean onlyInProgress) {
            if (onlyInProgress) {
                this.statusFilter = "inProgress,pending";
            }
            return this;
        }

        public GetLivestreamsJobParams setSortOrder(String string) {
            this.sortOrder = string;
            return this;
        }

        public GetLivestreamsJobParams markViewed() {
            this.markViewed = true;
            return this;
        }

        /**
         * @param past false: only the livestreams from {@link #from(Date)} (else now) on
         */
        public GetLivestreamsJobParams past(boolean past) {
            this.past = past;
            return this;
        }

        public GetLivestreamsJobParams from(Date from) {
            this.from = from;
            return this;
        }

        public GetLivestreamsJobParams imageSize(ImageSize size) {
            return setImageSize(size);
        }

        public GetLivestreamsJobParams favoritesOnly() {
            return setFilterFlag(true);
        }

        /**
         * @param homeList true: the shows (with their parent's fields) and the home screen's list
         *                 of them, nothing else
         */
        public GetLivestreamsJobParams homeList(boolean homeList) {
            // false changes nothing. It does not undo an earlier true.
            if (homeList) {
                setLoadAll(true).setLoadOnDemand(false).setLoadPrograms(false).markFiltersApplied();
            }
            return this;
        }

        /**
         * @param detach whether the included objects come apart from the livestream
         */
        public GetLivestreamsJobParams include(String include, boolean detach) {
            // loadSingle passes these two fields to getLivestream as its include and refresh
            // arguments.
            this.query = include;
            this.refresh = detach;
            return this;
        }

        public GetLivestreamsJobParams sort(String sort) {
            return setSortOrder(sort);
        }

        public GetLivestreamsJobParams limit(int limit) {
            this.limit = limit;
            return this;
        }
    }

}
