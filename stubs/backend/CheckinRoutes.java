// Part of the stand-in for the app's REST backend (see BackendServer): check-in at a studio (by
// its beacon venue or at its kiosk), checkout and the still-in-gym answer, the phone's device id
// lookup, facility check-in (solarium) and coupon activation. Collections: checkins (profile,
// poi, checked_in, checked_out while out, still_in_gym), pois (venue_uuid), devices (device_id,
// owner, approved; kiosks: device_type "kiosk", poi), facilities (facility_type, poi),
// facility_checkins, coupons (activations: profile, date). Refusals, with the codes the app
// reads: 4916 the phone is not approved for check-in, 4917 checked out too recently to check in
// again (settings.checkinPauseMinutes), 4835 no running membership, 4922 the membership's groups
// don't include the facility.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import backend.BackendServer.Auth;
import backend.Req.ApiError;

final class CheckinRoutes {

    private CheckinRoutes() {
    }

    static void register(BackendServer s) {
        // The check-in's lookup of the phone's id (select=_id) is read as a bare list; the app's
        // other device reads get the usual answer.
        s.route("GET", "/api/device", Auth.OPTIONAL, r -> {
            JsonArray list = s.list(r, "devices", "device_id", "owner");
            return "_id".equals(r.query("select")) ? new Req.Raw(list) : list;
        });

        // Checks the caller in at the studio (a POI id or its beacon venue uuid), or out when
        // already in there; answered bare: {is_out}.
        s.route("GET", "/api/profile/beaconcheckin/{id}", Auth.REQUIRED, r -> {
            JsonObject poi = poi(s, r.param("id"));
            String poiId = Store.str(poi, "_id");
            if (r.query("kiosk_device") != null) {
                JsonObject kiosk = s.found("devices", r.query("kiosk_device"));
                if (!"kiosk".equals(Store.str(kiosk, "device_type")) || !poiId.equals(Store.str(kiosk, "poi"))) {
                    throw ApiError.badRequest("This is not a kiosk of " + Store.str(poi, "title") + ".", "kiosk_device");
                }
                JsonObject phone = s.found("devices", r.query("app_device"));
                if (!r.profileId().equals(Store.str(phone, "owner"))) {
                    throw ApiError.forbidden();
                }
                if (!phone.has("approved") || !phone.get("approved").getAsBoolean()) {
                    throw refusal(403, 4916, "Device not approved",
                            "Please have this phone approved at the front desk.");
                }
            }
            JsonObject out = new JsonObject();
            JsonObject open = open(s, r.profileId(), poiId);
            if (open != null) {
                open.addProperty("checked_out", Store.now());
                out.addProperty("is_out", true);
                return new Req.Raw(out);
            }
            long pause = s.store.settings.has("checkinPauseMinutes") ? s.store.settings.get("checkinPauseMinutes").getAsLong() : 0;
            Instant lastOut = lastCheckout(s, r.profileId(), poiId);
            if (lastOut != null && lastOut.plusSeconds(pause * 60).isAfter(Instant.now())) {
                String at = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault())
                        .format(lastOut.plusSeconds(pause * 60));
                throw refusal(409, 4917, "Check-in not possible yet", "You can check in again at " + at + ".");
            }
            JsonObject checkin = new JsonObject();
            checkin.addProperty("profile", r.profileId());
            checkin.addProperty("poi", poiId);
            checkin.addProperty("checked_in", Store.now());
            s.store.insert("checkins", checkin);
            out.addProperty("is_out", false);
            return new Req.Raw(out);
        });
        s.route("DELETE", "/api/profile/beaconcheckin/{id}", Auth.REQUIRED, r -> {
            JsonObject open = checkedIn(s, r);
            open.addProperty("checked_out", Store.now());
            return open;
        });
        s.route("POST", "/api/profile/beaconcheckin/{id}/still-in-gym", Auth.REQUIRED, r -> {
            JsonObject open = checkedIn(s, r);
            open.addProperty("still_in_gym", Store.now());
            return open;
        });

        // Checks the caller in at a facility (body: facility_type) that the groups of a running
        // membership include.
        s.route("POST", "/api/facility/{id}/checkin", Auth.REQUIRED, r -> {
            JsonObject facility = s.found("facilities", r.param("id"));
            String type = r.required(r.bodyObject(), "facility_type");
            if (!type.equals(Store.str(facility, "facility_type"))) {
                throw ApiError.badRequest("This is not a " + type + ".", "facility_type");
            }
            JsonObject profile = s.found("profiles", r.profileId());
            JsonObject membership = s.store.get("memberships", Store.str(profile, "membership"));
            String end = membership == null ? null : Store.str(membership, "end_date");
            if (membership == null || end != null && Instant.parse(end).isBefore(Instant.now())) {
                throw new ApiError(403, 4835, "You have no running membership.", null);
            }
            if (!includes(s, profile, type)) {
                throw new ApiError(403, 4922, "Your membership does not include " + Store.str(facility, "title") + ".", null);
            }
            JsonObject checkin = new JsonObject();
            checkin.addProperty("profile", r.profileId());
            checkin.addProperty("facility", r.param("id"));
            checkin.addProperty("project", r.query("project"));
            return s.store.insert("facility_checkins", checkin);
        });

        // Activates a coupon for the caller, once.
        s.route("POST", "/api/coupon/{id}/activate", Auth.REQUIRED, r -> {
            JsonObject coupon = s.found("coupons", r.param("id"));
            String owner = Store.str(coupon, "owner");
            if (owner != null && !owner.equals(r.profileId())) {
                throw ApiError.forbidden();
            }
            if (!coupon.has("activations")) {
                coupon.add("activations", new JsonArray());
            }
            JsonArray activations = coupon.getAsJsonArray("activations");
            for (JsonElement a : activations) {
                if (r.profileId().equals(Store.str(a.getAsJsonObject(), "profile"))) {
                    throw ApiError.badRequest("You have already activated this coupon.", null);
                }
            }
            JsonObject activation = new JsonObject();
            activation.addProperty("profile", r.profileId());
            activation.addProperty("date", Store.now());
            activations.add(activation);
            return coupon;
        });
    }

    private static JsonObject poi(BackendServer s, String id) {
        JsonObject poi = s.store.get("pois", id);
        if (poi == null) {
            poi = s.store.find("pois", "venue_uuid", id);
        }
        if (poi == null) {
            throw ApiError.notFound("Studio");
        }
        return poi;
    }

    /** The caller's open check-in at the studio, or null. */
    private static JsonObject open(BackendServer s, String profile, String poi) {
        for (JsonObject c : s.store.collection("checkins")) {
            if (profile.equals(Store.str(c, "profile")) && poi.equals(Store.str(c, "poi")) && !c.has("checked_out")) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject checkedIn(BackendServer s, Req r) {
        JsonObject open = open(s, r.profileId(), Store.str(poi(s, r.param("id")), "_id"));
        if (open == null) {
            throw ApiError.badRequest("You are not checked in there.", null);
        }
        return open;
    }

    private static Instant lastCheckout(BackendServer s, String profile, String poi) {
        Instant last = null;
        for (JsonObject c : s.store.collection("checkins")) {
            if (profile.equals(Store.str(c, "profile")) && poi.equals(Store.str(c, "poi")) && c.has("checked_out")) {
                Instant out = Instant.parse(Store.str(c, "checked_out"));
                last = last == null || out.isAfter(last) ? out : last;
            }
        }
        return last;
    }

    /** Whether an active group of the profile has an active facility of the type. */
    private static boolean includes(BackendServer s, JsonObject profile, String type) {
        if (!profile.has("member_groups")) {
            return false;
        }
        for (JsonElement id : profile.getAsJsonArray("member_groups")) {
            JsonObject group = s.store.get("member_groups", id.getAsString());
            if (group == null || !active(group) || !group.has("facilities")) {
                continue;
            }
            for (JsonElement f : group.getAsJsonArray("facilities")) {
                if (type.equals(Store.str(f.getAsJsonObject(), "facility_type")) && active(f.getAsJsonObject())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean active(JsonObject doc) {
        return doc.has("is_active") && doc.get("is_active").getAsBoolean();
    }

    /** A refusal whose answer also carries desc_obj {title, sub_title}. */
    private static ApiError refusal(int status, int code, String title, String subTitle) {
        ApiError e = new ApiError(status, code, title, null);
        JsonObject desc = new JsonObject();
        desc.addProperty("title", title);
        desc.addProperty("sub_title", subTitle);
        e.details = new JsonObject();
        e.details.add("desc_obj", desc);
        return e;
    }
}
