/*
 * Listener told of a success that carries no result value.
 */
package de.lorletec.interfaces;

public interface SimpleCallback {
    void onSuccess();
}
