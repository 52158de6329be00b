// Stand-in for DBFlow 4 (served only as an AAR): a typed column of a model's table that builds
// conditions on it.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty<Property<T>> {

    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = QueryBuilder.quoteIfNeeded(columnName);
    }

    public Operator<T> eq(T value) {
        return getCondition().eq(value);
    }

    public Operator<T> is(T value) {
        return eq(value);
    }

    public Operator<T> notEq(T value) {
        return getCondition().notEq(value);
    }

    public Operator<T> isNull() {
        return getCondition().isNull();
    }

    public Operator<T> isNotNull() {
        return getCondition().isNotNull();
    }

    /** A new condition on this column; converting properties hand their converter to it. */
    protected Operator<T> getCondition() {
        return Operator.op(columnName);
    }

    @Override
    public String getQuery() {
        return columnName;
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    @Override
    public String toString() {
        return columnName;
    }
}
