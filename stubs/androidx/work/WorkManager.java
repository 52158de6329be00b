// Stand-in for androidx.work.WorkManager (served only as an AAR). Work is kept in memory and runs on
// a background executor: each worker is created by reflection with (Context, WorkerParameters), its
// network constraint is waited for, unique names follow their ExistingWorkPolicy, a retry result
// runs it again after an exponential backoff, and WorkInfo states are published to LiveData.
package androidx.work;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WorkManager {

    private static final String TAG = "WM-WorkManager";
    private static final String ACTION_CANCEL_WORK = "androidx.work.CANCEL_WORK";
    private static final String EXTRA_WORK_ID = "androidx.work.WORK_ID";
    private static final long INITIAL_BACKOFF_MS = 30_000L;
    private static final long MAX_BACKOFF_MS = 5 * 60 * 60 * 1000L;

    private static WorkManager instance;

    private final Context appContext;
    private final Configuration configuration;
    private final ScheduledExecutorService executor;
    private final Map<UUID, Spec> specs = new LinkedHashMap<>();
    private final Map<String, List<Spec>> uniqueWork = new HashMap<>();
    private final Map<String, MutableLiveData<List<WorkInfo>>> tagLiveData = new HashMap<>();
    private final List<Spec> waitingForNetwork = new ArrayList<>();
    private boolean networkCallbackRegistered;

    public static WorkManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (WorkManager.class) {
            // A new Application (a new process, or the next Robolectric test) gets its own manager.
            if (instance == null || instance.appContext != app) {
                if (instance != null) {
                    instance.executor.shutdownNow();
                }
                Configuration configuration = app instanceof Configuration.Provider
                        ? ((Configuration.Provider) app).getWorkManagerConfiguration()
                        : new Configuration.Builder().build();
                instance = new WorkManager(app, configuration);
            }
            return instance;
        }
    }

    private WorkManager(Context appContext, Configuration configuration) {
        this.appContext = appContext;
        this.configuration = configuration;
        int threads = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
        this.executor = Executors.newScheduledThreadPool(threads, r -> {
            Thread t = new Thread(r, "WM-worker");
            t.setDaemon(true);
            return t;
        });
        IntentFilter filter = new IntentFilter(ACTION_CANCEL_WORK);
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String id = intent.getStringExtra(EXTRA_WORK_ID);
                if (id != null) {
                    cancelWorkById(UUID.fromString(id));
                }
            }
        }, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public void enqueue(WorkRequest request) {
        synchronized (this) {
            schedule(add(request, null));
        }
    }

    public void enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        synchronized (this) {
            List<Spec> chain = uniqueWork.computeIfAbsent(uniqueWorkName, k -> new ArrayList<>());
            Spec last = chain.isEmpty() ? null : chain.get(chain.size() - 1);
            boolean unfinished = false;
            for (Spec spec : chain) {
                unfinished |= !spec.state.isFinished();
            }
            if (policy == ExistingWorkPolicy.KEEP && unfinished) {
                log(Log.DEBUG, "keeping unfinished work " + uniqueWorkName);
                return;
            }
            if (policy == ExistingWorkPolicy.REPLACE) {
                for (Spec spec : new ArrayList<>(chain)) {
                    cancel(spec);
                }
                chain.clear();
                last = null;
            }
            boolean appending = policy == ExistingWorkPolicy.APPEND || policy == ExistingWorkPolicy.APPEND_OR_REPLACE;
            if (appending && last != null && (last.state == WorkInfo.State.FAILED || last.state == WorkInfo.State.CANCELLED)) {
                if (policy == ExistingWorkPolicy.APPEND_OR_REPLACE) {
                    chain.clear();
                    last = null;
                } else {
                    Spec spec = add(request, null);
                    chain.add(spec);
                    finish(spec, last.state, Data.EMPTY);
                    return;
                }
            }
            if (policy == ExistingWorkPolicy.KEEP) {
                chain.clear();
                last = null;
            }
            Spec prerequisite = appending && last != null && !last.state.isFinished() ? last : null;
            Spec spec = add(request, prerequisite);
            chain.add(spec);
            schedule(spec);
        }
    }

    public void cancelWorkById(UUID id) {
        synchronized (this) {
            Spec spec = specs.get(id);
            if (spec != null) {
                cancel(spec);
            }
        }
    }

    public LiveData<List<WorkInfo>> getWorkInfosByTagLiveData(String tag) {
        synchronized (this) {
            MutableLiveData<List<WorkInfo>> liveData = tagLiveData.get(tag);
            if (liveData == null) {
                liveData = new MutableLiveData<>();
                tagLiveData.put(tag, liveData);
                liveData.postValue(infosForTag(tag));
            }
            return liveData;
        }
    }

    /** The current WorkInfos of the work with the tag (the future is already complete). */
    public ListenableFuture<List<WorkInfo>> getWorkInfosByTag(String tag) {
        List<WorkInfo> infos;
        synchronized (this) {
            infos = infosForTag(tag);
        }
        return new DoneFuture<>(infos);
    }

    /** A PendingIntent that cancels the work when sent (e.g. from a notification action). */
    public PendingIntent createCancelPendingIntent(UUID id) {
        Intent intent = new Intent(ACTION_CANCEL_WORK)
                .setPackage(appContext.getPackageName())
                .putExtra(EXTRA_WORK_ID, id.toString());
        return PendingIntent.getBroadcast(appContext, id.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    // The methods below are called with this manager's lock held unless noted.

    private Spec add(WorkRequest request, Spec prerequisite) {
        Spec spec = new Spec(this, request);
        spec.prerequisite = prerequisite;
        spec.state = prerequisite != null ? WorkInfo.State.BLOCKED : WorkInfo.State.ENQUEUED;
        specs.put(request.getId(), spec);
        publish(spec);
        return spec;
    }

    private void schedule(Spec spec) {
        if (spec.state != WorkInfo.State.ENQUEUED) {
            return;
        }
        // Constraints are checked only when the work is scheduled, so once scheduled it runs even
        // if the network has gone. The real WorkManager holds back or stops work whose constraints
        // stop being met.
        if (!constraintsMet(spec)) {
            log(Log.DEBUG, "waiting for network: " + spec.request.getId());
            waitingForNetwork.add(spec);
            registerNetworkCallback();
            return;
        }
        spec.future = executor.schedule(() -> run(spec), spec.delayMs, TimeUnit.MILLISECONDS);
    }

    private boolean constraintsMet(Spec spec) {
        // Every network type other than NOT_REQUIRED is met here by any connected network, so
        // UNMETERED, NOT_ROAMING and METERED are not told apart. The real WorkManager requires the
        // matching kind of network.
        if (spec.request.getConstraints().getRequiredNetworkType() == NetworkType.NOT_REQUIRED) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void registerNetworkCallback() {
        if (networkCallbackRegistered) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        networkCallbackRegistered = true;
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                synchronized (WorkManager.this) {
                    List<Spec> waiting = new ArrayList<>(waitingForNetwork);
                    waitingForNetwork.clear();
                    for (Spec spec : waiting) {
                        schedule(spec);
                    }
                }
            }
        });
    }

    // Runs on the executor, without the lock.
    private void run(Spec spec) {
        ListenableWorker worker;
        synchronized (this) {
            if (spec.state != WorkInfo.State.ENQUEUED) {
                return;
            }
            spec.state = WorkInfo.State.RUNNING;
            spec.runAttemptCount++;
            publish(spec);
        }
        ListenableWorker.Result result;
        try {
            worker = spec.request.getWorkerClass()
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(appContext, new WorkerParameters(spec));
            synchronized (this) {
                spec.worker = worker;
                if (spec.state == WorkInfo.State.CANCELLED) {
                    worker.stop();
                    return;
                }
            }
            result = worker.runWork();
        } catch (Throwable t) {
            log(Log.ERROR, "Worker " + spec.request.getWorkerClass().getName() + " failed: " + t);
            result = ListenableWorker.Result.failure();
        }
        synchronized (this) {
            removeForeground(spec);
            if (spec.state != WorkInfo.State.RUNNING) {
                return; // cancelled while running: the result is dropped
            }
            spec.worker = null;
            spec.progress = Data.EMPTY;
            if (result == null) {
                result = ListenableWorker.Result.failure();
            }
            switch (result.kind) {
                case SUCCESS:
                    finish(spec, WorkInfo.State.SUCCEEDED, result.getOutputData());
                    break;
                case RETRY:
                    spec.state = WorkInfo.State.ENQUEUED;
                    spec.delayMs = Math.min(MAX_BACKOFF_MS, INITIAL_BACKOFF_MS << Math.min(20, spec.runAttemptCount - 1));
                    publish(spec);
                    schedule(spec);
                    break;
                default:
                    finish(spec, WorkInfo.State.FAILED, result.getOutputData());
            }
        }
    }

    private void cancel(Spec spec) {
        if (spec.state.isFinished()) {
            return;
        }
        boolean wasRunning = spec.state == WorkInfo.State.RUNNING;
        waitingForNetwork.remove(spec);
        if (spec.future != null) {
            spec.future.cancel(false);
        }
        finish(spec, WorkInfo.State.CANCELLED, Data.EMPTY);
        if (wasRunning && spec.worker != null) {
            ListenableWorker worker = spec.worker;
            spec.worker = null;
            executor.execute(worker::stop);
        }
        removeForeground(spec);
    }

    /** Ends the work and hands the outcome on to work that waits for it. */
    private void finish(Spec spec, WorkInfo.State state, Data output) {
        spec.state = state;
        spec.output = output;
        publish(spec);
        for (Spec dependent : new ArrayList<>(specs.values())) {
            if (dependent.prerequisite == spec && dependent.state == WorkInfo.State.BLOCKED) {
                dependent.prerequisite = null;
                if (state == WorkInfo.State.SUCCEEDED) {
                    dependent.state = WorkInfo.State.ENQUEUED;
                    publish(dependent);
                    schedule(dependent);
                } else {
                    finish(dependent, state, Data.EMPTY);
                }
            }
        }
    }

    void setProgress(Spec spec, Data progress) {
        synchronized (this) {
            if (spec.state == WorkInfo.State.RUNNING) {
                spec.progress = progress;
                publish(spec);
            }
        }
    }

    void setForeground(Spec spec, ForegroundInfo info) {
        synchronized (this) {
            if (spec.state != WorkInfo.State.RUNNING) {
                return;
            }
            spec.foregroundNotificationId = info.getNotificationId();
        }
        NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // The notification is only posted here. The real WorkManager runs the work in a
            // foreground service that shows this notification.
            nm.notify(info.getNotificationId(), info.getNotification());
        }
    }

    private void removeForeground(Spec spec) {
        if (spec.foregroundNotificationId == null) {
            return;
        }
        NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(spec.foregroundNotificationId);
        }
        spec.foregroundNotificationId = null;
    }

    private void publish(Spec spec) {
        log(Log.DEBUG, spec.request.getWorkerClass().getSimpleName() + " " + spec.request.getId() + " " + spec.state);
        for (String tag : spec.request.getTags()) {
            MutableLiveData<List<WorkInfo>> liveData = tagLiveData.get(tag);
            if (liveData != null) {
                liveData.postValue(infosForTag(tag));
            }
        }
    }

    private List<WorkInfo> infosForTag(String tag) {
        List<WorkInfo> infos = new ArrayList<>();
        for (Spec spec : specs.values()) {
            if (spec.request.getTags().contains(tag)) {
                infos.add(new WorkInfo(spec.request.getId(), spec.state, spec.output, spec.request.getTags(), spec.progress));
            }
        }
        return infos;
    }

    private void log(int priority, String message) {
        if (priority >= configuration.getMinimumLoggingLevel()) {
            Log.println(priority, TAG, message);
        }
    }

    private static final class DoneFuture<V> implements ListenableFuture<V> {
        private final V value;

        DoneFuture(V value) {
            this.value = value;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public V get() {
            return value;
        }

        @Override
        public V get(long timeout, TimeUnit unit) {
            return value;
        }
    }

    /** One enqueued request and its current state. */
    static final class Spec {
        final WorkManager manager;
        final WorkRequest request;
        WorkInfo.State state;
        Spec prerequisite;
        Data output = Data.EMPTY;
        Data progress = Data.EMPTY;
        int runAttemptCount;
        long delayMs;
        ScheduledFuture<?> future;
        ListenableWorker worker;
        Integer foregroundNotificationId;

        Spec(WorkManager manager, WorkRequest request) {
            this.manager = manager;
            this.request = request;
        }
    }
}
