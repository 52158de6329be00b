// Part of the stand-in for the app's REST backend (see BackendServer): profiles, countries,
// projects, bodychecks, devices and push (SNS) subscriptions, as the app reads them at sign-in
// (courses: CourseRoutes). Collections: profiles, private_info (profile, bank_accounts),
// body_measurements (profile, measurement_type, value, date), bodychecks (profile, created, ...),
// bodyscans (profile, created, measurements: "[n1,...,n64]"),
// countries (code, tenant, country_project), projects (name, settings,
// sns_topics), runtastic_settings (profile, ...), devices, sns_platforms (platform_type,
// project), sns_subscriptions, train2gether_requests (from, to, status "open" | "accept" |
// "decline").
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer.Auth;
import backend.Req.ApiError;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        s.route("GET", "/api/profile/{id}", Auth.REQUIRED, r -> s.shape(r, s.found("profiles", r.param("id"))));
        s.route("PATCH", "/api/profile/{id}", Auth.REQUIRED, r -> {
            JsonObject profile = own(s, r);
            Store.patch(profile, r.body());
            return profile;
        });
        s.route("GET", "/api/profile/{id}/private-info", Auth.REQUIRED, r -> {
            own(s, r);
            JsonObject info = s.store.find("private_info", "profile", r.param("id"));
            return Store.select(info == null ? new JsonObject() : info, r.query("select"));
        });
        s.route("GET", "/api/profile/{id}/body-measurement", Auth.REQUIRED, r -> {
            own(s, r);
            return s.list(r, "body_measurements", fixed("profile", r.param("id")), "measurement_type");
        });
        s.route("GET", "/api/country", Auth.OPTIONAL, r -> s.list(r, "countries", "code", "tenant"));

        s.route("GET", "/api/project/{id}", Auth.OPTIONAL, r -> s.shape(r, s.found("projects", r.param("id"))));
        s.route("GET", "/api/runtastic/settings", Auth.REQUIRED, r -> {
            JsonObject settings = s.store.find("runtastic_settings", "profile", r.profileId());
            return settings == null ? new JsonObject() : settings;
        });

        // the caller's body checks (a profile named in the query must be the caller's own)
        s.route("GET", "/api/bodycheck", Auth.REQUIRED, r -> {
            String profile = r.query("profile") == null ? r.profileId() : r.query("profile");
            if (!profile.equals(r.profileId())) {
                throw ApiError.forbidden();
            }
            return s.list(r, "bodychecks", fixed("profile", profile));
        });
        s.route("GET", "/api/profile/{id}/bodyscaniq", Auth.REQUIRED, r -> {
            own(s, r);
            return s.list(r, "bodyscans", fixed("profile", r.param("id")));
        });

        s.crud("/api/device", "devices", Auth.OPTIONAL, "device_id", "owner");

        s.route("GET", "/api/sns/platform", Auth.OPTIONAL, r -> s.list(r, "sns_platforms", "platform_type", "project"));
        // The SNS calls answer without data (the app reads them as Void).
        // A device's push endpoint on a platform: one subscription per device and platform.
        s.route("POST", "/api/sns/platform/{platformId}/device/{deviceId}", Auth.OPTIONAL, r -> {
            s.found("sns_platforms", r.param("platformId"));
            s.found("devices", r.param("deviceId"));
            String token = r.required(r.bodyObject(), "token");
            JsonObject sub = subscription(s, r.param("deviceId"));
            if (sub == null) {
                sub = new JsonObject();
                sub.addProperty("device", r.param("deviceId"));
                s.store.insert("sns_subscriptions", sub);
            }
            sub.addProperty("platform", r.param("platformId"));
            sub.addProperty("token", token);
            sub.addProperty("updated", Store.now());
            return JsonNull.INSTANCE;
        });
        // Subscribes a device's endpoint to the topics of its project and of its owner.
        s.route("POST", "/api/sns/device/{deviceId}/topics", Auth.OPTIONAL, r -> {
            JsonObject device = s.found("devices", r.param("deviceId"));
            JsonObject sub = subscription(s, r.param("deviceId"));
            if (sub == null) {
                throw ApiError.badRequest("The device has no push subscription.", "deviceId");
            }
            JsonArray topics = new JsonArray();
            JsonObject project = s.store.get("projects", Store.str(device, "project"));
            if (project != null && project.has("sns_topics")) {
                topics.addAll(project.getAsJsonArray("sns_topics"));
            }
            if (Store.str(device, "owner") != null) {
                topics.add("profile:" + Store.str(device, "owner"));
            }
            sub.add("topics", topics);
            return JsonNull.INSTANCE;
        });
        // The answer (request_type 2: "accept" or "decline") of the profile asked to train together.
        s.route("POST", "/api/train2gether/{id}", Auth.REQUIRED, r -> {
            JsonObject request = s.found("train2gether_requests", r.param("id"));
            JsonObject body = r.bodyObject();
            if (!body.has("request_type") || body.get("request_type").getAsInt() != 2) {
                throw ApiError.badRequest("Unknown request type.", "request_type");
            }
            if (!r.profileId().equals(Store.str(request, "to"))) {
                throw ApiError.forbidden();
            }
            String answer = r.required(body, "answer");
            if (!"accept".equals(answer) && !"decline".equals(answer)) {
                throw ApiError.badRequest("Unknown answer.", "answer");
            }
            if (!"open".equals(Store.str(request, "status"))) {
                throw ApiError.badRequest("The request was answered already.", "answer");
            }
            request.addProperty("status", answer);
            request.addProperty("updated", Store.now());
            return JsonNull.INSTANCE;
        });
        // Ends a device's push subscriptions and signs its owner off it.
        s.route("POST", "/api/sns/device/{deviceId}/logout", Auth.OPTIONAL, r -> {
            JsonObject device = s.found("devices", r.param("deviceId"));
            JsonObject sub;
            while ((sub = subscription(s, r.param("deviceId"))) != null) {
                s.store.delete("sns_subscriptions", sub);
            }
            device.remove("owner");
            return JsonNull.INSTANCE;
        });
    }

    private static JsonObject subscription(BackendServer s, String deviceId) {
        return s.store.find("sns_subscriptions", "device", deviceId);
    }

    /**
     * The profile of the path, which must be the caller's own.
     */
    private static JsonObject own(BackendServer s, Req r) {
        JsonObject profile = s.found("profiles", r.param("id"));
        if (!r.param("id").equals(r.profileId())) {
            throw ApiError.forbidden();
        }
        return profile;
    }

    private static Map<String, String> fixed(String field, String value) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put(field, value);
        return m;
    }
}
