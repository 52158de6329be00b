package de.lorletec.elnoro.ble.mds;

import com.google.gson.Gson;
import com.elnoro.mds.MdsException;
import com.elnoro.mds.MdsNotificationListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Notification listener that parses each notification into the type given as the subclass's type
 * argument, like {@link MdsGetValueCallback} does for responses.
 */
public abstract class MdsSubscribeValueCallback<T> implements MdsNotificationListener {
    public Gson gson;

    @Override
    public void onNotification(String data) {
        // Gson is set by the MDS subscribe methods; without it the notification is an error.
        if (gson == null) {
            onError(new MdsException("Gson is NULL"));
            return;
        }
        // T is read from the immediate superclass, so only a direct subclass naming a concrete T
        // works; a subclass of a subclass fails this cast.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T value = gson.fromJson(data, type);
        onEvent(value);
    }

    public abstract void onEvent(T value);
}
