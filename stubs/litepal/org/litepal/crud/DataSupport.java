// Stand-in for LitePal 1.x (org.litepal.crud.DataSupport): a model that extends it is stored as a
// row of its class's table by save(); where(...).find(Class) reads rows back. Values always go to
// SQLite as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;

public class DataSupport {

    /** The row id once saved; 0 before. */
    long baseObjId;

    /** Inserts the row, or updates it when this object was saved or read before. */
    public synchronized boolean save() {
        try {
            SQLiteDatabase db = LitePalStore.db();
            LitePalStore.ensureTable(db, getClass());
            String table = LitePalStore.tableName(getClass());
            ContentValues values = LitePalStore.values(this);
            if (baseObjId > 0) {
                return db.update("\"" + table + "\"", values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
            }
            long id = db.insert("\"" + table + "\"", null, values);
            if (id == -1) {
                return false;
            }
            baseObjId = id;
            for (Field field : LitePalStore.columns(getClass())) {
                if ("id".equalsIgnoreCase(field.getName())) {
                    if (field.getType() == int.class || field.getType() == Integer.class) {
                        field.set(this, (int) id);
                    } else if (field.getType() == long.class || field.getType() == Long.class) {
                        field.set(this, id);
                    }
                }
            }
            return true;
        } catch (IllegalAccessException | RuntimeException e) {
            return false;
        }
    }

    /**
     * conditions[0] is the WHERE clause with "?" placeholders, the rest are its values, e.g.
     * where("proId = ?", proId).
     */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }
}
