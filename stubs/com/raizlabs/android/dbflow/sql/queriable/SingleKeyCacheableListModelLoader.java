// Stand-in for DBFlow 4 (served only as an AAR): loads every row, using the cached instance for a
// row's key when there is one and caching newly loaded ones.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public class SingleKeyCacheableListModelLoader<TModel> extends ListModelLoader<TModel> {

    public SingleKeyCacheableListModelLoader(Class<TModel> modelClass) {
        super(modelClass);
    }

    @Override
    TModel rowToModel(ModelAdapter<TModel> adapter, FlowCursor cursor) {
        Object key = adapter.getCachingColumnValueFromCursor(cursor);
        TModel model = adapter.getModelCache().get(key);
        // Unlike DBFlow, cached hits' relationships are not reloaded.
        if (model == null) {
            model = super.rowToModel(adapter, cursor);
            adapter.getModelCache().addModel(key, model);
        }
        return model;
    }
}
