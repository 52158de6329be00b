package de.lorletec.ui.importData;

import dagger.MembersInjector;

import de.lorletec.core.Configuration;

/**
 * Sets the injected Configuration directly on the activity field, which is why that field is
 * package-visible.
 */
public final class ImportActivity_MembersInjector implements MembersInjector<ImportActivity> {

  public static void injectConfiguration(ImportActivity instance, Configuration configuration) {
    instance.configuration = configuration;
  }
}
