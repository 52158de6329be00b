/*
 * Builds the addresses of web pages under the backend's base URL plus "web/", with query
 * parameters added in name/value pairs. The static builders take the token from their caller. The
 * instance builders read the stored auth token through Prefs on the context given to the
 * constructor, so they need an instance. Parameters whose value is null are left out of the
 * address.
 */
package de.lorletec.utils;

import android.content.Context;

import de.lorletec.common.core.LanguageGlobal;

/**
 * Builds the addresses of the web pages the app opens.
 */
public class WebUtils {

    private final Context context;

    public WebUtils(Context context) {
        this.context = context;
    }

    /**
     * @return the address with "{lang}" replaced by the app's language
     */
    public static String localizeUrl(String url) {
        // String.replace swaps every "{lang}" in the address, not only the first.
        return url.replace("{lang}", LanguageGlobal.getLanguageCode());
    }

    /**
     * @return the base of the app's web pages: the backend's /web/
     */
    public static String getWebBaseUrl() {
        return de.lorletec.core.api.ApiModule.getBaseUrl() + "web/";
    }

    private static String page(String path, String... params) {
        android.net.Uri.Builder b = android.net.Uri.parse(getWebBaseUrl() + path).buildUpon();
        // params is read as name, value, name, value. The loop condition drops an unpaired last
        // name, and a pair whose value is null is skipped, so page("register", "poi", null) gives
        // ".../web/register" with no query. appendQueryParameter encodes names and values.
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                b.appendQueryParameter(params[i], params[i + 1]);
            }
        }
        return b.build().toString();
    }

    private String token() {
        // A new Prefs is made on each call, so the token is read from the context's storage each
        // time an address is built.
        return new de.lorletec.core.store.Prefs(context).getAuthToken();
    }

    public static String getVirtualCoachUrl(String poiId, String token) {
        return page("virtual-coach", "poi", poiId, "token", token);
    }

    public static String getWorkoutPlanUrl(String projectKey, String token, String workoutId) {
        return page("workout-plan/" + workoutId, "project", projectKey, "token", token);
    }

    public static String getSelectWorkoutPlanUrl(String projectKey, String token) {
        return page("workout-plan", "project", projectKey, "token", token);
    }

    public static String getAppointmentsUrl(String poiId, String token) {
        return page("appointments", "poi", poiId, "token", token);
    }

    public String getEsolutionAppointmentUrl() {
        return page("esolution/appointments", "token", token());
    }

    public String getEsolutionBookingUrl() {
        return page("esolution/bookings", "token", token());
    }

    public String getMemberBookingUrl() {
        return page("bookings", "token", token());
    }

    public String getBookingUrl() {
        // The same page as getMemberBookingUrl, but without a token.
        return page("bookings");
    }

    public String getTrialTrainingUrl(String projectId) {
        return page("trial-training", "project", projectId);
    }

    public String getBringFriendUrl(String poiId) {
        return page("bring-a-friend", "poi", poiId, "token", token());
    }

    public String getRegisterUrl(String poiId) {
        return page("register", "poi", poiId);
    }

    public String getShopUrl() {
        return page("shop", "token", token());
    }
}
