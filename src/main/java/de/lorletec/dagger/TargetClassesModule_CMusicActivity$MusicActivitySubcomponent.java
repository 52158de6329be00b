package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.music.MusicActivity;

/**
 * Subcomponent that performs member injection on a MusicActivity instance.
 */
@Subcomponent
public interface TargetClassesModule_CMusicActivity$MusicActivitySubcomponent extends AndroidInjector<MusicActivity> {
    /**
     * dagger.android uses this factory to create the injector for each MusicActivity injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MusicActivity> {}
}
