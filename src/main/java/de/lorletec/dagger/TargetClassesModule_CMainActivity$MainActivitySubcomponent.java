package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.MainActivity;

/**
 * Subcomponent that performs member injection on a MainActivity instance.
 */
@Subcomponent
public interface TargetClassesModule_CMainActivity$MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    /**
     * dagger.android uses this factory to create the injector for each MainActivity injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
}
