// Stand-in for DBFlow 4 (served only as an AAR): turns the rows of a cursor into models through the
// table's adapter, and closes the cursor.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelLoader<TModel, TReturn> {

    private final Class<TModel> modelClass;

    public ModelLoader(Class<TModel> modelClass) {
        this.modelClass = modelClass;
    }

    public TReturn load(FlowCursor cursor) {
        return load(cursor, null);
    }

    public TReturn load(FlowCursor cursor, TReturn data) {
        if (cursor == null) {
            return data;
        }
        try {
            return convertToData(cursor, data);
        } finally {
            cursor.close();
        }
    }

    public abstract TReturn convertToData(FlowCursor cursor, TReturn data);

    public Class<TModel> getModelClass() {
        return modelClass;
    }

    public ModelAdapter<TModel> getModelAdapter() {
        return FlowManager.getModelAdapter(modelClass);
    }
}
