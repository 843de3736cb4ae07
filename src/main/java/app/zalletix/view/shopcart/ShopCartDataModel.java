/*
 * Stateless helpers, reached through one lazily created instance, that read and change selection
 * and promotion data in the nested cart model: a list of shops (ShopCartBean), each holding
 * activity groups, each holding goods items. Several methods treat a shop as purchasable only when
 * its trade type is at most BONDED_GOODS (3), so failed (4) and undeliverable (5) shops are
 * skipped. Selection is stored per item as the string "1" or "0" and read back as a boolean.
 * collectSelectedIds and restoreSelection copy selection between lists through a SparseArray keyed
 * by NumberUtil.toInt of the item's cart id.
 */
package app.zalletix.view.shopcart;

import android.util.SparseArray;

import app.zalletix.model.javabean.shopcart.ShopCartActivityBean;
import app.zalletix.model.javabean.shopcart.ShopCartAmountActivityBean;
import app.zalletix.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.model.javabean.shopcart.ShopCartRequestBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.number.NumberUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShopCartDataModel {
    private static final String TAG = "ShopCartDataModel";

    private ShopCartDataModel() {
    }

    /**
     * The instance is created by SingletonHolder's static initializer the first time this is
     * called.
     */
    public static ShopCartDataModel getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Only purchasable shops count, and the method returns true at the first selected item it
     * finds.
     */
    public boolean hasSelectedGoods(List<ShopCartBean> shopCartBeans) {
        for (ShopCartBean goods : shopCartBeans) {
            if (goods.getCartItemTradeType() <= ShopCartConstValue.BONDED_GOODS)
                for (ShopCartActivityBean activity : goods.getCartActivityItemList()) {
                    for (ShopCartGoodsBean bean : activity.getCartItemList()) {
                        if (bean.getIsSelected())
                            return true;
                    }
                }
        }
        return false;
    }

    /**
     * Unlike the list overload, this ignores the shop's trade type.
     */
    public boolean hasSelectedGoods(ShopCartBean bean) {
        for (ShopCartActivityBean activity : bean.getCartActivityItemList()) {
            for (ShopCartGoodsBean item : activity.getCartItemList()) {
                if (item.getIsSelected())
                    return true;
            }
        }
        return false;
    }

    /**
     * A null or empty cart gives false; otherwise the result is true as soon as any shop has a
     * trade type from 0 to 3.
     */
    public boolean hasNormalGoods(ShopCartRequestBean responseBean) {
        if (responseBean == null) return false;
        List<ShopCartBean> goods = responseBean.getShoppingCartList();
        if (CollectionUtil.isEmpty(goods)) return false;
        for (ShopCartBean bean : goods) {
            if (bean.getCartItemTradeType() <= ShopCartConstValue.BONDED_GOODS)
                return true;
        }
        return false;
    }

    /**
     * Sets every item in the shop to "1" or "0" and mirrors the value into the shop's allSelected
     * flag.
     */
    public void setBeanSelected(boolean isSelected, ShopCartBean bean) {
        Iterator<ShopCartActivityBean> it = bean.getCartActivityItemList().iterator();
        while (it.hasNext()) {
            ShopCartActivityBean activity = it.next();
            Iterator<ShopCartGoodsBean> goodsBeanIterator = activity.getCartItemList().iterator();
            while (goodsBeanIterator.hasNext()) {
                ShopCartGoodsBean item = goodsBeanIterator.next();
                item.setIsSelected(isSelected ? "1" : "0");
            }
            // This runs once per activity group, so a shop with no groups keeps its previous
            // allSelected value.
            bean.setAllSelected(isSelected);
        }
    }

    /**
     * Failed and undeliverable shops are left untouched, so their items keep whatever state they
     * had.
     */
    public void setSelectedAll(boolean isSelected, List<ShopCartBean> shopCartBeans) {
        if (CollectionUtil.isEmpty(shopCartBeans)) return;
        Iterator<ShopCartBean> ite = shopCartBeans.iterator();
        while (ite.hasNext()) {
            ShopCartBean goods = ite.next();
            if (goods.getCartItemTradeType() <= ShopCartConstValue.BONDED_GOODS)
                setBeanSelected(isSelected, goods);
        }
    }


    /**
     * Only adds and never removes: an id already in the array stays even if its item is now
     * unselected, so a caller that needs a fresh snapshot must pass an empty array. Each selected
     * item's id string is stored under NumberUtil.toInt of that id.
     */
    public void collectSelectedIds(List<ShopCartBean> shopCartBeans, SparseArray<String> selectedArray) {
        if (CollectionUtil.isEmpty(shopCartBeans)) return;
        Iterator<ShopCartBean> it = shopCartBeans.iterator();
        while (it.hasNext()) {
            ShopCartBean bean = it.next();
            if (bean.getCartItemTradeType() > ShopCartConstValue.BONDED_GOODS) continue;
            Iterator<ShopCartActivityBean> outIte = bean.getCartActivityItemList().iterator();
            while (outIte.hasNext()) {
                ShopCartActivityBean shopCartActivityBean = outIte.next();
                Iterator<ShopCartGoodsBean> inIte = shopCartActivityBean.getCartItemList().iterator();
                while (inIte.hasNext()) {
                    ShopCartGoodsBean item = inIte.next();
                    if (item.getIsSelected())
                        selectedArray.put(NumberUtil.toInt(item.getItemCartId()), item.getItemCartId());
                }
            }
        }
    }

    /**
     * An item counts as selected when the array holds a non-empty value under its integer id;
     * every other item in a purchasable shop is reset to "0", so the array alone decides the new
     * state.
     */
    public void restoreSelection(List<ShopCartBean> shopCartBeans, SparseArray<String> selectedArray) {
        if (CollectionUtil.isEmpty(shopCartBeans)) return;
        Iterator<ShopCartBean> goodsIte = shopCartBeans.iterator();
        while (goodsIte.hasNext()) {
            ShopCartBean shopCartBean = goodsIte.next();
            if (shopCartBean.getCartItemTradeType() > ShopCartConstValue.BONDED_GOODS) continue;
            Iterator<ShopCartActivityBean> outIte = shopCartBean.getCartActivityItemList().iterator();
            while (outIte.hasNext()) {
                ShopCartActivityBean shopCartActivityBean = outIte.next();
                Iterator<ShopCartGoodsBean> inIte = shopCartActivityBean.getCartItemList().iterator();
                while (inIte.hasNext()) {
                    ShopCartGoodsBean it = inIte.next();
                    if (!StringUtils2.isEmpty(selectedArray.get(NumberUtil.toInt(it.getItemCartId()), "")))
                        it.setIsSelected("1");
                    else
                        it.setIsSelected("0");
                }
            }
            //标记铺选中
            shopCartBean.setAllSelected(
                    ShopCartDataModel.getInstance().isBeanAllSelected(shopCartBean));

        }
    }

    /**
     * Single-shop form of the list overload; it returns at once for a failed or undeliverable
     * shop.
     */
    public void collectSelectedIds(ShopCartBean goods, SparseArray<String> selectedArray) {
        if (goods.getCartItemTradeType() > ShopCartConstValue.BONDED_GOODS) return;
        Iterator<ShopCartActivityBean> outIte = goods.getCartActivityItemList().iterator();
        while (outIte.hasNext()) {
            ShopCartActivityBean shopCartActivityBean = outIte.next();
            Iterator<ShopCartGoodsBean> inIte = shopCartActivityBean.getCartItemList().iterator();
            while (inIte.hasNext()) {
                ShopCartGoodsBean item = inIte.next();
                if (item.getIsSelected())
                    selectedArray.put(NumberUtil.toInt(item.getItemCartId()), item.getItemCartId());
            }
        }
    }

    /**
     * Builds a comma-separated list of the selected item ids across purchasable shops; for
     * example, selected ids 12 and 15 give "12,15," and the last character is cut off to yield
     * "12,15".
     */
    public String joinSelectedIds(ShopCartRequestBean requestBean) {
        StringBuilder builder = new StringBuilder();
        Iterator<ShopCartBean> outIterator = requestBean.getShoppingCartList().iterator();
        while (outIterator.hasNext()) {
            ShopCartBean goods = outIterator.next();
            if (goods.getCartItemTradeType() > ShopCartConstValue.BONDED_GOODS)
                continue;
            Iterator<ShopCartActivityBean> activityIte = goods.getCartActivityItemList().iterator();
            while (activityIte.hasNext()) {
                ShopCartActivityBean activity = activityIte.next();
                Iterator<ShopCartGoodsBean> goodsIte = activity.getCartItemList().iterator();
                while (goodsIte.hasNext()) {
                    ShopCartGoodsBean item = goodsIte.next();
                    if (item.getIsSelected()) {
                        builder.append(item.getItemCartId()).append(",");
                    }
                }
            }
        }
        return builder.toString().substring(0, builder.toString().length() - 1);
    }

    /**
     * Gives the same output for one shop regardless of its trade type; with no activity groups or
     * nothing selected it returns "" instead of trimming.
     */
    public String joinSelectedIds(ShopCartBean bean) {
        StringBuilder builder = new StringBuilder();
        if (!CollectionUtil.isEmpty(bean.getCartActivityItemList())) {
            Iterator<ShopCartActivityBean> activityIte = bean.getCartActivityItemList().iterator();
            while (activityIte.hasNext()) {
                ShopCartActivityBean activity = activityIte.next();
                Iterator<ShopCartGoodsBean> goodsIte = activity.getCartItemList().iterator();
                while (goodsIte.hasNext()) {
                    ShopCartGoodsBean item = goodsIte.next();
                    if (item.getIsSelected()) {
                        builder.append(item.getItemCartId()).append(",");
                    }
                }
            }
        }
        if (StringUtils2.isEmpty(builder.toString())) {
            return "";
        }
        String result = builder.toString();
        return result.substring(0, result.length() - 1);

    }

    /**
     * Lists every item id in the shop, selected or not, for example "3,4,9"; a shop with no items
     * gives "".
     */
    public String joinAllItemIds(ShopCartBean shopCartBean) {
        StringBuilder builder = new StringBuilder();
        Iterator<ShopCartActivityBean> outIte = shopCartBean.getCartActivityItemList().iterator();
        while (outIte.hasNext()) {
            ShopCartActivityBean shopCartActivityBean = outIte.next();
            Iterator<ShopCartGoodsBean> inIte = shopCartActivityBean.getCartItemList().iterator();
            while (inIte.hasNext()) {
                ShopCartGoodsBean item = inIte.next();
                builder.append(item.getItemCartId()).append(",");
            }
        }
        if (StringUtils2.isEmpty(builder.toString())) {
            return "";
        }
        String result = builder.toString();
        return result.substring(0, result.length() - 1);
    }

    /**
     * A null or empty list gives false. Only purchasable shops are checked, stopping at the first
     * one that is not fully selected, so a list holding only failed or undeliverable shops returns
     * true.
     */
    public boolean isAllSelected(List<ShopCartBean> shopCartBeans) {
        if (CollectionUtil.isEmpty(shopCartBeans)) return false;
        Iterator<ShopCartBean> goodsIte = shopCartBeans.iterator();
        boolean result = true;
        while (goodsIte.hasNext()) {
            ShopCartBean goods = goodsIte.next();
            if (goods.getCartItemTradeType() <= ShopCartConstValue.BONDED_GOODS) {
                result = isBeanAllSelected(goods);
                if (!result) return result;
            }
        }
        return result;
    }

    /**
     * A purchasable shop with no items counts as fully selected, since result starts true and
     * nothing sets it to false.
     */
    public boolean isBeanAllSelected(ShopCartBean bean) {
        //失效及不支持配送的商品直接返回false
        if (bean.getCartItemTradeType() > ShopCartConstValue.BONDED_GOODS) return false;
        boolean result = true;
        Iterator<ShopCartActivityBean> outIte = bean.getCartActivityItemList().iterator();
        while (outIte.hasNext()) {
            ShopCartActivityBean shopCartActivityBean = outIte.next();
            Iterator<ShopCartGoodsBean> inIte = shopCartActivityBean.getCartItemList().iterator();
            while (inIte.hasNext()) {
                ShopCartGoodsBean it = inIte.next();
                if (!it.getIsSelected()) {
                    result = false;
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * Copies the title, subtitle and tips of each amount activity onto the shop's activity group
     * with the same type id, matching through a SparseArray keyed by the integer type id. Groups
     * without a match get empty strings. With no amount bean the shop comes back unchanged; either
     * way the same bean that was passed in is returned.
     */
    public ShopCartBean mergeAmountActivities(ShopCartBean bean) {
        if (bean.getAmountBean() == null) {
            return bean;
        }
        ShopCartAmountRequestBean amount = bean.getAmountBean();
        SparseArray<ShopCartAmountActivityBean> amountActivityBeanSparseArray
                = new SparseArray<>();
        for (ShopCartAmountActivityBean aBean : amount.getCartActivityItemList()) {
            // If two amount activities share a type id, the later one replaces the earlier one in
            // the map.
            amountActivityBeanSparseArray.put(NumberUtil.toInt(aBean.getCartActivityItemTypeId()), aBean);
        }
        // The amount bean's activity list is set to null once it has been indexed, so after this
        // call the merged texts are read from the activity groups.
        amount.setCartActivityItemList(null);
        for (ShopCartActivityBean activityBean : bean.getCartActivityItemList()) {
            ShopCartAmountActivityBean amountActivityBean = amountActivityBeanSparseArray.get(NumberUtil.toInt(activityBean.getCartActivityItemTypeId()));
            if (amountActivityBean != null) {
                activityBean.setAmountActivityItemTitle(amountActivityBean.getCartActivityItemTitle());
                activityBean.setAmountActivityItemSubTitle(amountActivityBean.getCartActivityItemSubTitle());
                activityBean.setAmountActivityItemTips(amountActivityBean.getCartActivityItemTips());
            } else {
                activityBean.setAmountActivityItemTitle("");
                activityBean.setAmountActivityItemSubTitle("");
                activityBean.setAmountActivityItemTips("");
            }
        }
        return bean;
    }

    /**
     * Reverses mergeAmountActivities: removes the amount bean and blanks the three amount texts on
     * every activity group.
     */
    public void clearAmountInfo(ShopCartBean shopCartBean) {
        shopCartBean.setAmountBean(null);
        for (ShopCartActivityBean activityBean : shopCartBean.getCartActivityItemList()) {
            activityBean.setAmountActivityItemTitle("");
            activityBean.setAmountActivityItemSubTitle("");
            activityBean.setAmountActivityItemTips("");
        }
    }

    /**
     * Returns a new list of the shop's selected goods in group order; the trade type is not
     * checked.
     */
    public List<ShopCartGoodsBean> getSelectedGoods(ShopCartBean shopCartBean) {
        List<ShopCartGoodsBean> goodsBeanList = new ArrayList<>();
        Iterator<ShopCartActivityBean> outIte = shopCartBean.getCartActivityItemList().iterator();
        while (outIte.hasNext()) {
            ShopCartActivityBean shopCartActivityBean = outIte.next();
            Iterator<ShopCartGoodsBean> inIte = shopCartActivityBean.getCartItemList().iterator();
            while (inIte.hasNext()) {
                ShopCartGoodsBean item = inIte.next();
                if (item.getIsSelected()) {
                    goodsBeanList.add(item);
                }
            }
        }
        return goodsBeanList;
    }

    /**
     * Returns the selected ids with a trailing comma, for example "12,15,", unlike
     * joinSelectedIds, which trims it.
     */
    public String getSelectedIds(ShopCartBean bean) {
        return joinIds(bean, null, true);
    }

    /**
     * Returns the ids present in selectedArray and marks each of those items selected; items not
     * in the array keep their current state.
     */
    public String getMatchingIds(ShopCartBean bean, SparseArray<String> selectedArray) {
        return joinIds(bean, selectedArray, true);
    }

    /**
     * With a null selectedArray, collects the ids of selected items and ignores setSelected.
     * Otherwise collects the ids whose integer form maps to a non-empty value in the array and,
     * when setSelected is true, marks those items "1"; no item is ever set to "0". A null bean
     * gives "", and the result keeps its trailing comma.
     */
    public String joinIds(ShopCartBean bean, SparseArray<String> selectedArray, boolean setSelected) {
        String result = "";
        if (bean == null) {
            return result;
        }
        StringBuilder builder = new StringBuilder();
        Iterator<ShopCartActivityBean> outIte = bean.getCartActivityItemList().iterator();
        while (outIte.hasNext()) {
            ShopCartActivityBean shopCartActivityBean = outIte.next();
            Iterator<ShopCartGoodsBean> inIte = shopCartActivityBean.getCartItemList().iterator();
            while (inIte.hasNext()) {
                ShopCartGoodsBean item = inIte.next();
                if (selectedArray == null) {
                    if (item.getIsSelected()) {
                        builder.append(item.getItemCartId()).append(",");
                    }
                } else {
                    String id = selectedArray.get(NumberUtil.toInt(item.getItemCartId()), "");
                    if (!StringUtils2.isEmpty(id)) {
                        if (setSelected) {
                            item.setIsSelected("1");
                        }
                        builder.append(item.getItemCartId()).append(",");
                    }
                }
            }
        }

        result = builder.toString();
        return result;
    }

    /**
     * The holder class lets the JVM create INSTANCE once, on first access.
     */
    static class SingletonHolder {
        private static ShopCartDataModel INSTANCE = new ShopCartDataModel();
    }
}
