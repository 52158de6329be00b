// Stand-in for DBFlow 4 (served only as an AAR): saves a list of models in one transaction.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Collection;

public class ListModelSaver<TModel> {

    private final ModelSaver<TModel> modelSaver;

    public ListModelSaver(ModelSaver<TModel> modelSaver) {
        this.modelSaver = modelSaver;
    }

    public ModelSaver<TModel> getModelSaver() {
        return modelSaver;
    }

    public synchronized void saveAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        wrapper.beginTransaction();
        try {
            for (TModel model : models) {
                saved(model, modelSaver.save(model, wrapper));
            }
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }

    /** Called for each model after it was written. */
    protected void saved(TModel model, boolean success) {
    }
}
