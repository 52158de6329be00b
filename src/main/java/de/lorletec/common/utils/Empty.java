/*
 * Answers whether a value is null or holds nothing, for text, collections, maps, object arrays,
 * byte arrays and numbers. The typed isEmpty overloads do the checks. Every other method passes
 * its argument on to one of them, so changing an overload changes all of its aliases. The overload
 * is chosen by the argument's static type, so a bare null literal passed to isEmpty does not
 * compile, because no overload is more specific than the others.
 */
package de.lorletec.common.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-or-empty checks. The app calls them under many names: each name points at one of the
 * checks below.
 */
public final class Empty {

    /**
     * The private constructor means no instance can be made; all members are static.
     */
    private Empty() {
    }

    public static boolean isEmpty(CharSequence s) {
        // Only the length is checked, so " " is not empty.
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmpty(byte[] a) {
        return a == null || a.length == 0;
    }

    /**
     * A number is empty when it is null or zero.
     */
    public static boolean isEmpty(Number n) {
        // Compares as a double: 0, 0L, 0.0 and -0.0 all give true (-0.0 == 0d holds), while NaN
        // gives false.
        return n == null || n.doubleValue() == 0d;
    }

    public static boolean isEmptyString(String s) {
        return isEmpty(s);
    }

    public static boolean isEmptyText(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }

    public static boolean isEmptySequence(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean sequence(CharSequence s) {
        return isEmpty(s);
    }

    /**
     * This resolves to isEmpty(CharSequence), because a String is a CharSequence.
     */
    public static boolean string(String s) {
        return isEmpty(s);
    }

    public static boolean isEmptyList(Collection<?> c) {
        return isEmpty(c);
    }

    public static boolean isEmptyCollection(Collection<?> c) {
        return isEmpty(c);
    }

    public static boolean collection(Collection<?> c) {
        return isEmpty(c);
    }

    public static boolean isEmptyMap(Map<?, ?> m) {
        return isEmpty(m);
    }

    public static boolean isEmptyArray(Object[] a) {
        return isEmpty(a);
    }

    /**
     * A separate byte[] variant is needed because a byte[] is not an Object[].
     */
    public static boolean isEmptyArray(byte[] a) {
        return isEmpty(a);
    }

    public static boolean array(Object[] a) {
        return isEmpty(a);
    }

    public static boolean bytes(byte[] a) {
        return isEmpty(a);
    }

    public static boolean isEmptyNumber(Number n) {
        return isEmpty(n);
    }
}
