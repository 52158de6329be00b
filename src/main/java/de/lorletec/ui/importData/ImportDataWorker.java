/*
 * Pulls every page of the user's partner activities in the background, compares them with the
 * activities already stored on the server, and sends patch or create requests for the differences.
 * doWork injects dependencies, reads the token and type from the input data, and runs the import
 * as a foreground service whose notification shows the share of changes sent. Progress is also
 * published as work progress under EXTRA_TYPE, EXTRA_PROGRESS and EXTRA_MAX_PROGRESS. The
 * activities list, the progress counters and the failed flag are per-run state: the import steps
 * write them and the notification builder reads them.
 */
package de.lorletec.ui.importData;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.os.BuildCompat;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import de.fitmitlisa.R;
import de.lorletec.api.ApiException;
import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.api.modelnoproguard.activity.WorkoutData;
import de.lorletec.api.modelnoproguard.import_model.CreateRuntasticBody;
import de.lorletec.api.modelnoproguard.import_model.RuntasticActivityData;
import de.lorletec.api.modelnoproguard.import_model.RuntasticActivityList;
import de.lorletec.api.modelnoproguard.import_model.RuntasticSettings;
import de.lorletec.api.responses.BaseApiResponse;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.gson.DefaultGson;
import de.lorletec.core.api.interfaces.ActivityApi;
import de.lorletec.core.db.Settings;
import de.lorletec.core.model.PatchModel;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.core.store.Prefs;
import de.lorletec.dagger.AndroidInjectionSupport;
import de.lorletec.ui.importData.model.ImportType;
import de.lorletec.ui.profile.model.EditProfileListTypes;
import de.lorletec.utils.ApiUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

import retrofit2.Response;

public class ImportDataWorker extends Worker {

    @Inject
    Settings settings;

    @Inject
    Prefs prefs;

    @Inject
    ActivityApi activityApi;

    /**
     * Collects every fetched page; it stays null when no page returned data.
     */
    private List<RuntasticActivityData> activities;
    private int importType;
    private int progress;
    private int maxProgress;
    /**
     * Set only when an IOException reaches runImport, and it turns the result into failure.
     */
    private boolean failed;

    public ImportDataWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    private void updateProgress() {
        // Both progress channels are refreshed together, so the notification and any observers
        // show the same counts.
        Data progressData = new Data.Builder()
                .putInt("EXTRA_TYPE", importType)
                .putInt("EXTRA_PROGRESS", progress)
                .putInt("EXTRA_MAX_PROGRESS", maxProgress)
                .build();
        setForegroundAsync(createForegroundInfo());
        setProgressAsync(progressData);
    }

    private boolean fetchActivities(int page, String token) throws IOException {
        // Asks for pages of 50 items; the token must already carry its Bearer prefix.
        Response<RuntasticActivityList> response = activityApi.getRuntasticActivities("https://partnerapi.runtastic.com/v0/activities", page, 50, token).execute();
        if (!response.isSuccessful()) {
            // Any HTTP status that is not a success aborts the whole fetch rather than skipping
            // the page.
            throw new ApiException(new BaseApiResponse<>(0, ""));
        }

        RuntasticActivityList activityList = response.body();
        if (activityList != null) {
            List<RuntasticActivityData> partials = activityList.data;
            if (!Empty.isEmptyList(partials)) {
                if (activities == null) {
                    activities = new ArrayList<>();
                }
                activities.addAll(partials);
                // More pages are wanted only while the collected count is below the reported
                // total. For a total of 120, pages one and two return true with 50 and 100 items,
                // and page three returns false at 120. An empty page also stops the loop.
                if (activities.size() < activityList.meta.overall_count) {
                    return true;
                }
            }
        }
        return false;
    }

    private void runImport(String token) {
        // Without an injected API the worker does nothing and still reports success.
        if (activityApi == null) {
            return;
        }

        //noinspection SwitchStatementWithTooFewBranches
        switch (importType) {
            // Only type 1 has an import; any other type finishes with no work done.
            case 1:
                try {
                    importActivities(token);
                } catch (IOException e) {
                    e.printStackTrace();
                    failed = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a body from an activity already stored on the server, filling only the fields whose
     * import flag is on. That way only the enabled fields take part in the equals check against
     * the body built from partner data.
     */
    private CreateRuntasticBody buildRuntasticBody(UserActivity activity, boolean duration, boolean distance, boolean pace, boolean calories) {
        CreateRuntasticBody body = new CreateRuntasticBody();

        body.occurredAt = activity.getOccurredAt();
        if (duration) {
            // The duration goes into the description field, which buildPatchBody later sends as
            // duration.
            body.description = activity.getDuration();
        }
        body.workoutData = new WorkoutData();
        if (distance) {
            body.workoutData.distance = activity.getDistance();
        }
        if (calories) {
            body.workoutData.calories = activity.getCaloriesRaw();
        }
        // Pace is minutes per kilometre: a duration of 1,800,000 ms over a distance of 5000 gives
        // 30 / 5 = 6. A zero distance skips the calculation and leaves pace unset.
        if (pace && activity.getDistance() != 0) {
            //min per km
            body.workoutData.pace = (activity.getDurationLong() / 60000f) / (activity.getDistance() / 1000);
        }

        return body;
    }

    private void fetchAllPages(String token) throws IOException {
        int page = 1;
        boolean result = true;
        // The prefix is added once here, so every page request sends a Bearer authorization value.
        token = "Bearer " + token;
        while (result) {
            result = fetchActivities(page, token);
            page++;

            // Checked after each page, so cancelled work stops fetching without waiting for the
            // last page.
            if (isStopped()) {
                break;
            }
        }
    }

    /**
     * One pending server write. All writes are collected first, so their total is known before any
     * request is sent and progress can be reported against it.
     */
    private static class ImportChange {
        // 1 = update of an existing activity, 0 = creation of a new one
        public int type;
        public String activityId;
        public RequestBody body;

        public ImportChange(int type, String activityId, RequestBody body) {
            this.type = type;
            this.activityId = activityId;
            this.body = body;
        }
    }


    /**
     * A patch always replaces occurred_at and workout_data; duration is added only when duration
     * import is on, and its value comes from description.
     */
    private RequestBody buildPatchBody(CreateRuntasticBody updateBody, boolean duration) {
        List<PatchModel> patchList = new ArrayList<>();

        patchList.add(PatchModel.change("occurred_at", updateBody.occurredAt));
        if (duration) {
            patchList.add(PatchModel.change("duration", updateBody.description));
        }

        patchList.add(PatchModel.change("workout_data", updateBody.workoutData));

        return ApiUtils.toPatchBody(patchList, false);
    }

    private void importActivities(String token) throws IOException {
        // Each flag picks which fields are imported and compared; the same flags are sent to the
        // server as the import settings.
        boolean importDuration = prefs.getBool(EditProfileListTypes.settings_runtastics_duration.name());
        boolean importDistance = prefs.getBool(EditProfileListTypes.settings_runtastics_distance.name());
        boolean importPace = prefs.getBool(EditProfileListTypes.settings_runtastics_pace.name());
        boolean importCalories = prefs.getBool(EditProfileListTypes.settings_runtastics_calories.name());

        SystemClock.sleep(5000);
        try {
            // Failures here are only logged, so the import still fetches and writes activities
            // when the settings or the subscription cannot be set.
            this.activityApi.runtasticSetSettings(new RuntasticSettings(importDuration, importDistance, importPace, importCalories));
            this.activityApi.runtasticSubscribe();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        fetchAllPages(token);

        if (Empty.isEmptyList(activities)) {
            return;
        }

        // Keyed by partner id; entries left over after matching become creations. A repeated id
        // keeps its last occurrence.
        Map<String, RuntasticActivityData> map = new HashMap<>(activities.size());
        for (RuntasticActivityData activity : activities) {
            map.put(activity.id, activity);
        }

        // Fetches the profile's stored workouts with only the fields the comparison needs.
        List<UserActivity> existingActivities = (List) this.activityApi.getList(ActivityApiType.WORKOUT.getName(), "runtastic", true,
                null, "workout_import.id,occurred_at,duration,workout_data", this.settings.profileId, null, 1, 0).data;

        if (isStopped()) {
            return;
        }

        List<ImportChange> changes = new ArrayList<>();
        if (!Empty.isEmptyList(existingActivities)) {
            for (UserActivity activity : existingActivities) {
                // Stored activities without an import id cannot be matched and are left untouched.
                if (activity.workout_import == null || Empty.isEmpty(activity.workout_import.id)) {
                    continue;
                }
                // Removing the match marks it as already stored, so it is not created again below.
                RuntasticActivityData removed = map.remove(activity.workout_import.id);
                if (removed == null) {
                    continue;
                }
                CreateRuntasticBody updateBody = new CreateRuntasticBody(removed, importDuration, importDistance, importPace, importCalories);
                CreateRuntasticBody createBody = buildRuntasticBody(activity, importDuration, importDistance, importPace, importCalories);

                // Only pairs that differ produce a patch, so an unchanged activity costs no
                // request.
                if (!createBody.equals(updateBody)) {
                    changes.add(new ImportChange(1, activity.getId(), buildPatchBody(updateBody, importDuration)));
                }
            }
        }

        if (!Empty.isEmptyMap(map)) {
            Gson gson = DefaultGson.build();
            for (RuntasticActivityData activityData : map.values()) {
                //not found locally then create
                changes.add(new ImportChange(0, null,
                        ApiUtils.toJsonBody(gson, new CreateRuntasticBody(activityData, importDuration, importDistance, importPace, importCalories))));
            }
        }

        if (!Empty.isEmptyList(changes)) {
            // Progress counts changes, not activities. With 12 changes the notification updates
            // after the 5th and the 10th, and the last two are not reported before the work ends.
            maxProgress = changes.size();
            progress = 0;
            for (ImportChange change : changes) {
                if (change.type == 1) {
                    this.activityApi.update(change.activityId, change.body);
                } else {
                    this.activityApi.create(change.body, this.settings.profileId, ActivityApiType.WORKOUT.getName(), true, null);
                }

                // A cancelled worker stops after the current request; changes already sent stay
                // applied.
                if (isStopped()) {
                    return;
                }
                progress++;
                if (progress % 5 == 0) {
                    updateProgress();
                }
            }
        }
    }

    /**
     * Builds the ongoing notification for the foreground service. The percentage uses integer
     * division, so 5 of 12 sent shows 41%.
     */
    private ForegroundInfo createForegroundInfo() {
        Context context = getApplicationContext();
        String channelId = "CHANNEL_PROGRESS";
        createNotificationChannel(context, channelId);

        String name = context.getString(R.string.partner_runtastics) + " " + context.getString(R.string.data_importing);
        String cancel = context.getString(R.string.cancel);

        // The share of the changes sent so far; it is left blank until maxProgress is set.
        final String progressMax = maxProgress == 0 ? "" : String.format(Locale.ROOT, "%d%%", progress * 100 / maxProgress);

        // The cancel action stops this work through WorkManager.
        PendingIntent cancelIntent = WorkManager.getInstance(context).createCancelPendingIntent(getId());
        ImportType notificationImportType;
        // Tapping the notification reopens the import screen; type 1 maps to runtastic and any
        // other value to google_fit.
        if (importType == 1) {
            notificationImportType = ImportType.runtastic;
        } else  {
            notificationImportType = ImportType.google_fit;
        }

        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(name)
                .setContentText(progressMax)
                .setTicker(name)
                .setSmallIcon(R.drawable.ic_download)
                .setOngoing(true)
                .setProgress(maxProgress, progress, false)
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, ImportActivity.class).putExtra("EXTRA_DATA", notificationImportType), BuildCompat.isAtLeastS() ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT))
                .addAction(R.drawable.ic_close, cancel, cancelIntent)
                .setSilent(true)
                .build();
        // A fixed notification id means each progress update replaces the same notification; the
        // service is declared as a data-sync foreground service.
        return new ForegroundInfo(300, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }

    private void createNotificationChannel(Context context, String channelId) {
        // Notification channels exist only from Android O, so older versions skip this step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // An existing channel is kept as it is, so its settings are not reset on each update.
        if (manager.getNotificationChannel(channelId) != null) {
            return;
        }

        manager.createNotificationChannel(new NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(context.getString(R.string.upload_notifications))
                .setShowBadge(false)
                .build());
    }

    @Override
    public Result doWork() {
        // Fields are injected before any of them is read.
        AndroidInjectionSupport.injectWorker(this, getApplicationContext());

        Data data = getInputData();

        String token = data.getString("EXTRA_TOKEN");
        // A missing type defaults to 1, the only type that has an import.
        importType = data.getInt("EXTRA_TYPE", 1);

        this.progress = 0;
        this.maxProgress = 0;
        // Posts the foreground notification with zero progress before the long-running import
        // begins.
        updateProgress();

        runImport(token);

        // A network failure ends the work as failed; a stopped import was cancelled already.
        return failed ? Result.failure() : Result.success();
    }
}
