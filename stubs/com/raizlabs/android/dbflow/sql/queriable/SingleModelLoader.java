// Stand-in for DBFlow 4 (served only as an AAR): loads the first row into a model.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public class SingleModelLoader<TModel> extends ModelLoader<TModel, TModel> {

    public SingleModelLoader(Class<TModel> modelClass) {
        super(modelClass);
    }

    @Override
    public TModel convertToData(FlowCursor cursor, TModel data) {
        if (!cursor.moveToFirst()) {
            // DBFlow returns the given data here, not null.
            return null;
        }
        ModelAdapter<TModel> adapter = getModelAdapter();
        TModel model = data != null ? data : adapter.newInstance();
        adapter.loadFromCursor(cursor, model);
        return model;
    }
}
