// Replacement of LitePal's DataSupport (org.litepal.crud), not served by any registry: an entity base whose table
// (class name, one column per field, "id" the key) lives in LitePal's SQLite store; updateAll writes the set fields.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {

    /** Updates the rows matching conditions[0] (placeholders bound to the rest) with every field not at its default. */
    public synchronized int updateAll(String... conditions) {
        SQLiteDatabase db = LitePal.getDatabase();
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(getClass())) {
                Object v = f.get(this);
                if (v == null || Boolean.FALSE.equals(v) || (v instanceof Number && ((Number) v).doubleValue() == 0)) continue;
                if (v instanceof Boolean) values.put(f.getName(), 1);
                else if (v instanceof Float || v instanceof Double) values.put(f.getName(), ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(f.getName(), ((Number) v).longValue());
                else if (v instanceof String) values.put(f.getName(), (String) v);
                else values.put(f.getName(), new Gson().toJson(v));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (values.size() == 0) return 0;
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return db.update(table(db, getClass()), values, where, args);
    }

    private static String table(SQLiteDatabase db, Class<?> type) {
        String name = type.getSimpleName().toLowerCase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(type)) {
            Class<?> t = f.getType();
            boolean integer = t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                    || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class || t == Boolean.class;
            boolean real = t == float.class || t == double.class || t == Float.class || t == Double.class;
            sql.append(", \"").append(f.getName()).append("\" ").append(integer ? "INTEGER" : real ? "REAL" : "TEXT");
        }
        db.execSQL(sql.append(')').toString());
        return name;
    }

    /** The entity's stored fields: instance fields of its classes below DataSupport, except "id". */
    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = type; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || f.getName().equalsIgnoreCase("id")) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }
}
