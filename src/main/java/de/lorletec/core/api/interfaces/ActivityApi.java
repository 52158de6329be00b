package de.lorletec.core.api.interfaces;

import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.api.enums.ObjectType;
import de.lorletec.api.modelnoproguard.import_model.RuntasticActivityList;
import de.lorletec.api.modelnoproguard.import_model.RuntasticGetAuthResult;
import de.lorletec.api.modelnoproguard.import_model.RuntasticSettings;
import de.lorletec.api.responses.BaseApiResponse;
import de.lorletec.core.model.useractivity.UserActivity;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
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
    String PATH_ACTIVITY = "api/act";
    String PATH_RUNTASTIC = "api/runtastic";

    @GET(PATH_ACTIVITY)
    BaseApiResponse<List<UserActivity>> getList(@Query("activity_type") String activityType,
                                                @Query("workout_import.source") String importSource,
                                                @Query("includeFlags") Boolean includeFlags,
                                                @Query("occurred_at") String occurredAt,
                                                @Query("select") String select,
                                                @Query("owner") String owner,
                                                @Query("sort") String sort,
                                                @Query("page") int page,
                                                @Query("limit") int limit);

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
     * A page of the user's activities at Runtastic (the Partner API, with the user's token).
     */
    @GET
    Call<RuntasticActivityList> getRuntasticActivities(@Url String url, @Query("page") int page,
                                                       @Query("per_page") int perPage,
                                                       @Header("Authorization") String token);

    @GET(PATH_RUNTASTIC + "/auth")
    BaseApiResponse<RuntasticGetAuthResult> runtasticGetAuth(@Query("redirect_uri") String redirectUri);

    @GET(PATH_RUNTASTIC + "/settings")
    BaseApiResponse<RuntasticSettings> runtasticGetSettings();

    @PUT(PATH_RUNTASTIC + "/settings")
    BaseApiResponse<RuntasticSettings> runtasticSetSettings(@Body RuntasticSettings settings);

    @POST(PATH_RUNTASTIC + "/subscribe")
    BaseApiResponse<Void> runtasticSubscribe();

    @POST(PATH_RUNTASTIC + "/unsubscribe")
    BaseApiResponse<Void> runtasticUnsubscribe();

    /**
     * An activity on an object: a like, comment, rating or share of it.
     */
    class ActivityRequest {
        public final ObjectType objectType;
        public final String targetId;
        public final ActivityApiType apiType;
        public final RatePostBody body;

        public ActivityRequest(ObjectType objectType, String targetId, ActivityApiType apiType) {
            this(objectType, targetId, apiType, null);
        }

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
        public final float body_num;

        public RatePostBody(float rating) {
            this.body_num = rating;
        }
    }
}
