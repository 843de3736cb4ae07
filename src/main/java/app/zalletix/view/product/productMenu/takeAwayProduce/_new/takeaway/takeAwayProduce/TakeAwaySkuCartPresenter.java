/*
 * Handles add and remove taps for goods in a BaseQuickAdapter list. The public addGoods and
 * removeGoods check stock and the current count, remember the goods and its adapter position, then
 * either send a cart update through a ProSkuPresenter or fetch SKU details and open the SKU
 * dialog. Replies come back through the contract callbacks, which post a cart event, update the
 * remembered goods count and refresh only the row at selectedPosition. The goods and position are
 * shared by every callback, so each reply applies to the most recent tap.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce._new.takeaway.takeAwayProduce;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.zalletix.R;
import app.zalletix.center.EventPoster;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.model.javabean.productDetail.NextDayAddressBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.presenter.productDetail.ProSkuContract;
import app.zalletix.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.presenter.productDetail.ProSkuPresenter;
import app.zalletix.view.productDetail.NewProdetailSkuDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;

import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class TakeAwaySkuCartPresenter implements ProSkuContract, ProSkuDialogContract, NewProdetailSkuDialog.SkuOperationListener {

    private Context context;
    /**
     * Goods of the last accepted tap. The callbacks write their new count into it.
     */
    private GoodsBean goods;
    /**
     * Adapter position of that goods, header included. Only this row is refreshed after a reply.
     */
    private int selectedPosition;
    private BaseQuickAdapter adapter;
    private ProSkuPresenter productDetailPresenter;
    private NewProdetailSkuDialog skuDialog;
    /**
     * Region code from the stored next-day address, set in loadSkuInfo and copied onto the SKU
     * bean in itemSkuInfo.
     */
    private String regionCode;

    /**
     * Builds the dialog and the presenter and registers this object with both, so every reply and
     * dialog action returns here.
     */
    public TakeAwaySkuCartPresenter(Activity activity, BaseQuickAdapter adapter) {
        this.context = activity;
        this.adapter = adapter;
        skuDialog = new NewProdetailSkuDialog(activity);
        skuDialog.setSkuOperationListener(this);
        productDetailPresenter = new ProSkuPresenter(activity);
        productDetailPresenter.setDialogContract((ProSkuDialogContract) this);
        productDetailPresenter.setSkuContract((ProSkuContract) this);
    }

    public void addGoods(View view, int position, GoodsBean goodsBean) {
        if (goodsBean == null) {
            return;
        }
        if (goodsBean.getStoreCount() == 0) {
            ToastUtils.show(context, context.getString(R.string.under_stock));
            return;
        }
        // The add is refused once the count reaches stock. For example, item number 5 with store
        // count 5 is refused.
        if (goodsBean.getItemNum() >=  goodsBean.getStoreCount()) {
            ToastUtils.show(context, context.getString(R.string.out_of_range));
            return;
        }
        // 列表带有头部，故位置加一
        selectedPosition = position + 1;
        this.goods = goodsBean;

        if (goodsBean.isHasSku()) {
            loadSkuInfo(view);
        } else {
            addWithoutSku(view);
        }
    }


    public void removeGoods(View view, int position, GoodsBean goodsBean) {
        // A count of zero or less leaves nothing to remove.
        if (goodsBean.getItemNum() <= 0) {
            ToastUtils.show(context, context.getString(R.string.cannot_reduce_more));
            return;
        }
        // Goods with SKUs are not reduced from this list; the user only sees a toast.
        if (goodsBean.isHasSku()) {
            ToastUtils.show(context, context.getString(R.string.mul_commodity_can_only_be_removed_from_cart_tip));
            return;
        }
        // Same header offset as in addGoods. For example, data position 0 becomes adapter position
        // 1.
        selectedPosition = position + 1;
        this.goods = goodsBean;
        removeWithoutSku(view);
    }

    private void loadSkuInfo(View view) {
        // The region code comes from the locally stored next-day address for this product. If no
        // row matches, regionCode is left empty.
        regionCode = null;
        List<NextDayAddressBean> address = DataSupport.where("proId = ?", goods.getLocalItemId()).find(NextDayAddressBean.class);
        if (address != null && address.size() != 0) {
            regionCode = address.get(0).getRegionCode();
        }
        // A null or empty region code is sent as "". The reply arrives in itemSkuInfo.
        productDetailPresenter.getProductSkuInfo(goods.getLocalItemId(), Integer.toString(0), StringUtils2.isEmpty(regionCode) ? "" : regionCode, "", view);
    }


    private void addWithoutSku(final View view) {
        // Adds one step of the minimum sale quantity with flag 1, or "1" when no minimum is set.
        // For example, minSaleNum 2 sends "2".
        if (goods.getMinSaleNum() > 0) {
            productDetailPresenter.updateCart(Integer.toString(AppSession.getCustomerId()), goods.getLocalItemId(), goods.getMinSaleNum() + "", "0", 1, "", 0, "", view);
        } else {
            productDetailPresenter.updateCart(Integer.toString(AppSession.getCustomerId()), goods.getLocalItemId(), "1", "0", 1, "", 0, "", view);
        }
    }

    private void removeWithoutSku(final View view) {
        // Same quantity rule as addWithoutSku, but with flag 0.
        if (goods.getMinSaleNum() > 0) {
            productDetailPresenter.updateCart(Integer.toString(AppSession.getCustomerId()), goods.getLocalItemId(), goods.getMinSaleNum() + "", "0", 0, "", 0, "", view);
        } else {
            productDetailPresenter.updateCart(Integer.toString(AppSession.getCustomerId()), goods.getLocalItemId(), "1", "0", 0, "", 0, "", view);
        }
    }

    @Override
    public void buyNow(Map<String, Object> map, Button button) {

    }

    @Override
    public void addCart(Map<String, Object> map, Button button) {
        // Called by the SKU dialog. A missing key in the map gives null, and toString would throw.
        productDetailPresenter.updateCart(Integer.toString(AppSession.getCustomerId()), map.get("KEY_SELECT_PRO_ID").toString(), map.get("ItemCount").toString(),
                map.get("SkuId").toString(), 1, map.get("ProcessingId").toString(), 0, map.get("RegionCode").toString(), button);
    }

    @Override
    public void addCartSuccess(int count) {
        EventPoster.getInstance().postCartEvent23();
        // Adds the confirmed count to the stored number. For example, 2 plus count 1 gives "3",
        // and only that row is redrawn.
        goods.setItemNum(Integer.toString(goods.getItemNum() + count));
        adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void getAreaListSuccess(String content) {

    }

    @Override
    public void getAreaListError() {

    }

    @Override
    public void buyResult(String content) {

    }

    /**
     * Errors are ignored, so the row keeps its old count.
     */
    @Override
    public void contractError(int errorcode, ApiResponse response, String extObj) {

    }

    @Override
    public void takeAwayCartResult(String state, int selledPointCount, int cartCount) {
        EventPoster.getInstance().postCartEvent23();
        // Takes the count from the reply as it is, not as a difference.
        goods.setItemNum(Integer.toString(selledPointCount));
        adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void itemSkuInfo(final ProSkuInfoBean skuInfoBean) {
        if (skuInfoBean.getStoreCount() == 0) {
            ToastUtils.show(context, context.getString(R.string.under_stock));
            return;
        }
        List<DeliveryTypeBean> deliveryTypeList = skuInfoBean.getDeliveryTypeList();
        // When the only delivery type has business type "6", a toast is shown instead of the
        // dialog.
        if (!CollectionUtil.isEmpty(deliveryTypeList) && deliveryTypeList.size() == 1 && "6".equals(deliveryTypeList.get(0).getDeliveryBusinessType())) {
            ToastUtils.show(context, context.getString(R.string.please_go_to_special_meal_place_orders));
        } else {
            skuInfoBean.setLocalItemId(goods.getLocalItemId());
            skuInfoBean.setRegionCode(regionCode);
            skuDialog.setDataAndOperationType(skuInfoBean, 0);
            // The dialog is shown only if it is closed, so a later reply refreshes an open
            // dialog's data.
            if (!skuDialog.isShowing()) {
                skuDialog.show();
            }
        }
    }
}
