package de.lorletec.core.cache;

import de.lorletec.core.jobs.category.event.OnGetCategoryListEvent;
import de.lorletec.core.jobs.news.GetNewsCitiesJob;
import de.lorletec.core.jobs.poi.event.OnGetPoiListGeneralEvent;
import de.lorletec.core.jobs.profile.event.OnGetUserPhotoCountEvent;
import de.lorletec.core.jobs.profile.event.OnGetUserVideoCountEvent;
import de.lorletec.core.jobs.project.event.OnGetDefaultProjectServicesEvent;
import de.lorletec.core.jobs.project.event.OnGetProjectDataEvent;
import de.lorletec.core.jobs.user.GetCountriesAndLanguagesJob;

import android.os.Handler;
import android.os.Looper;

import de.lorletec.core.Language;
import de.lorletec.core.api.interfaces.HomeApi;
import de.lorletec.core.api.interfaces.ProfileApi;
import de.lorletec.core.api.service.AuthService;
import de.lorletec.core.db.Settings;
import de.lorletec.core.db.model.NewsSimple;
import de.lorletec.core.model.user.Profile;
import de.lorletec.core.store.Prefs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the screens show at once and refresh from the server: each page loaded is kept, and is
 * handed on again when the server can't be reached. Loads run on a background thread; callbacks
 * come on the main thread.
 */
@Singleton
public class CacheManager {

    /**
     * page is the page asked for; refreshProfile always passes 1. data is null when a load failed
     * and nothing was kept for its key.
     */
    public interface OnCacheUpdated<T> {
        /**
         * @param fromCache whether the data is the kept copy (the server could not be reached)
         */
        void onCacheUpdated(T data, int page, boolean fromCache);
    }

    private final HomeApi homeApi;
    private final ProfileApi profileApi;
    private final AuthService authService;
    private final Settings settings;
    private final Prefs prefs;
    /**
     * Keyed by the kind of request with its ids, page and limit, so each page is kept apart.
     * Entries are never removed and live in memory only. Access it under its own lock.
     */
    private final Map<String, Object> pages = new HashMap<>();
    /**
     * One daemon thread, so loads run one at a time in submission order and don't keep the process
     * alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "cache");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    @Inject
    public CacheManager(HomeApi homeApi, ProfileApi profileApi, AuthService authService, Settings settings, Prefs prefs) {
        this.homeApi = homeApi;
        this.profileApi = profileApi;
        this.authService = authService;
        this.settings = settings;
        this.prefs = prefs;
    }

    /**
     * Loads a page of the project's news in the language.
     */
    public void loadNews(Settings.Project project, Language language, int page, int limit, OnCacheUpdated<List<NewsSimple>> callback) {
        String lang = language.getLanguageCode();
        // The key holds the language, so after a language change the other language's page is not
        // served.
        load("news:" + project.ownProject + ":" + lang + ":" + page + ":" + limit,
                () -> homeApi.getNews(project.ownProject, lang, null, page, limit).data, page, callback);
    }

    /**
     * Loads a page of the studio's news.
     *
     * @param fromCacheOnly whether the kept page is enough (the server is asked only without one)
     */
    public void loadPoiNews(String poiId, int page, int limit, boolean fromCacheOnly, OnCacheUpdated<List<NewsSimple>> callback) {
        String key = "poinews:" + poiId + ":" + page + ":" + limit;
        // Answered from the kept page without asking the server. The callback still comes through
        // the main handler, never before this method returns.
        if (fromCacheOnly && pages.containsKey(key)) {
            deliver(callback, pages.get(key), page, true);
            return;
        }
        load(key, () -> homeApi.getNews(null, null, poiId, page, limit).data, page, callback);
    }

    /**
     * Loads the user's profile and keeps it in the settings (points, studio, check-ins).
     *
     * @param force    whether to load even when no profile is kept
     */
    public void refreshProfile(boolean force, OnCacheUpdated<Profile> callback) {
        String profileId = settings.profileId;
        // Nothing happens, and the callback is never called, when signed out, or without force
        // when getProfile() reports empty.
        if (profileId == null || (!force && settings.getProfile().isEmpty())) {
            return;
        }
        // The token is read now on the calling thread, not when the load runs.
        String token = prefs.getAuthToken();
        load("profile:" + profileId, () -> {
            // the studio and the member groups' facilities, as the sign-in loads them
            Profile profile = profileApi.getProfileAuth(profileId, token, null,
                    "poi,member_groups,member_groups.facilities", null, Boolean.TRUE).response;
            if (profile != null) {
                // Runs on the cache thread before the callback is posted, so the callback sees the
                // updated profile.
                authService.updateProfile(profile, true, true);
            }
            return profile;
        }, 1, callback);
    }

    @SuppressWarnings("unchecked")
    private <T> void load(String key, Callable<T> loader, int page, OnCacheUpdated<T> callback) {
        executor.execute(() -> {
            Object data;
            boolean fromCache = false;
            try {
                // A successful null result is kept too and replaces the earlier page.
                data = loader.call();
                synchronized (pages) {
                    pages.put(key, data);
                }
            } catch (Exception e) {
                timber.log.Timber.e(e);
                fromCache = true;
                synchronized (pages) {
                    data = pages.get(key);
                }
            }
            deliver(callback, data, page, fromCache);
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(OnCacheUpdated<T> callback, Object data, int page, boolean fromCache) {
        if (callback != null) {
            // Posted to the main looper, so callbacks always run on the main thread.
            main.post(() -> callback.onCacheUpdated((T) data, page, fromCache));
        }
    }
    /**
     * Default thread mode: this runs on the posting thread, unlike the MAIN handlers below.
     */
    @Subscribe
    public void onGetNewsCitiesEvent(GetNewsCitiesJob.OnGetNewsCitiesEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCountriesAndLanguagesJobEvent(GetCountriesAndLanguagesJob.OnGetCountriesAndLanguagesJobEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetProjectDataEvent(OnGetProjectDataEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDefaultProjectServicesEvent(OnGetDefaultProjectServicesEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPoiListEvent(OnGetPoiListGeneralEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCategoryListEvent(OnGetCategoryListEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserPhotoCountEvent(OnGetUserPhotoCountEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserVideoCountEvent(OnGetUserVideoCountEvent event) {
    }
}
