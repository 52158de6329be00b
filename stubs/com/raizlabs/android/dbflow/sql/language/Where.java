// Stand-in for DBFlow 4 (served only as an AAR): a query with its WHERE conditions.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class Where<TModel> extends BaseModelQueriable<TModel> {

    private final From<TModel> from;
    private final OperatorGroup conditions = OperatorGroup.clause();

    Where(From<TModel> from) {
        super(from.getTable());
        this.from = from;
    }

    public Where<TModel> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<TModel> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    @Override
    QueryBuilder buildQuery() {
        QueryBuilder query = from.buildQuery();
        if (conditions.size() > 0) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query);
        }
        return query;
    }

    @Override
    boolean isSelect() {
        return from.isSelect();
    }

    @Override
    boolean isCount() {
        return from.isCount();
    }
}
