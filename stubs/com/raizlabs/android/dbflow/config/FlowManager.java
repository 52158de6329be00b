// Stand-in for DBFlow 4 (served only as an AAR): the registry of databases, table adapters and type
// converters, set up by init(FlowConfig).
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public final class FlowManager {

    static final String GENERATED_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static FlowConfig config;
    private static final List<DatabaseHolder> holders = new ArrayList<>();

    private FlowManager() {
    }

    /**
     * Registers the databases of GeneratedDatabaseHolder (when present). A new init (a new
     * Application) closes the databases opened before.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        destroy();
        config = flowConfig;
        try {
            holders.add((DatabaseHolder) Class.forName(GENERATED_HOLDER).getDeclaredConstructor().newInstance());
        } catch (ClassNotFoundException e) {
            // No generated holder: no databases.
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create database holder " + GENERATED_HOLDER, e);
        }
    }

    /** Closes every database and forgets the registrations. */
    public static synchronized void destroy() {
        for (DatabaseHolder holder : holders) {
            for (DatabaseDefinition database : holder.getDatabaseDefinitions()) {
                database.close();
            }
        }
        holders.clear();
        config = null;
    }

    public static synchronized Context getContext() {
        if (config == null) {
            throw new IllegalStateException("You must call FlowManager.init() before accessing the database.");
        }
        return config.getContext();
    }

    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        for (DatabaseHolder holder : holders) {
            DatabaseDefinition database = holder.getDatabase(databaseClass);
            if (database != null) {
                return database;
            }
        }
        // For an unregistered database this stub throws IllegalArgumentException, whereas DBFlow
        // throws InvalidDBConfiguration, so a catch written for one type misses the other.
        throw new IllegalArgumentException("Database: " + databaseClass.getName() + " is not a registered Database.");
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        for (DatabaseHolder holder : holders) {
            DatabaseDefinition database = holder.getDatabaseForTable(table);
            if (database != null) {
                return database;
            }
        }
        // An unregistered model gives IllegalArgumentException here, where DBFlow throws
        // InvalidDBConfiguration.
        throw new IllegalArgumentException("Model object: " + table.getName() + " is not registered with a Database.");
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static <TModel> ModelAdapter<TModel> getModelAdapter(Class<TModel> modelClass) {
        ModelAdapter<TModel> adapter = getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
        if (adapter == null) {
            // DBFlow throws InvalidDBConfiguration for a model with no adapter, but this stub
            // throws IllegalArgumentException.
            throw new IllegalArgumentException("Model object: " + modelClass.getName() + " has no ModelAdapter.");
        }
        return adapter;
    }

    public static <TModel> InstanceAdapter<TModel> getInstanceAdapter(Class<TModel> modelClass) {
        return getModelAdapter(modelClass);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static synchronized TypeConverter getTypeConverterForClass(Class<?> objectClass) {
        for (DatabaseHolder holder : holders) {
            TypeConverter converter = holder.getTypeConverterForClass(objectClass);
            if (converter != null) {
                return converter;
            }
        }
        return null;
    }
}
