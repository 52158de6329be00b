// Stand-in for DBFlow 4 (served only as an AAR): the per-table cache of loaded model instances,
// keyed by the table's caching id.
package com.raizlabs.android.dbflow.structure.cache;

public abstract class ModelCache<TModel, CacheClass> {

    private final CacheClass cache;

    public ModelCache(CacheClass cache) {
        this.cache = cache;
    }

    public abstract void addModel(Object id, TModel model);

    public abstract TModel removeModel(Object id);

    public abstract TModel get(Object id);

    public abstract void clear();

    public CacheClass getCache() {
        return cache;
    }
}
