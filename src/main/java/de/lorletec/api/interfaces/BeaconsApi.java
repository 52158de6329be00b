/*
 * Declares the Retrofit endpoints that the check-in workers call: checking in at a POI or venue,
 * pinging or ending a POI stay, and looking up beacons and device records. Each method returns an
 * unexecuted Call, and the workers run it synchronously with execute().
 */
package de.lorletec.api.interfaces;

import de.lorletec.api.model.Beacon;
import de.lorletec.api.model.qr.CheckinResult;
import de.lorletec.api.modelnoproguard.SimpleIdResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BeaconsApi {

    @GET("api/profile/beaconcheckin/{poi_id}")
    Call<CheckinResult> checkinPoi(@Path("poi_id") String poiId, @Header("x-lang") String xLang, @Query("app_device") String appDeviceId, @Query("kiosk_device") String kioskDeviceId);

    /**
     * Shares its URL template with checkinPoi, so calling it with a POI id requests the same path
     * without the device query parameters.
     */
    @GET("api/profile/beaconcheckin/{beacon_venue_uuid}")
    Call<CheckinResult> checkinVenue(@Path("beacon_venue_uuid") String beaconVenueUuid, @Header("x-lang") String xLang);

    @POST("api/profile/beaconcheckin/{poi_id}/still-in-gym")
    Call<Void> stillInGym(@Path("poi_id") String poiId);

    @DELETE("api/profile/beaconcheckin/{poi_id}")
    Call<Void> checkoutPoi(@Path("poi_id") String poiId);

    @GET("api/beacon?select=device,target&beacon_type=class-playlist&limit=1")
    Call<List<Beacon>> getClassPlaylistBeacons(@Query("uuid") String uuid, @Query("major") int major, @Query("minor") int minor);

    @GET("api/device?select=_id")
    Call<List<SimpleIdResponse>> getForOwner(@Query("device_id") String deviceId, @Query("owner") String owner);
}
