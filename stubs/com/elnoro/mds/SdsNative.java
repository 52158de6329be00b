// Stand-in for the device SDK's native Whiteboard layer (libmds, absent here), which
// SDSInternalWrapper's native methods call. It answers each request with a task id and later
// calls the delegate back from a thread of its own: a response (call type 4, header with status
// and location) per request, and a notification (call type 2, header with the subscription's
// location) per event. It serves the stand-in sensors (devices.ElnoroSensor) connected through
// BleManager: GET/PUT of their resources under "suunto://<serial>/...", subscriptions by POST to
// MDS/EventListener {"Uri": "<serial>/<resource>"}, ended by DELETE of the location, and
// MDS/ConnectedDevices, which tells of each device connected or disconnected.
package com.elnoro.mds;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import devices.ElnoroSensor;
import devices.Peripheral;
import devices.Radio;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public final class SdsNative {

    private static final String SCHEME = "suunto://";
    private static final String EVENT_LISTENER = "MDS/EventListener";
    private static final String CONNECTED_DEVICES = "MDS/ConnectedDevices";
    private static final int CALL_PUT = 2;
    private static final int CALL_RESPONSE = 4;

    private static final AtomicInteger TASKS = new AtomicInteger();
    private static final Map<String, ElnoroSensor> CONNECTED = new ConcurrentHashMap<>();
    /** Subscription location -> "<serial>/<resource>", or MDS/ConnectedDevices */
    private static final Map<String, String> SUBSCRIPTIONS = new ConcurrentHashMap<>();
    /** Subscription location -> where the sensor sends that subscription's notifications */
    private static final Map<String, Consumer<String>> SINKS = new ConcurrentHashMap<>();
    private static final ExecutorService AIR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "sds");
        t.setDaemon(true);
        return t;
    });
    private static volatile SDSInternalDelegate delegate;

    private SdsNative() {
    }

    public static long create(String dataPath, String configPath, String tempPath) {
        return 1L;
    }

    public static void setDelegate(Object object) {
        delegate = (SDSInternalDelegate) object;
    }

    public static int request(final String method, final String uri, final String contract) {
        final int taskId = TASKS.incrementAndGet();
        AIR.execute(() -> serve(taskId, method, strip(uri), contract));
        return taskId;
    }

    /** Links the sensor with this address; its serial, or null when no sensor is in range there. */
    public static String connect(String macAddress) {
        Peripheral p = Radio.find(macAddress);
        if (!(p instanceof ElnoroSensor)) {
            return null;
        }
        ElnoroSensor sensor = (ElnoroSensor) p;
        synchronized (SUBSCRIPTIONS) {
            CONNECTED.put(sensor.serial, sensor);
            announce(sensor, true);
        }
        return sensor.serial;
    }

    public static void disconnect(String macAddress) {
        synchronized (SUBSCRIPTIONS) {
            for (ElnoroSensor sensor : new ArrayList<>(CONNECTED.values())) {
                if (sensor.address.equalsIgnoreCase(macAddress)) {
                    CONNECTED.remove(sensor.serial);
                    sensor.unsubscribeAll();
                    announce(sensor, false);
                }
            }
        }
    }

    private static void serve(int taskId, String method, String path, String contract) {
        if ("POST".equals(method) && EVENT_LISTENER.equals(path)) {
            subscribe(taskId, contract);
        } else if ("DEL".equals(method) && path.startsWith(EVENT_LISTENER + "/")) {
            String target = SUBSCRIPTIONS.remove(path);
            Consumer<String> sink = SINKS.remove(path);
            ElnoroSensor sensor = target == null ? null : CONNECTED.get(serialOf(target));
            if (sensor != null && sink != null) {
                sensor.unsubscribe(resourceOf(target), sink);
            }
            respond(taskId, target == null ? 404 : 200, path, null, "");
        } else if ("GET".equals(method)) {
            ElnoroSensor sensor = CONNECTED.get(serialOf(path));
            String body = sensor == null ? null : sensor.get(resourceOf(path));
            respond(taskId, body == null ? 404 : 200, path, null, body == null ? "" : body);
        } else {
            respond(taskId, 501, path, null, "");
        }
    }

    private static void subscribe(int taskId, String contract) {
        String target;
        try {
            target = strip(JsonParser.parseString(contract).getAsJsonObject().get("Uri").getAsString());
        } catch (RuntimeException e) {
            respond(taskId, 400, EVENT_LISTENER, null, "");
            return;
        }
        final String location = EVENT_LISTENER + "/" + taskId;
        if (CONNECTED_DEVICES.equals(target)) {
            synchronized (SUBSCRIPTIONS) {
                respond(taskId, 200, EVENT_LISTENER, location, "");
                SUBSCRIPTIONS.put(location, target);
                // a new listener learns of the devices already connected
                for (ElnoroSensor sensor : CONNECTED.values()) {
                    notify(location, connectionEvent(sensor, true));
                }
            }
            return;
        }
        ElnoroSensor sensor = CONNECTED.get(serialOf(target));
        if (sensor == null) {
            respond(taskId, 404, EVENT_LISTENER, null, "");
            return;
        }
        respond(taskId, 200, EVENT_LISTENER, location, "");
        SUBSCRIPTIONS.put(location, target);
        Consumer<String> sink = data -> AIR.execute(() -> {
            if (SUBSCRIPTIONS.containsKey(location)) {
                notify(location, data);
            }
        });
        SINKS.put(location, sink);
        if (!sensor.subscribe(resourceOf(target), sink)) {
            SUBSCRIPTIONS.remove(location);
            SINKS.remove(location);
        }
    }

    private static void announce(ElnoroSensor sensor, boolean connected) {
        final String event = connectionEvent(sensor, connected);
        for (Map.Entry<String, String> e : SUBSCRIPTIONS.entrySet()) {
            if (CONNECTED_DEVICES.equals(e.getValue())) {
                final String location = e.getKey();
                AIR.execute(() -> notify(location, event));
            }
        }
    }

    private static String connectionEvent(ElnoroSensor sensor, boolean connected) {
        JsonObject address = new JsonObject();
        address.addProperty("name", "BLE");
        address.addProperty("address", sensor.address);
        JsonArray addresses = new JsonArray();
        addresses.add(address);
        JsonObject info = new JsonObject();
        info.addProperty("Serial", sensor.serial);
        info.add("addressInfo", addresses);
        JsonObject body = new JsonObject();
        body.addProperty("Serial", sensor.serial);
        if (connected) {
            JsonObject connection = new JsonObject();
            connection.addProperty("Type", "BleEmulated");
            body.add("Connection", connection);
        }
        body.add("DeviceInfo", info);
        JsonObject o = new JsonObject();
        o.addProperty("Uri", CONNECTED_DEVICES);
        o.addProperty("Method", connected ? "POST" : "DEL");
        o.add("Body", body);
        return o.toString();
    }

    private static void respond(int taskId, int status, String uri, String location, String body) {
        JsonObject header = new JsonObject();
        header.addProperty("TaskId", taskId);
        header.addProperty("Status", status);
        header.addProperty("Reason", status == 200 ? "OK" : "Failed");
        header.addProperty("Uri", uri);
        if (location != null) {
            header.addProperty("Location", location);
        }
        call(taskId, CALL_RESPONSE, header, body);
    }

    private static void notify(String location, String data) {
        JsonObject header = new JsonObject();
        header.addProperty("Uri", location);
        header.addProperty("Location", location);
        call(0, CALL_PUT, header, data);
    }

    private static void call(int taskId, int callType, JsonObject header, String data) {
        SDSInternalDelegate d = delegate;
        if (d != null) {
            d.SDSInternalCallback(taskId, callType, header.toString(), data.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String strip(String uri) {
        return uri != null && uri.startsWith(SCHEME) ? uri.substring(SCHEME.length()) : String.valueOf(uri);
    }

    private static String serialOf(String path) {
        int slash = path.indexOf('/');
        return slash < 0 ? path : path.substring(0, slash);
    }

    private static String resourceOf(String path) {
        int slash = path.indexOf('/');
        return slash < 0 ? "" : path.substring(slash + 1);
    }
}
