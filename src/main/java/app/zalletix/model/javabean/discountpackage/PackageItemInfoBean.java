/*
 * Wraps a SKU list for fastjson, and the JSONField names pin the JSON key to exactly "ItemInfo".
 */
package app.zalletix.model.javabean.discountpackage;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PackageItemInfoBean implements Serializable{
    @JSONField(name = "ItemInfo")
    private List<PackageItemSkuBean> ItemInfo;

    @JSONField(name = "ItemInfo")
    public List<PackageItemSkuBean> getItemInfo() {
        return ItemInfo;
    }

    public void setItemInfo(List<PackageItemSkuBean> itemInfo) {
        ItemInfo = itemInfo;
    }
}
