/*
 * Builds an AuthService for dependency injection by gathering eighteen collaborators from their
 * own providers and passing them to ApiModule.provideAuthService. The constructor, or the static
 * create that wraps it, only stores the module and the providers. Nothing is resolved until get
 * runs, which calls get on every provider and hands the results to the module. The static
 * provideAuthService does the same for a caller that already holds the resolved values. Both paths
 * pass the module's result through Preconditions.e before returning it.
 */
package de.lorletec.core.api;

import android.content.Context;

import dagger.internal.Preconditions;

import de.lorletec.api.AuthorizeRequestInterceptor;
import de.lorletec.core.Configuration;
import de.lorletec.core.Language;
import de.lorletec.core.api.interfaces.AuthApi;
import de.lorletec.core.api.interfaces.DeviceApi;
import de.lorletec.core.api.interfaces.ProfileApi;
import de.lorletec.core.api.interfaces.ProjectApi;
import de.lorletec.core.api.interfaces.RefreshTokenApi;
import de.lorletec.core.api.interfaces.SnsApi;
import de.lorletec.core.api.interfaces.SportrickApi;
import de.lorletec.core.api.service.AuthService;
import de.lorletec.core.api.service.HealthService;
import de.lorletec.core.api.service.PoiService;
import de.lorletec.core.db.Settings;
import de.lorletec.core.pusher.PusherClient;
import de.lorletec.core.store.AuthDataStore;
import de.lorletec.core.store.Prefs;
import de.lorletec.utils.DeviceUuidFactory;

import javax.inject.Provider;

/**
 * Declared against the raw Provider type, so a caller holding it only as a Provider sees get
 * return Object, while the override below narrows the return type to AuthService for callers that
 * hold this class directly.
 */
public final class ApiModule_ProvideAuthServiceFactory implements Provider { 
/**
 * Module whose provideAuthService does the actual construction; it is dereferenced on every get,
 * so a null module shows up as a NullPointerException there rather than at construction.
 */
private final ApiModule module;
 /**
  * Providers are kept in the same order as the parameters of ApiModule.provideAuthService, so get
  * can pass their values through by position. Each is asked for its value on every get, so whether
  * the service sees shared or new instances depends on how each provider is scoped.
  */
 private final javax.inject.Provider<Context> contextProvider;
 private final javax.inject.Provider<AuthApi> authApiProvider;
 private final javax.inject.Provider<ProjectApi> projectApiProvider;
 private final javax.inject.Provider<RefreshTokenApi> refreshTokenApiProvider;
 private final javax.inject.Provider<ProfileApi> profileApiProvider;
 private final javax.inject.Provider<DeviceApi> deviceApiProvider;
 private final javax.inject.Provider<de.lorletec.core.pusher.PusherClient> pusherClientProvider;
 private final javax.inject.Provider<SnsApi> snsApiProvider;
 private final javax.inject.Provider<AuthDataStore> authDataStoreProvider;
 private final javax.inject.Provider<AuthorizeRequestInterceptor> authInterceptorProvider;
 private final javax.inject.Provider<Prefs> prefsProvider;
 private final javax.inject.Provider<Language> languageProvider;
 private final javax.inject.Provider<DeviceUuidFactory> deviceUuidFactoryProvider;
 private final javax.inject.Provider<Settings> settingsProvider;
 private final javax.inject.Provider<Configuration> configurationProvider;
 private final javax.inject.Provider<de.lorletec.core.api.service.PoiService> poiServiceProvider;
 private final javax.inject.Provider<de.lorletec.core.api.interfaces.SportrickApi> sportrickApiProvider;
 private final javax.inject.Provider<de.lorletec.core.api.service.HealthService> healthServiceProvider;
 
 
 /**
  * Stores references only and calls no provider, so building the factory never triggers
  * construction of any dependency.
  */
 public ApiModule_ProvideAuthServiceFactory(ApiModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AuthApi> authApiProvider, javax.inject.Provider<ProjectApi> projectApiProvider, javax.inject.Provider<RefreshTokenApi> refreshTokenApiProvider, javax.inject.Provider<ProfileApi> profileApiProvider, javax.inject.Provider<DeviceApi> deviceApiProvider, javax.inject.Provider<de.lorletec.core.pusher.PusherClient> pusherClientProvider, javax.inject.Provider<SnsApi> snsApiProvider, javax.inject.Provider<AuthDataStore> authDataStoreProvider, javax.inject.Provider<AuthorizeRequestInterceptor> authInterceptorProvider, javax.inject.Provider<Prefs> prefsProvider, javax.inject.Provider<Language> languageProvider, javax.inject.Provider<DeviceUuidFactory> deviceUuidFactoryProvider, javax.inject.Provider<Settings> settingsProvider, javax.inject.Provider<Configuration> configurationProvider, javax.inject.Provider<de.lorletec.core.api.service.PoiService> poiServiceProvider, javax.inject.Provider<de.lorletec.core.api.interfaces.SportrickApi> sportrickApiProvider, javax.inject.Provider<de.lorletec.core.api.service.HealthService> healthServiceProvider) { 
this.module = module;
this.contextProvider = contextProvider;
this.authApiProvider = authApiProvider;
this.projectApiProvider = projectApiProvider;
this.refreshTokenApiProvider = refreshTokenApiProvider;
this.profileApiProvider = profileApiProvider;
this.deviceApiProvider = deviceApiProvider;
this.pusherClientProvider = pusherClientProvider;
this.snsApiProvider = snsApiProvider;
this.authDataStoreProvider = authDataStoreProvider;
this.authInterceptorProvider = authInterceptorProvider;
this.prefsProvider = prefsProvider;
this.languageProvider = languageProvider;
this.deviceUuidFactoryProvider = deviceUuidFactoryProvider;
this.settingsProvider = settingsProvider;
this.configurationProvider = configurationProvider;
this.poiServiceProvider = poiServiceProvider;
this.sportrickApiProvider = sportrickApiProvider;
this.healthServiceProvider = healthServiceProvider;
}

  
  /**
   * Static entry point taking the same arguments in the same order as the constructor. Every
   * provider carries a distinct type argument, so passing two of them in swapped slots fails to
   * compile instead of silently wiring the wrong dependency.
   */
  public static ApiModule_ProvideAuthServiceFactory create(ApiModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AuthApi> authApiProvider, javax.inject.Provider<ProjectApi> projectApiProvider, javax.inject.Provider<RefreshTokenApi> refreshTokenApiProvider, javax.inject.Provider<ProfileApi> profileApiProvider, javax.inject.Provider<DeviceApi> deviceApiProvider, javax.inject.Provider<de.lorletec.core.pusher.PusherClient> pusherClientProvider, javax.inject.Provider<SnsApi> snsApiProvider, javax.inject.Provider<AuthDataStore> authDataStoreProvider, javax.inject.Provider<AuthorizeRequestInterceptor> authInterceptorProvider, javax.inject.Provider<Prefs> prefsProvider, javax.inject.Provider<Language> languageProvider, javax.inject.Provider<DeviceUuidFactory> deviceUuidFactoryProvider, javax.inject.Provider<Settings> settingsProvider, javax.inject.Provider<Configuration> configurationProvider, javax.inject.Provider<de.lorletec.core.api.service.PoiService> poiServiceProvider, javax.inject.Provider<de.lorletec.core.api.interfaces.SportrickApi> sportrickApiProvider, javax.inject.Provider<de.lorletec.core.api.service.HealthService> healthServiceProvider) { 
return new ApiModule_ProvideAuthServiceFactory(module, contextProvider, authApiProvider, projectApiProvider, refreshTokenApiProvider, profileApiProvider, deviceApiProvider, pusherClientProvider, snsApiProvider, authDataStoreProvider, authInterceptorProvider, prefsProvider, languageProvider, deviceUuidFactoryProvider, settingsProvider, configurationProvider, poiServiceProvider, sportrickApiProvider, healthServiceProvider);
}
 /**
  * Java evaluates arguments left to right, so the providers are resolved in declaration order,
  * from contextProvider to healthServiceProvider. If any of them throws, the later providers are
  * not asked and the module is never called.
  */
 @Override public AuthService get() { 
return Preconditions.e(module.provideAuthService(contextProvider.get(), authApiProvider.get(), projectApiProvider.get(), refreshTokenApiProvider.get(), profileApiProvider.get(), deviceApiProvider.get(), pusherClientProvider.get(), snsApiProvider.get(), authDataStoreProvider.get(), authInterceptorProvider.get(), prefsProvider.get(), languageProvider.get(), deviceUuidFactoryProvider.get(), settingsProvider.get(), configurationProvider.get(), poiServiceProvider.get(), sportrickApiProvider.get(), healthServiceProvider.get()));
}
 
/**
 * Same construction as get, for callers that already resolved the dependencies and supply the
 * module instance themselves; no provider is involved.
 */
public static AuthService provideAuthService(ApiModule instance, Context context, AuthApi authApi, ProjectApi projectApi, RefreshTokenApi refreshTokenApi, ProfileApi profileApi, DeviceApi deviceApi, de.lorletec.core.pusher.PusherClient pusherClient, SnsApi snsApi, AuthDataStore authDataStore, AuthorizeRequestInterceptor authInterceptor, Prefs prefs, Language language, DeviceUuidFactory deviceUuidFactory, Settings settings, Configuration configuration, de.lorletec.core.api.service.PoiService poiService, de.lorletec.core.api.interfaces.SportrickApi sportrickApi, de.lorletec.core.api.service.HealthService healthService) {
  return Preconditions.e(instance.provideAuthService(context, authApi, projectApi, refreshTokenApi, profileApi, deviceApi, pusherClient, snsApi, authDataStore, authInterceptor, prefs, language, deviceUuidFactory, settings, configuration, poiService, sportrickApi, healthService));
}

 
}
