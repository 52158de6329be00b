package com.raizlabs.android.dbflow.config;

import de.lorletec.core.db.AppDatabase_Database;
import de.lorletec.core.db.SetTypeConverter;

import java.util.Set;

/**
 * Registers the app's database and its type converter with DBFlow; written by hand in the form
 * DBFlow's processor generates (the processor is not run). FlowManager.init loads it by this name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    /**
     * FlowManager creates it by name, so it needs this public no-argument constructor.
     */
    public GeneratedDatabaseHolder() {
        // The converter goes first: the UserProfileData adapter takes it from the holder.
        typeConverters.put(Set.class, new SetTypeConverter());
        new AppDatabase_Database(this);
    }
}
