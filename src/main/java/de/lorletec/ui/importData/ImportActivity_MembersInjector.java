/*
 * Fills an ImportActivity's injected fields: first the preferences, event bus and job manager held
 * by its base classes, then its own Configuration. Each injectMembers call pulls a value from
 * every provider, so the scope of each binding decides whether instances are shared.
 */
package de.lorletec.ui.importData;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;
import javax.inject.Provider;

import de.lorletec.core.Configuration;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.base.BaseActivity_MembersInjector;
import de.lorletec.ui.base.BaseBusActivity_MembersInjector;
import de.lorletec.ui.base.BaseJobActivity_MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class ImportActivity_MembersInjector implements MembersInjector<ImportActivity> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<Configuration> configurationProvider;

  public ImportActivity_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<EventBus> busProvider, Provider<JobManager> jobManagerProvider,
      Provider<Configuration> configurationProvider) {
    this.prefsProvider = prefsProvider;
    this.busProvider = busProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public void injectMembers(ImportActivity instance) {
    // Base-class fields are set first, down the class hierarchy, before the activity's own field.
    BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseBusActivity_MembersInjector.injectBus(instance, busProvider.get());
    BaseJobActivity_MembersInjector.injectJobManager(instance, jobManagerProvider.get());
    injectConfiguration(instance, configurationProvider.get());
  }

  public static void injectConfiguration(ImportActivity instance, Configuration configuration) {
    // Writes the package-visible field directly, which is why configuration cannot be private.
    instance.configuration = configuration;
  }
}
