// Stand-in for DBFlow 4 (served only as an AAR): loads every row into a list of models.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class ListModelLoader<TModel> extends ModelLoader<TModel, List<TModel>> {

    public ListModelLoader(Class<TModel> modelClass) {
        super(modelClass);
    }

    @Override
    public List<TModel> convertToData(FlowCursor cursor, List<TModel> data) {
        List<TModel> list = data != null ? data : new ArrayList<>();
        ModelAdapter<TModel> adapter = getModelAdapter();
        // Reads from the cursor's current position, whereas DBFlow first moves to the first row.
        while (cursor.moveToNext()) {
            list.add(rowToModel(adapter, cursor));
        }
        return list;
    }

    TModel rowToModel(ModelAdapter<TModel> adapter, FlowCursor cursor) {
        TModel model = adapter.newInstance();
        adapter.loadFromCursor(cursor, model);
        return model;
    }
}
