/*
 * Sets the four injected fields of an ImportAuthFragment from their providers: Settings, WebUtils,
 * JobManager and EventBus. The fragment has no injected base-class fields, so nothing is passed on
 * to another injector. Each static method writes one package-visible field and can be called on
 * its own.
 */
package de.lorletec.ui.importData;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import de.lorletec.core.db.Settings;
import de.lorletec.utils.WebUtils;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ImportAuthFragment_MembersInjector implements MembersInjector<ImportAuthFragment> {
  private final Provider<Settings> settingsProvider;

  private final Provider<WebUtils> webUtilsProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public ImportAuthFragment_MembersInjector(Provider<Settings> settingsProvider,
      Provider<WebUtils> webUtilsProvider, Provider<JobManager> jobManagerProvider,
      Provider<EventBus> eventBusProvider) {
    this.settingsProvider = settingsProvider;
    this.webUtilsProvider = webUtilsProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(ImportAuthFragment instance) {
    // Order does not matter here, since each call assigns a separate field.
    injectSettings(instance, settingsProvider.get());
    injectWebUtils(instance, webUtilsProvider.get());
    injectJobManager(instance, jobManagerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectSettings(ImportAuthFragment instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectWebUtils(ImportAuthFragment instance, WebUtils webUtils) {
    instance.webUtils = webUtils;
  }

  public static void injectJobManager(ImportAuthFragment instance, JobManager jobManager) {
    instance.jobManager = jobManager;
  }

  public static void injectEventBus(ImportAuthFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
