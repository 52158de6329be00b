/*
 * Looks up strings and colours by resource id through the Context once, then serves repeat
 * requests from two maps. Nothing here clears the maps, so each value stays as it was at its first
 * lookup for the life of this object. The maps are not synchronized.
 */
package de.lorletec.common.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolves strings and colours of the app's resources once each, for building many list items.
 */
public class ResourcesCache {

    private final Context context;
    private final Map<Integer, String> strings = new HashMap<>();
    private final Map<Integer, Integer> colors = new HashMap<>();

    public ResourcesCache(Context context) {
        this.context = context;
    }

    public String getString(int id) {
        String s = strings.get(id);
        if (s == null) {
            s = context.getString(id);
            strings.put(id, s);
        }
        return s;
    }

    public int getColor(int id) {
        Integer c = colors.get(id);
        // A null here only means a miss, since every colour, 0 included, is stored boxed.
        if (c == null) {
            c = ContextCompat.getColor(context, id);
            colors.put(id, c);
        }
        return c;
    }
}
