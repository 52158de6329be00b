/*
 * Job that checks the user in to a solarium facility through MainApi, using EXTRA_ID and the
 * optional EXTRA_PROJECT from its input, and reports the outcome as a broadcast. A 2xx response
 * sends CHECKIN_SUCCESS_GENERAL, and an error body containing either of two codes sends
 * CHECKIN_NO_ACCESS. Anything else, including a thrown error, falls through to CHECKIN_ERROR.
 */
package de.lorletec.api.job;

import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import de.lorletec.api.interfaces.MainApi;
import de.lorletec.api.modelnoproguard.qr.FacilityCheckinBody;
import de.lorletec.common.utils.CrashlyticsUtils;
import de.lorletec.common.utils.Empty;
import de.lorletec.dagger.AndroidInjectionSupport;

import javax.inject.Inject;

import retrofit2.Response;

public class SolariumQrWorkerJob extends Worker {

    @Inject
    MainApi mainApi;

    public SolariumQrWorkerJob(Context context, WorkerParameters params) {
        super(context, params);
        AndroidInjectionSupport.inject(this, context);
    }

    @Override
    public Result doWork() {
        Data data = getInputData();
        String id = data.getString("EXTRA_ID");
        String kioskProjectId = data.getString("EXTRA_PROJECT");
        // A missing id returns before any broadcast, so listeners receive nothing.
        if (Empty.isEmpty(id)) {
            return Result.success();
        }
        try {
            MainApi api = mainApi;
            if (api == null) {
                return Result.success();
            }
            // The facility type is fixed to "solarium" in the request body.
            Response<Void> response = api.checkinFacility(id, kioskProjectId, new FacilityCheckinBody("solarium")).execute();
            if (response.isSuccessful()) {
                getApplicationContext().sendBroadcast(new Intent("de.lorletec.ACTION_CHECKIN_SUCCESS_GENERAL"));
                return Result.success();
            }

            if (response.errorBody() != null) {
                // these error codes are reported as missing access
                String ss = response.errorBody().string();
                if (ss.contains("4922") || ss.contains("4835")) {
                    getApplicationContext().sendBroadcast(new Intent("de.lorletec.ACTION_CHECKIN_NO_ACCESS"));
                    return Result.success();
                }
            }
        } catch (Throwable e) {
            CrashlyticsUtils.logException(e);
        }
        getApplicationContext().sendBroadcast(new Intent("de.lorletec.ACTION_CHECKIN_ERROR"));
        return Result.success();
    }
}
