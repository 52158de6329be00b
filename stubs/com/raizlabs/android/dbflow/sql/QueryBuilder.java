// Stand-in for DBFlow 4 (served only as an AAR): builds SQL text. Values go in as `?` parameters,
// collected in order for the statement or query that runs it.
package com.raizlabs.android.dbflow.sql;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder {

    private final StringBuilder query = new StringBuilder();
    private final List<String> arguments = new ArrayList<>();

    public QueryBuilder() {
    }

    public QueryBuilder(Object object) {
        append(object);
    }

    public QueryBuilder append(Object object) {
        query.append(object);
        return this;
    }

    /** Appends a `?` placeholder bound to the value (booleans as 1/0, enums by name). */
    public QueryBuilder appendArgument(Object value) {
        query.append('?');
        arguments.add(toArgument(value));
        return this;
    }

    public String[] getArguments() {
        return arguments.toArray(new String[0]);
    }

    public String getQuery() {
        return query.toString();
    }

    @Override
    public String toString() {
        return getQuery();
    }

    public static String quote(String columnName) {
        return "`" + columnName.replace(".", "`.`") + "`";
    }

    public static boolean isQuoted(String columnName) {
        return columnName.startsWith("`") && columnName.endsWith("`");
    }

    public static String quoteIfNeeded(String name) {
        if (name != null && !isQuoted(name)) {
            return quote(name);
        }
        return name;
    }

    private static String toArgument(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return String.valueOf(value);
    }
}
