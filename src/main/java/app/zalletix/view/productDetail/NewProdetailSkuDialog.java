/*
 * Lets the user pick one value per SKU property and a quantity, then hands the request parameters
 * to a listener as add-to-cart or buy. setDataAndOperationType builds one ProSkuItemNewView per
 * property, and their select callbacks all land in updateSelection. Once every row has a choice,
 * updateSelection matches the chosen id groups against the ppath map to get skuId, then looks up
 * that SKU's price, picture and stock. updateSelection writes skuId, stock and count; the plus and
 * minus buttons bound count by stock; confirm checks skuId and stock before calling paramsMap and
 * the listener.
 */
package app.zalletix.view.productDetail;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.widget.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Bottom sheet to choose a goods' SKU (one row per property) and the quantity, then add it to the
 * cart or buy it. The operation type says what the confirm button does: 0 adds to the cart,
 * 1 buys, 3 opens a group, 4 buys alone out of a group goods. The listener gets the request
 * parameters of the choice.
 */
public class NewProdetailSkuDialog extends BaseDialog implements ProSkuItemNewView.ISkuSelectListener {

    /**
     * Operation types that the button label and confirm branch on.
     */
    private static final int OPERATION_ADD_CART = 0;
    private static final int OPERATION_BUY = 1;
    private static final int OPERATION_OPEN_GROUP = 3;

    private ImageView ivPic;
    private TextView tvPrice;
    private TextView tvStock;
    private TextView tvSelected;
    private TextView tvCount;
    private Button btnConfirm;
    private LinearLayout llProps;

    private final List<ProSkuItemNewView> skuViews = new ArrayList<>();
    private SkuOperationListener skuOperationListener;
    private ProSkuInfoBean skuInfoBean;
    private int mOperationType;
    /**
     * Chosen quantity, never below 1; every setDataAndOperationType resets it to 1.
     */
    private int count = 1;
    /** "0" while the goods has properties and not all are chosen, or has none. */
    private String skuId = "0";
    /**
     * Stock of the matched SKU, or of the goods when none is matched. Written by updateSelection
     * and read by the plus button and confirm.
     */
    private int stock;

    public NewProdetailSkuDialog(Activity context) {
        super(context, R.layout.dialog_new_pro_sku, R.style.dialog_full_bottom);
        // Without a window nothing is set; otherwise the sheet docks at the bottom at full width.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        init();
    }

    @Override
    public void initView() {
        ivPic = (ImageView) findViewById(R.id.sku_dialog_pic_iv);
        tvPrice = (TextView) findViewById(R.id.sku_dialog_price_tv);
        tvStock = (TextView) findViewById(R.id.sku_dialog_stock_tv);
        tvSelected = (TextView) findViewById(R.id.sku_dialog_selected_tv);
        tvCount = (TextView) findViewById(R.id.sku_dialog_count_tv);
        btnConfirm = (Button) findViewById(R.id.sku_dialog_confirm_btn);
        llProps = (LinearLayout) findViewById(R.id.sku_dialog_props_ll);
    }

    @Override
    public void setListener() {
        // All four clicks go to this dialog's onClick, which tells them apart by view id.
        findViewById(R.id.sku_dialog_close_iv).setOnClickListener(this);
        findViewById(R.id.sku_dialog_minus_btn).setOnClickListener(this);
        findViewById(R.id.sku_dialog_plus_btn).setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    public void setSkuOperationListener(SkuOperationListener skuOperationListener) {
        this.skuOperationListener = skuOperationListener;
    }

    public int getmOperationType() {
        return mOperationType;
    }

    /**
     * Rebuilds the sheet for the goods' SKU data; a property with one value is chosen already.
     */
    public void setDataAndOperationType(ProSkuInfoBean bean, int operationType) {
        this.skuInfoBean = bean;
        this.mOperationType = operationType;
        // Count, views and rows are reset so nothing from an earlier goods survives the rebuild.
        count = 1;
        skuViews.clear();
        llProps.removeAllViews();
        if (bean.getSkuProps() != null) {
            for (ProSkuPropsBean props : bean.getSkuProps()) {
                ProSkuItemNewView view = new ProSkuItemNewView(context);
                view.setOperatottpeType(operationType);
                // The listener and list entry are in place before setData, so a callback fired
                // from setData already finds this view in skuViews.
                view.setSkuSelectListener(this);
                skuViews.add(view);
                llProps.addView(view);
                view.setData(props);
            }
        }
        // Changes the label only: types 0 and 3 get their own text, every other type gets the buy
        // text.
        switch (operationType) {
            case OPERATION_ADD_CART:
                btnConfirm.setText("加入购物车");
                break;
            case OPERATION_OPEN_GROUP:
                btnConfirm.setText("立即开团");
                break;
            default:
                btnConfirm.setText("立即购买");
                break;
        }
        // Also runs for goods without properties, where no row ever calls back, so price, stock
        // and picture show from the start.
        updateSelection();
    }

    /**
     * Both callbacks ignore their arguments and recompute from every row's current choice.
     */
    @Override
    public void skuSelectListener(int operationType, String skuCateGoryId, int position) {
        updateSelection();
    }

    @Override
    public void selectSkuListener(int operationType) {
        updateSelection();
    }

    /**
     * Price, stock and picture follow the chosen SKU once every property has a value; before
     * that the goods' own are shown.
     */
    private void updateSelection() {
        // A callback can arrive before any data was set.
        if (skuInfoBean == null) {
            return;
        }
        StringBuilder names = new StringBuilder();
        List<String> path = new ArrayList<>();
        for (ProSkuItemNewView view : skuViews) {
            // Rows without a choice are skipped, so path.size() counts only chosen rows.
            if (!StringUtils2.isEmpty(view.getSelectSkuIdGroup())) {
                path.add(view.getSelectSkuIdGroup());
                names.append(view.getSelectSkuNameGroup()).append("  ");
            }
        }
        ProSkuItemInfoBean item = null;
        // Reset on each call, so skuId is "0" whenever a row is unchosen or no key matches.
        skuId = "0";
        // Runs only with properties and every row chosen; without properties skuId stays "0".
        if (!skuViews.isEmpty() && path.size() == skuViews.size()) {
            skuId = findSkuId(path);
            item = findItemInfo(skuId);
        }
        String price = item != null ? item.getPrice() : skuInfoBean.getPrice();
        // The picture falls back to the goods' own when the SKU has none.
        String pic = item != null && !StringUtils2.isEmpty(item.getPicUrl()) ? item.getPicUrl() : skuInfoBean.getPicUrl();
        stock = item != null ? item.getStoreCount() : skuInfoBean.getStoreCount();
        tvPrice.setText("¥" + price);
        tvStock.setText("库存" + stock + "件");
        tvSelected.setText(names.length() == 0 ? "请选择规格" : "已选：" + names.toString().trim());
        ImageLoader.getInstance().displayImage(pic, R.drawable.list_loading_goods2, ivPic);
        // The quantity shrinks to the new stock, so count 5 with stock 3 becomes 3. Stock 0 leaves
        // count untouched, and confirm then refuses.
        if (count > stock && stock > 0) {
            count = stock;
        }
        tvCount.setText(String.valueOf(count));
    }

    private String findSkuId(List<String> path) {
        // Compared as sets, so property order does not matter: the path "1:10","2:20" matches the
        // key "2:20;1:10". Duplicates collapse on both sides.
        HashSet<String> chosen = new HashSet<>(path);
        if (skuInfoBean.getPpathIdMap() != null) {
            for (ProPpathIdMapBean entry : skuInfoBean.getPpathIdMap()) {
                if (entry.getKey() != null && chosen.equals(new HashSet<>(Arrays.asList(entry.getKey().split(";"))))) {
                    return entry.getValue();
                }
            }
        }
        // "0" when there is no map or no key matches, the same value as an incomplete choice.
        return "0";
    }

    private ProSkuItemInfoBean findItemInfo(String skuId) {
        if (skuInfoBean.getItemInfoList() != null) {
            for (ProSkuItemInfoBean item : skuInfoBean.getItemInfoList()) {
                if (skuId.equals(item.getSkuId())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The request parameters of the current choice.
     */
    public Map<String, Object> paramsMap(String itemType, String scanPurchaseStoreId, String liveId, String liveType,
                                         String promotionId, String promotionType, String groupId, String processingId) {
        Map<String, Object> map = new HashMap<>();
        // Without data the item id is "" and StockType "0".
        String itemId = skuInfoBean == null ? "" : skuInfoBean.getLocalItemId();
        map.put("CustomerId", String.valueOf(AppSession.getCustomerId()));
        map.put("StoreId", String.valueOf(AppSession.getStoreId()));
        map.put("ItemId", itemId);
        map.put("KEY_SELECT_PRO_ID", itemId);
        map.put("ItemType", itemType);
        // Every value is put as a String, including the quantity and session ids.
        map.put("ItemCount", String.valueOf(count));
        // Stays "0" unless every property is chosen and matched.
        map.put("SkuId", skuId);
        map.put("LiveId", liveId);
        map.put("LiveType", liveType);
        map.put("StockType", skuInfoBean == null ? "0" : String.valueOf(skuInfoBean.getStockType()));
        map.put("RegionCode", skuInfoBean == null || skuInfoBean.getRegionCode() == null ? "" : skuInfoBean.getRegionCode());
        map.put("ScanPurchaseStoreId", scanPurchaseStoreId);
        map.put("PromtionId", promotionId);
        map.put("PromotionType", promotionType);
        map.put("GroupId", groupId);
        map.put("ProcessingId", processingId);
        return map;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sku_dialog_close_iv) {
            dismiss();
        } else if (id == R.id.sku_dialog_minus_btn) {
            // The quantity never goes below 1.
            if (count > 1) {
                count--;
                tvCount.setText(String.valueOf(count));
            }
        } else if (id == R.id.sku_dialog_plus_btn) {
            // The quantity stops at stock; with stock 0 every tap shows the toast.
            if (count < stock) {
                count++;
                tvCount.setText(String.valueOf(count));
            } else {
                ToastUtils.show(context, "库存不足");
            }
        } else if (id == R.id.sku_dialog_confirm_btn) {
            confirm();
        }
    }

    private void confirm() {
        // Only goods with properties need a full choice; for goods without them skuId "0" passes.
        if (!skuViews.isEmpty() && "0".equals(skuId)) {
            ToastUtils.show(context, "请选择规格");
            return;
        }
        // Checked after the choice, so a missing choice is reported first.
        if (stock <= 0) {
            ToastUtils.show(context, "库存不足");
            return;
        }
        if (skuOperationListener != null) {
            // The caller-specific fields get fixed "" and "0" values.
            Map<String, Object> params = paramsMap("", "", "", "", "0", "0", "", "");
            // Only type 0 adds to the cart; 1, 3, 4 and any other type go to buyNow.
            if (mOperationType == OPERATION_ADD_CART) {
                skuOperationListener.addCart(params, btnConfirm);
            } else {
                skuOperationListener.buyNow(params, btnConfirm);
            }
        }
        // Dismissed even when no listener is set, but not when a check above failed.
        dismiss();
    }

    /**
     * What the confirm button asks for, with the choice's request parameters.
     */
    public interface SkuOperationListener {

        /**
         * Both methods get the confirm button along with the parameters.
         */
        void buyNow(Map<String, Object> params, Button button);

        void addCart(Map<String, Object> params, Button button);
    }
}
