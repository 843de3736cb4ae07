// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): a column holding values of type T.
package com.raizlabs.android.dbflow.sql.language.property;

public class Property<T> extends BaseProperty<Property<T>> {

    public Property(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
