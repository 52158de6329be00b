/*
 * Sets a StreamsAdapterLS's configuration field from the provider. Each injectMembers call fetches
 * one Configuration and hands it to injectConfiguration, which can also be called directly with a
 * ready value.
 */
package de.lorletec.ui.home.adapters;

import dagger.MembersInjector;
import javax.inject.Provider;

import de.lorletec.core.Configuration;

public final class StreamsAdapterLS_MembersInjector implements MembersInjector<StreamsAdapterLS> {
  private final Provider<Configuration> configurationProvider;

  public StreamsAdapterLS_MembersInjector(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public void injectMembers(StreamsAdapterLS instance) {
    // Calls get() on the provider once per injection, so a non-scoped provider may supply a
    // different instance to each adapter.
    injectConfiguration(instance, configurationProvider.get());
  }

  public static void injectConfiguration(StreamsAdapterLS instance, Configuration configuration) {
    instance.configuration = configuration;
  }
}
