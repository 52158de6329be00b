/*
 * Fills the injected fields of a CoursesFragment from four providers. injectMembers first sets the
 * event bus through the base fragment's injector, then the job manager, prefs and configuration.
 * Each value is fetched from its provider at the moment of injection. Each static inject method
 * writes a single field and can be called on its own.
 */
package de.lorletec.ui.gyms.courses;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import de.lorletec.core.Configuration;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.base.BaseBusFragment_MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CoursesFragment_MembersInjector implements MembersInjector<CoursesFragment> {
  /**
   * Supplies the bus field declared on the base fragment, not on CoursesFragment itself.
   */
  private final Provider<EventBus> busProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<Configuration> configurationProvider;

  public CoursesFragment_MembersInjector(Provider<EventBus> busProvider,
      Provider<JobManager> jobManagerProvider, Provider<Prefs> prefsProvider,
      Provider<Configuration> configurationProvider) {
    this.busProvider = busProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.prefsProvider = prefsProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public void injectMembers(CoursesFragment instance) {
    // The base class field is filled first, then this class's own fields.
    BaseBusFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectJobManager(instance, jobManagerProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectConfiguration(instance, configurationProvider.get());
  }

  public static void injectJobManager(CoursesFragment instance, JobManager jobManager) {
    instance.jobManager = jobManager;
  }

  public static void injectPrefs(CoursesFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectConfiguration(CoursesFragment instance, Configuration configuration) {
    instance.configuration = configuration;
  }
}
