// Stand-in for DBFlow 4 (served only as an AAR): the settings of one database, keyed by its
// @Database class.
package com.raizlabs.android.dbflow.config;

public final class DatabaseConfig {

    private final Class<?> databaseClass;

    private DatabaseConfig(Builder builder) {
        this.databaseClass = builder.databaseClass;
    }

    public static Builder builder(Class<?> databaseClass) {
        return new Builder(databaseClass);
    }

    public Class<?> databaseClass() {
        return databaseClass;
    }

    public static final class Builder {
        final Class<?> databaseClass;

        public Builder(Class<?> databaseClass) {
            this.databaseClass = databaseClass;
        }

        public DatabaseConfig build() {
            return new DatabaseConfig(this);
        }
    }
}
