package de.lorletec.core.api.interfaces;

import de.lorletec.api.modelnoproguard.WorkoutModel;
import de.lorletec.api.modelnoproguard.music.Playlist;
import de.lorletec.api.modelnoproguard.routine.RoutineCarousel;
import de.lorletec.api.modelnoproguard.routine.RoutineProfile;
import de.lorletec.api.responses.BaseApiResponse;
import de.lorletec.core.db.model.NewsSimple;
import de.lorletec.core.model.Photomission;
import de.lorletec.core.model.gyms.Poi;
import de.lorletec.core.model.user.Profile;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the home screen's sections.
 */
public interface HomeApi {

    /**
     * The studios of the user's home: page 1 holds the user's favourite studios, the pages after
     * it the studios of the user's project.
     */
    @GET("api/poi/home")
    BaseApiResponse<List<Poi>> getHomePois(@Query("page") Integer page, @Query("limit") Integer limit);

    /**
     * Profiles filtered as the train-together search asks.
     */
    @GET("api/profile")
    BaseApiResponse<List<Profile>> getProfiles(@Query("train2gether") Boolean trainTogether,
                                               @Query("gender") String gender,
                                               @Query("city") String city,
                                               @Query("sport") String sport,
                                               @Query("poi") String studio,
                                               @Query("project") String project,
                                               @Query("project_key") String projectKey,
                                               @Query("select") String select,
                                               @Query("include") String include,
                                               @Query("sort") String sort,
                                               @Query("page") Integer page,
                                               @Query("limit") Integer limit);

    /**
     * The user's routine reminders.
     */
    @GET("api/routine/carousel")
    BaseApiResponse<List<RoutineCarousel>> getCarousel(@Query("page") Integer page, @Query("limit") Integer limit);

    /**
     * The user's routine categories.
     */
    @GET("api/routine/profile")
    BaseApiResponse<List<RoutineProfile>> getRoutineProfiles(@Query("page") Integer page, @Query("limit") Integer limit);

    /**
     * The running photo challenges of the project.
     */
    @GET("api/photomission?status=active")
    BaseApiResponse<List<Photomission>> getPhotoChallenges(@Query("project") String project,
                                                           @Query("sub_project") String subProject,
                                                           @Query("sub_sub_project") String subSubProject,
                                                           @Query("language") String language,
                                                           @Query("limit") Integer limit);

    /**
     * Today's workout of the day (a playlist), none when there is none.
     */
    @GET("api/playlist/wod")
    BaseApiResponse<Playlist> getWod(@Query("project") String project,
                                     @Query("sub_project") String subProject,
                                     @Query("sub_sub_project") String subSubProject,
                                     @Query("select") String select);

    /**
     * The profile's workout plan, none when it has none.
     */
    @GET("api/profile/{id}/workout")
    BaseApiResponse<WorkoutModel> getWorkout(@Path("id") String profileId);

    /**
     * A page of the news of a project (in a language) or of a studio, newest first.
     */
    @GET("api/news?sort=-date")
    BaseApiResponse<List<NewsSimple>> getNews(@Query("project") String project,
                                              @Query("language") String language,
                                              @Query("poi") String poi,
                                              @Query("page") Integer page,
                                              @Query("limit") Integer limit);

    /**
     * The project's ad banners (the popups, or those of the lists).
     */
    @GET("api/banner")
    BaseApiResponse<List<de.lorletec.api.modelnoproguard.ad.BannerModel>> getBanners(@Query("project") String project,
                                                                                   @Query("sub_project") String subProject,
                                                                                   @Query("sub_sub_project") String subSubProject,
                                                                                   @Query("popup") boolean popup);
}
