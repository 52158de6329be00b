/*
 * Declares the Retrofit calls for push notifications. It lists a project's push platforms,
 * subscribes a device to one with its token, subscribes the device to topics and logs it out. A
 * platform id from get is then used with a device id in subscribeToPlatform.
 */
package de.lorletec.core.api.interfaces;

import de.lorletec.api.modelnoproguard.SubscribeDeviceToSnsBody;
import de.lorletec.api.responses.BaseApiResponse;
import de.lorletec.core.model.user.BaseIdModel;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for push notifications: the project's push platforms, a device's platform
 * subscription, its topic subscriptions and its logout.
 */
public interface SnsApi {

    /**
     * Sent as the platform_type query value, with the constant's name as the text. GCM is its only
     * value.
     */
    enum PlatformType {
        GCM
    }

    @GET("api/sns/platform")
    BaseApiResponse<List<BaseIdModel>> get(@Query("platform_type") PlatformType type,
                                           @Query("project") String project);

    /**
     * Both ids are path parts, and the push token goes in the body.
     */
    @POST("api/sns/platform/{platformId}/device/{deviceId}")
    BaseApiResponse<Void> subscribeToPlatform(@Path("platformId") String platformId,
                                              @Path("deviceId") String deviceId,
                                              @Body PostPlatformSubscriptionBody body);

    @POST("api/sns/device/{deviceId}/topics")
    BaseApiResponse<Void> subscribeDeviceToSns(@Body SubscribeDeviceToSnsBody body,
                                               @Path("deviceId") String deviceId);

    @POST("api/sns/device/{deviceId}/logout")
    BaseApiResponse<Void> deviceLogout(@Path("deviceId") String deviceId);

    /**
     * Body of subscribeToPlatform, holding only the device's push token.
     */
    class PostPlatformSubscriptionBody {
        public String token;

        public PostPlatformSubscriptionBody(String token) {
            this.token = token;
        }
    }
}
