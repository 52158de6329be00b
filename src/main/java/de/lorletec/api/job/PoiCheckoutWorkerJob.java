/*
 * WorkManager job that works on the POI given in EXTRA_ID and uses the EXTRA_ACTION boolean to
 * choose between ending the stay and telling the server the user is still there. Like the other
 * jobs, every return yields Result.success(), so a failed request is dropped rather than retried.
 */
package de.lorletec.api.job;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import de.lorletec.api.interfaces.BeaconsApi;
import de.lorletec.common.utils.Empty;
import de.lorletec.dagger.AndroidInjectionSupport;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

public class PoiCheckoutWorkerJob extends Worker {
    @Inject
    BeaconsApi beaconsApi;

    public PoiCheckoutWorkerJob(Context context, WorkerParameters params) {
        super(context, params);
        AndroidInjectionSupport.inject(this, context);
    }

    @Override
    public Result doWork() {
        Data data = getInputData();
        String poiId = data.getString("EXTRA_ID");
        // Defaults to false when the key is absent, so input without EXTRA_ACTION sends the
        // still-in-gym ping and not a checkout.
        boolean action = data.getBoolean("EXTRA_ACTION", false);
        // Both the checkout and the ping need the POI id (Retrofit refuses a null path value).
        if (Empty.isEmpty(poiId)) {
            return Result.success();
        }
        try {
            Response<Void> response = null;
            if (beaconsApi == null) {
                return Result.success();
            }
            // true sends the DELETE checkout.
            if (action) {
                response = beaconsApi.checkoutPoi(poiId).execute();
            } else {
                response = beaconsApi.stillInGym(poiId).execute();
            }
            if (!response.isSuccessful()) {
                response.errorBody();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Result.success();
    }
}
