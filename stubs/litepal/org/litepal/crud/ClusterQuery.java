// Stand-in for LitePal 1.x (org.litepal.crud.ClusterQuery): a query built by DataSupport.where.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClusterQuery {

    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The matching rows of modelClass's table; empty when nothing was ever saved there. */
    public <T> List<T> find(Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        SQLiteDatabase db = LitePalStore.db();
        String table = LitePalStore.tableName(modelClass);
        if (!LitePalStore.tableExists(db, table)) {
            return result;
        }
        String where = conditions == null || conditions.length == 0 ? null : conditions[0];
        String[] args = conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        // Rows come back sorted by id here; LitePal adds an ORDER BY only when order() is called.
        Cursor cursor = db.query("\"" + table + "\"", null, where, args, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                result.add(LitePalStore.read(cursor, modelClass));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal: cannot build " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return result;
    }
}
