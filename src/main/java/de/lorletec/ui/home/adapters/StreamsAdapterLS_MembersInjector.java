package de.lorletec.ui.home.adapters;

import dagger.MembersInjector;

import de.lorletec.core.Configuration;

/**
 * Sets the configuration field. This must happen before initColorsAndIcons reads it.
 */
public final class StreamsAdapterLS_MembersInjector implements MembersInjector<StreamsAdapterLS> {
  public static void injectConfiguration(StreamsAdapterLS instance, Configuration configuration) {
    instance.configuration = configuration;
  }
}
