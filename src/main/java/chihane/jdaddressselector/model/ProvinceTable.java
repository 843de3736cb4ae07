/*
 * Maps Province columns to DBFlow property objects so that queries and a content provider can
 * refer to them by column name. propertyConverter passes a column name to getPropertyByName. That
 * method quotes the name and matches it against the two known columns, throwing for any other
 * name. getAllProperties builds a new two-element array on each call, in id then name order.
 */
package chihane.jdaddressselector.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ProvinceTable {

  public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return ProvinceTable.getPropertyByName(columnName);
    }
  };

  /**
   * start Property
   */
  public static final IntProperty idProperty =
      new IntProperty(Province.class, "id");

  public static final Property<String> nameProperty =
      new Property<String>(Province.class, "name");


  public static final IProperty[] getAllProperties() {
    return new IProperty[] {
        idProperty, nameProperty
    };
  }


  public static BaseProperty getPropertyByName(String columnName) {
    // Names are compared in quoted form, so a name such as id becomes `id` before it is matched.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return idProperty;
      case "`name`":
        return nameProperty;
      default:
        // Any column name outside this table ends here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
  /**
   * end Property
   */
}
