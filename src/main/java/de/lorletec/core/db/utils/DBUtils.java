package de.lorletec.core.db.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists of strings in one text column, separated by a unit separator character (which the values
 * don't contain).
 */
public final class DBUtils {

    private static final String SEPARATOR = "\u001f";

    private DBUtils() {
    }

    /**
     * @return the values joined, or null for a null list
     */
    public static String listToString(List<String> list) {
        return list == null ? null : String.join(SEPARATOR, list);
    }

    /**
     * @return the values, or null for a null or empty text
     */
    public static ArrayList<String> stringToList(String s) {
        if (s == null || s.isEmpty()) {
            return null;
        }
        // The -1 limit keeps trailing empty values: "a" followed by the separator gives ["a", ""].
        // An empty list is stored as "" and read back as null.
        return new ArrayList<>(Arrays.asList(s.split(SEPARATOR, -1)));
    }
}
