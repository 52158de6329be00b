/*
 * Dagger members injector for RegisterDeviceForPNsJob. It keeps one provider for each injected
 * field. injectMembers asks each provider for a value and writes it straight into the matching
 * field. The static inject methods also let any single field be set on its own.
 */
package de.lorletec.core.notifications;

import dagger.MembersInjector;

import de.lorletec.core.api.interfaces.DeviceApi;
import de.lorletec.core.api.service.AuthService;
import de.lorletec.core.store.Prefs;
import de.lorletec.utils.DeviceUuidFactory;

import javax.inject.Provider;

public final class RegisterDeviceForPNsJob_MembersInjector implements MembersInjector<RegisterDeviceForPNsJob> {
  private final Provider<DeviceApi> deviceApiProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<DeviceUuidFactory> deviceUuidFactoryProvider;

  /**
   * Only stores the providers; no dependency is resolved until injectMembers runs.
   */
  public RegisterDeviceForPNsJob_MembersInjector(Provider<DeviceApi> deviceApiProvider,
      Provider<AuthService> authServiceProvider, Provider<Prefs> prefsProvider,
      Provider<DeviceUuidFactory> deviceUuidFactoryProvider) {
    this.deviceApiProvider = deviceApiProvider;
    this.authServiceProvider = authServiceProvider;
    this.prefsProvider = prefsProvider;
    this.deviceUuidFactoryProvider = deviceUuidFactoryProvider;
  }

  @Override
  public void injectMembers(RegisterDeviceForPNsJob instance) {
    // Values come from the providers on each call, so each worker instance is filled at its own
    // injection time.
    injectDeviceApi(instance, deviceApiProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectDeviceUuidFactory(instance, deviceUuidFactoryProvider.get());
  }

  /**
   * A direct field write works because the injector shares the package with the worker's
   * package-private fields.
   */
  public static void injectDeviceApi(RegisterDeviceForPNsJob instance, DeviceApi deviceApi) {
    instance.deviceApi = deviceApi;
  }

  public static void injectAuthService(RegisterDeviceForPNsJob instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectPrefs(RegisterDeviceForPNsJob instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectDeviceUuidFactory(RegisterDeviceForPNsJob instance,
      DeviceUuidFactory deviceUuidFactory) {
    instance.deviceUuidFactory = deviceUuidFactory;
  }
}
