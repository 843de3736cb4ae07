// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): SQL name quoting as used by the generated
// ProvinceTable.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    private QueryBuilder() {
    }

    /** Wraps a column name in backticks unless it already is, e.g. "id" -> "`id`". */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`") && name.length() > 1)) {
            return "`" + name.replace("`", "") + "`";
        }
        return name;
    }
}
