// Stand-in for LitePal (org.litepal), an ORM over Android SQLite that no Maven registry serves.
// A query being built: where(...) conditions, then order, then find(Class).
package org.litepal;

import org.litepal.crud.ModelTables;

import java.util.List;

public class FluentQuery {

    String[] mConditions;
    String mOrderBy;

    FluentQuery() {
    }

    /** SQL order clause, e.g. "id desc". */
    public FluentQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return ModelTables.find(modelClass, mConditions, mOrderBy);
    }
}
