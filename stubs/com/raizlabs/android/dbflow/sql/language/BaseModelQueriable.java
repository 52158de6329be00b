// Stand-in for DBFlow 4 (served only as an AAR): runs a built query on the table's database and
// loads the rows through the table's ModelAdapter loaders.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModelQueriable<TModel> {

    private final Class<TModel> table;

    BaseModelQueriable(Class<TModel> table) {
        this.table = table;
    }

    public Class<TModel> getTable() {
        return table;
    }

    abstract QueryBuilder buildQuery();

    abstract boolean isSelect();

    abstract boolean isCount();

    public String getQuery() {
        return buildQuery().getQuery();
    }

    public FlowCursor query() {
        return query(writable());
    }

    public FlowCursor query(DatabaseWrapper wrapper) {
        QueryBuilder query = buildQuery();
        return wrapper.rawQuery(query.getQuery(), query.getArguments());
    }

    public TModel querySingle() {
        return querySingle(writable());
    }

    public TModel querySingle(DatabaseWrapper wrapper) {
        QueryBuilder query = buildQuery().append(" LIMIT 1");
        FlowCursor cursor = wrapper.rawQuery(query.getQuery(), query.getArguments());
        return FlowManager.getModelAdapter(table).getSingleModelLoader().load(cursor);
    }

    public List<TModel> queryList() {
        return queryList(writable());
    }

    public List<TModel> queryList(DatabaseWrapper wrapper) {
        QueryBuilder query = buildQuery();
        FlowCursor cursor = wrapper.rawQuery(query.getQuery(), query.getArguments());
        List<TModel> list = FlowManager.getModelAdapter(table).getListModelLoader().load(cursor);
        return list != null ? list : new ArrayList<>();
    }

    public long count() {
        return count(writable());
    }

    public long count(DatabaseWrapper wrapper) {
        QueryBuilder query = buildQuery();
        String sql = isCount() ? query.getQuery() : "SELECT COUNT(*) FROM (" + query.getQuery() + ")";
        try (FlowCursor cursor = wrapper.rawQuery(sql, query.getArguments())) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    public boolean hasData() {
        return hasData(writable());
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    /** Runs a statement that returns no rows, such as a DELETE. */
    public void execute() {
        execute(writable());
    }

    /**
     * For a DELETE or other non-select statement, this stub binds the values and runs it but sends
     * no table-change notification, whereas DBFlow's execute notifies table listeners when no
     * cursor comes back.
     */
    public void execute(DatabaseWrapper wrapper) {
        QueryBuilder query = buildQuery();
        if (isSelect()) {
            query(wrapper).close();
            return;
        }
        DatabaseStatement statement = wrapper.compileStatement(query.getQuery());
        try {
            String[] arguments = query.getArguments();
            for (int i = 0; i < arguments.length; i++) {
                statement.bindStringOrNull(i + 1, arguments[i]);
            }
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private DatabaseWrapper writable() {
        return FlowManager.getWritableDatabaseForTable(table);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
