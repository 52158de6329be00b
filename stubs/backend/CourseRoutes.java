// Part of the stand-in for the app's REST backend (see BackendServer): the courses of a studio or
// a trainer and the bookings of their dates. Collections: courses (title, desc, poi_id,
// profile_id, project, is_livestream, category_status, media, act_*_count, liked_by, shared_by,
// rated_by, hours_schedule {monday..sunday: [{start, stop, location, instructor_profile,
// cancellation_dates, replacement_date, replacement_instructor}]}, holiday_schedule [{date, start,
// stop, location, instructor}]; instructors are profile ids), bookings (booking_type, target, date,
// total_tickets, tickets [{owner, status: "reserved" | "sold"}]).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Auth;

final class CourseRoutes {

    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    private CourseRoutes() {
    }

    static void register(BackendServer s) {
        s.route("GET", "/api/courses", Auth.OPTIONAL, r -> courses(s, r));
        s.route("GET", "/api/booking", Auth.OPTIONAL, r -> bookings(s, r));
    }

    /**
     * The courses filtered by poi_id, profile_id, project and isLivestream, without those whose
     * category status is hideCategoryStatus, paged; with includeFlags the caller's isLiked,
     * isShared and isRated; the instructors named in include put in place of their ids (ids
     * naming no profile left out).
     */
    private static JsonArray courses(BackendServer s, Req r) {
        Map<String, String> fixed = new LinkedHashMap<>();
        if (r.query("isLivestream") != null) {
            fixed.put("is_livestream", "true".equals(r.query("isLivestream")) ? "$true" : "-$true");
        }
        if (r.query("hideCategoryStatus") != null) {
            fixed.put("category_status", "-$in:" + r.query("hideCategoryStatus"));
        }
        JsonArray found = s.list(r, "courses", fixed, "poi_id", "profile_id", "project");
        String include = r.query("include") == null ? "" : "," + r.query("include") + ",";
        for (JsonElement e : found) {
            JsonObject c = e.getAsJsonObject();
            c.remove("references");
            if ("true".equals(r.query("includeFlags"))) {
                c.addProperty("isLiked", has(c, "liked_by", r.profileId()));
                c.addProperty("isShared", has(c, "shared_by", r.profileId()));
                c.addProperty("isRated", has(c, "rated_by", r.profileId()));
            }
            for (String day : DAYS) {
                JsonElement dates = Store.path(c, "hours_schedule." + day);
                if (dates != null && dates.isJsonArray()) {
                    for (JsonElement d : dates.getAsJsonArray()) {
                        includeProfile(s, d, "instructor_profile", include.contains(",hours_schedule.instructor_profile,"));
                        includeProfile(s, d, "replacement_instructor", include.contains(",hours_schedule.replacement_instructor,"));
                    }
                }
            }
            JsonElement holidays = c.get("holiday_schedule");
            if (holidays != null && holidays.isJsonArray()) {
                for (JsonElement h : holidays.getAsJsonArray()) {
                    includeProfile(s, h, "instructor", include.contains(",holiday_schedule.instructor,"));
                }
            }
        }
        return found;
    }

    private static boolean has(JsonObject doc, String field, String value) {
        JsonElement list = doc.get(field);
        return value != null && list != null && list.isJsonArray() && Store.matches(list, value);
    }

    /**
     * Puts the profile (its public fields) in place of its id when included; an id that names no
     * profile is left out.
     */
    private static void includeProfile(BackendServer s, JsonElement holder, String field, boolean include) {
        if (!include || !holder.isJsonObject()) {
            return;
        }
        String id = Store.str(holder.getAsJsonObject(), field);
        JsonObject profile = id == null ? null : s.store.get("profiles", id);
        if (profile != null) {
            holder.getAsJsonObject().add(field, Store.select(profile, "username,first_name,last_name,media"));
        } else {
            holder.getAsJsonObject().remove(field);
        }
    }

    /**
     * The bookings of a target filtered by booking_type and date, sorted and paged, each with its
     * tickets reserved and sold counted (and its tickets listed with includeTickets=1).
     */
    private static JsonArray bookings(BackendServer s, Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : s.store.query("bookings", r.filters(new LinkedHashMap<>(), "booking_type", "target", "date"), null, null, r.query("sort"))) {
            int reserved = 0;
            int sold = 0;
            JsonArray tickets = d.has("tickets") && d.get("tickets").isJsonArray() ? d.getAsJsonArray("tickets") : new JsonArray();
            for (JsonElement t : tickets) {
                String status = t.isJsonObject() ? Store.str(t.getAsJsonObject(), "status") : null;
                if ("sold".equals(status)) {
                    sold++;
                } else if ("reserved".equals(status)) {
                    reserved++;
                }
            }
            JsonObject b = d.deepCopy();
            b.addProperty("reserved_tickets", reserved);
            b.addProperty("sold_tickets", sold);
            if (!"1".equals(r.query("includeTickets"))) {
                b.remove("tickets");
            }
            found.add(b);
        }
        JsonArray out = new JsonArray();
        for (JsonObject b : Store.page(found, r.intQuery("page", 1), r.intQuery("limit", 0))) {
            out.add(Store.select(b, r.query("select")));
        }
        return out;
    }
}
