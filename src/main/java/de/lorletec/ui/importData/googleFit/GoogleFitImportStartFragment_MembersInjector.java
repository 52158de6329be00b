/*
 * Dagger MembersInjector that fills the fragment's configuration field. injectMembers asks the
 * Provider for a value on each call and hands it to the static injectConfiguration, which can also
 * be called directly.
 */
package de.lorletec.ui.importData.googleFit;

import dagger.MembersInjector;
import javax.inject.Provider;

import de.lorletec.core.Configuration;

public final class GoogleFitImportStartFragment_MembersInjector implements MembersInjector<GoogleFitImportStartFragment> {
  private final Provider<Configuration> configurationProvider;

  public GoogleFitImportStartFragment_MembersInjector(
      Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public void injectMembers(GoogleFitImportStartFragment instance) {
    injectConfiguration(instance, configurationProvider.get());
  }

  public static void injectConfiguration(GoogleFitImportStartFragment instance,
      Configuration configuration) {
    instance.configuration = configuration;
  }
}
