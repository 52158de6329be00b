/*
 * Dagger subcomponent for member injection of GoogleFitImportStartFragment; its Factory receives
 * the fragment instance and returns an injector backed by the parent component's bindings.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.importData.googleFit.GoogleFitImportStartFragment;

@Subcomponent
public interface TargetClassesModule_CGoogleFitImportStartFragment$GoogleFitImportStartFragmentSubcomponent extends AndroidInjector<GoogleFitImportStartFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GoogleFitImportStartFragment> {}
}
