// Stand-in for DBFlow 4 (served only as an AAR): runs a model's save / insert / update / delete /
// load on the transaction queue instead of the calling thread.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

public class AsyncModel<TModel> {

    private final TModel model;
    private Transaction.Success success;
    private Transaction.Error error;

    public AsyncModel(TModel referenceModel) {
        this.model = referenceModel;
    }

    public AsyncModel<TModel> success(Transaction.Success success) {
        this.success = success;
        return this;
    }

    public AsyncModel<TModel> error(Transaction.Error error) {
        this.error = error;
        return this;
    }

    /** Queued; the result is not known yet, so false is returned. */
    public boolean save() {
        executeTransaction(wrapper -> adapter().save(model, wrapper));
        return false;
    }

    public long insert() {
        executeTransaction(wrapper -> adapter().insert(model, wrapper));
        return ModelSaver.INSERT_FAILED;
    }

    public boolean update() {
        executeTransaction(wrapper -> adapter().update(model, wrapper));
        return false;
    }

    public boolean delete() {
        executeTransaction(wrapper -> adapter().delete(model, wrapper));
        return false;
    }

    public void load() {
        executeTransaction(wrapper -> adapter().load(model, wrapper));
    }

    protected void executeTransaction(ITransaction transaction) {
        // DBFlow cancels this object's previous pending transaction before queueing a new one, but
        // this stub queues each call without cancelling earlier ones.
        adapter().getDatabaseDefinition().beginTransactionAsync(transaction)
                .success(success)
                .error(error)
                .build()
                .execute();
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<TModel> adapter() {
        return FlowManager.getModelAdapter((Class<TModel>) model.getClass());
    }
}
