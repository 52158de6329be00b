package de.lorletec.core.db;

import com.raizlabs.android.dbflow.structure.AsyncModel;

import timber.log.Timber;

/**
 * An asynchronous write whose failure is logged instead of being thrown on the transaction
 * thread.
 */
public class SafeAsyncModel<T> extends AsyncModel<T> {

    public SafeAsyncModel(T model) {
        super(model);
        // Set in the constructor, so every write through this class logs its failure.
        error((transaction, e) -> Timber.e(e));
    }
}
