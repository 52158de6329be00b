package de.lorletec.api.interfaces;

import de.lorletec.api.modelnoproguard.qr.FacilityCheckinBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints the QR scanner's workers call: activating a coupon and checking in at a
 * facility of a POI.
 */
public interface MainApi {

    /**
     * Void: the answer's body is dropped, and only the HTTP status counts.
     */
    @POST("api/coupon/{id}/activate")
    Call<Void> activateCoupon(@Path("id") String couponId);

    /**
     * The project goes as a query parameter, the facility type in the JSON body.
     */
    @POST("api/facility/{id}/checkin")
    Call<Void> checkinFacility(@Path("id") String facilityId, @Query("project") String projectId,
                               @Body FacilityCheckinBody body);
}
