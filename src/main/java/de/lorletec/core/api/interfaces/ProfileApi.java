package de.lorletec.core.api.interfaces;

import de.lorletec.api.modelnoproguard.profile.BodyMeasurement;
import de.lorletec.api.modelnoproguard.profile.PrivateInfo;
import de.lorletec.api.responses.BaseApiResponse;
import de.lorletec.api.responses.EnvelopeApiResponse;
import de.lorletec.core.db.model.Country;
import de.lorletec.core.model.bodyscan.BodyScan;
import de.lorletec.core.model.user.Profile;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit endpoints for the signed-in user's profile. The methods taking a token send it
 * themselves, for calls made before the interceptor holds it.
 */
public interface ProfileApi {
    String PATH_PROFILE = "api/profile/{id}";
    /**
     * Retrofit leaves out a null header value, so a null token adds no header here.
     */
    String TOKEN = "x-access-token";

    @GET("api/country?envelope=true")
    EnvelopeApiResponse<ArrayList<Country>> getCountries(@Query("code") String country,
                                                        @Query("tenant") String tenant);

    /**
     * Sorting is fixed to newest first. page and limit are primitives and always sent.
     */
    @GET(PATH_PROFILE + "/body-measurement?sort=-date")
    BaseApiResponse<List<BodyMeasurement>> getBodyMeasurement(@Path("id") String profileId,
                                                             @Query("measurement_type") String type,
                                                             @Query("page") int page,
                                                             @Query("limit") int limit);

    @GET
    BaseApiResponse<ResponseBody> downloadRawFile(@Url String url);

    @GET(PATH_PROFILE + "/private-info")
    BaseApiResponse<PrivateInfo> getPrivateInfo(@Path("id") String profileId, @Query("select") String select);

    /**
     * The fixed envelope=true selects the EnvelopeApiResponse shape. Null select, expand, include
     * or detach values are omitted.
     */
    @GET(PATH_PROFILE + "?envelope=true")
    EnvelopeApiResponse<Profile> getProfileAuth(@Path("id") String profileId,
                                                @Header(TOKEN) String token,
                                                @Query("select") String select,
                                                @Query("expand") String expand,
                                                @Query("include") String include,
                                                @Query("detach") Boolean detach);

    /**
     * The body is a list of patch operations (PatchModel).
     */
    @PATCH(PATH_PROFILE)
    BaseApiResponse<Profile> update(@Path("id") String profileId, @Body RequestBody patch,
                                    @Header(TOKEN) String token);

    /**
     * A page of the profile's body scans (BodyScanIQ), the newest first.
     */
    @GET(PATH_PROFILE + "/bodyscaniq?sort=-created")
    BaseApiResponse<ArrayList<BodyScan>> getBodyscans(@Path("id") String profileId, @Query("page") int page,
                                                      @Query("limit") int limit);

    /**
     * The number of the profile's unread notifications created after the time (ms).
     */
    @GET(PATH_PROFILE + "/notifications/count")
    BaseApiResponse<Integer> getNotificationsCount(@Path("id") String profileId, @Query("created_after") long createdAfter);

    /**
     * Sends a train-together request of a kind about its target (2: the answer to the request).
     */
    @POST("api/train2gether/{id}")
    BaseApiResponse<Void> trainTogether(@Path("id") String targetId, @Body TrainTogetherRequest body);

    /**
     * request_type is an int, so it is always sent. answer may be null when the kind carries none.
     */
    class TrainTogetherRequest {
        public int request_type;
        public String answer;

        public TrainTogetherRequest(int requestType, String answer) {
            this.request_type = requestType;
            this.answer = answer;
        }
    }
}
