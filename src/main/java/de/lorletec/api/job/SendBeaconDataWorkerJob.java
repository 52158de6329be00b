/*
 * Beacon-triggered check-in job. doWork reads the input Data and chooses a venue check-in when
 * EXTRA_VENUE_UUID is set and a POI check-in otherwise, and both paths end in
 * handleCheckinResponse. That method runs the call synchronously, turns the outcome into app-wide
 * broadcasts (checked in, checked out, device not approved, or error) and may also show a
 * notification. Kiosk POI check-ins need the app's server-side device id, which is read from
 * SharedPreferences or else fetched once from the API and cached there.
 */
package de.lorletec.api.job;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import de.lorletec.api.beacons.BeaconsNotifications;
import de.lorletec.api.interfaces.BeaconsApi;
import de.lorletec.api.model.qr.CheckinResult;
import de.lorletec.api.modelnoproguard.SimpleIdResponse;
import de.lorletec.common.utils.CrashlyticsUtils;
import de.lorletec.common.utils.Empty;
import de.lorletec.dagger.AndroidInjectionSupport;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class SendBeaconDataWorkerJob extends Worker {

    @Inject
    BeaconsApi beaconsApi;
    /**
     * Created lazily by getPrefs and reused by resolveDeviceId.
     */
    private SharedPreferences prefs;

    public SendBeaconDataWorkerJob(Context context, WorkerParameters params) {
        super(context, params);
        AndroidInjectionSupport.inject(this, context);
    }

    /**
     * Apart from the null-API case, returns whatever handleCheckinResponse decides.
     */
    private Result checkinByVenue(String xlang, String venueUuid, Data data) {
        final BeaconsApi api = beaconsApi;
        if (api == null) {
            // Result.failure() is kept as written; other paths here use Result.success().
            return Result.failure();
        }
        return handleCheckinResponse(api.checkinVenue(venueUuid, xlang), data);
    }

    /**
     * Caches the preferences on first use, so later calls ignore the Context argument.
     */
    private SharedPreferences getPrefs(Context c) {
        return prefs == null ? (prefs = c.getSharedPreferences("new_prefs", Context.MODE_PRIVATE)) : prefs;
    }

    /**
     * A 2xx response whose body has is_out set broadcasts CHECKIN_SUCCESS_OUT, and any other 2xx,
     * including one with a null body, broadcasts CHECKIN_SUCCESS_IN. A non-2xx response is
     * classified from its error body text. Every path returns success.
     */
    private Result handleCheckinResponse(Call<CheckinResult> c, Data data) {
        try {
            Response<CheckinResult> response = c.execute();
            if (response.isSuccessful()) {
                if (response.body() != null && response.body().is_out) {
                    getApplicationContext().sendBroadcast(new Intent("de.lorletec.ACTION_CHECKIN_SUCCESS_OUT"));
                } else {
                    Intent intent = new Intent("de.lorletec.ACTION_CHECKIN_SUCCESS_IN");
                    // The notification is shown only when the subject key was put into the input,
                    // and the two flags default to false.
                    if (data.getKeyValueMap().containsKey("EXTRA_NOTIF_SUBJECT")) {
                        BeaconsNotifications.showCheckinNotification(getApplicationContext(), data.getString("EXTRA_NOTIF_SUBJECT"), data.getBoolean("EXTRA_NOTIF_ARG1", false), data.getBoolean("EXTRA_NOTIF_ARG2", false));
                    }
                    getApplicationContext().sendBroadcast(intent);
                }
            } else {
                if(response.errorBody() != null) {
                    // string() consumes the error body, so it is read once into ss and then reused
                    // for matching, parsing and logging.
                    String ss = response.errorBody().string();
                    // Matched as a plain substring of the raw body text, before any JSON parsing.
                    if (ss.contains("4916")) {
                        getApplicationContext().sendBroadcast(new Intent("de.lorletec.ACTION_CHECKIN_DEVICE_NOT_APPROVED"));
                    } else {
                        Intent intent = new Intent("de.lorletec.ACTION_CHECKIN_ERROR");
                        try {
                            // Parses the error body as a CheckinResult so that its code and texts
                            // travel on the broadcast. desc_obj's title and sub_title take
                            // priority over message, and an empty message adds no title.
                            CheckinResult checkinResult = new GsonBuilder().create().fromJson(ss, CheckinResult.class);
                            if (checkinResult != null) {
                                intent.putExtra("EXTRA_CODE", checkinResult.code);
                                if (checkinResult.desc_obj != null) {
                                    intent.putExtra("EXTRA_TITLE", checkinResult.desc_obj.title);
                                    intent.putExtra("EXTRA_SUBTITLE", checkinResult.desc_obj.sub_title);
                                } else {
                                    if (!Empty.isEmpty(checkinResult.message)) {
                                        intent.putExtra("EXTRA_TITLE", checkinResult.message);
                                    }
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            CrashlyticsUtils.logException(e);
                            CrashlyticsUtils.log(ss);
                        }
                        getApplicationContext().sendBroadcast(intent);
                    }
                } else {
                    getApplicationContext().sendBroadcast(new Intent("de.lorletec.ACTION_CHECKIN_ERROR"));
                    return Result.success();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A network failure also sends the error broadcast, with no extras.
            getApplicationContext().sendBroadcast(new Intent("de.lorletec.ACTION_CHECKIN_ERROR"));
        }
        return Result.success();
    }


    /**
     * Without a POI id nothing is sent. Without a kiosk id it does a plain check-in by POI id.
     * With a kiosk id but no app device id it tries resolveDeviceId. For example, kiosk "k1" with
     * no stored device id and no EXTRA_HW_DEVICE_ID gives null, so it falls back to the plain
     * check-in.
     */
    private Result checkinByPoi(String xlang, Data data) {
        String poiId = data.getString("EXTRA_POI_ID");
        String kioskDeviceId = data.getString("EXTRA_KIOSK_ID");
        String appDeviceId = data.getString("EXTRA_APP_DEVICE_ID");
        if (Empty.isEmpty(poiId)) {
            return Result.success();
        }
        final BeaconsApi api = beaconsApi;
        if (api == null) {
            return Result.success();
        }
        // Without a kiosk id, checkinVenue with the POI id requests the same path as checkinPoi
        // but sends neither device query parameter.
        if (Empty.isEmpty(kioskDeviceId)) {
            return handleCheckinResponse(api.checkinVenue(poiId, xlang), data);
        }
        if (Empty.isEmpty(appDeviceId)) {
            appDeviceId = resolveDeviceId(api, data);
            if (Empty.isEmpty(appDeviceId)) {
                return handleCheckinResponse(api.checkinVenue(poiId, xlang), data);
            }
        }
        return handleCheckinResponse(api.checkinPoi(poiId, xlang, appDeviceId, kioskDeviceId), data);
    }

    /**
     * Returns the cached API_DEVICE_ID if there is one. Otherwise it needs PROFILE_ID in prefs and
     * EXTRA_HW_DEVICE_ID in the input, queries getForOwner and caches the first result's id. It
     * returns null when either is missing, the request fails, the list is empty or the first id is
     * empty. An IOException leaves deviceId as it was read from prefs, which the caller treats as
     * empty.
     */
    private String resolveDeviceId(final BeaconsApi api, Data data) {
        String deviceId =
                (prefs = getPrefs(getApplicationContext())).getString("API_DEVICE_ID", null);
        if (Empty.isEmpty(deviceId)) {
            try {
                String mainProfileId = prefs.getString("PROFILE_ID", null);
                if (!Empty.isEmpty(mainProfileId)) {
                    String hwId = data.getString("EXTRA_HW_DEVICE_ID");
                    if (Empty.isEmpty(hwId)) {
                        return null;
                    }
                    Response<List<SimpleIdResponse>> apiDeviceResponse = api.getForOwner(hwId, mainProfileId)
                            .execute();
                    if (apiDeviceResponse.isSuccessful()) {
                        List<SimpleIdResponse> apiDeviceList = apiDeviceResponse.body();
                        if (!Empty.isEmptyList(apiDeviceList)) {
                            // Only the first match is used, so the order of the response list
                            // decides which device record wins.
                            SimpleIdResponse simpleIdResponse = apiDeviceList.get(0);
                            if (simpleIdResponse != null) {
                                deviceId = simpleIdResponse.id;
                            } else {
                                deviceId = null;
                            }
                            if (Empty.isEmpty(deviceId)) {
                                return null;
                            }
                            // Cached so that later runs skip the lookup, and apply() writes in the
                            // background.
                            prefs.edit().putString("API_DEVICE_ID", deviceId).apply();
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return deviceId;
    }

    @Override
    public Result doWork() {
        Data data = getInputData();
        String venueId = data.getString("EXTRA_VENUE_UUID");
        String xlang = data.getString("EXTRA_XLANG");
        // An empty language becomes null, and Retrofit leaves out a @Header whose value is null,
        // so no empty x-lang header is sent.
        if (Empty.isEmpty(xlang)) xlang = null;

        // A venue UUID takes precedence, and any POI extras are then ignored.
        if (!Empty.isEmpty(venueId)) {
            return checkinByVenue(xlang, venueId, data);
        }
        return checkinByPoi(xlang, data);
    }
}
