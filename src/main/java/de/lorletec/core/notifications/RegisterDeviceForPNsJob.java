/*
 * Registers this device for push notifications as a WorkManager worker. enqueueRegistration
 * schedules a single uniquely named run that waits for a network. doWork first checks whether
 * registration is allowed. It then gets or creates the device record for the profile, stores the
 * device id in prefs and subscribes that id to the platform. The constructor injects all fields,
 * so they are set before doWork runs.
 */
package de.lorletec.core.notifications;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import de.lorletec.BuildConfig;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.interfaces.DeviceApi;
import de.lorletec.core.api.service.AuthService;
import de.lorletec.core.model.device.Device;
import de.lorletec.core.store.Prefs;
import de.lorletec.dagger.AndroidInjectionSupport;
import de.lorletec.utils.DeviceUuidFactory;

import javax.inject.Inject;

public class RegisterDeviceForPNsJob extends Worker {

    @Inject
    DeviceApi deviceApi;

    @Inject
    AuthService authService;

    @Inject
    Prefs prefs;

    @Inject
    DeviceUuidFactory deviceUuidFactory;

    public RegisterDeviceForPNsJob(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        AndroidInjectionSupport.inject(this, context);
    }

    /**
     * Signed-in users may always register; signed-out users may register only if the build flag
     * allows it.
     */
    private boolean isRegistrationAllowed() {
        if (!prefs.isAuthenticated()) {
            return BuildConfig.ALLOW_UNAUTHENTICATED_REGISTRATION;
        }
        return true;
    }

    public static void enqueueRegistration(Context context) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(RegisterDeviceForPNsJob.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build();

        // REPLACE under a fixed name means a new enqueue replaces any pending or running
        // registration. As a result, at most one exists at a time.
        WorkManager.getInstance(context)
                .enqueueUniqueWork("registerDeviceJob", ExistingWorkPolicy.REPLACE, request);
    }

    @Override
    public Result doWork() {
        if (!isRegistrationAllowed()) {
            return Result.failure();
        }
        Device device = Device.getOrCreateDevice(deviceApi, deviceUuidFactory, prefs.getProfileId());
        // A null device or an empty id gives failure. The id is stored before subscribing, so it
        // stays saved even when the subscription fails.
        if (device != null && !Empty.isEmpty(device._id)) {
            prefs.setApiDeviceId(device._id);
            if (authService.subscribeToPlatform(device._id)) {
                return Result.success();
            }
        }
        return Result.failure();
    }
}
