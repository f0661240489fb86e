// Stand-in for LitePal (org.litepal), an ORM over Android SQLite that no Maven registry serves.
// Maps model classes to tables: one column per field of a simple type plus an autoincrement "id";
// tables are created, and missing columns added, on first use. All values go in as parameters.
// Field names that are SQL keywords (Message.to) are quoted in the SQL and in callers' clauses.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ModelTables {

    private static final String DB_NAME = "litepal.db";

    private static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList(
            "abort", "action", "add", "after", "all", "alter", "always", "analyze", "and", "as", "asc",
            "attach", "autoincrement", "before", "begin", "between", "by", "cascade", "case", "cast",
            "check", "collate", "column", "commit", "conflict", "constraint", "create", "cross",
            "current", "current_date", "current_time", "current_timestamp", "database", "default",
            "deferrable", "deferred", "delete", "desc", "detach", "distinct", "do", "drop", "each",
            "else", "end", "escape", "except", "exclude", "exclusive", "exists", "explain", "fail",
            "filter", "first", "following", "for", "foreign", "from", "full", "generated", "glob",
            "group", "groups", "having", "if", "ignore", "immediate", "in", "index", "indexed",
            "initially", "inner", "insert", "instead", "intersect", "into", "is", "isnull", "join",
            "key", "last", "left", "like", "limit", "match", "materialized", "natural", "no", "not",
            "nothing", "notnull", "null", "nulls", "of", "offset", "on", "or", "order", "others",
            "outer", "over", "partition", "plan", "pragma", "preceding", "primary", "query", "raise",
            "range", "recursive", "references", "regexp", "reindex", "release", "rename", "replace",
            "restrict", "returning", "right", "rollback", "row", "rows", "savepoint", "select", "set",
            "table", "temp", "temporary", "then", "ties", "to", "transaction", "trigger", "unbounded",
            "union", "unique", "update", "using", "vacuum", "values", "view", "virtual", "when",
            "where", "window", "with", "without"));

    private static Context appContext;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> checkedTables = new HashSet<>();
    private static final Map<Class<?>, Map<String, Field>> columnCache = new HashMap<>();

    private ModelTables() {
    }

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        helper = null;
        checkedTables.clear();
    }

    private static synchronized SQLiteDatabase db() {
        if (appContext == null) {
            throw new IllegalStateException("Call LitePal.initialize(Context) first.");
        }
        if (helper == null) {
            // The database name and version are fixed here and both callbacks do nothing. LitePal
            // instead reads the name, version and model list from its litepal.xml, builds the
            // listed tables when the database is created and migrates them when the version rises;
            // here each table is made on first use in ensureTable.
            helper = new SQLiteOpenHelper(appContext, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static String table(Class<?> modelClass) {
        return quote(modelClass.getSimpleName());
    }

    private static boolean isIdField(Field f) {
        Class<?> t = f.getType();
        return f.getName().equalsIgnoreCase("id") && (t == int.class || t == long.class
                || t == Integer.class || t == Long.class);
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "text";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class
                || t == Date.class) {
            return "integer";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "real";
        }
        return null;
    }

    /** Column name -> field, for the model's own fields of a storable type (id excluded). */
    private static synchronized Map<String, Field> columns(Class<?> modelClass) {
        Map<String, Field> columns = columnCache.get(modelClass);
        if (columns != null) {
            return columns;
        }
        columns = new LinkedHashMap<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || isIdField(f) || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                if (!columns.containsKey(f.getName())) {
                    columns.put(f.getName(), f);
                }
            }
        }
        columnCache.put(modelClass, columns);
        return columns;
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && isIdField(f)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    /** Creates the table, or adds the columns it lacks. */
    private static synchronized SQLiteDatabase ensureTable(Class<?> modelClass) {
        SQLiteDatabase db = db();
        if (checkedTables.contains(modelClass)) {
            return db;
        }
        Map<String, Field> columns = columns(modelClass);
        StringBuilder sql = new StringBuilder("create table if not exists ").append(table(modelClass))
                .append(" (id integer primary key autoincrement");
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            sql.append(", ").append(quote(e.getKey())).append(' ').append(sqlType(e.getValue().getType()));
        }
        sql.append(')');
        db.execSQL(sql.toString());
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("pragma table_info(" + table(modelClass) + ")", null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
            }
        } finally {
            cursor.close();
        }
        // Columns are only ever added, so a field removed from a model keeps its column; LitePal
        // drops such columns when the configured version is raised.
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            if (!existing.contains(e.getKey().toLowerCase(Locale.ROOT))) {
                db.execSQL("alter table " + table(modelClass) + " add column " + quote(e.getKey()) + ' '
                        + sqlType(e.getValue().getType()));
            }
        }
        checkedTables.add(modelClass);
        return db;
    }

    /** Quotes the model's keyword-named columns where a caller's clause names them bare. */
    private static String quoteColumns(Class<?> modelClass, String clause) {
        if (clause == null) {
            return null;
        }
        String result = clause;
        for (String column : columns(modelClass).keySet()) {
            if (KEYWORDS.contains(column.toLowerCase(Locale.ROOT))) {
                Pattern p = Pattern.compile("(?<![\\w\"'`])" + Pattern.quote(column) + "(?![\\w\"'`])",
                        Pattern.CASE_INSENSITIVE);
                result = p.matcher(result).replaceAll(Matcher.quoteReplacement(quote(column)));
            }
        }
        return result;
    }

    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String whereOf(Class<?> modelClass, String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            return null;
        }
        return quoteColumns(modelClass, conditions[0]);
    }

    private static ContentValues valuesOf(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> e : columns(model.getClass()).entrySet()) {
                Object v = e.getValue().get(model);
                String key = quote(e.getKey());
                if (v == null) {
                    values.putNull(key);
                } else if (v instanceof String) {
                    values.put(key, (String) v);
                } else if (v instanceof Boolean) {
                    values.put(key, (Boolean) v ? 1 : 0);
                } else if (v instanceof Date) {
                    values.put(key, ((Date) v).getTime());
                } else if (v instanceof Integer || v instanceof Short) {
                    values.put(key, ((Number) v).intValue());
                } else if (v instanceof Long) {
                    values.put(key, (Long) v);
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(key, ((Number) v).doubleValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    static boolean save(LitePalSupport model) {
        Class<?> modelClass = model.getClass();
        SQLiteDatabase db = ensureTable(modelClass);
        ContentValues values = valuesOf(model);
        if (model.baseObjId > 0) {
            int rows = db.update(table(modelClass), values, "id = ?", new String[]{String.valueOf(model.baseObjId)});
            if (rows > 0) {
                return true;
            }
        }
        long id = db.insert(table(modelClass), null, values);
        if (id == -1) {
            return false;
        }
        model.baseObjId = id;
        setIdField(model, id);
        return true;
    }

    private static void setIdField(Object model, long id) {
        Field f = idField(model.getClass());
        if (f == null) {
            return;
        }
        try {
            Class<?> t = f.getType();
            if (t == int.class || t == Integer.class) {
                f.set(model, (int) id);
            } else {
                f.set(model, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> List<T> find(Class<T> modelClass, String[] conditions, String order) {
        SQLiteDatabase db = ensureTable(modelClass);
        Cursor cursor = db.query(table(modelClass), null, whereOf(modelClass, conditions), args(conditions),
                null, null, quoteColumns(modelClass, order));
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(read(modelClass, cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return find(modelClass, null, null);
        }
        StringBuilder where = new StringBuilder("id in (");
        String[] conditions = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = where.append(')').toString();
        return find(modelClass, conditions, null);
    }

    private static <T> T read(Class<T> modelClass, Cursor cursor) {
        try {
            // Only a declared no-argument constructor is used, and a model without one ends in
            // IllegalStateException; LitePal can also build a model through another of its
            // constructors, passing default arguments.
            java.lang.reflect.Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            T model = ctor.newInstance();
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            if (model instanceof LitePalSupport) {
                ((LitePalSupport) model).baseObjId = id;
            }
            setIdField(model, id);
            for (Map.Entry<String, Field> e : columns(modelClass).entrySet()) {
                int index = cursor.getColumnIndex(e.getKey());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Field f = e.getValue();
                Class<?> t = f.getType();
                if (t == String.class) {
                    f.set(model, cursor.getString(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(model, cursor.getInt(index) != 0);
                } else if (t == int.class || t == Integer.class) {
                    f.set(model, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    f.set(model, cursor.getLong(index));
                } else if (t == short.class || t == Short.class) {
                    f.set(model, cursor.getShort(index));
                } else if (t == float.class || t == Float.class) {
                    f.set(model, cursor.getFloat(index));
                } else if (t == double.class || t == Double.class) {
                    f.set(model, cursor.getDouble(index));
                } else if (t == Date.class) {
                    f.set(model, new Date(cursor.getLong(index)));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String[] conditions) {
        SQLiteDatabase db = ensureTable(modelClass);
        ContentValues quoted = new ContentValues();
        for (String key : values.keySet()) {
            Object v = values.get(key);
            String column = KEYWORDS.contains(key.toLowerCase(Locale.ROOT)) ? quote(key) : key;
            if (v == null) {
                quoted.putNull(column);
            } else if (v instanceof Boolean) {
                quoted.put(column, (Boolean) v ? 1 : 0);
            } else if (v instanceof String) {
                quoted.put(column, (String) v);
            } else if (v instanceof Integer) {
                quoted.put(column, (Integer) v);
            } else if (v instanceof Long) {
                quoted.put(column, (Long) v);
            } else if (v instanceof Double) {
                quoted.put(column, (Double) v);
            } else if (v instanceof Float) {
                quoted.put(column, (Float) v);
            } else if (v instanceof Short) {
                quoted.put(column, (Short) v);
            } else {
                quoted.put(column, v.toString());
            }
        }
        return db.update(table(modelClass), quoted, whereOf(modelClass, conditions), args(conditions));
    }

    public static int deleteAll(Class<?> modelClass, String[] conditions) {
        SQLiteDatabase db = ensureTable(modelClass);
        return db.delete(table(modelClass), whereOf(modelClass, conditions), args(conditions));
    }
}
