/*
 * Turns a successful MDS response into the type bound by a subclass and hands it to onResult; the
 * caller must set gson first.
 */
package de.lorletec.elnoro.ble.mds;

import com.google.gson.Gson;
import com.elnoro.mds.MdsException;
import com.elnoro.mds.MdsHeader;
import com.elnoro.mds.MdsResponseListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Response listener that parses the response into the type given as the subclass's type argument.
 */

public abstract class MdsGetValueCallback<T> implements MdsResponseListener {
    public Gson gson;
    @Override
    public void onSuccess(String data, MdsHeader responseHeader) {

        if (gson == null) {
            onError(new MdsException("Gson is NULL"));
            return;
        }

        // T is read from the direct superclass, so the instance must be a subclass binding T
        // concretely, for example new MdsGetValueCallback<BatteryInfo>() {} yields BatteryInfo.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T value = gson.fromJson(data, type);
        onResult(value);
    }

    public abstract void onResult(T result);


    @Override
    public void onSuccess(String data) {
        // The single-argument form defers to the interface default.
        MdsResponseListener.super.onSuccess(data);
    }


}
