package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.api.job.PoiCheckoutWorkerJob;

/**
 * Subcomponent that performs member injection on a PoiCheckoutWorkerJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CPoiCheckoutWorkerJob$PoiCheckoutWorkerJobSubcomponent extends AndroidInjector<PoiCheckoutWorkerJob> {
    /**
     * dagger.android uses this factory to create the injector for each PoiCheckoutWorkerJob
     * instance it injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PoiCheckoutWorkerJob> {}
}
