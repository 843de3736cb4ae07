/*
 * Holds the state of a bundle-purchase bar: the package, the selected SKUs keyed by int, the
 * quantity bounds and current count, and the two control flags. hasNoSelectedSku compares the
 * selected count with the package's item count. hasItemLack checks stock for one more unit and
 * lowers maxNum when short. getSkuJson turns the selected SKUs into JSON. With no package set, the
 * checks return false and the JSON is an empty string.
 */
package app.zalletix.model.javabean.discountpackage;

import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class DiscountBottomBean {
    private DiscountPackageBean discountPackageBean;
    /**
     * getSkuBeen drops the keys and returns the values in ascending key order.
     */
    private SparseArray<PackageItemSkuBean> skuBeen;
    private int maxNum;
    /**
     * Quantity starts at 1 with a minimum of 1; maxNum is 0 until it is set or until getLackItemId
     * caps it.
     */
    private int minNum = 1;
    private int currentNum = 1;
    /**
    * @Description: 是否不可以减商品数目
    */
    private boolean isDisReduce = true;
    /**
    * @Description: 是否不可以加商品数目
    */
    private boolean isDisIncrease;

    {
        // This instance initializer runs before any constructor body, so each new object starts
        // with an empty map.
        skuBeen = new SparseArray<>();
    }

    public DiscountPackageBean getDiscountPackageBean() {
        return discountPackageBean;
    }

    public void setDiscountPackageBean(DiscountPackageBean discountPackageBean) {
        this.discountPackageBean = discountPackageBean;
    }

    /**
     * Builds a new list on every call, so changing the result leaves the map unchanged.
     */
    public List<PackageItemSkuBean> getSkuBeen() {
        List<PackageItemSkuBean> skuBeanList = new ArrayList<>();
        for (int i = 0; i < skuBeen.size(); i++) {
            int key = skuBeen.keyAt(i);
            skuBeanList.add(skuBeen.get(key));
        }
        return skuBeanList;
    }

    public void setSkuBeen(SparseArray<PackageItemSkuBean> skuBeen) {
        this.skuBeen = skuBeen;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public boolean isDisReduce() {
        return isDisReduce;
    }

    public void setDisReduce(boolean disReduce) {
        isDisReduce = disReduce;
    }

    public boolean isDisIncrease() {
        return isDisIncrease;
    }

    public void setDisIncrease(boolean disIncrease) {
        isDisIncrease = disIncrease;
    }

    /**
     * True only when all parts are non-null and fewer SKUs are chosen than the package has items.
     * For example, 2 chosen of 3 items gives true, and any null gives false.
     */
    public boolean hasNoSelectedSku() {
        return skuBeen != null && discountPackageBean != null && discountPackageBean.getPackageItemList() != null && skuBeen.size() < discountPackageBean.getPackageItemList().size();
    }

    /**
     * Not a pure query: it may call setMaxNum through getLackItemId.
     */
    public boolean hasItemLack() {
        return !StringUtils2.isEmpty(getLackItemId());
    }

    /**
     * For each item, itemNum / currentNum is the per-unit count, checked for currentNum + 1 units
     * against stock, so currentNum must not be 0. With itemNum 6 and currentNum 2, integer
     * division gives 3, and 3 * 3 = 9 exceeds a storeCount of 8. maxNum is then set to 2 and that
     * item's local id is returned at once. Returns "" if no item lacks.
     */
    private String getLackItemId() {
        if (discountPackageBean != null && discountPackageBean.getPackageItemList() != null) {
            for (DiscountPackageBean.PackageItem item : discountPackageBean.getPackageItemList()) {
                if (item.getItemNum() / currentNum * (currentNum + 1) > item.getStoreCount()) {
                    String lackItemId = item.getLocalItemId();
                    setMaxNum(currentNum);
                    return lackItemId;
                }
            }
        }
        return "";
    }

    /**
     * Wraps the SKUs so the JSON holds one ItemInfo key; the true argument asks fastjson for
     * pretty-formatted output.
     */
    public String getSkuJson(){
        String skuJson = "";
        if(!CollectionUtil.isEmpty(getSkuBeen()) && discountPackageBean != null){
            PackageItemInfoBean infoBean = new PackageItemInfoBean();
            // Calls getSkuBeen again, which builds a second list.
            infoBean.setItemInfo(getSkuBeen());
            skuJson = JSON.toJSONString(infoBean, true);
        }
        return skuJson;
    }
}
