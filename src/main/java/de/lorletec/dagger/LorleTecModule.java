/*
 * Supplies app-wide dependencies to the Dagger graph and pulls in the listed modules, so one
 * component sees all their bindings. The Context given to the constructor is the source for
 * Context, Resources, the job queue and web utilities. The @Singleton providers are built once per
 * component; the others run on each request.
 */
package de.lorletec.dagger;

import android.content.Context;
import android.content.res.Resources;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.google.gson.Gson;

import dagger.Provides;

import de.fitmitlisa.R;
import de.lorletec.core.ConfigurationModule;
import de.lorletec.core.LanguageModule;
import de.lorletec.core.api.ApiModule;
import de.lorletec.core.api.gson.DefaultGson;
import de.lorletec.core.cache.CacheModule;
import de.lorletec.core.cache.HomeScreenCacheModule;
import de.lorletec.core.db.DbModule;
import de.lorletec.core.db.Settings;
import de.lorletec.core.glide.GlideUtils;
import de.lorletec.core.image.CloudinaryModule;
import de.lorletec.core.image.facedetect.FaceDetectModule;
import de.lorletec.core.jobs.TimberJobQueueLogger;
import de.lorletec.core.model.media.Media;
import de.lorletec.core.pusher.PusherModule;
import de.lorletec.core.store.StoreModule;
import de.lorletec.interfaces.MusicSettings;
import de.lorletec.utils.MusicSettingsImpl;
import de.lorletec.utils.WebUtils;
import de.lorletec.utils.ad.AdModule;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.ocpsoft.prettytime.PrettyTime;

@dagger.Module(includes = {
        ApiModule.class,
        GlideUtils.class,
        DbModule.class,
        AndroidModule.class,
        StoreModule.class,
        AdModule.class,
        FaceDetectModule.class,
        CacheModule.class,
        CloudinaryModule.class,
        ConfigurationModule.class,
        LanguageModule.class,
        PusherModule.class,
        HomeScreenCacheModule.class
})
public class LorleTecModule {

    // Held for the module's life and handed out by provideContext, so the providers here that take
    // a Context parameter get this same instance through the graph.
    private final Context context;

    public LorleTecModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    EventBus provideEventBus() {
        // Returns the library-wide default bus, so injected code and code calling
        // EventBus.getDefault() directly share one bus.
        return EventBus.getDefault();
    }

    @Provides
    Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        Gson gson = DefaultGson.build();

        // The output is discarded; serializing an empty Media once makes Gson create and cache its
        // Media adapters before the shared instance is handed out.
        gson.toJson(new Media());

        return gson;
    }

    @Provides
    @Singleton
    JobManager provideJobManager(Context context) {
        // Jobs run on at least one and at most five consumer threads, JobsInjector built on the
        // same Context injects jobs, and queue logging goes through Timber.
        Configuration configuration = new Configuration.Builder(context)
                .injector(new JobsInjector(context))
                .customLogger(new TimberJobQueueLogger())
                .minConsumerCount(1)
                .maxConsumerCount(5)
                .build();

        return new JobManager(configuration);
    }

    @Provides
    @Singleton
    MusicSettings provideMusicSettings(Settings settings) {
        return new MusicSettingsImpl(R.drawable.assets_ic_icon_notification, "de.example.trainingapp", settings);
    }

    @Provides
    @Singleton
    PrettyTime providePrettyTime() {
        return new PrettyTime();
    }

    @Provides
    Resources provideResources() {
        // Unscoped, but every call reads from the same held Context.
        return context.getResources();
    }

    /**
     * Provides web utils
     *
     * @return web utils
     */
    @Provides
    @Singleton
    WebUtils provideWebUtils(Context context) {
        return new WebUtils(context);
    }

}
