/*
 * Serializable category tree: each node has an id, a name and a list of child nodes of this same
 * type, which may be null.
 */
package app.zalletix.model.javabean.storeCategory;

import java.io.Serializable;
import java.util.List;

/**
 * 门店分类及其子分类
 */
public class StoreCategoryModel implements Serializable {

    private String typeId;
    private String typeName;
    private List<StoreCategoryModel> typeList;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<StoreCategoryModel> getTypeList() {
        return typeList;
    }
}
