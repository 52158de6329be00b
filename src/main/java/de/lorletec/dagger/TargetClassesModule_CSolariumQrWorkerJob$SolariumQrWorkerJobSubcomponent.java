package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.api.job.SolariumQrWorkerJob;

/**
 * Subcomponent that performs member injection on a SolariumQrWorkerJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CSolariumQrWorkerJob$SolariumQrWorkerJobSubcomponent extends AndroidInjector<SolariumQrWorkerJob> {
    /**
     * dagger.android uses this factory to create the injector for each SolariumQrWorkerJob it
     * injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SolariumQrWorkerJob> {}
}
