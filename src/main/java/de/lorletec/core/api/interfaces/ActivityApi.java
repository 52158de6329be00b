package de.lorletec.core.api.interfaces;

import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.api.enums.ObjectType;
import de.lorletec.api.modelnoproguard.import_model.RuntasticActivityList;
import de.lorletec.api.modelnoproguard.import_model.RuntasticGetAuthResult;
import de.lorletec.api.modelnoproguard.import_model.RuntasticSettings;
import de.lorletec.api.responses.BaseApiResponse;
import de.lorletec.core.model.media.Media;
import de.lorletec.core.model.useractivity.UserActivity;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit endpoints for activities (posts, workouts) and the Runtastic import.
 */
public interface ActivityApi {
    /**
     * Relative path with no leading slash, so Retrofit resolves it under the base URL's path
     * rather than the host root.
     */
    String PATH_ACTIVITY = "api/act";
    String PATH_RUNTASTIC = "api/runtastic";

    /**
     * Retrofit leaves out null query values, so the boxed and String filters are optional. page
     * and limit are primitives, so they are always sent.
     */
    @GET(PATH_ACTIVITY)
    BaseApiResponse<List<UserActivity>> getList(@Query("activity_type") String activityType,
                                                @Query("workout_import.from") String importSource,
                                                @Query("includeFlags") Boolean includeFlags,
                                                @Query("occurred_at") String occurredAt,
                                                @Query("select") String select,
                                                @Query("owner") String owner,
                                                @Query("sort") String sort,
                                                @Query("page") int page,
                                                @Query("limit") int limit);

    /**
     * The body is a prepared RequestBody, so the caller chooses its encoding. Null query values
     * are dropped from the URL.
     */
    @POST(PATH_ACTIVITY)
    BaseApiResponse<UserActivity> create(@Body RequestBody activity, @Query("owner") String owner,
                                         @Query("activity_type") String activityType,
                                         @Query("includeFlags") Boolean includeFlags,
                                         @Query("select") String select);

    /**
     * The body is a list of patch operations (PatchModel).
     */
    @PATCH(PATH_ACTIVITY + "/{id}")
    BaseApiResponse<UserActivity> update(@Path("id") String activityId, @Body RequestBody patch);

    /**
     * A page of the activities on an object (target, e.g. a poi or profile id; none: the global
     * stream, or with an owner all of the owner's), of the given type ("comments": posts of every
     * kind), or with target "$in:a,b" the comments of several activities. includeFlags adds the
     * caller's isLiked/isShared/isSaved.
     */
    @GET(PATH_ACTIVITY)
    BaseApiResponse<List<UserActivity>> getStream(@Query("target") String target,
                                                  @Query("target_type") String targetType,
                                                  @Query("owner") String owner,
                                                  @Query("activity_type") String activityType,
                                                  @Query("select") String select,
                                                  @Query("include") String include,
                                                  @Query("sort") String sort,
                                                  @Query("includeFlags") Boolean includeFlags,
                                                  @Query("page") Integer page,
                                                  @Query("limit") Integer limit);

    /**
     * A null include or includeFlags is left out of the query.
     */
    @GET(PATH_ACTIVITY + "/{id}")
    BaseApiResponse<UserActivity> getById(@Path("id") String activityId, @Query("include") String include,
                                          @Query("includeFlags") Boolean includeFlags);

    /**
     * Deletes by id. deleteOn deletes by target and type on the same base path.
     */
    @DELETE(PATH_ACTIVITY + "/{id}")
    BaseApiResponse<UserActivity> delete(@Path("id") String activityId);

    /**
     * Removes the caller's own activity of the type on the target (unlike, unrate, unshare).
     */
    @DELETE(PATH_ACTIVITY)
    BaseApiResponse<UserActivity> deleteOn(@Query("target") String target,
                                           @Query("target_type") String targetType,
                                           @Query("activity_type") String activityType);

    /**
     * Hides the activity from the caller's streams.
     */
    @POST(PATH_ACTIVITY + "/{id}/hide")
    BaseApiResponse<UserActivity> hide(@Path("id") String activityId);

    /**
     * Reports an object: path "act", "media", "profile" or "notification".
     */
    @POST("api/{path}/{id}/report")
    BaseApiResponse<Void> report(@Path("path") String path, @Path("id") String id, @Body ReportBody body);

    /**
     * Same path as unSave: the HTTP method alone tells saving from unsaving.
     */
    @POST(PATH_ACTIVITY + "/{id}/save")
    BaseApiResponse<UserActivity> save(@Path("id") String activityId);

    @DELETE(PATH_ACTIVITY + "/{id}/save")
    BaseApiResponse<UserActivity> unSave(@Path("id") String activityId);

    /**
     * A page of the activities the caller saved, newest first.
     */
    @GET(PATH_ACTIVITY + "/saved")
    BaseApiResponse<List<UserActivity>> getSaved(@Query("include") String include,
                                                 @Query("page") Integer page,
                                                 @Query("limit") Integer limit);

    /**
     * Blocks the profile: its posts leave the caller's streams.
     */
    @POST("api/profile/{id}/block")
    BaseApiResponse<Void> blockProfile(@Path("id") String profileId);

    /**
     * Uploads an image file (the body's bytes with their content type); the answer is the stored
     * media.
     */
    @POST("api/media/upload")
    BaseApiResponse<Media> upload(@Body RequestBody file, @Query("type") String uploadType);

    /**
     * A page of the user's activities at Runtastic (the Partner API, with the user's token).
     */
    @GET
    Call<RuntasticActivityList> getRuntasticActivities(@Url String url, @Query("page") int page,
                                                       @Query("per_page") int perPage,
                                                       @Header("Authorization") String token);

    /**
     * Retrofit URL-encodes the redirect_uri value, so pass it unencoded.
     */
    @GET(PATH_RUNTASTIC + "/auth")
    BaseApiResponse<RuntasticGetAuthResult> runtasticGetAuth(@Query("redirect_uri") String redirectUri);

    @GET(PATH_RUNTASTIC + "/settings")
    BaseApiResponse<RuntasticSettings> runtasticGetSettings();

    /**
     * PUT sends the whole settings object, not a list of changes.
     */
    @PUT(PATH_RUNTASTIC + "/settings")
    BaseApiResponse<RuntasticSettings> runtasticSetSettings(@Body RuntasticSettings settings);

    /**
     * Takes no arguments: it acts for the caller of the request.
     */
    @POST(PATH_RUNTASTIC + "/subscribe")
    BaseApiResponse<Void> runtasticSubscribe();

    @POST(PATH_RUNTASTIC + "/unsubscribe")
    BaseApiResponse<Void> runtasticUnsubscribe();

    /**
     * An activity on an object: a like, comment, rating or share of it.
     */
    class ActivityRequest {
        /**
         * All fields are final and set only by the constructors.
         */
        public final ObjectType objectType;
        public final String targetId;
        public final ActivityApiType apiType;
        public final RatePostBody body;

        /**
         * Leaves body null, for the kinds that carry no rating (like, comment, share).
         */
        public ActivityRequest(ObjectType objectType, String targetId, ActivityApiType apiType) {
            this(objectType, targetId, apiType, null);
        }

        /**
         * body is only meant for ratings and may be null.
         */
        public ActivityRequest(ObjectType objectType, String targetId, ActivityApiType apiType, RatePostBody body) {
            this.objectType = objectType;
            this.targetId = targetId;
            this.apiType = apiType;
            this.body = body;
        }
    }

    /**
     * The body of a rating: the stars given.
     */
    class RatePostBody {
        /**
         * With Gson's default naming, the field name is the JSON key, so renaming it changes what
         * is sent.
         */
        public final float body_num;

        /**
         * The rating is stored as given. No range is checked here.
         */
        public RatePostBody(float rating) {
            this.body_num = rating;
        }
    }

    /**
     * The reason of a report.
     */
    class ReportBody {
        /**
         * Serialized under the key "reason". Null is not rejected here.
         */
        public final String reason;

        public ReportBody(String reason) {
            this.reason = reason;
        }
    }
}
