/*
 * Dagger member injector that writes one Prefs instance from the provider into the fragment's
 * prefs field on each injectMembers call.
 */
package de.lorletec.ui.importData;

import dagger.MembersInjector;

import de.lorletec.core.store.Prefs;

import javax.inject.Provider;

public final class ImportSelectDataFragment_MembersInjector implements MembersInjector<ImportSelectDataFragment> {
  private final Provider<Prefs> prefsProvider;

  public ImportSelectDataFragment_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(ImportSelectDataFragment instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Static so the assignment can be reused without a provider.
   */
  public static void injectPrefs(ImportSelectDataFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
