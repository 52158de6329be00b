// Stand-in for DBFlow 4 (served only as an AAR): a model cache held in a map.
package com.raizlabs.android.dbflow.structure.cache;

import java.util.HashMap;
import java.util.Map;

public class SimpleMapCache<TModel> extends ModelCache<TModel, Map<Object, TModel>> {

    public SimpleMapCache() {
        super(new HashMap<>());
    }

    @Override
    public synchronized void addModel(Object id, TModel model) {
        getCache().put(id, model);
    }

    @Override
    public synchronized TModel removeModel(Object id) {
        return getCache().remove(id);
    }

    @Override
    public synchronized TModel get(Object id) {
        return getCache().get(id);
    }

    @Override
    public synchronized void clear() {
        getCache().clear();
    }
}
