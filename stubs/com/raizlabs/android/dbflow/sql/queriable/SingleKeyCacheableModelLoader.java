// Stand-in for DBFlow 4 (served only as an AAR): loads the first row, returning the cached
// instance for its key when there is one and caching a newly loaded one.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public class SingleKeyCacheableModelLoader<TModel> extends SingleModelLoader<TModel> {

    public SingleKeyCacheableModelLoader(Class<TModel> modelClass) {
        super(modelClass);
    }

    @Override
    public TModel convertToData(FlowCursor cursor, TModel data) {
        if (!cursor.moveToFirst()) {
            return null;
        }
        ModelAdapter<TModel> adapter = getModelAdapter();
        Object key = adapter.getCachingColumnValueFromCursor(cursor);
        TModel model = adapter.getModelCache().get(key);
        // Unlike DBFlow, a cached hit's relationships are not reloaded.
        if (model == null) {
            model = super.convertToData(cursor, data);
            adapter.getModelCache().addModel(key, model);
        }
        return model;
    }
}
