package de.lorletec.core.cache;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Objects handed from one screen to another by key (too large or not parcelable for an extra).
 */
@Singleton
public class SharedStorage {

    /**
     * Entries stay until removed: get leaves a value for later readers, remove hands it over once.
     */
    private final Map<String, Object> values = new HashMap<>();

    @Inject
    public SharedStorage() {
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }

    /**
     * @return the value the key held, or null
     */
    public synchronized Object remove(String key) {
        return values.remove(key);
    }
}
