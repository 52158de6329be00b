package de.lorletec.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.lorletec.core.api.gson.DefaultGson;
import de.lorletec.core.model.PatchModel;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds JSON request bodies for the API.
 */
public class ApiUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final Gson GSON = DefaultGson.build();
    /**
     * The same settings as GSON, but null fields are written as JSON null instead of being left
     * out.
     */
    private static final Gson GSON_NULLS = GSON.newBuilder().serializeNulls().create();

    /**
     * @param serializeNulls whether null fields are sent as null (else they are left out)
     */
    public static RequestBody toJson(Object body, boolean serializeNulls) {
        return toJsonBody(serializeNulls ? GSON_NULLS : GSON, body);
    }

    public static RequestBody toJsonBody(Gson gson, Object body) {
        return RequestBody.create(JSON, gson.toJson(body));
    }

    public static RequestBody toPatchBody(List<PatchModel> patches, boolean serializeNulls) {
        return toJson(patches, serializeNulls);
    }

    /**
     * Adds one change per field of the given object (only its non-null fields, unless
     * withNulls).
     */
    public static void addPatch(List<PatchModel> patches, Object changes, boolean withNulls) {
        // Without withNulls, null fields are absent from the tree, so they add no change at all.
        JsonElement tree = (withNulls ? GSON_NULLS : GSON).toJsonTree(changes);
        // A primitive, an array or a null changes object has no fields, so nothing is added.
        if (!tree.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : ((JsonObject) tree).entrySet()) {
            JsonElement v = e.getValue();
            // A field kept as JSON null is passed on as a plain null value.
            patches.add(PatchModel.change(e.getKey(), v.isJsonNull() ? null : v));
        }
    }

    /**
     * @return the start of today
     */
    public static java.util.Date today() {
        // In the device's default time zone, so the start of today depends on that zone.
        java.util.Calendar c = java.util.Calendar.getInstance();
        de.lorletec.common.utils.DateUtils.clearTime(c);
        return c.getTime();
    }

    /**
     * @return a new key for a list that is cached under it
     */
    public static String getCacheKey() {
        // Random on each call, so the key must be kept to find the list again.
        return java.util.UUID.randomUUID().toString();
    }

    /**
     * @return the API's object type of a model: POI for a poi, ACTIVITY for the others
     */
    public static de.lorletec.api.enums.ObjectType getObjectType(de.lorletec.core.model.base.BaseModel model) {
        return model instanceof de.lorletec.core.model.gyms.Poi ? de.lorletec.api.enums.ObjectType.POI
                : de.lorletec.api.enums.ObjectType.ACTIVITY;
    }
}
