package de.lorletec.api;

import android.content.Context;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import de.lorletec.api.job.PoiCheckoutWorkerJob;

/**
 * API calls made from outside a screen (notification answers): queued as WorkManager work.
 */
public final class ApiFactory {

    private ApiFactory() {
    }

    /**
     * Answers the studio's question whether the user is still there: leave checks the user out of
     * the POI, otherwise the check-in is confirmed as still in the gym.
     */
    public static void respondToCheckout(Context context, boolean leave, String poiId) {
        // EXTRA_ACTION true means leave; EXTRA_ID names the POI.
        Data data = new Data.Builder().putString("EXTRA_ID", poiId).putBoolean("EXTRA_ACTION", leave).build();
        // Each call enqueues a new work item; repeated answers are not merged.
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(PoiCheckoutWorkerJob.class)
                .setInputData(data).build());
    }
}
