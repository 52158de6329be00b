// Part of the stand-in for Play services fitness (served only as an AAR): the sessions recorded
// on the device, read from the JSON file named by the system property fitness.data:
// {"sessions":[{"identifier","name","description","appPackageName","activity","startTime",
// "endTime" (ms), "data":{"<data type name>":[{"<field>":value,...},...]}}]}
package com.google.android.gms.fitness.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FitnessStore {

    private FitnessStore() {
    }

    /**
     * The sessions that overlap [start, end), with the readings of the given data types only.
     */
    public static List<Session> read(long start, long end, Set<DataType> types) throws IOException {
        List<Session> out = new ArrayList<>();
        // With no fitness.data property there are no sessions; a missing or malformed file throws
        // rather than giving none.
        String file = System.getProperty("fitness.data");
        if (file == null) {
            return out;
        }
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("sessions")) {
            JsonObject s = e.getAsJsonObject();
            long from = s.get("startTime").getAsLong();
            long to = s.get("endTime").getAsLong();
            if (to <= start || from >= end) {
                continue;
            }
            List<DataSet> sets = new ArrayList<>();
            JsonObject data = s.has("data") ? s.getAsJsonObject("data") : new JsonObject();
            for (Map.Entry<String, JsonElement> d : data.entrySet()) {
                DataType type = DataType.named(d.getKey());
                if (type == null || !types.contains(type)) {
                    continue;
                }
                List<DataPoint> points = new ArrayList<>();
                for (JsonElement p : (JsonArray) d.getValue()) {
                    Map<String, Float> values = new LinkedHashMap<>();
                    for (Map.Entry<String, JsonElement> v : p.getAsJsonObject().entrySet()) {
                        values.put(v.getKey(), v.getValue().getAsFloat());
                    }
                    points.add(new DataPoint(type, values));
                }
                sets.add(new DataSet(type, points));
            }
            out.add(new Session(str(s, "identifier"), str(s, "name"), str(s, "description"),
                    str(s, "appPackageName"), str(s, "activity"), from, to, sets));
        }
        return out;
    }

    /** The readings recorded during the session. */
    public static List<DataSet> dataSets(Session session) {
        return session.dataSets;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
