/*
 * Dagger member injector that, on each injectMembers call, takes one JobManager from the provider
 * and writes it into the fragment's jobManager field.
 */
package de.lorletec.ui.importData;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImportProcessFragment_MembersInjector implements MembersInjector<ImportProcessFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public ImportProcessFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(ImportProcessFragment instance) {
    injectJobManager(instance, jobManagerProvider.get());
  }

  /**
   * Static so the assignment can also be done with a JobManager obtained elsewhere.
   */
  public static void injectJobManager(ImportProcessFragment instance, JobManager jobManager) {
    instance.jobManager = jobManager;
  }
}
