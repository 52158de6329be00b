/*
 * Dagger subcomponent for member injection of GoogleFitImportAppsFragment; its Factory receives
 * the fragment instance and returns an injector backed by the parent component's bindings.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.importData.googleFit.GoogleFitImportAppsFragment;

@Subcomponent
public interface TargetClassesModule_CGoogleFitImportAppsFragment$GoogleFitImportAppsFragmentSubcomponent extends AndroidInjector<GoogleFitImportAppsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GoogleFitImportAppsFragment> {}
}
