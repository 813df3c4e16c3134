// Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): a small working
// replacement of DbUtils over Android's SQLite. The table of an entity class comes from its
// annotations (@Table name, else the class name; @Id or a field "id"/"_id" as key; @Column names,
// else field names); an int/long key is autoincremented. Values are passed as SQL parameters.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {
    private final SQLiteDatabase database;
    private final Set<Class<?>> createdTables = new HashSet<Class<?>>();
    private boolean debug;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * The xUtils 2 `DbUtils` keeps one instance per database name and returns it on later calls;
     * this stub opens a new database handle on each call.
     */
    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void save(Object entity) throws DbException {
        try {
            TableInfo table = table(entity.getClass());
            long rowId = database.insertOrThrow(table.name, null, table.values(entity, !table.hasIdValue(entity)));
            if (table.autoId && !table.hasIdValue(entity)) {
                table.setIdValue(entity, rowId);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Updates the row with the entity's key, or inserts a new one when there is none. */
    public void saveOrUpdate(Object entity) throws DbException {
        try {
            TableInfo table = table(entity.getClass());
            if (table.hasIdValue(entity)) {
                int rows = database.update(table.name, table.values(entity, false), "\"" + table.idColumn + "\" = ?",
                        new String[]{String.valueOf(table.id.get(entity))});
                if (rows > 0) {
                    return;
                }
            }
            save(entity);
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** The rows as entities, in insertion order (a raw list, as the callers cast it). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List findAll(Selector selector) throws DbException {
        try {
            TableInfo table = table(selector.getEntityType());
            String sql = "SELECT * FROM \"" + table.name + "\"" + (selector.getWhere() == null ? "" : " WHERE " + selector.getWhere());
            log(sql);
            List<Object> result = new ArrayList<Object>();
            Cursor cursor = database.rawQuery(sql, selector.getWhereArgs());
            try {
                while (cursor.moveToNext()) {
                    result.add(table.read(cursor));
                }
            } finally {
                cursor.close();
            }
            return result;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private TableInfo table(Class<?> type) {
        TableInfo table = new TableInfo(type);
        synchronized (createdTables) {
            if (createdTables.add(type)) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table.name + "\" (");
                for (Map.Entry<String, Field> column : table.columns.entrySet()) {
                    Class<?> t = column.getValue().getType();
                    sql.append('"').append(column.getKey()).append("\" ");
                    if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                            || t == boolean.class || t == Boolean.class || t == short.class || t == Short.class) {
                        sql.append("INTEGER");
                    } else if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
                        sql.append("REAL");
                    } else {
                        sql.append("TEXT");
                    }
                    if (column.getValue() == table.id) {
                        sql.append(table.autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                    }
                    sql.append(", ");
                }
                sql.setLength(sql.length() - 2);
                sql.append(')');
                log(sql.toString());
                database.execSQL(sql.toString());
            }
        }
        return table;
    }

    private void log(String sql) {
        if (debug) {
            Log.d("DbUtils", sql);
        }
    }

    private static class TableInfo {
        final Class<?> type;
        final String name;
        final Map<String, Field> columns = new LinkedHashMap<String, Field>();
        Field id;
        String idColumn;
        boolean autoId;

        TableInfo(Class<?> type) {
            this.type = type;
            Table t = type.getAnnotation(Table.class);
            name = t != null && t.name().length() > 0 ? t.name() : type.getName().replace('.', '_');
            Field namedId = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || !simple(f.getType())) {
                        continue;
                    }
                    f.setAccessible(true);
                    String column = f.getName();
                    if (f.getAnnotation(Id.class) != null) {
                        id = f;
                        column = nameOr(f.getAnnotation(Id.class).column(), column);
                        idColumn = column;
                    } else if (f.getAnnotation(Column.class) != null) {
                        column = nameOr(f.getAnnotation(Column.class).column(), column);
                    }
                    if (!columns.containsKey(column)) {
                        columns.put(column, f);
                    }
                    if (namedId == null && (f.getName().equals("id") || f.getName().equals("_id"))) {
                        namedId = f;
                    }
                }
            }
            if (id == null && namedId != null) {
                id = namedId;
                for (Map.Entry<String, Field> column : columns.entrySet()) {
                    if (column.getValue() == id) {
                        idColumn = column.getKey();
                    }
                }
            }
            autoId = id != null && (id.getType() == int.class || id.getType() == Integer.class
                    || id.getType() == long.class || id.getType() == Long.class);
        }

        static String nameOr(String name, String fallback) {
            return name.length() > 0 ? name : fallback;
        }

        static boolean simple(Class<?> t) {
            return t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class;
        }

        boolean hasIdValue(Object entity) throws IllegalAccessException {
            if (id == null) {
                return false;
            }
            Object value = id.get(entity);
            return value != null && !(autoId && ((Number) value).longValue() == 0);
        }

        void setIdValue(Object entity, long rowId) throws IllegalAccessException {
            if (id.getType() == int.class || id.getType() == Integer.class) {
                id.set(entity, (int) rowId);
            } else {
                id.set(entity, rowId);
            }
        }

        ContentValues values(Object entity, boolean skipAutoId) throws IllegalAccessException {
            ContentValues values = new ContentValues();
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                Field f = column.getValue();
                if (f == id && autoId && skipAutoId) {
                    continue;
                }
                Object v = f.get(entity);
                if (v == null) {
                    values.putNull(column.getKey());
                } else if (v instanceof Boolean) {
                    values.put(column.getKey(), (Boolean) v ? 1 : 0);
                } else if (v instanceof Double || v instanceof Float) {
                    values.put(column.getKey(), ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(column.getKey(), ((Number) v).longValue());
                } else {
                    values.put(column.getKey(), v.toString());
                }
            }
            return values;
        }

        Object read(Cursor cursor) throws Exception {
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object entity = constructor.newInstance();
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                int i = cursor.getColumnIndex(column.getKey());
                if (i < 0 || cursor.isNull(i)) {
                    continue;
                }
                Field f = column.getValue();
                Class<?> t = f.getType();
                if (t == int.class || t == Integer.class) {
                    f.set(entity, cursor.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    f.set(entity, cursor.getLong(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(entity, cursor.getInt(i) != 0);
                } else if (t == short.class || t == Short.class) {
                    f.set(entity, cursor.getShort(i));
                } else if (t == double.class || t == Double.class) {
                    f.set(entity, cursor.getDouble(i));
                } else if (t == float.class || t == Float.class) {
                    f.set(entity, cursor.getFloat(i));
                } else if (t == String.class) {
                    f.set(entity, cursor.getString(i));
                }
            }
            return entity;
        }
    }
}
