// Stand-in for the app's REST backend (the server behind core.api.interfaces.* and
// api.interfaces.*), which can't be had: a small HTTP server on 127.0.0.1 (JDK httpserver + Gson)
// with an in-memory store loaded from a JSON data file given at start. It does the real work of
// each endpoint the app calls: credentials are checked, tokens issued, expired (code 4412) and
// refreshed, lists filtered, sorted and paged by the query, and changes kept for later reads.
// Answers: {data, message, code, status, errors:[{code, message, path, field}]}; with
// ?envelope=true {response}. Endpoints are added as routes (AuthRoutes, AccountRoutes); crud()
// serves a whole collection.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** Who may call a route: anyone, anyone (a given token is checked), signed-in users. */
    public enum Auth { NONE, OPTIONAL, REQUIRED }

    public interface Handler {
        /**
         * @return the answer's data (a JsonElement, any object Gson writes, a Req.Reply, or a Req.Raw);
         * throws Req.ApiError for an error answer
         */
        Object handle(Req r);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Auth auth;
        final Handler handler;

        Route(String method, String pattern, Auth auth, Handler handler) {
            this.method = method;
            this.parts = pattern.replaceAll("^/+|/+$", "").split("/");
            this.auth = auth;
            this.handler = handler;
        }

        boolean match(String method, String[] path, Map<String, String> params) {
            if (!this.method.equals(method) || path.length != parts.length) {
                return false;
            }
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    public static final String TOKEN_HEADER = "x-access-token";

    public final Store store;
    final Gson gson = new GsonBuilder().create();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService executor;
    /** The directory of uploaded files (served under /media/uploads/). */
    final File uploads;

    /**
     * Starts the backend on 127.0.0.1 (port 0: a free port) with the data of the given file.
     */
    public static BackendServer start(int port, File data) throws IOException {
        BackendServer s = new BackendServer(port, data);
        AuthRoutes.register(s);
        CheckinRoutes.register(s); // before AccountRoutes: it answers the device id lookup bare
        AccountRoutes.register(s);
        BeaconRoutes.register(s);
        ConversationRoutes.register(s);
        CourseRoutes.register(s);
        ActivityRoutes.register(s);
        ImportRoutes.register(s);
        HomeRoutes.register(s);
        MusicRoutes.register(s);
        s.http.start();
        return s;
    }

    private BackendServer(int port, File data) throws IOException {
        store = new Store(data);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        // The media files (images) beside the data file, under /media/<name>; uploaded files
        // under /media/uploads/<name>.
        File media = new File(data.getAbsoluteFile().getParentFile(), "media");
        uploads = java.nio.file.Files.createTempDirectory("backend-uploads").toFile();
        // The app's web pages (WebUtils): a page naming what it shows.
        http.createContext("/web/", ex -> {
            byte[] page = ("<html><body><h1>" + ex.getRequestURI().getPath().substring("/web/".length())
                    .replace('<', ' ') + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, page.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(page);
            }
        });
        http.createContext("/media/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/media/".length());
            File dir = name.startsWith("uploads/") ? uploads : media;
            File f = new File(dir, name.startsWith("uploads/") ? name.substring("uploads/".length()) : name);
            byte[] bytes = f.isFile() && f.getParentFile().equals(dir) ? java.nio.file.Files.readAllBytes(f.toPath()) : null;
            ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                if (bytes != null) {
                    os.write(bytes);
                }
            }
        });
    }

    /** The base URL, e.g. http://127.0.0.1:41234/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public void route(String method, String pattern, Auth auth, Handler handler) {
        routes.add(new Route(method, pattern, auth, handler));
    }

    /**
     * Serves a collection at path: GET path (filtered by the named fields, searched by q, sorted
     * and paged), GET path/{id}, POST path (owner = the caller's profile, project = the query's),
     * PUT and PATCH path/{id}, DELETE path/{id}. Writes need the owner's token when the
     * document has an owner.
     */
    public void crud(String path, String collection, Auth auth, String... filterFields) {
        route("GET", path, auth, r -> list(r, collection, filterFields));
        route("GET", path + "/{id}", auth, r -> Store.select(found(collection, r.param("id")), r.query("select")));
        route("POST", path, auth, r -> {
            JsonObject doc = r.bodyObject();
            doc.remove("_id");
            if (r.profileId() != null && !doc.has("owner")) {
                doc.addProperty("owner", r.profileId());
            }
            String project = r.query("project");
            if (project != null && !"$null".equals(project)) {
                doc.addProperty("project", project);
            }
            return store.insert(collection, doc);
        });
        Handler change = r -> {
            JsonObject doc = owned(collection, r);
            Store.patch(doc, r.body());
            return doc;
        };
        route("PUT", path + "/{id}", auth, change);
        route("PATCH", path + "/{id}", auth, change);
        route("DELETE", path + "/{id}", auth, r -> {
            JsonObject doc = owned(collection, r);
            store.delete(collection, doc);
            return doc;
        });
    }

    /**
     * A list answer over a collection: the query's values for filterFields filter it ("project"
     * among them scopes it to a project: documents without one stay), q searches it, sort orders
     * it, page/limit page it, select and expand shape it.
     */
    public JsonArray list(Req r, String collection, String... filterFields) {
        return list(r, collection, new LinkedHashMap<>(), filterFields);
    }

    public JsonArray list(Req r, String collection, Map<String, String> fixed, String... filterFields) {
        Map<String, String> filters = new LinkedHashMap<>(fixed);
        String project = null;
        for (String f : filterFields) {
            if ("project".equals(f)) {
                project = r.query(f);
            } else if (r.query(f) != null) {
                filters.put(f, r.query(f));
            }
        }
        List<JsonObject> docs = store.query(collection, filters, r.query("q"), project, r.query("sort"));
        return shapeAll(r, Store.page(docs, r.intQuery("page", 1), r.intQuery("limit", 0)));
    }

    /**
     * The documents, each shaped as {@link #shape} does.
     */
    public JsonArray shapeAll(Req r, List<JsonObject> docs) {
        JsonArray out = new JsonArray();
        for (JsonObject d : docs) {
            out.add(shape(r, d));
        }
        return out;
    }

    /**
     * A copy of the document with the query's expand (or include) and select applied.
     */
    public JsonObject shape(Req r, JsonObject doc) {
        JsonObject copy = doc.deepCopy();
        store.expand(copy, r.query("expand") != null ? r.query("expand") : r.query("include"));
        return Store.select(copy, r.query("select"));
    }

    public JsonObject found(String collection, String id) {
        JsonObject d = store.get(collection, id);
        if (d == null) {
            throw Req.ApiError.notFound(collection.substring(0, 1).toUpperCase() + collection.substring(1, collection.length() - 1));
        }
        return d;
    }

    /**
     * The document, if the caller may change it: it has no owner or the caller's profile owns it.
     */
    public JsonObject owned(String collection, Req r) {
        JsonObject d = found(collection, r.param("id"));
        String owner = Store.str(d, "owner");
        if (owner != null && !owner.equals(r.profileId())) {
            throw Req.ApiError.forbidden();
        }
        return d;
    }

    // ---- tokens ----

    /**
     * Issues a new token for the user (and a refresh token), valid for settings.tokenLifetimeSeconds.
     */
    public JsonObject issueToken(JsonObject user) {
        long ttl = store.settings.has("tokenLifetimeSeconds") ? store.settings.get("tokenLifetimeSeconds").getAsLong() : 3600;
        JsonObject t = new JsonObject();
        t.addProperty("token", UUID.randomUUID().toString());
        t.addProperty("refresh_token", UUID.randomUUID().toString());
        t.addProperty("user", Store.str(user, "_id"));
        t.addProperty("expires", Instant.now().plusSeconds(ttl).toString());
        return store.insert("tokens", t);
    }

    /**
     * The token document a request carries, or null; an unknown token is refused (401).
     */
    JsonObject tokenOf(Req r) {
        String token = r.header(TOKEN_HEADER);
        if (token == null && r.header("authorization") != null) {
            token = r.header("authorization").replaceFirst("(?i)^Bearer ", "");
        }
        if (token == null || token.isEmpty()) {
            return null;
        }
        JsonObject t = store.find("tokens", "token", token);
        if (t == null || store.get("users", Store.str(t, "user")) == null) {
            throw new Req.ApiError(401, 401, "Please sign in again.", null);
        }
        return t;
    }

    static boolean expired(JsonObject token) {
        JsonElement e = token.get("expires");
        if (e == null || e.isJsonNull()) {
            return false;
        }
        long expires = e.getAsJsonPrimitive().isNumber() ? e.getAsLong() : Instant.parse(e.getAsString()).toEpochMilli();
        return expires <= System.currentTimeMillis();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement out;
        Req r = null;
        try {
            r = read(ex);
            out = dispatch(r);
        } catch (Req.Redirect e) {
            ex.getResponseHeaders().set("Location", e.location);
            ex.sendResponseHeaders(302, -1);
            ex.close();
            return;
        } catch (Req.ApiError e) {
            status = e.status;
            out = error(e);
        } catch (RuntimeException e) {
            status = 500;
            out = error(new Req.ApiError(500, 5000, "Server error: " + e, null));
        }
        if (Boolean.getBoolean("backend.log")) {
            System.err.println("backend: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonElement dispatch(Req r) {
        String[] path = r.path.replaceAll("^/+|/+$", "").split("/");
        boolean pathKnown = false;
        for (Route route : routes) {
            r.params.clear();
            if (!route.match(r.method, path, r.params)) {
                pathKnown |= route.match(route.method, path, new LinkedHashMap<>());
                continue;
            }
            Object data;
            synchronized (store) {
                if (route.auth != Auth.NONE) {
                    JsonObject token = tokenOf(r);
                    if (token != null && expired(token)) {
                        throw new Req.ApiError(401, 4412, "Your session has expired.", null);
                    }
                    if (token == null && route.auth == Auth.REQUIRED) {
                        throw new Req.ApiError(401, 401, "Please sign in.", null);
                    }
                    r.user = token == null ? null : store.get("users", Store.str(token, "user"));
                }
                data = route.handler.handle(r);
            }
            if (data instanceof Req.Raw) {
                return ((Req.Raw) data).json;
            }
            String message = null;
            if (data instanceof Req.Reply) {
                message = ((Req.Reply) data).message;
                data = ((Req.Reply) data).data;
            }
            JsonElement json = data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data);
            JsonObject out = new JsonObject();
            if ("true".equals(r.query("envelope"))) {
                out.add("response", json);
            } else {
                out.add("data", json);
                out.addProperty("status", 200);
                if (message != null) {
                    out.addProperty("message", message);
                }
            }
            return out;
        }
        throw pathKnown ? new Req.ApiError(405, 4050, r.method + " is not allowed here.", null)
                : new Req.ApiError(404, 4040, "No such endpoint: " + r.path, null);
    }

    private JsonObject error(Req.ApiError e) {
        JsonObject err = new JsonObject();
        err.addProperty("code", e.code);
        err.addProperty("message", e.getMessage());
        if (e.field != null) {
            err.addProperty("path", e.field);
            err.addProperty("field", e.field);
        }
        JsonArray errors = new JsonArray();
        errors.add(err);
        JsonObject out = new JsonObject();
        out.addProperty("message", e.getMessage());
        out.addProperty("code", e.code);
        out.addProperty("status", e.status);
        out.add("errors", errors);
        if (e.details != null) {
            e.details.entrySet().forEach(d -> out.add(d.getKey(), d.getValue()));
        }
        return out;
    }

    private static Req read(HttpExchange ex) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.put(k, v);
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (h.getKey() != null && !h.getValue().isEmpty()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
        }
        byte[] bytes;
        try (InputStream in = ex.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), query, headers, new String(bytes, StandardCharsets.UTF_8));
        r.bytes = bytes;
        return r;
    }
}
