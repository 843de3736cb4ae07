/*
 * Handles the cart buttons on each row of a take-away goods list. The row click listener checks
 * stock and the current count, then either sends a cart update at once or first fetches SKU
 * details and opens a SKU picker dialog. Every cart request goes through one ProSkuPresenter,
 * which reports back to this object through both contract interfaces. The callbacks write the new
 * count into the bean held in selectedGoods and redraw the whole adapter. Each action therefore
 * sets selectedGoods before its request is sent, and bindActionListener must be called after
 * construction before the row buttons reach this code.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce._new.takeaway.takeAwayProduce;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import app.zalletix.R;
import app.zalletix.center.EventPoster;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.model.javabean.productDetail.NextDayAddressBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.presenter.productDetail.ProSkuContract;
import app.zalletix.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.presenter.productDetail.ProSkuPresenter;
import app.zalletix.view.productDetail.NewProdetailSkuDialog;

import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;

import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class TakeAwayGoodsCartPresenter implements ProSkuContract, ProSkuDialogContract, NewProdetailSkuDialog.SkuOperationListener {

    private Activity activity;
    private ProSkuPresenter productDetailPresenter;
    private TakeAwayGoodsAdapter adapter;
    /**
     * Goods bean of the most recent action. The asynchronous callbacks apply their result to
     * whichever bean was set last.
     */
    private TakeAwayGoodsBean selectedGoods;
    private NewProdetailSkuDialog skuDialog;
    private String regionCode;
    /**
     * Region code found by loadSkuInfo for the product it was given; itemSkuInfo reads it again
     * when it fills the dialog's bean.
     */
    private String nextDayRegionCode;
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The row position comes from a tag the adapter sets on each button. The cast to int
            // needs an Integer tag to be present.
            int position = (int) view.getTag(R.id.tag_position);
            TakeAwayGoodsBean goodsBean = adapter.getItem(position);
            switch (view.getId()) {
                case R.id.item_take_away_goods_to_shopcart_iv:
                    // With a stock count of zero, the add stops here and no request is sent.
                    if (goodsBean.getStoreCount() == 0) {
                        ToastUtils.show(activity, activity.getString(R.string.under_stock));
                        return;
                    }
                    if (goodsBean.isHasSku()) {
                        loadSkuInfo(view, goodsBean);
                    } else {
                        addGoods(view, goodsBean);
                    }
                    break;
                case R.id.item_take_away_goods_num_remove_iv:
                    // A count of zero or less leaves nothing to take away.
                    if (goodsBean.getItemNum() <= 0) {
                        ToastUtils.show(activity, activity.getString(R.string.cannot_reduce_more));
                        return;
                    }
                    // Goods with SKUs are not reduced from this list; the user only sees a toast.
                    if (goodsBean.isHasSku()) {
                        ToastUtils.show(activity, activity.getString(R.string.mul_commodity_can_only_be_removed_from_cart_tip));
                        return;
                    }
                    removeGoods(view, goodsBean);
                    break;
                case R.id.item_take_away_goods_num_add_iv:
                    // The add is refused once the count reaches stock. For example, 5 in the cart
                    // with stock 5 is refused.
                    if (goodsBean.getItemNum() >=  goodsBean.getStoreCount()) {
                        ToastUtils.show(activity, activity.getString(R.string.out_of_range));
                        return;
                    }
                    if (goodsBean.isHasSku()) {
                        loadSkuInfo(view, goodsBean);
                    } else {
                        addGoods(view, goodsBean);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends a cart update with flag 0, one step of the minimum sale quantity, or "1" when no
     * minimum is set; for example, minSaleNum 3 sends "3". The reply arrives in
     * takeAwayCartResult.
     */
    private void removeGoods(View view, TakeAwayGoodsBean goodsBean) {
        selectedGoods = goodsBean;
        if (goodsBean.getMinSaleNum() > 0) {
            productDetailPresenter.updateCart(Integer.toString(AppSession.getCustomerId()), goodsBean.getLocalItemId(), goodsBean.getMinSaleNum() + "", "0", 0, "", 0, "", view);
        } else {
            productDetailPresenter.updateCart(Integer.toString(AppSession.getCustomerId()), goodsBean.getLocalItemId(), "1", "0", 0, "", 0, "", view);
        }
    }

    /**
     * Same request as removeGoods but with flag 1. For example, minSaleNum 0 sends "1".
     */
    private void addGoods(View view, TakeAwayGoodsBean goodsBean) {
        selectedGoods = goodsBean;
        if (goodsBean.getMinSaleNum() > 0) {
            productDetailPresenter.updateCart(Integer.toString(AppSession.getCustomerId()), goodsBean.getLocalItemId(), goodsBean.getMinSaleNum() + "", "0", 1, "", 0, "", view);
        } else {
            productDetailPresenter.updateCart(Integer.toString(AppSession.getCustomerId()), goodsBean.getLocalItemId(), "1", "0", 1, "", 0, "", view);
        }
    }

    /**
     * Reads the stored next-day address rows for this product id through LitePal, then asks for
     * SKU info. The reply comes back in itemSkuInfo.
     */
    private void loadSkuInfo(View view, TakeAwayGoodsBean goodsBean) {
        selectedGoods = goodsBean;
        // If no stored address matches this product, no region code is used.
        nextDayRegionCode = null;
        List<NextDayAddressBean> address = DataSupport.where("proId = ?", goodsBean.getLocalItemId()).find(NextDayAddressBean.class);
        if (address != null && address.size() != 0) {
            nextDayRegionCode = address.get(0).getRegionCode();
        }
        // A null or empty region code is sent as "".
        productDetailPresenter.getProductSkuInfo(goodsBean.getLocalItemId(), Integer.toString(0), StringUtils2.isEmpty(nextDayRegionCode) ? "" : nextDayRegionCode, "", view);

    }

    @Override
    public void buyNow(Map<String, Object> map, Button button) {

    }

    @Override
    public void addCart(Map<String, Object> map, Button button) {
        // Called by the SKU dialog. The map must hold all five keys: a missing key gives null, and
        // toString would then throw.
        productDetailPresenter.updateCart(Integer.toString(AppSession.getCustomerId()), map.get("KEY_SELECT_PRO_ID").toString(), map.get("ItemCount").toString(),
                map.get("SkuId").toString(), 1, map.get("ProcessingId").toString(), 0, map.get("RegionCode").toString(), button);
    }

    @Override
    public void addCartSuccess(int count) {
        // Posts a cart-check event, adds count to the bean's item number and redraws all rows. For
        // example, item number 2 with count 3 becomes "5".
        EventPoster.getInstance().postCartCheck();
        selectedGoods.setItemNum(Integer.toString(selectedGoods.getItemNum() + count));
        adapter.notifyDataSetChanged();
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

    @Override
    public void contractError(int errorcode, ApiResponse response, String extObj) {
        // Every error code falls to default, so an error leaves the list unchanged.
        switch (errorcode) {
            default:
                break;
        }
    }

    @Override
    public void takeAwayCartResult(String state, int selledPointCount, int cartCount) {
        EventPoster.getInstance().postCartCheck();
        // Replaces the count with the value from the reply instead of adding to it.
        selectedGoods.setItemNum(Integer.toString(selledPointCount));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void itemSkuInfo(final ProSkuInfoBean skuInfoBean) {
        // The SKU reply carries its own stock count; zero stops here with a toast.
        if (skuInfoBean.getStoreCount() == 0) {
            ToastUtils.show(activity, activity.getString(R.string.under_stock));
            return;
        }
        List<DeliveryTypeBean> deliveryTypeList = skuInfoBean.getDeliveryTypeList();
        // When the product has exactly one delivery type and its business type is "6", a toast is
        // shown instead of the dialog.
        if (!CollectionUtil.isEmpty(deliveryTypeList) && deliveryTypeList.size() == 1 && "6".equals(deliveryTypeList.get(0).getDeliveryBusinessType())) {
            ToastUtils.show(activity, activity.getString(R.string.please_go_to_special_meal_place_orders));
        } else {
            // Before the bean goes to the dialog with operation type 0, it gets the product id and
            // the region code found in loadSkuInfo.
            skuInfoBean.setLocalItemId(selectedGoods.getLocalItemId());
            skuInfoBean.setRegionCode(nextDayRegionCode);
            skuDialog.setDataAndOperationType(skuInfoBean, 0);
            // The dialog is shown only if it is closed, so a second reply refreshes an open
            // dialog's data.
            if (!skuDialog.isShowing()) {
                skuDialog.show();
            }
        }
    }

    /**
     * Builds one ProSkuPresenter and one SKU dialog and registers this object as the listener for
     * both, so every reply and dialog action returns here.
     */
    public TakeAwayGoodsCartPresenter(Activity activity, @NonNull TakeAwayGoodsAdapter adapter, String regionCode) {
        this.activity = activity;
        this.adapter = adapter;
        this.regionCode = regionCode;
        productDetailPresenter = new ProSkuPresenter(activity);
        productDetailPresenter.setDialogContract((ProSkuDialogContract) this);
        productDetailPresenter.setSkuContract((ProSkuContract) this);
        skuDialog = new NewProdetailSkuDialog(activity);
        skuDialog.setSkuOperationListener(this);
    }

    /**
     * Must be called after construction; until then the adapter's buttons have no listener from
     * this object.
     */
    public void bindActionListener() {
        adapter.setTakeAwayGoodsActionListener(itemClickListener);
    }
}
