package de.lorletec.core.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import de.lorletec.core.db.model.ProjectData_Table;
import de.lorletec.core.db.model.UserProfileData_Table;
import de.lorletec.core.db.model.UserProfile_Table;

/**
 * The definition of {@link AppDatabase} with its tables, written by hand in the form DBFlow's
 * processor generates (the processor is not run).
 */
public final class AppDatabase_Database extends DatabaseDefinition {

    public AppDatabase_Database(DatabaseHolder holder) {
        // A table left out here has no model adapter, so DBFlow cannot read or write its model
        // class.
        addModelAdapter(new ProjectData_Table(this), holder);
        addModelAdapter(new UserProfileData_Table(holder, this), holder);
        addModelAdapter(new UserProfile_Table(this), holder);
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return AppDatabase.class;
    }

    @Override
    public String getDatabaseName() {
        return AppDatabase.NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return AppDatabase.VERSION;
    }

    @Override
    public boolean isForeignKeysSupported() {
        // False: DBFlow does not turn on SQLite's foreign-key enforcement for this database.
        return false;
    }
}
