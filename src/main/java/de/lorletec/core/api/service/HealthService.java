package de.lorletec.core.api.service;

import de.lorletec.api.modelnoproguard.profile.Bodycheck;
import de.lorletec.api.responses.BaseApiResponse;
import de.lorletec.core.model.user.BaseIdModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * The signed-in user's health data (bodychecks) and whether the studio offers courses.
 */
@Singleton
public class HealthService {

    /**
     * The endpoints this service reads.
     */
    public interface Api {
        /**
         * Sorted by "-created" with limit 1, this reads only the newest bodycheck.
         */
        @GET("api/bodycheck")
        BaseApiResponse<List<Bodycheck>> getBodychecks(@Query("sort") String sort, @Query("limit") int limit);

        /**
         * A page of a profile's body checks (the signed-in user's own).
         */
        @GET("api/bodycheck")
        BaseApiResponse<ArrayList<Bodycheck>> getBodychecks(@Query("profile") String profileId, @Query("sort") String sort,
                                                           @Query("page") int page, @Query("limit") int limit);

        /**
         * select=_id and limit 1 keep the reply to one id at most; only whether it is empty is
         * read.
         */
        @Headers("KEEP_PROJECT: 1")
        @GET("api/courses?select=_id")
        BaseApiResponse<List<BaseIdModel>> getCourseIds(@Query("poi_id") String poiId, @Query("limit") int limit);
    }

    private final Api api;

    @Inject
    public HealthService(Retrofit retrofit) {
        this.api = retrofit.create(Api.class);
    }

    /**
     * @return the user's latest bodycheck, or null when there is none
     */
    public Bodycheck getBodycheckLastItem() {
        List<Bodycheck> list = api.getBodychecks("-created", 1).data;
        // Both a null and an empty list give null.
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /**
     * @return the health score of the latest bodycheck (0 without one)
     */
    public float getBodycheckHealthPoints() {
        Bodycheck last = getBodycheckLastItem();
        // A score of 0 cannot be told apart from having no bodycheck.
        return last == null ? 0 : last.getHealthScore();
    }

    /**
     * @return a page of the profile's body checks, the newest first (empty for none)
     */
    public ArrayList<Bodycheck> getBodychecks(String profileId, int page, int limit) {
        ArrayList<Bodycheck> list = api.getBodychecks(profileId, "-created", page, limit).data;
        // A null list becomes a new empty one, so callers never get null.
        return list == null ? new ArrayList<>() : list;
    }

    public boolean coursesExist(String studio) {
        // Without a studio no request is made.
        if (studio == null || studio.isEmpty()) {
            return false;
        }
        List<BaseIdModel> courses = api.getCourseIds(studio, 1).data;
        return courses != null && !courses.isEmpty();
    }
}
