package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.intro.IntroActivity;

/**
 * Subcomponent that performs member injection on an IntroActivity instance.
 */
@Subcomponent
public interface TargetClassesModule_CIntroActivity$IntroActivitySubcomponent extends AndroidInjector<IntroActivity> {
    /**
     * dagger.android uses this factory to create the injector for each IntroActivity injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IntroActivity> {}
}
