package de.lorletec.core.jobs.project;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.model.ProjectSettingsLoadResult;
import de.lorletec.api.modelnoproguard.project.ProjectDataModel;
import de.lorletec.common.core.LanguageGlobal;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.interfaces.ProjectApi;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.project.event.OnGetProjectDataEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

/**
 * Loads a project's data (the fields selected) and posts it as {@link OnGetProjectDataEvent}. A
 * request with a cache key is answered from the project loaded under that key before, unless it
 * skips the cache.
 */
public class GetProjectDataJob extends LSJob<ProjectSettingsLoadResult> {

    /**
     * Projects loaded under a cache key, for the app's run.
     */
    private static final Map<String, ProjectDataModel> CACHE = new ConcurrentHashMap<>();

    @Inject
    ProjectApi projectApi;

    private final Builder params;

    /**
     * This constructor is package-private, so jobs are made through builder(eventId).
     */
    GetProjectDataJob(Builder params) {
        super(params.eventId);
        this.params = params;
    }

    public static Builder builder(String eventId) {
        return new Builder(eventId);
    }

    @Override
    protected ProjectSettingsLoadResult loadData() {
        // The cache is read only when the request has a key and does not skip it. A miss or a skip
        // falls through to the server.
        ProjectDataModel data = params.skipCache || params.cacheKey == null ? null : CACHE.get(params.cacheKey);
        if (data == null) {
            // A null or empty language falls back to the app's language code.
            String language = Empty.isEmpty(params.language) ? LanguageGlobal.getLanguageCode() : params.language;
            data = projectApi.getProjectData(params.project, params.getSelect(), language).data;
            // A null answer is not cached, so the next request with that key asks the server
            // again. A skipCache request with a key still refreshes the entry.
            if (params.cacheKey != null && data != null) {
                CACHE.put(params.cacheKey, data);
            }
        }
        ProjectSettingsLoadResult result = new ProjectSettingsLoadResult();
        // project is null when the server gave no data.
        result.project = data;
        return result;
    }

    @Override
    protected BaseEventIdJobEvent<ProjectSettingsLoadResult> newEventInstance() {
        return new OnGetProjectDataEvent(eventId);
    }

    /**
     * The request: the project, the fields to select, and whether the result is kept. The screens
     * use two vocabularies: project/forProject, withSettings/includeSettings, fields/select.
     */
    public static class Builder {
        final String eventId;
        String project;
        String language;
        String select;
        String cacheKey;
        boolean settings;
        boolean media;
        boolean skipCache;

        Builder(String eventId) {
            this.eventId = eventId;
        }

        /**
         * @param language the language of the texts; null for the app's
         */
        public Builder forProject(String project, String language) {
            this.project = project;
            this.language = language;
            return this;
        }

        public Builder project(String project, String language) {
            return forProject(project, language);
        }

        public Builder select(String fields) {
            this.select = fields;
            return this;
        }

        public Builder fields(String fields) {
            return select(fields);
        }

        public Builder includeSettings() {
            this.settings = true;
            return this;
        }

        public Builder withSettings() {
            return includeSettings();
        }

        public Builder includeMedia() {
            this.media = true;
            return this;
        }

        public Builder cacheAs(String key) {
            this.cacheKey = key;
            return this;
        }

        public Builder skipCache() {
            this.skipCache = true;
            return this;
        }

        /**
         * Joins the selected fields with settings and media, comma separated. For example, select
         * "name" with both gives "name,settings,media", settings alone gives "settings", and
         * nothing gives null rather than an empty string.
         */
        String getSelect() {
            StringBuilder sb = new StringBuilder(select == null ? "" : select);
            if (settings) {
                append(sb, "settings");
            }
            if (media) {
                append(sb, "media");
            }
            return sb.length() == 0 ? null : sb.toString();
        }

        private static void append(StringBuilder sb, String field) {
            // No comma is written before the first field.
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(field);
        }

        public GetProjectDataJob build() {
            return new GetProjectDataJob(this);
        }
    }

    /**
     * Fills the result with the ad banners and, when popups are on and none was shown yet, the
     * first popup banner.
     */
    public static void loadAdData(de.lorletec.utils.ad.AdUtils adUtils, boolean enablePopups,
                                  de.lorletec.core.api.service.AdService adService, de.lorletec.api.model.AdResult result) {
        result.banners = adService.getBanners(false);
        // Popups are fetched only when enabled and adUtils allows one. The banners are always
        // fetched.
        if (enablePopups && adUtils.shouldShowPopup()) {
            java.util.List<de.lorletec.api.modelnoproguard.ad.BannerModel> popups = adService.getBanners(true);
            if (popups != null && !popups.isEmpty()) {
                result.popup = popups.get(0);
                // The popup is marked as shown only when one was actually picked, so an empty
                // popup list does not use up the turn.
                adUtils.markPopupShown();
            }
        }
    }
}
