package de.lorletec.api.job;

import dagger.MembersInjector;

import de.lorletec.api.interfaces.BeaconsApi;

public final class SendBeaconDataWorkerJob_MembersInjector implements MembersInjector<SendBeaconDataWorkerJob> {

    /**
     * Assigns the injected BeaconsApi directly to the package-visible field.
     */
    public static void injectApi(SendBeaconDataWorkerJob injectedObj, BeaconsApi api) {
        injectedObj.beaconsApi = api;
    }
}
