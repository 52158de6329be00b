/*
 * Dagger fills a SendBeaconDataWorkerJob's @Inject members from the parent component's bindings,
 * since this subcomponent declares no modules.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.api.job.SendBeaconDataWorkerJob;

/**
 * Subcomponent that performs member injection on a SendBeaconDataWorkerJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CSendBeaconDataWorkerJob$SendBeaconDataWorkerJobSubcomponent extends AndroidInjector<SendBeaconDataWorkerJob> {
    /**
     * create(job) returns an injector bound to that one job instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SendBeaconDataWorkerJob> {}
}
