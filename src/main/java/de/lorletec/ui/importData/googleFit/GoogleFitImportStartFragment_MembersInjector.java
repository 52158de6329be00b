package de.lorletec.ui.importData.googleFit;

import dagger.MembersInjector;

import de.lorletec.core.Configuration;

/**
 * Sets the injected Configuration field directly, so the field must not be private.
 */
public final class GoogleFitImportStartFragment_MembersInjector implements MembersInjector<GoogleFitImportStartFragment> {
  public static void injectConfiguration(GoogleFitImportStartFragment instance,
      Configuration configuration) {
    instance.configuration = configuration;
  }
}
