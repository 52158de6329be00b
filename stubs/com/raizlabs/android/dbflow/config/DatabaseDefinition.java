// Stand-in for DBFlow 4 (served only as an AAR): one SQLite database (android.database.sqlite) and
// the table adapters registered in it. Opening it creates each table from its adapter's creation
// query (on first creation and on a version upgrade).
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter> modelAdapters = new LinkedHashMap<>();
    private SQLiteOpenHelper openHelper;
    private DatabaseWrapper writableDatabase;

    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public abstract boolean isForeignKeysSupported();

    public String getDatabaseFileName() {
        return getDatabaseName() + ".db";
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return modelAdapters.get(table);
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (writableDatabase == null) {
            openHelper = new SQLiteOpenHelper(FlowManager.getContext(), getDatabaseFileName(), null, getDatabaseVersion()) {
                @Override
                public void onConfigure(SQLiteDatabase db) {
                    if (isForeignKeysSupported()) {
                        db.setForeignKeyConstraintsEnabled(true);
                    }
                }

                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db);
                }

                // An upgrade only reruns each table's creation query; unlike DBFlow, which also
                // runs the migrations registered for the database, no migration runs here.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    createTables(db);
                }
            };
            writableDatabase = new DatabaseWrapper(openHelper.getWritableDatabase());
        }
        return writableDatabase;
    }

    private void createTables(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            for (ModelAdapter adapter : modelAdapters.values()) {
                db.execSQL(adapter.getCreationQuery());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Runs the work in a transaction on the calling thread. */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper database = getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.execute(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Builds a transaction that runs the work on the transaction queue. */
    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }

    public synchronized void close() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
            writableDatabase = null;
        }
    }
}
