// Part of the stand-in for the app's REST backend (see BackendServer): the home's sections.
// Collections: livestreams (title, status, parent, categories, livestream_date, on_demand,
// media.videos[].duration, project; views), categories (title, category_type, media, project),
// shop_products (name, price, currency, prices, media, project, sub_project, sub_sub_project),
// news (title, date, project, language, poi), routine_reminders and routine_profiles (owner),
// photomissions (status, project), playlists (wod_date), workout_plans (profile), notifications
// (profile, created, read), banners (popup, project); profiles.favorite_categories.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.BackendServer.Auth;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(BackendServer s) {
        s.route("GET", "/api/livestream", Auth.OPTIONAL, r -> livestreams(s, r));
        s.route("GET", "/api/livestream/{id}", Auth.OPTIONAL, r -> s.shape(r, s.found("livestreams", r.param("id"))));
        s.route("GET", "/api/livestream/{id}/view", Auth.OPTIONAL, r -> {
            JsonObject l = s.found("livestreams", r.param("id"));
            l.addProperty("views", (l.has("views") ? l.get("views").getAsInt() : 0) + 1);
            return JsonNull.INSTANCE;
        });

        s.route("GET", "/api/category/favorite", Auth.REQUIRED, r -> {
            Set<String> favorites = favorites(me(s, r));
            Map<String, String> fixed = new LinkedHashMap<>();
            if (r.query("project_filter") != null) {
                fixed.put("project", r.query("project_filter"));
            }
            List<JsonObject> docs = new ArrayList<>();
            for (JsonObject c : s.store.query("categories", r.filters(fixed, "category_type"), null, r.query("project"), "title")) {
                if (favorites.contains(Store.str(c, "_id"))) {
                    docs.add(c);
                }
            }
            return s.shapeAll(r, Store.page(docs, r.intQuery("page", 1), r.intQuery("limit", 0)));
        });
        s.route("POST", "/api/category/{id}/favorite", Auth.REQUIRED, r -> favorite(s, r, true));
        s.route("DELETE", "/api/category/{id}/favorite", Auth.REQUIRED, r -> favorite(s, r, false));

        s.route("GET", "/api/shop/products", Auth.OPTIONAL, r -> {
            Map<String, String> fixed = r.filters(new LinkedHashMap<>(), "sub_project", "sub_sub_project");
            return s.shapeAll(r, s.store.query("shop_products", fixed, null, r.query("project"), "name"));
        });

        s.route("GET", "/api/poi/home", Auth.OPTIONAL, r -> {
            JsonObject me = me(s, r);
            int page = r.intQuery("page", 1);
            int limit = r.intQuery("limit", 10);
            List<JsonObject> pois = new ArrayList<>();
            if (page == 1) {
                JsonElement fav = Store.path(me, "favorites.pois");
                if (fav != null && fav.isJsonArray()) {
                    for (JsonElement id : fav.getAsJsonArray()) {
                        JsonObject p = s.store.get("pois", id.getAsString());
                        if (p != null) {
                            pois.add(p);
                        }
                    }
                }
                return s.shapeAll(r, Store.page(pois, 1, limit));
            }
            // a guest gets the pois of the project asked for
            pois = s.store.query("pois", new LinkedHashMap<>(), null,
                    me == null ? r.query("project") : Store.str(me, "project"), "title");
            return s.shapeAll(r, Store.page(pois, page - 1, limit));
        });

        s.route("GET", "/api/profile", Auth.OPTIONAL, r -> {
            Map<String, String> fixed = new LinkedHashMap<>();
            // train2gether: those who look for a training partner
            if ("true".equals(r.query("train2gether"))) {
                fixed.put("settings.workout.seekForTrainingPartner", "$true");
            }
            r.filters(fixed, "gender", "city");
            if (r.query("sport") != null) {
                fixed.put("train2gether.favorite_sports", r.query("sport"));
            }
            r.filters(fixed, "poi");
            List<JsonObject> docs = new ArrayList<>();
            for (JsonObject p : s.store.query("profiles", fixed, null, r.query("project"), r.query("sort"))) {
                if (!Store.str(p, "_id").equals(r.profileId())) {
                    docs.add(p);
                }
            }
            return s.shapeAll(r, Store.page(docs, r.intQuery("page", 1), r.intQuery("limit", 0)));
        });
        s.route("GET", "/api/profile/{id}/workout", Auth.REQUIRED, r -> {
            Map<String, String> fixed = new LinkedHashMap<>();
            fixed.put("profile", r.param("id"));
            List<JsonObject> plans = s.store.query("workout_plans", fixed, null, null, "-start_date");
            return plans.isEmpty() ? JsonNull.INSTANCE : s.shape(r, plans.get(0));
        });
        s.route("GET", "/api/profile/{id}/notifications/count", Auth.REQUIRED, r -> {
            Map<String, String> fixed = new LinkedHashMap<>();
            fixed.put("profile", r.param("id"));
            fixed.put("read", "-$true");
            long after = Long.parseLong(r.query("created_after") == null ? "0" : r.query("created_after"));
            fixed.put("created", "$gt:" + Instant.ofEpochMilli(after));
            return s.store.query("notifications", fixed, null, null, null).size();
        });

        s.route("GET", "/api/routine/carousel", Auth.OPTIONAL, r -> owned(s, r, "routine_reminders"));
        s.route("GET", "/api/routine/profile", Auth.OPTIONAL, r -> owned(s, r, "routine_profiles"));

        s.route("GET", "/api/photomission", Auth.OPTIONAL, r -> {
            Map<String, String> fixed = r.filters(new LinkedHashMap<>(), "status", "sub_project", "sub_sub_project");
            List<JsonObject> docs = s.store.query("photomissions", fixed, null, r.query("project"), "-created");
            return s.shapeAll(r, Store.page(docs, 1, r.intQuery("limit", 0)));
        });
        s.route("GET", "/api/playlist/wod", Auth.OPTIONAL, r -> {
            Map<String, String> fixed = new LinkedHashMap<>();
            fixed.put("wod_date", "$lte:" + Instant.now());
            List<JsonObject> wods = s.store.query("playlists", fixed, null, r.query("project"), "-wod_date");
            return wods.isEmpty() ? JsonNull.INSTANCE : s.shape(r, wods.get(0));
        });

        // a project's news in the language (news without one are in every language), or a studio's
        s.route("GET", "/api/news", Auth.OPTIONAL, r -> {
            Map<String, String> fixed = r.filters(new LinkedHashMap<>(), "poi");
            String language = r.query("language");
            List<JsonObject> docs = new ArrayList<>();
            for (JsonObject n : s.store.query("news", fixed, null, r.query("poi") == null ? r.query("project") : null, r.query("sort"))) {
                if (language == null || Store.str(n, "language") == null || language.equals(Store.str(n, "language"))) {
                    docs.add(n);
                }
            }
            return s.shapeAll(r, Store.page(docs, r.intQuery("page", 1), r.intQuery("limit", 0)));
        });

        s.route("GET", "/api/banner", Auth.OPTIONAL, r -> {
            Map<String, String> fixed = new LinkedHashMap<>();
            fixed.put("popup", "true".equals(r.query("popup")) ? "$true" : "-$true");
            r.filters(fixed, "sub_project", "sub_sub_project");
            return s.shapeAll(r, s.store.query("banners", fixed, null, r.query("project"), null));
        });
    }

    /**
     * The livestreams the query asks for: status ("a,b": any of them), on demand, parents or
     * children only, a livestream_date condition, a text, categories, a video duration condition,
     * only those in the caller's favourite categories (includeFlagsOn=favorite), the project.
     */
    private static JsonArray livestreams(BackendServer s, Req r) {
        Map<String, String> fixed = new LinkedHashMap<>();
        if (r.query("status") != null) {
            fixed.put("status", "$in:" + r.query("status"));
        }
        if ("true".equals(r.query("on_demand"))) {
            fixed.put("on_demand", "$true");
        }
        if ("true".equals(r.query("is_parent")) || "false".equals(r.query("is_child"))) {
            fixed.put("parent", "$null");
        }
        if ("true".equals(r.query("is_child")) || "false".equals(r.query("is_parent"))) {
            fixed.put("parent", "-$null");
        }
        r.filters(fixed, "livestream_date");
        if (r.query("categories") != null) {
            fixed.put("categories", "$in:" + r.query("categories"));
        }
        boolean favoritesOnly = "favorite".equals(r.query("includeFlagsOn"));
        Set<String> favorites = favoritesOnly ? favorites(me(s, r)) : null;
        List<JsonObject> docs = new ArrayList<>();
        for (JsonObject l : s.store.query("livestreams", fixed, r.query("q"), r.query("project"), r.query("sort"))) {
            if (r.query("duration") != null && !anyVideo(l, r.query("duration"))) {
                continue;
            }
            if (favoritesOnly && !inCategories(s, l, favorites)) {
                continue;
            }
            docs.add(l);
        }
        return s.shapeAll(r, Store.page(docs, 1, r.intQuery("limit", 0)));
    }

    private static boolean anyVideo(JsonObject l, String condition) {
        JsonElement videos = Store.path(l, "media.videos");
        if (videos != null && videos.isJsonArray()) {
            for (JsonElement v : videos.getAsJsonArray()) {
                if (v.isJsonObject() && Store.matches(v.getAsJsonObject().get("duration"), condition)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether the livestream, or its parent, is in one of the categories.
     */
    private static boolean inCategories(BackendServer s, JsonObject l, Set<String> categories) {
        for (JsonObject d : new JsonObject[] {l, Store.str(l, "parent") == null ? null : s.store.get("livestreams", Store.str(l, "parent"))}) {
            JsonElement c = d == null ? null : d.get("categories");
            if (c != null && c.isJsonArray()) {
                for (JsonElement id : c.getAsJsonArray()) {
                    if (categories.contains(id.getAsString())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static JsonObject favorite(BackendServer s, Req r, boolean add) {
        s.found("categories", r.param("id"));
        JsonObject me = me(s, r);
        Set<String> favorites = favorites(me);
        if (add) {
            favorites.add(r.param("id"));
        } else {
            favorites.remove(r.param("id"));
        }
        JsonArray a = new JsonArray();
        favorites.forEach(a::add);
        me.add("favorite_categories", a);
        return null;
    }

    private static Set<String> favorites(JsonObject profile) {
        Set<String> ids = new HashSet<>();
        JsonElement f = profile == null ? null : profile.get("favorite_categories");
        if (f != null && f.isJsonArray()) {
            for (JsonElement e : f.getAsJsonArray()) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    private static JsonObject me(BackendServer s, Req r) {
        return r.profileId() == null ? null : s.store.get("profiles", r.profileId());
    }

    private static JsonArray owned(BackendServer s, Req r, String collection) {
        Map<String, String> fixed = new LinkedHashMap<>();
        fixed.put("owner", r.profileId());
        // a guest owns nothing
        return s.shapeAll(r, Store.page(r.profileId() == null ? new ArrayList<>() : s.store.query(collection, fixed, null, null, "title"),
                r.intQuery("page", 1), r.intQuery("limit", 0)));
    }
}
