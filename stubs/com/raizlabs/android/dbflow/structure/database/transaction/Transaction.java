// Stand-in for DBFlow 4 (served only as an AAR): a transaction run on the transaction queue (one
// background thread), with its success or error callback posted to the main thread. Without an
// error callback a failure is thrown on the queue thread.
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Transaction {

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    /**
     * In DBFlow each database's transaction manager has its own queue, but this stub shares one
     * static queue among all databases.
     */
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "DBFlow Transaction Queue");
        t.setDaemon(true);
        return t;
    });

    private final ITransaction transaction;
    private final DatabaseDefinition databaseDefinition;
    private final Success success;
    private final Error error;

    private Transaction(Builder builder) {
        this.transaction = builder.transaction;
        this.databaseDefinition = builder.databaseDefinition;
        this.success = builder.success;
        this.error = builder.error;
    }

    public ITransaction transaction() {
        return transaction;
    }

    public void execute() {
        QUEUE.execute(this::executeSync);
    }

    public void executeSync() {
        // DBFlow catches any Throwable from the transaction, but this stub catches only
        // RuntimeException, so an Error skips the error callback and propagates on the queue
        // thread.
        try {
            databaseDefinition.executeTransaction(transaction);
        } catch (RuntimeException e) {
            if (error == null) {
                throw new RuntimeException("An exception occurred while executing a transaction", e);
            }
            new Handler(Looper.getMainLooper()).post(() -> error.onError(this, e));
            return;
        }
        if (success != null) {
            new Handler(Looper.getMainLooper()).post(() -> success.onSuccess(this));
        }
    }

    public static final class Builder {
        final ITransaction transaction;
        final DatabaseDefinition databaseDefinition;
        Success success;
        Error error;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
