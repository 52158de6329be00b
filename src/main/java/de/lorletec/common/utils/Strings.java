package de.lorletec.common.utils;

/**
 * Text helpers.
 */
public class Strings {

    /**
     * @return true for null, empty or whitespace-only text
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * @return the parts with the separator between them
     */
    public static String join(String separator, String[] parts) {
        return String.join(separator, parts);
    }
}
