// Stand-in for DBFlow 4 (served only as an AAR): a column of a table, as a query names it.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty<P extends IProperty> {

    /** The quoted column name. */
    String getQuery();

    Class<?> getTable();
}
