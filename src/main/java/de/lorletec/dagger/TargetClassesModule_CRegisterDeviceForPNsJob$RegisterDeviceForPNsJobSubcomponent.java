/*
 * Dagger fills a RegisterDeviceForPNsJob's @Inject members from the parent component's bindings,
 * because this subcomponent declares no modules of its own.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.notifications.RegisterDeviceForPNsJob;

/**
 * Subcomponent that performs member injection on a RegisterDeviceForPNsJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CRegisterDeviceForPNsJob$RegisterDeviceForPNsJobSubcomponent extends AndroidInjector<RegisterDeviceForPNsJob> {
    /**
     * create(job) returns an injector bound to that one job instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegisterDeviceForPNsJob> {}
}
