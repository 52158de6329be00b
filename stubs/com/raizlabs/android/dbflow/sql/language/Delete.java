// Stand-in for DBFlow 4 (served only as an AAR): deletes rows of tables.
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>("DELETE FROM ", table);
    }

    /** Deletes the rows of the table that match all the conditions (all rows when none are given). */
    public static <TModel> void table(Class<TModel> table, SQLOperator... conditions) {
        new Delete().from(table).where(conditions).execute();
    }

    /** Deletes every row of each table. */
    public static void tables(Class<?>... tables) {
        for (Class<?> table : tables) {
            table(table);
        }
    }
}
