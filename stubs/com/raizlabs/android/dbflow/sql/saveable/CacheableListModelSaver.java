// Stand-in for DBFlow 4 (served only as an AAR): a list saver for a cached table that also puts
// each saved model into the table's cache.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class CacheableListModelSaver<TModel> extends ListModelSaver<TModel> {

    public CacheableListModelSaver(ModelSaver<TModel> modelSaver) {
        super(modelSaver);
    }

    @Override
    protected void saved(TModel model, boolean success) {
        ModelAdapter<TModel> adapter = getModelSaver().getModelAdapter();
        // Caches failed saves too; DBFlow doesn't.
        adapter.getModelCache().addModel(adapter.getCachingId(model), model);
    }
}
