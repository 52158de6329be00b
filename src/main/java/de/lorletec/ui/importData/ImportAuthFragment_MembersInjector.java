package de.lorletec.ui.importData;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import de.lorletec.core.db.Settings;
import de.lorletec.utils.WebUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the four injected dependencies directly on the fragment's package-visible fields, one
 * static method per field.
 */
public final class ImportAuthFragment_MembersInjector implements MembersInjector<ImportAuthFragment> {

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
