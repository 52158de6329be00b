/*
 * Dagger members injector that sets BleBeaconsService.beaconsApi to a Lazy built from the
 * provider.
 */
package de.lorletec.elnoro;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.lorletec.api.interfaces.BeaconsApi;

import javax.inject.Provider;

public final class BleBeaconsService_MembersInjector implements MembersInjector<BleBeaconsService> {

    private final Provider<BeaconsApi> beaconsApiProvider;

    public BleBeaconsService_MembersInjector(Provider<BeaconsApi> beaconsApiProvider) {
        this.beaconsApiProvider = beaconsApiProvider;
    }

    @Override
    public void injectMembers(BleBeaconsService instance) {
        // DoubleCheck.lazy asks the provider only on the first get() and returns that same value
        // afterwards.
        injectBeaconsApi(instance, DoubleCheck.lazy(beaconsApiProvider));
    }

    public static void injectBeaconsApi(BleBeaconsService instance, Lazy<BeaconsApi> beaconsApi) {
        instance.beaconsApi = beaconsApi;
    }
}
