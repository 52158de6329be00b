/*
 * Dagger subcomponent for member injection of GoogleFitImportActivity; its Factory receives the
 * activity instance and returns an injector over the parent component's bindings.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.importData.googleFit.GoogleFitImportActivity;

@Subcomponent
public interface TargetClassesModule_CGoogleFitImportActivity$GoogleFitImportActivitySubcomponent extends AndroidInjector<GoogleFitImportActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GoogleFitImportActivity> {}
}
