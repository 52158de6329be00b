package de.lorletec.elnoro;

import dagger.Lazy;
import dagger.MembersInjector;

import de.lorletec.api.interfaces.BeaconsApi;

/**
 * Dagger members injector; sets the field that BleBeaconsService.onCreate relies on.
 */
public final class BleBeaconsService_MembersInjector implements MembersInjector<BleBeaconsService> {

    public static void injectBeaconsApi(BleBeaconsService instance, Lazy<BeaconsApi> beaconsApi) {
        instance.beaconsApi = beaconsApi;
    }
}
