// Stand-in for LitePal (org.litepal), an ORM over Android SQLite that no Maven registry serves.
// Entry point: initialize with the app context, then query, update and delete a model's rows.
// conditions are a where clause with ? placeholders followed by its values.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;

import org.litepal.crud.ModelTables;

import java.util.List;

public class LitePal {

    public static void initialize(Context context) {
        ModelTables.initialize(context);
    }

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.mConditions = conditions;
        return query;
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        return ModelTables.findAll(modelClass, ids);
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return ModelTables.updateAll(modelClass, values, conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return ModelTables.deleteAll(modelClass, conditions);
    }
}
