// Part of the stand-in for the app's REST backend (see BackendServer): the in-memory store,
// loaded from the JSON data file given at start, and the generic query work over its collections
// (filter, search, sort, page, select, expand, patch).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Collections of JSON documents, each with an "_id". The data file is one object: each key whose
 * value is an array is a collection (users, profiles, projects, devices, ...); the key "settings"
 * holds the server's own settings. Its lock is the one the server holds while it handles a call,
 * so a test may read the store while the app's calls run.
 */
public final class Store {

    final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    final JsonObject settings;

    Store(File data) throws IOException {
        JsonObject root;
        try (Reader r = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(r).getAsJsonObject();
        }
        JsonObject s = new JsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> docs = collection(e.getKey());
                for (JsonElement d : e.getValue().getAsJsonArray()) {
                    JsonObject doc = d.getAsJsonObject();
                    if (!doc.has("_id")) {
                        doc.addProperty("_id", newId(e.getKey()));
                    }
                    docs.add(doc);
                }
            } else if ("settings".equals(e.getKey()) && e.getValue().isJsonObject()) {
                s = e.getValue().getAsJsonObject();
            }
        }
        settings = s;
    }

    public synchronized List<JsonObject> collection(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static String newId(String collection) {
        String prefix = collection.length() > 3 ? collection.substring(0, 3) : collection;
        return prefix + "::" + UUID.randomUUID();
    }

    static String now() {
        return Instant.now().toString();
    }

    public synchronized JsonObject get(String collection, String id) {
        for (JsonObject d : collection(collection)) {
            if (id != null && id.equals(str(d, "_id"))) {
                return d;
            }
        }
        return null;
    }

    /**
     * The first document of the collection whose field equals the value (case-insensitive).
     */
    public synchronized JsonObject find(String collection, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject d : collection(collection)) {
            String v = str(d, field);
            if (v != null && v.equalsIgnoreCase(value)) {
                return d;
            }
        }
        return null;
    }

    /**
     * A document of any collection, by id.
     */
    public synchronized JsonObject findById(String id) {
        for (List<JsonObject> docs : collections.values()) {
            for (JsonObject d : docs) {
                if (id.equals(str(d, "_id"))) {
                    return d;
                }
            }
        }
        return null;
    }

    public synchronized JsonObject insert(String collection, JsonObject doc) {
        if (!doc.has("_id") || doc.get("_id").isJsonNull()) {
            doc.addProperty("_id", newId(collection));
        }
        String now = now();
        doc.addProperty("created", now);
        doc.addProperty("updated", now);
        collection(collection).add(doc);
        return doc;
    }

    public synchronized boolean delete(String collection, JsonObject doc) {
        return collection(collection).remove(doc);
    }

    // ---- queries ----

    /**
     * The documents matching every filter (field → condition, see {@link #matches}), a text
     * search q over their string fields, and the project scope (documents of another project
     * are left out; "$null" keeps those without one), sorted by sort ("a,-b").
     */
    public synchronized List<JsonObject> query(String collection, Map<String, String> filters, String q,
                                  String project, String sort) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : collection(collection)) {
            if (project != null && d.has("project") && !d.get("project").isJsonNull()
                    && !matches(d.get("project"), project)) {
                continue;
            }
            if ("$null".equals(project) && d.has("project") && !d.get("project").isJsonNull()) {
                continue;
            }
            boolean ok = true;
            for (Map.Entry<String, String> f : filters.entrySet()) {
                if (!matches(path(d, f.getKey()), f.getValue())) {
                    ok = false;
                    break;
                }
            }
            if (ok && q != null && !q.isEmpty() && !containsText(d, q.toLowerCase())) {
                ok = false;
            }
            if (ok) {
                out.add(d);
            }
        }
        if (sort != null && !sort.isEmpty()) {
            Comparator<JsonObject> c = null;
            for (String key : sort.split(",")) {
                boolean desc = key.startsWith("-");
                String field = desc ? key.substring(1) : key.startsWith("+") ? key.substring(1) : key;
                Comparator<JsonObject> byField = (a, b) -> compare(path(a, field), path(b, field));
                if (desc) {
                    byField = byField.reversed();
                }
                c = c == null ? byField : c.thenComparing(byField);
            }
            out.sort(c);
        }
        return out;
    }

    /**
     * Page (1-based) of the list; a limit of 0 or less means all.
     */
    public static List<JsonObject> page(List<JsonObject> list, int page, int limit) {
        if (limit <= 0) {
            return list;
        }
        int from = Math.max(0, (Math.max(page, 1) - 1) * limit);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    /**
     * A filter condition: a plain value (equal; for an array field: contained), "$null",
     * "$true"/"$false", "$in:a,b", "$gt:", "$gte:", "$lt:", "$lte:" (numbers, or ISO dates and
     * strings in order), several joined by "+", and "-" before a "$" condition negates it.
     */
    public static boolean matches(JsonElement value, String condition) {
        for (String c : condition.split("[+ ](?=-?\\$)")) {
            if (!matchesOne(value, c)) {
                return false;
            }
        }
        return true;
    }

    private static boolean matchesOne(JsonElement value, String c) {
        if (c.startsWith("-$")) {
            return !matchesOne(value, c.substring(1));
        }
        boolean isNull = value == null || value.isJsonNull();
        if (c.equals("$null")) {
            return isNull;
        }
        if (c.equals("$true") || c.equals("$false")) {
            return !isNull && value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()
                    && value.getAsBoolean() == c.equals("$true");
        }
        if (isNull) {
            return false;
        }
        if (value.isJsonArray()) {
            for (JsonElement e : value.getAsJsonArray()) {
                if (matchesOne(e, c)) {
                    return true;
                }
            }
            return false;
        }
        if (c.startsWith("$in:")) {
            for (String v : c.substring(4).split(",")) {
                if (matchesOne(value, v)) {
                    return true;
                }
            }
            return false;
        }
        for (String op : new String[] {"$gte:", "$gt:", "$lte:", "$lt:"}) {
            if (c.startsWith(op)) {
                int cmp = compare(value, new JsonPrimitive(c.substring(op.length())));
                switch (op) {
                    case "$gte:": return cmp >= 0;
                    case "$gt:": return cmp > 0;
                    case "$lte:": return cmp <= 0;
                    default: return cmp < 0;
                }
            }
        }
        if (value.isJsonObject()) {
            return c.equals(str(value.getAsJsonObject(), "_id"));
        }
        return value.getAsString().equals(c);
    }

    /**
     * Orders numbers by value and everything else by its text (ISO dates sort by time); a
     * missing value comes last.
     */
    static int compare(JsonElement a, JsonElement b) {
        boolean na = a == null || a.isJsonNull() || !a.isJsonPrimitive();
        boolean nb = b == null || b.isJsonNull() || !b.isJsonPrimitive();
        if (na || nb) {
            return na == nb ? 0 : na ? 1 : -1;
        }
        try {
            return Double.compare(Double.parseDouble(a.getAsString()), Double.parseDouble(b.getAsString()));
        } catch (NumberFormatException e) {
            return a.getAsString().compareTo(b.getAsString());
        }
    }

    private static boolean containsText(JsonElement e, String q) {
        if (e == null || e.isJsonNull()) {
            return false;
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString().toLowerCase().contains(q);
        }
        Iterable<JsonElement> children = e.isJsonArray() ? e.getAsJsonArray()
                : e.getAsJsonObject().entrySet().stream().map(Map.Entry::getValue)::iterator;
        for (JsonElement c : children) {
            if (containsText(c, q)) {
                return true;
            }
        }
        return false;
    }

    // ---- document helpers ----

    /**
     * The value at a dotted path ("settings.studio.id"), or null.
     */
    public static JsonElement path(JsonObject doc, String path) {
        JsonElement cur = doc;
        for (String part : path.split("\\.")) {
            if (cur == null || !cur.isJsonObject()) {
                return null;
            }
            cur = cur.getAsJsonObject().get(part);
        }
        return cur;
    }

    public static String str(JsonObject doc, String field) {
        JsonElement e = path(doc, field);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /**
     * A copy holding only the selected fields (by their first path segment) plus _id and
     * references; all of it when select is empty.
     */
    public static JsonObject select(JsonObject doc, String select) {
        if (select == null || select.isEmpty()) {
            return doc.deepCopy();
        }
        JsonObject out = new JsonObject();
        out.add("_id", doc.get("_id"));
        for (String p : select.split(",")) {
            String top = p.trim().split("\\.")[0];
            if (doc.has(top)) {
                out.add(top, doc.get(top).deepCopy());
            }
        }
        if (doc.has("references")) {
            out.add("references", doc.get("references").deepCopy());
        }
        return out;
    }

    /**
     * Fills doc.references for each path of expand ("membership,membership.membership_plan"):
     * ids met along the path are replaced by the documents they name (ids naming none are left
     * out), and the result is stored under the path with "_" for "." (a list when the path
     * crosses a list).
     */
    public void expand(JsonObject doc, String expand) {
        if (expand == null || expand.isEmpty()) {
            return;
        }
        JsonObject refs = doc.has("references") && doc.get("references").isJsonObject()
                ? doc.getAsJsonObject("references") : new JsonObject();
        for (String p : expand.split(",")) {
            p = p.trim();
            if (p.isEmpty()) {
                continue;
            }
            List<JsonElement> cur = new ArrayList<>();
            cur.add(doc);
            boolean many = false;
            for (String part : p.split("\\.")) {
                List<JsonElement> next = new ArrayList<>();
                for (JsonElement e : cur) {
                    JsonElement v = e.isJsonObject() ? e.getAsJsonObject().get(part) : null;
                    if (v == null || v.isJsonNull()) {
                        continue;
                    }
                    if (v.isJsonArray()) {
                        many = true;
                        for (JsonElement x : v.getAsJsonArray()) {
                            resolve(x, next);
                        }
                    } else {
                        resolve(v, next);
                    }
                }
                cur = next;
            }
            String key = p.replace('.', '_');
            if (many) {
                JsonArray a = new JsonArray();
                cur.forEach(a::add);
                refs.add(key, a);
            } else {
                refs.add(key, cur.isEmpty() ? JsonNull.INSTANCE : cur.get(0));
            }
        }
        doc.add("references", refs);
    }

    /**
     * Adds the document an id names (an id that names none is left out), or the value itself.
     */
    private void resolve(JsonElement v, List<JsonElement> out) {
        if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
            JsonObject d = findById(v.getAsString());
            if (d != null) {
                out.add(d.deepCopy());
            }
            return;
        }
        out.add(v);
    }

    /**
     * Applies a change to a document: a JSON-Patch list ({op, path, value}; add, replace,
     * remove on "/a/b" paths) or an object whose fields replace the document's. _id stays.
     */
    public static void patch(JsonObject doc, JsonElement change) {
        String id = str(doc, "_id");
        if (change != null && change.isJsonArray()) {
            for (JsonElement e : change.getAsJsonArray()) {
                JsonObject op = e.getAsJsonObject();
                String[] parts = str(op, "path").replaceFirst("^/", "").split("/");
                JsonObject parent = doc;
                for (int i = 0; i < parts.length - 1; i++) {
                    if (!parent.has(parts[i]) || !parent.get(parts[i]).isJsonObject()) {
                        parent.add(parts[i], new JsonObject());
                    }
                    parent = parent.getAsJsonObject(parts[i]);
                }
                String last = parts[parts.length - 1];
                if ("remove".equals(str(op, "op"))) {
                    parent.remove(last);
                } else {
                    parent.add(last, op.has("value") ? op.get("value") : JsonNull.INSTANCE);
                }
            }
        } else if (change != null && change.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : change.getAsJsonObject().entrySet()) {
                doc.add(e.getKey(), e.getValue());
            }
        }
        doc.addProperty("_id", id);
        doc.addProperty("updated", now());
    }
}
