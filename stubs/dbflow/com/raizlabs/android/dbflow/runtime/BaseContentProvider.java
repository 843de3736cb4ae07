// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): only the column-name lookup that a
// generated table class (ProvinceTable) offers to a content provider.
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public abstract class BaseContentProvider {

    private BaseContentProvider() {
    }

    public interface PropertyConverter {
        IProperty fromName(String columnName);
    }
}
