/*
 * WorkManager job that activates one coupon, identified by the EXTRA_ID input, through MainApi.
 * Every return yields Result.success(), so a missing id, a null API, a rejected request or a
 * network failure all end the work without a retry.
 */
package de.lorletec.api.job;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import de.lorletec.api.interfaces.MainApi;
import de.lorletec.common.utils.Empty;
import de.lorletec.dagger.AndroidInjectionSupport;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

public class ActivateCouponQrWorkerJob extends Worker {

    @Inject
    MainApi mainApi;

    public ActivateCouponQrWorkerJob(Context context, WorkerParameters params) {
        super(context, params);
        AndroidInjectionSupport.inject(this, context);
    }

    @Override
    public Result doWork() {
        Data data = getInputData();
        String id = data.getString("EXTRA_ID");
        if (Empty.isEmpty(id)) {
            return Result.success();
        }
        try {
            Response<Void> response = null;
            if (mainApi == null) {
                return Result.success();
            }
            // Runs the request synchronously on the worker thread, and a network IOException is
            // caught below.
            response = mainApi.activateCoupon(id).execute();
            if (!response.isSuccessful()) {
                response.errorBody();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Result.success();
    }
}
