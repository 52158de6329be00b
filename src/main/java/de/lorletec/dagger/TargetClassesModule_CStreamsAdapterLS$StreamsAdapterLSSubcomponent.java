package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.home.adapters.StreamsAdapterLS;

/**
 * Subcomponent that performs member injection on a StreamsAdapterLS instance.
 */
@Subcomponent
public interface TargetClassesModule_CStreamsAdapterLS$StreamsAdapterLSSubcomponent extends AndroidInjector<StreamsAdapterLS> {
    /**
     * dagger.android uses this factory to create the injector for each StreamsAdapterLS it
     * injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StreamsAdapterLS> {}
}
