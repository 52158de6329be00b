// Stand-in for DBFlow 4 (served only as an AAR): one column condition such as `col`=?. A null
// value is written as NULL, so `col`=NULL matches no row, as in SQL.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class Operator<T> implements SQLOperator {

    private final String columnName;
    private final TypeConverter converter;
    private String operation = "";
    private Object value;
    private boolean hasValue;

    private Operator(String columnName, TypeConverter converter) {
        this.columnName = columnName;
        this.converter = converter;
    }

    public static <T> Operator<T> op(String columnName) {
        return new Operator<>(QueryBuilder.quoteIfNeeded(columnName), null);
    }

    /** A condition whose compared value is first converted to its column type. */
    public static <T> Operator<T> op(String columnName, TypeConverter converter) {
        return new Operator<>(QueryBuilder.quoteIfNeeded(columnName), converter);
    }

    public Operator<T> eq(T value) {
        return assign("=", value, true);
    }

    public Operator<T> notEq(T value) {
        return assign("!=", value, true);
    }

    public Operator<T> isNull() {
        return assign(" IS NULL", null, false);
    }

    public Operator<T> isNotNull() {
        return assign(" IS NOT NULL", null, false);
    }

    private Operator<T> assign(String operation, Object value, boolean hasValue) {
        this.operation = operation;
        this.value = value;
        this.hasValue = hasValue;
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        queryBuilder.append(columnName).append(operation);
        if (!hasValue) {
            return;
        }
        Object dbValue = converter != null && value != null ? converter.getDBValue(value) : value;
        if (dbValue == null) {
            queryBuilder.append("NULL");
        } else {
            queryBuilder.appendArgument(dbValue);
        }
    }
}
