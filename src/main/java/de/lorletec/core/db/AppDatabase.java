package de.lorletec.core.db;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * The app's local database: the current user's stored profile data and project settings.
 */
@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
public class AppDatabase {
    public static final String NAME = "AppDatabase";
    /**
     * A schema change needs this raised, with a migration for existing databases.
     */
    public static final int VERSION = 1;
}
