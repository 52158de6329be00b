package de.lorletec.common.utils;

/**
 * Null-safe equality. The app calls it under many names: each name points at {@link #isEqual}.
 */
public final class Compare {

    private Compare() {
    }

    /**
     * @return true when both are null or equal
     */
    public static boolean isEqual(Object o1, Object o2) {
        // Uses o1's equals, so the result is only as symmetric as that equals. isEqual(null, null)
        // is true.
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    public static boolean equal(Object o1, Object o2) {
        return isEqual(o1, o2);
    }

    public static boolean areEqual(Object o1, Object o2) {
        return isEqual(o1, o2);
    }

    public static boolean equalStrings(String s1, String s2) {
        return isEqual(s1, s2);
    }

    public static boolean equalSets(java.util.Set<?> s1, java.util.Set<?> s2) {
        return isEqual(s1, s2);
    }

    public static boolean equalLists(java.util.List<?> l1, java.util.List<?> l2) {
        return isEqual(l1, l2);
    }

    public static boolean differ(Object o1, Object o2) {
        return !isEqual(o1, o2);
    }

    /**
     * @return whether both are no image, or show the same picture (the same stored id or URL)
     */
    public static boolean isSameImage(de.lorletec.core.model.Image a, de.lorletec.core.model.Image b) {
        // Both null gives true; exactly one null gives false.
        if (a == null || b == null) {
            return a == b;
        }
        // A stored id on either side decides alone. One id against a null id differs even when the
        // urls match.
        if (a.cloudinaryId != null || b.cloudinaryId != null) {
            return equalStrings(a.cloudinaryId, b.cloudinaryId);
        }
        return equalStrings(a.url, b.url);
    }
}
