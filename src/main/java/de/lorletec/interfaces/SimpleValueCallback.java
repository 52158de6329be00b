/*
 * Listener handed a single result of type T through onValue.
 */
package de.lorletec.interfaces;

public interface SimpleValueCallback<T> {
    void onValue(T value);
}
