/*
 * Fills SelectFragment's injected fields from six providers. The bus and the job manager go
 * through the base-class injectors, then settings, prefs, configuration and gson through the
 * static setters in this class.
 */
package de.lorletec.ui.auth.fragment;

import com.birbit.android.jobqueue.JobManager;
import com.google.gson.Gson;

import dagger.MembersInjector;

import de.lorletec.core.Configuration;
import de.lorletec.core.db.Settings;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.base.BaseBusFragment_MembersInjector;
import de.lorletec.ui.base.BaseJobFragment_MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SelectFragment_MembersInjector implements MembersInjector<SelectFragment> {

    private final Provider<EventBus> busProvider;

    private final Provider<JobManager> jobManagerProvider;

    private final Provider<Settings> settingsProvider;

    private final Provider<Prefs> prefsProvider;

    private final Provider<Configuration> configurationProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * Only stores the providers; nothing is fetched until injectMembers runs.
     */
    public SelectFragment_MembersInjector(Provider<EventBus> busProvider, Provider<JobManager> jobManagerProvider,
            Provider<Settings> settingsProvider, Provider<Prefs> prefsProvider,
            Provider<Configuration> configurationProvider, Provider<Gson> gsonProvider) {
        this.busProvider = busProvider;
        this.jobManagerProvider = jobManagerProvider;
        this.settingsProvider = settingsProvider;
        this.prefsProvider = prefsProvider;
        this.configurationProvider = configurationProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public void injectMembers(SelectFragment instance) {
        // The base-class fields are set first, then this fragment's own; each provider's get is
        // called once per injection.
        BaseBusFragment_MembersInjector.injectBus(instance, busProvider.get());
        BaseJobFragment_MembersInjector.injectJobManager(instance, jobManagerProvider.get());
        injectSettings(instance, settingsProvider.get());
        injectPrefs(instance, prefsProvider.get());
        injectConfiguration(instance, configurationProvider.get());
        injectGson(instance, gsonProvider.get());
    }

    /**
     * These setters write the fields directly, so the fields in SelectFragment must not be
     * private.
     */
    public static void injectSettings(SelectFragment instance, Settings settings) {
        instance.settings = settings;
    }

    public static void injectPrefs(SelectFragment instance, Prefs prefs) {
        instance.prefs = prefs;
    }

    public static void injectConfiguration(SelectFragment instance, Configuration configuration) {
        instance.configuration = configuration;
    }

    public static void injectGson(SelectFragment instance, Gson gson) {
        instance.gson = gson;
    }
}
