// Stand-in for DBFlow 4 (served only as an AAR): a column whose model type is stored as another
// type (an enum kept as its name); compared values are written the stored way.
package com.raizlabs.android.dbflow.sql.language.property;

public class WrapperProperty<T, V> extends Property<V> {

    public WrapperProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
