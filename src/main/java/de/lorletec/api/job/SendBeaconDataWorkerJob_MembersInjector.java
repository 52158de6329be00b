/*
 * Dagger members injector that sets SendBeaconDataWorkerJob.beaconsApi from a Provider. It assigns
 * the package-private field directly, so that field must stay non-private and inside this package.
 */
package de.lorletec.api.job;

import dagger.MembersInjector;

import de.lorletec.api.interfaces.BeaconsApi;

import javax.inject.Provider;

public final class SendBeaconDataWorkerJob_MembersInjector implements MembersInjector<SendBeaconDataWorkerJob> {

    private final Provider<BeaconsApi> apiProvider;

    public SendBeaconDataWorkerJob_MembersInjector(Provider<BeaconsApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(SendBeaconDataWorkerJob instance) {
        injectApi(instance, apiProvider.get());
    }

    public static void injectApi(SendBeaconDataWorkerJob injectedObj, BeaconsApi api) {
        injectedObj.beaconsApi = api;
    }
}
