package de.lorletec.core.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import de.lorletec.core.db.model.UserProfileData;

/**
 * Queries of the local database.
 */
public final class DB {

    private DB() {
    }

    /**
     * @return true when a user's profile data is stored
     */
    public static boolean hasCurrentUser() {
        // True once any profile row exists, whichever profile it belongs to.
        return SQLite.select().from(UserProfileData.class).hasData();
    }

    /**
     * @return the stored project of the country; no country list is stored in this build, so the
     * callers ask the backend
     */
    public static String getCountryProject(String country) {
        // Always null: no country has a stored project.
        return null;
    }
}
