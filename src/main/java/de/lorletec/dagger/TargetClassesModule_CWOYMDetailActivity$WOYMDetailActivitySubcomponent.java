package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.woym.WOYMDetailActivity;

/**
 * Subcomponent that performs member injection on a WOYMDetailActivity instance.
 */
@Subcomponent
public interface TargetClassesModule_CWOYMDetailActivity$WOYMDetailActivitySubcomponent extends AndroidInjector<WOYMDetailActivity> {
    /**
     * dagger.android uses this factory to create the injector for each WOYMDetailActivity it
     * injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WOYMDetailActivity> {}
}
