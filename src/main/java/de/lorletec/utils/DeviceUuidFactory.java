/*
 * Reads this install's UUID from private shared preferences. On the first run there is none, so it
 * is made from the Android id (or made at random) and saved. Later constructions then return that
 * value, and getUuid only hands back the field.
 */
package de.lorletec.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This install's device id: made once (from the Android id when there is one) and kept.
 */
@Singleton
public class DeviceUuidFactory {

    private static final String PREFS = "device_id";
    private static final String KEY = "device_id";

    private final UUID uuid;

    @Inject
    public DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY, null);
        if (stored != null) {
            uuid = UUID.fromString(stored);
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // nameUUIDFromBytes hashes the bytes into a name-based UUID, so the same Android id
            // always gives the same UUID. A missing or empty id falls back to a random one.
            uuid = androidId != null && !androidId.isEmpty()
                    ? UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)) : UUID.randomUUID();
            // apply writes in the background. The saved text is read back at the constructor's
            // start with UUID.fromString.
            prefs.edit().putString(KEY, uuid.toString()).apply();
        }
    }

    public UUID getUuid() {
        return uuid;
    }
}
