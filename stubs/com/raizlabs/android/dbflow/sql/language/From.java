// Stand-in for DBFlow 4 (served only as an AAR): a query on one model's table.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class From<TModel> extends BaseModelQueriable<TModel> {

    private final String head;

    From(String head, Class<TModel> table) {
        super(table);
        this.head = head;
    }

    public Where<TModel> where(SQLOperator... conditions) {
        Where<TModel> where = new Where<>(this);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    @Override
    QueryBuilder buildQuery() {
        return new QueryBuilder(head).append(FlowManager.getTableName(getTable()));
    }

    boolean isSelect() {
        return head.startsWith("SELECT");
    }

    boolean isCount() {
        return head.startsWith("SELECT COUNT(");
    }
}
