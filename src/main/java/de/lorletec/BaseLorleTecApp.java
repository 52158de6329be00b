/*
 * Application base that sets up process-wide services on start. It fixes the product flavor,
 * installs crash logging, the default EventBus, DBFlow and Joda time, and runs Dagger field
 * injection. It then attaches a process lifecycle observer and migrates stored preferences.
 * Injection fills prefs, pusherClient and jobManager, which the observer and the migration read,
 * so the order in onCreate matters. Static getters expose the flavor and a set of fixed build
 * switches.
 */
package de.lorletec;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.birbit.android.jobqueue.JobManager;
import com.google.android.exoplayer2.util.Log;
import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import de.lorletec.common.utils.CrashlyticsUtils;
import de.lorletec.core.Language;
import de.lorletec.core.db.AppDatabase;
import de.lorletec.core.db.DB;
import de.lorletec.core.jobs.event.AppStateChanged;
import de.lorletec.core.jobs.system.MigrationsJob;
import de.lorletec.core.pusher.PusherClient;
import de.lorletec.core.store.Prefs;
import de.lorletec.dagger.DaggerLorleTecComponent;
import de.lorletec.dagger.LorleTecModule;
import de.lorletec.ui.MainActivity;
import de.lorletec.ui.profile.model.EditProfileListTypes;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public abstract class BaseLorleTecApp extends MultiDexApplication implements HasAndroidInjector, Configuration.Provider {


    /**
     * The product flavor the application runs as
     */
    public enum ProductFlavor {
        druhr, meinmalle, quizme, selfie, fitness
    }

    /**
     * Set only by initFlavor during onCreate. Until then getCurrentFlavor returns null, and
     * isSelfie and isFitness return false.
     */
    private static ProductFlavor currentFlavor;

    /**
     * Volatile so the unlocked null check in injectIfNeeded sees the value written by another
     * thread inside the synchronized block.
     */
    @Inject
    volatile DispatchingAndroidInjector<Object> injector;
    @Inject
    Prefs prefs;
    @Inject
    PusherClient pusherClient;
    @Inject
    JobManager jobManager;

    public static Context applyLanguage(Context context) {
        return Language.wrapContext(context);
    }

    public static ProductFlavor getCurrentFlavor() {
        return currentFlavor;
    }

    public static boolean isSelfie() {
        return currentFlavor == ProductFlavor.selfie;
    }

    public static boolean isFitness() {
        return currentFlavor == ProductFlavor.fitness;
    }

    /**
     * Fixed switches: each returns a constant, so callers take the same branch on every run.
     */
    public static boolean isFeatureS() {
        return true;
    }

    public static boolean isFeatureU() {
        return false;
    }

    public static boolean isFeatureD() {
        return false;
    }

    public static boolean isFeatureY() {
        return false;
    }

    public static boolean isFeatureO() {
        return false;
    }

    public static boolean isFeatureV() {
        return false;
    }

    public static boolean isFeatureQ() {
        return false;
    }

    public static boolean isFeatureX() {
        return false;
    }

    public static boolean isFeatureT() {
        return true;
    }

    public static boolean isFeatureP() {
        return false;
    }

    // Build switches of this app: each keeps the job it guards reachable.
    public static boolean isLanguageIndependent() {
        return false;
    }

    public static boolean isAdminApp() {
        return false;
    }

    public static boolean isFavoritesApp() {
        return false;
    }

    public static boolean isFavoritesAppVariant() {
        return false;
    }

    public static boolean isTrainingDataEnabled() {
        return true;
    }

    public static boolean hasLocalLegalTexts() {
        return true;
    }

    public static boolean hasPoiFavorites() {
        return true;
    }

    public static boolean isBarmerApp() {
        return true;
    }

    // The login codes are the Barmer codes (project setting enableBarmerLoginCodes).
    public static boolean usesLoginCodes() {
        return isBarmerApp();
    }

    public static boolean isWhiteLabel() {
        return false;
    }

    public static boolean isLightTheme() {
        return false;
    }

    public static boolean canShareInternally() {
        return true;
    }


    private void initEventBus() {
        // installDefaultEventBus makes EventBus.getDefault return this configured bus and throws
        // if a default bus already exists. It therefore runs before anything calls getDefault,
        // such as the lifecycle observer's onStart.
        EventBus.builder()
                .logSubscriberExceptions(false)
                .sendSubscriberExceptionEvent(false)
                .logNoSubscriberMessages(false)
                .sendNoSubscriberEvent(false)
                .addIndex(new LsEventBusIndex()) // to register indexes
                .installDefaultEventBus();
    }

    private void initDatabase() {
        // Registers AppDatabase with DBFlow. onCreate does this before injection and the
        // preference migration.
        FlowManager.init(FlowConfig.builder(this)
                .addDatabaseConfig(
                        DatabaseConfig.builder(AppDatabase.class).build()
                )
                .build());
    }

    private void initFlavor() {
        // valueOf resolves the literal to ProductFlavor.fitness, so isFitness returns true and
        // isSelfie returns false. A name missing from the enum would throw
        // IllegalArgumentException.
        currentFlavor = ProductFlavor.valueOf("fitness");
    }

    protected static class CrashReportingTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // 6 = error, 5 = warning
            if (priority == 6 || priority == 5) {
                // When a throwable is present, only the exception is reported and the tag and
                // message are dropped.
                if (null != t) {
                    CrashlyticsUtils.logException(t);
                    return;
                }
                CrashlyticsUtils.log(priority, tag, message);
            }
        }
    }

    public static void startMainActivity(Context context) {
        if (null == context) return;
        Intent i = new Intent(context, MainActivity.class);
        // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK discards the
        // existing task so MainActivity becomes its only activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }

    /**
     * Brings stored preferences forward according to the stored version number. Example: a stored
     * 282193000 takes the second branch, which clears the topic subscription time and writes
     * VERSION 302221100. A stored 302000000 instead queues a MigrationsJob in the background. A
     * stored 302214000 matches no branch and changes nothing.
     */
    protected void migratePreferences() {
        long lastVersion = prefs.migratedVersion();

        // A negative stored version gets the current version written directly, with no other
        // migration.
        if (lastVersion < 0) {
            prefs.edit().putLong("VERSION", 302221100L).apply();
        } else if (lastVersion < 282193001L) {

            SharedPreferences.Editor editor = prefs.edit()
                    .putLong("VERSION", 302221100L)
                    .remove("TOPICS_SUBSCRIPTION_TIME");

            // Either an authenticated state in prefs or a stored current user sets the logged-in
            // marker.
            if (prefs.isAuthenticated() || DB.hasCurrentUser()) {
                editor.putBoolean("LOGGEDIN", true);
            }
            if (BuildConfig.FLAG_1) {
                editor.remove("LAST_GET_PRJ_DATA_TIME")
                        .putBoolean("LOAD_COUNTRIES", true);
            }

            editor.apply();
        } else if (lastVersion < 302213900L) {
            // Runs the migration asynchronously with the old version; VERSION is not written here.
            jobManager.addJobInBackground(new MigrationsJob(lastVersion));
        } else if (lastVersion >= 302215200L && BuildConfig.FLAG_8) {
            // With FLAG_8 set, only versions from 302215200 through 302220999 reach this check.
            // The job is queued only if the runtastics duration setting has not been stored yet.
            if (lastVersion < 302221000L) {
                if (!prefs.contains(EditProfileListTypes.settings_runtastics_duration.name())) {
                    jobManager.addJobInBackground(new MigrationsJob(lastVersion));
                }
            }
        }
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // Level 5 is android.util.Log.WARN, so WorkManager logs only warnings and errors.
        return new Configuration.Builder()
                .setMinimumLoggingLevel(5)
                .build();
    }

    protected AndroidInjector<? extends BaseLorleTecApp> createInjector() {
        return DaggerLorleTecComponent.builder()
                .lorleTecModule(new LorleTecModule(this))
                .build();
    }

    /**
     * Injects the application's dependencies; called during onCreate.
     */
    protected void injectApplication() {
        // Goes through the same guarded path as androidInjector, so injection happens once,
        // whichever of the two runs first.
        injectIfNeeded();
    }

    protected void initLifecycle() {
        // The observer registers itself in its constructor, so the lifecycle holds it and no field
        // needs to keep the reference.
        new AppLifecycleObserver(ProcessLifecycleOwner.get().getLifecycle());
    }

    protected void initJodaTime() {
        JodaTimeAndroid.init(this);
    }

    protected void initLogging() {
        Timber.plant(new CrashReportingTree());
        // Integer.MAX_VALUE is above every ExoPlayer log level, which silences its logging.
        Log.setLogLevel(Integer.MAX_VALUE);
        CrashlyticsUtils.init();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // An Android component may ask for the injector before onCreate has injected, so injection
        // is performed here on demand.
        injectIfNeeded();
        return injector;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WorkManager.getInstance(this);
        initFlavor();
        initLogging();
        initEventBus();
        initDatabase();
        initJodaTime();
        // Injection must come before initLifecycle and migratePreferences, which use the injected
        // pusherClient, prefs and jobManager.
        injectApplication();
        initLifecycle();
        migratePreferences();
    }

    private void injectIfNeeded() {
        // Double-checked locking: the outer check avoids the lock once injected, and the inner
        // check stops a thread that waited on the lock from injecting a second time.
        if (injector == null) {
            synchronized (this) {
                if (injector == null) {

                    ((AndroidInjector) createInjector()).inject(this);

                    // If the component did not fill the injector field, the call fails at once
                    // instead of androidInjector returning null.
                    if (injector == null) {
                        throw new IllegalStateException("The AndroidInjector returned from applicationInjector() did not inject the DaggerApplication");
                    }
                }
            }
        }
    }

    /**
     * Tied to the process lifecycle: onStart fires when the app's first activity starts, and
     * onStop fires after its last activity stops.
     */
    private class AppLifecycleObserver implements DefaultLifecycleObserver {

        public AppLifecycleObserver(Lifecycle lifecycle) {
            lifecycle.addObserver(this);
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            // The state event is posted before the pusherClient connection opens. onStop only
            // disconnects and posts no event.
            EventBus.getDefault().post(new AppStateChanged(Lifecycle.Event.ON_START));
            pusherClient.connect();
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            pusherClient.disconnect();
        }
    }
}
