/*
 * Dagger subcomponent whose Factory takes a BleBeaconsService instance and builds an injector for
 * it from the parent bindings.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.elnoro.BleBeaconsService;

@Subcomponent
public interface TargetClassesModule_CBleBeaconsService$BleBeaconsServiceSubcomponent extends AndroidInjector<BleBeaconsService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BleBeaconsService> {}
}
