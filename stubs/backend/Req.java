// Part of the stand-in for the app's REST backend (see BackendServer): one request as a handler
// sees it (path and query parameters, headers, JSON body, the signed-in user), and the error and
// reply types handlers use.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {

    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> query;
    final Map<String, String> headers;
    private final String rawBody;
    /** The body's bytes as sent (uploads). */
    byte[] bytes;
    /** The signed-in user (a users document), or null. */
    public JsonObject user;

    Req(String method, String path, Map<String, String> query, Map<String, String> headers, String rawBody) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.rawBody = rawBody;
    }

    public String param(String name) {
        return params.get(name);
    }

    public String query(String name) {
        return query.get(name);
    }

    /**
     * Puts the query's values of the fields (those it has) into the filters.
     */
    public Map<String, String> filters(Map<String, String> filters, String... fields) {
        for (String f : fields) {
            if (query(f) != null) {
                filters.put(f, query(f));
            }
        }
        return filters;
    }

    public int intQuery(String name, int def) {
        try {
            return query.containsKey(name) ? Integer.parseInt(query.get(name)) : def;
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("Not a number: " + name, name);
        }
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public JsonElement body() {
        if (rawBody == null || rawBody.isEmpty()) {
            return new JsonObject();
        }
        try {
            return JsonParser.parseString(rawBody);
        } catch (RuntimeException e) {
            throw ApiError.badRequest("The body is not JSON", null);
        }
    }

    public JsonObject bodyObject() {
        JsonElement b = body();
        if (!b.isJsonObject()) {
            throw ApiError.badRequest("The body must be a JSON object", null);
        }
        return b.getAsJsonObject();
    }

    /**
     * A required string field of the body object.
     */
    public String required(JsonObject body, String field) {
        String v = Store.str(body, field);
        if (v == null || v.trim().isEmpty()) {
            throw ApiError.badRequest("Please fill in " + field.replace('_', ' ') + ".", field);
        }
        return v;
    }

    /** The profile id of the signed-in user, or null. */
    public String profileId() {
        return user == null ? null : Store.str(user, "profile");
    }

    /**
     * An error answer: {message, code, status, errors:[{code, message, path, field}]}.
     */
    public static final class ApiError extends RuntimeException {
        public final int status;
        public final int code;
        public final String field;
        /** Further members of the error answer (e.g. desc_obj), or null. */
        public JsonObject details;

        public ApiError(int status, int code, String message, String field) {
            super(message);
            this.status = status;
            this.code = code;
            this.field = field;
        }

        public static ApiError badRequest(String message, String field) {
            return new ApiError(400, 4000, message, field);
        }

        public static ApiError notFound(String what) {
            return new ApiError(404, 4040, what + " not found.", null);
        }

        public static ApiError forbidden() {
            return new ApiError(403, 4030, "You are not allowed to do this.", null);
        }
    }

    /**
     * Thrown by a handler whose answer sends the client on to another address (HTTP 302).
     */
    public static final class Redirect extends RuntimeException {
        final String location;

        public Redirect(String location) {
            super(location);
            this.location = location;
        }
    }

    /** An answer as it is, without the data envelope, for the endpoints the app reads bare. */
    public static final class Raw {
        final JsonElement json;

        public Raw(JsonElement json) {
            this.json = json;
        }
    }

    /**
     * A success answer with a message besides its data.
     */
    public static final class Reply {
        final Object data;
        final String message;

        public Reply(Object data, String message) {
            this.data = data;
            this.message = message;
        }
    }
}
