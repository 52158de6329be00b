package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.cyvifen.ui.CardioCoockpitActivity;

/**
 * Injects a CardioCoockpitActivity through AndroidInjector; it gets its own subcomponent of the
 * graph.
 */
@Subcomponent
public interface TargetClassesModule_CCardioCoockpitActivity$CardioCoockpitActivitySubcomponent extends AndroidInjector<CardioCoockpitActivity> {
    /**
     * create takes the activity instance and binds it in this subcomponent's graph before members
     * are injected into it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CardioCoockpitActivity> {}
}
