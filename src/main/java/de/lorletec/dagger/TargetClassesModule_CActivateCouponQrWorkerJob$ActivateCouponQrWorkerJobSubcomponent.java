/*
 * Dagger generates this subcomponent's implementation; it lists no modules, so every binding it
 * injects into an existing ActivateCouponQrWorkerJob comes from ancestor components.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.api.job.ActivateCouponQrWorkerJob;

/**
 * Subcomponent that performs member injection on a ActivateCouponQrWorkerJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CActivateCouponQrWorkerJob$ActivateCouponQrWorkerJobSubcomponent extends AndroidInjector<ActivateCouponQrWorkerJob> {
    /**
     * create takes the instance to inject and returns the subcomponent; inject must then be called
     * on it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ActivateCouponQrWorkerJob> {}
}
