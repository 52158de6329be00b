/*
 * Wires the network stack as a chain: the auth interceptor, seeded from stored credentials, goes
 * into the OkHttp client together with the Runtastic rerouting; the client and the app's Gson go
 * into one Retrofit; every API interface is generated from that Retrofit. The base URL is resolved
 * once, when Retrofit is first built, so later changes to the override or property do not move
 * services already created. AuthService receives the same singleton interceptor instance the
 * client uses.
 */
package de.lorletec.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import de.lorletec.api.AuthorizeRequestInterceptor;
import de.lorletec.api.interfaces.BeaconsApi;
import de.lorletec.api.interfaces.MainApi;
import de.lorletec.core.Configuration;
import de.lorletec.core.Language;
import de.lorletec.core.api.interfaces.ActivityApi;
import de.lorletec.core.api.interfaces.AuthApi;
import de.lorletec.core.api.interfaces.CategoryApi;
import de.lorletec.core.api.interfaces.ConversationApi;
import de.lorletec.core.api.interfaces.CourseApi;
import de.lorletec.core.api.interfaces.DeviceApi;
import de.lorletec.core.api.interfaces.ProfileApi;
import de.lorletec.core.api.interfaces.ProjectApi;
import de.lorletec.core.api.interfaces.RefreshTokenApi;
import de.lorletec.core.api.interfaces.ShopApi;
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
import de.lorletec.utils.SystemUtils2;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The REST layer: one Retrofit on the backend's base URL, its OkHttp client with the
 * {@link AuthorizeRequestInterceptor}, the API interfaces and the AuthService. Everything is built
 * when first injected.
 */
@Module
public class ApiModule {

    /**
     * System property holding the backend's base URL (the start and the tests set it).
     */
    public static final String API_URL_PROPERTY = "api.url";

    /**
     * The debug override from SystemUtils2 if set, else the api.url system property, else this
     * machine.
     */
    public static String getBaseUrl() {
        // The debug override wins; null and an empty string both count as unset.
        String url = SystemUtils2.getApiUrl();
        if (url == null || url.isEmpty()) {
            // The loopback default applies only when the property is absent; an empty api.url is
            // kept and turns into a lone slash below.
            url = System.getProperty(API_URL_PROPERTY, "http://127.0.0.1/");
        }
        // Retrofit rejects a base URL whose path lacks a trailing slash, and relative paths such
        // as api/act resolve under it only then; e.g. a base ending in /v1 becomes one ending in
        // /v1/. Configuration also appends relative logo paths straight onto this value.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * System property with the base URL that stands in for the Runtastic Partner API, whose
     * address the app names in full (tests and the start point it at the backend stand-in).
     */
    public static final String RUNTASTIC_URL_PROPERTY = "runtastic.url";

    /**
     * Rewrites scheme, host and port of requests to the Runtastic Partner host when runtastic.url
     * is set, keeping path, query and headers; any path in the property is ignored. E.g. a
     * property naming localhost port 8080 turns an https call to that host with path /v1/x and
     * query page=2 into an http call to localhost:8080 with the same path and query.
     */
    private static okhttp3.Response toRuntasticUrl(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
        okhttp3.Request request = chain.request();
        // Read on every request, so the property can be set or cleared while the app runs; a
        // malformed value makes HttpUrl.get throw and that request fails.
        String base = System.getProperty(RUNTASTIC_URL_PROPERTY);
        if (base != null && "partnerapi.runtastic.com".equals(request.url().host())) {
            okhttp3.HttpUrl to = okhttp3.HttpUrl.get(base);
            request = request.newBuilder().url(request.url().newBuilder()
                    .scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
        }
        return chain.proceed(request);
    }

    /**
     * Starts with the token and country project a previous sign-in stored.
     */
    @Provides
    @Singleton
    AuthorizeRequestInterceptor provideAuthInterceptor(Prefs prefs) {
        // The stored token and country project are read only once, when the interceptor is first
        // injected.
        return new AuthorizeRequestInterceptor(prefs.getAuthToken(), prefs.getCountryProject());
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(AuthorizeRequestInterceptor authInterceptor) {
        // Application interceptors run in the order added, so the auth interceptor sees each
        // request before its host is rewritten for Runtastic.
        return new OkHttpClient.Builder()
                .addInterceptor(authInterceptor)
                .addInterceptor(ApiModule::toRuntasticUrl)
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient client, Gson gson) {
        // The sync adapter factory is asked first and declines Call, java.util.concurrent and
        // io.reactivex return types, leaving those to Retrofit's built-in adapters; the Gson
        // converter parses both success bodies and the BaseApiResponse error bodies.
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addCallAdapterFactory(new SyncCallAdapterFactory())
                // enqueued calls answer on the main thread, as Retrofit does on Android
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * Each API below is a proxy generated by the one Retrofit, so all share its base URL, client,
     * adapters and converter; singleton scope keeps one proxy per interface.
     */
    @Provides
    @Singleton
    AuthApi provideAuthApi(Retrofit retrofit) {
        return retrofit.create(AuthApi.class);
    }

    @Provides
    @Singleton
    ProfileApi provideProfileApi(Retrofit retrofit) {
        return retrofit.create(ProfileApi.class);
    }

    @Provides
    @Singleton
    ProjectApi provideProjectApi(Retrofit retrofit) {
        return retrofit.create(ProjectApi.class);
    }

    @Provides
    @Singleton
    RefreshTokenApi provideRefreshTokenApi(Retrofit retrofit) {
        return retrofit.create(RefreshTokenApi.class);
    }

    @Provides
    @Singleton
    SnsApi provideSnsApi(Retrofit retrofit) {
        return retrofit.create(SnsApi.class);
    }

    @Provides
    @Singleton
    SportrickApi provideSportrickApi(Retrofit retrofit) {
        return retrofit.create(SportrickApi.class);
    }

    @Provides
    @Singleton
    DeviceApi provideDeviceApi(Retrofit retrofit) {
        return retrofit.create(DeviceApi.class);
    }

    @Provides
    @Singleton
    ActivityApi provideActivityApi(Retrofit retrofit) {
        return retrofit.create(ActivityApi.class);
    }

    @Provides
    @Singleton
    CategoryApi provideCategoryApi(Retrofit retrofit) {
        return retrofit.create(CategoryApi.class);
    }

    @Provides
    @Singleton
    ShopApi provideShopApi(Retrofit retrofit) {
        return retrofit.create(ShopApi.class);
    }

    @Provides
    @Singleton
    de.lorletec.core.api.interfaces.HomeApi provideHomeApi(Retrofit retrofit) {
        return retrofit.create(de.lorletec.core.api.interfaces.HomeApi.class);
    }

    @Provides
    @Singleton
    de.lorletec.core.api.interfaces.MusicApi provideMusicApi(Retrofit retrofit) {
        return retrofit.create(de.lorletec.core.api.interfaces.MusicApi.class);
    }

    @Provides
    @Singleton
    CourseApi provideCourseApi(Retrofit retrofit) {
        return retrofit.create(CourseApi.class);
    }

    @Provides
    @Singleton
    ConversationApi provideConversationApi(Retrofit retrofit) {
        return retrofit.create(ConversationApi.class);
    }

    @Provides
    @Singleton
    MainApi provideMainApi(Retrofit retrofit) {
        return retrofit.create(MainApi.class);
    }

    @Provides
    @Singleton
    BeaconsApi provideBeaconsApi(Retrofit retrofit) {
        return retrofit.create(BeaconsApi.class);
    }

    @Provides
    @Singleton
    AuthService provideAuthService(Context context, AuthApi authApi, ProjectApi projectApi,
                                   RefreshTokenApi refreshTokenApi, ProfileApi profileApi,
                                   DeviceApi deviceApi, PusherClient pusherClient, SnsApi snsApi,
                                   AuthDataStore authDataStore,
                                   AuthorizeRequestInterceptor authInterceptor, Prefs prefs,
                                   Language language, DeviceUuidFactory deviceUuidFactory,
                                   Settings settings, Configuration configuration,
                                   PoiService poiService, SportrickApi sportrickApi,
                                   HealthService healthService) {
        // Passing the injected singletons keeps AuthService on the same interceptor, Configuration
        // and Language instances the rest of the graph uses.
        return new AuthService(context, authApi, projectApi, refreshTokenApi, profileApi, deviceApi,
                pusherClient, snsApi, authDataStore, authInterceptor, prefs, language,
                deviceUuidFactory, settings, configuration, poiService, sportrickApi, healthService);
    }
}
