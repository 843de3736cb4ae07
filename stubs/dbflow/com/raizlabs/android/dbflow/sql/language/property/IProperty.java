// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): a column of a model table.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty<P extends IProperty> {

    /** The model class whose table holds the column. */
    Class<?> getTable();

    /** The quoted column name, e.g. "`name`". */
    String getQuery();
}
