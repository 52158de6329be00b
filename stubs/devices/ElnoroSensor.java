// Stand-in Elnoro sensor (see Peripheral): a heart-rate and movement sensor that the device SDK
// (com.elnoro.mds) reaches through its Whiteboard layer (stand-in: com.elnoro.mds.SdsNative).
// It advertises "Elnoro <id>", or, as a movement beacon, a "ZFN..." name with iBeacon data. Once
// connected it answers its battery level (System/Energy/Level) and streams the heart rates
// (Meas/Hr) and gyro samples (Meas/Gyro/<rate>) it is given, as Whiteboard notifications.
package devices;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class ElnoroSensor extends IBeacon {

    private static final String HR = "Meas/Hr";
    private static final String GYRO = "Meas/Gyro/";

    public final String serial;
    public volatile int batteryLevel = 80;

    private final List<Float> heartRates = new ArrayList<>();
    private final List<float[][]> gyroBatches = new ArrayList<>();
    /** The subscribers of each resource */
    private final Map<String, List<Consumer<String>>> streams = new ConcurrentHashMap<>();
    private long gyroTime;

    /** A heart-rate sensor advertising "Elnoro <id>". */
    public ElnoroSensor(String address, String id) {
        super(address, "Elnoro " + id, null, 0, 0);
        this.serial = id;
    }

    /** A movement beacon: a "ZFN..." name and iBeacon data. */
    public ElnoroSensor(String address, String name, String serial, UUID uuid, int major, int minor) {
        super(address, name, uuid, major, minor);
        this.serial = serial;
    }

    @Override
    protected void advertise(ByteArrayOutputStream out) {
        if (uuid != null) {
            super.advertise(out);
        }
    }

    /** Gives the sensor heart rates (bpm); a running Meas/Hr stream sends them at once. */
    public synchronized void heartRate(float... bpm) {
        for (float hr : bpm) {
            heartRates.add(hr);
        }
        flush();
    }

    /** Gives the sensor one batch of gyro samples {x, y, z} in degrees per second. */
    public synchronized void gyro(float[][] samples) {
        gyroBatches.add(samples);
        flush();
    }

    /** GET of a Whiteboard resource; null for one the sensor doesn't have. */
    public String get(String resource) {
        if ("System/Energy/Level".equals(resource)) {
            JsonObject o = new JsonObject();
            o.addProperty("Content", batteryLevel);
            return o.toString();
        }
        return null;
    }

    /** Starts a notification stream; false for a resource the sensor doesn't have. */
    public synchronized boolean subscribe(String resource, Consumer<String> sink) {
        if (!HR.equals(resource) && !resource.startsWith(GYRO)) {
            return false;
        }
        streams.computeIfAbsent(resource, r -> new CopyOnWriteArrayList<>()).add(sink);
        if (resource.startsWith(GYRO)) {
            // the sensor lies still when the stream starts: its first sample is a resting one
            sink.accept(gyroNotification(resource, new float[][] {{0f, 0f, 0f}}));
        }
        flush();
        return true;
    }

    public void unsubscribe(String resource, Consumer<String> sink) {
        List<Consumer<String>> sinks = streams.get(resource);
        if (sinks != null) {
            sinks.remove(sink);
        }
    }

    public void unsubscribeAll() {
        streams.clear();
    }

    private void flush() {
        List<Consumer<String>> hr = streams.get(HR);
        if (hr != null && !hr.isEmpty()) {
            for (float bpm : heartRates) {
                JsonObject body = new JsonObject();
                body.addProperty("average", bpm);
                JsonArray rr = new JsonArray();
                rr.add(Math.round(60000f / bpm));
                body.add("rrData", rr);
                String notification = notification(HR, body);
                hr.forEach(sink -> sink.accept(notification));
            }
            heartRates.clear();
        }
        for (Map.Entry<String, List<Consumer<String>>> e : streams.entrySet()) {
            if (e.getKey().startsWith(GYRO) && !e.getValue().isEmpty()) {
                for (float[][] batch : gyroBatches) {
                    String notification = gyroNotification(e.getKey(), batch);
                    e.getValue().forEach(sink -> sink.accept(notification));
                }
                gyroBatches.clear();
            }
        }
    }

    private String gyroNotification(String resource, float[][] samples) {
        int rate = Integer.parseInt(resource.substring(GYRO.length()));
        JsonObject body = new JsonObject();
        body.addProperty("Timestamp", gyroTime);
        gyroTime += samples.length * 1000L / rate;
        JsonArray array = new JsonArray();
        for (float[] s : samples) {
            JsonObject v = new JsonObject();
            v.addProperty("x", s[0]);
            v.addProperty("y", s[1]);
            v.addProperty("z", s[2]);
            array.add(v);
        }
        body.add("ArrayGyro", array);
        return notification(resource, body);
    }

    private String notification(String resource, JsonObject body) {
        JsonObject o = new JsonObject();
        o.addProperty("Uri", serial + "/" + resource);
        o.addProperty("Method", "PUT");
        o.add("Body", body);
        return o.toString();
    }
}
