// Part of the stand-in for the app's REST backend (see BackendServer): the Runtastic connection
// (sign-in page that redirects back with a partner token, import settings, subscription) and the
// stand-in for the Runtastic Partner API (/v0/activities; the app reaches it through the
// runtastic.url setting). Collections: runtastic_settings (profile, duration, distance, pace,
// calories, start_time, sport_type, subscribed), runtastic_grants (code, profile, redirect_uri),
// runtastic_tokens (token, profile), runtastic_activities (id, profile, type, start_time,
// duration (ms), distance (m), calories).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.BackendServer.Auth;
import backend.Req.ApiError;

final class ImportRoutes {

    private static final String[] SETTINGS = {"duration", "distance", "pace", "calories", "start_time", "sport_type"};

    private ImportRoutes() {
    }

    static void register(BackendServer s) {
        // The page where the user lets the app read their Runtastic data.
        s.route("GET", "/api/runtastic/auth", Auth.REQUIRED, r -> {
            String redirect = r.query("redirect_uri");
            if (redirect == null || redirect.isEmpty()) {
                throw ApiError.badRequest("Please fill in redirect uri.", "redirect_uri");
            }
            JsonObject grant = new JsonObject();
            grant.addProperty("code", UUID.randomUUID().toString());
            grant.addProperty("profile", r.profileId());
            grant.addProperty("redirect_uri", redirect);
            s.store.insert("runtastic_grants", grant);
            JsonObject out = new JsonObject();
            out.addProperty("url", s.url() + "runtastic/oauth/authorize?code="
                    + URLEncoder.encode(Store.str(grant, "code"), StandardCharsets.UTF_8));
            return out;
        });
        // The user agrees: back to the app with a token for the partner API.
        s.route("GET", "/runtastic/oauth/authorize", Auth.NONE, r -> {
            JsonObject grant = s.store.find("runtastic_grants", "code", r.query("code"));
            if (grant == null) {
                throw ApiError.notFound("Grant");
            }
            s.store.delete("runtastic_grants", grant);
            JsonObject token = new JsonObject();
            token.addProperty("token", UUID.randomUUID().toString());
            token.addProperty("profile", Store.str(grant, "profile"));
            s.store.insert("runtastic_tokens", token);
            String redirect = Store.str(grant, "redirect_uri");
            throw new Req.Redirect(redirect + (redirect.contains("?") ? "&" : "?") + "token="
                    + URLEncoder.encode(Store.str(token, "token"), StandardCharsets.UTF_8));
        });
        s.route("PUT", "/api/runtastic/settings", Auth.REQUIRED, r -> {
            JsonObject body = r.bodyObject();
            JsonObject settings = settings(s, r);
            for (String field : SETTINGS) {
                settings.addProperty(field, body.has(field) && body.get(field).getAsBoolean());
            }
            return settings;
        });
        s.route("POST", "/api/runtastic/subscribe", Auth.REQUIRED, r -> subscribe(s, r, true));
        s.route("POST", "/api/runtastic/unsubscribe", Auth.REQUIRED, r -> subscribe(s, r, false));

        // Partner API: a page of the token owner's activities, newest first, and their number.
        s.route("GET", "/v0/activities", Auth.NONE, r -> {
            String auth = r.header("authorization");
            JsonObject token = auth == null ? null
                    : s.store.find("runtastic_tokens", "token", auth.replaceFirst("(?i)^Bearer ", ""));
            if (token == null) {
                throw new ApiError(401, 401, "Invalid access token.", null);
            }
            Map<String, String> filter = new LinkedHashMap<>();
            filter.put("profile", Store.str(token, "profile"));
            List<JsonObject> all = s.store.query("runtastic_activities", filter, null, null, "-start_time");
            JsonArray data = new JsonArray();
            for (JsonObject a : Store.page(all, r.intQuery("page", 1), r.intQuery("per_page", 50))) {
                JsonObject copy = a.deepCopy();
                copy.remove("_id");
                copy.remove("profile");
                data.add(copy);
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("overall_count", all.size());
            JsonObject out = new JsonObject();
            out.add("data", data);
            out.add("meta", meta);
            return new Req.Raw(out);
        });
    }

    private static JsonObject settings(BackendServer s, Req r) {
        JsonObject settings = s.store.find("runtastic_settings", "profile", r.profileId());
        if (settings == null) {
            settings = new JsonObject();
            settings.addProperty("profile", r.profileId());
            s.store.insert("runtastic_settings", settings);
        }
        return settings;
    }

    /**
     * Starts or ends the delivery of new activities; subscribing needs a partner token. The
     * answer has no data.
     */
    private static Object subscribe(BackendServer s, Req r, boolean on) {
        if (on && s.store.find("runtastic_tokens", "profile", r.profileId()) == null) {
            throw ApiError.badRequest("Please connect Runtastic first.", null);
        }
        settings(s, r).addProperty("subscribed", on);
        return null;
    }
}
