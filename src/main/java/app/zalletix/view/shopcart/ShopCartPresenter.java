package app.zalletix.view.shopcart;

import android.content.Context;
import android.util.SparseArray;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.shopcart.DeliveryTypeBean;
import app.zalletix.model.javabean.shopcart.ShopCartActivityBean;
import app.zalletix.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsPromotionRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartRequestBean;
import app.zalletix.model.javabean.shoppingCart.DisableGoodsBean;

import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车：配送方式、列表、勾选统计、数量、促销、删除和结算校验
 */
public class ShopCartPresenter extends BaseMvpPresenter<ShopCartContract.View> {

    public ShopCartPresenter(Context context) {
        super(context);
    }

    /**
     * 配送方式列表；失败时交给视图一个空结果，视图会提示没有配送方式
     */
    public void getDeliveryBusinessList(String longitude, String latitude, String sortType) {
        EasySupportApi.getInstance().loadNewDeliveryBusinesses(longitude, latitude, sortType, new ApiRequest(mContext, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                DeliveryTypeBean bean = GsonProvider.getInstance().fromJson(response.getResult(), DeliveryTypeBean.class);
                if (isViewAttached()) {
                    getView().getDeliveryBusinessListFinish(bean);
                }
            }

            @Override
            public void onResult(int resultFlag) {
                if (isViewAttached()) {
                    getView().getDeliveryBusinessListFinish(null);
                }
            }
        });
    }

    /**
     * 购物车列表；selected 不为空时按它恢复勾选（key 是 cartItemId）
     */
    public void getCartItemList(final SparseArray<String> selected, String deliveryTypeId, String pickStoreId, String regionCode, String scanPurchaseStoreId) {
        EasySupportApi.getInstance().getCartItemList(deliveryTypeId, pickStoreId, regionCode, scanPurchaseStoreId, new ApiRequest(mContext, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                ShopCartRequestBean bean = GsonProvider.getInstance().fromJson(response.getResult(), ShopCartRequestBean.class);
                if (bean != null && !CollectionUtil.isEmpty(bean.getShoppingCartList())) {
                    if (selected != null && selected.size() > 0) {
                        ShopCartDataModel.getInstance().restoreSelection(bean.getShoppingCartList(), selected);
                    } else {
                        for (ShopCartBean shopCartBean : bean.getShoppingCartList()) {
                            shopCartBean.setAllSelected(ShopCartDataModel.getInstance().isBeanAllSelected(shopCartBean));
                        }
                    }
                    for (ShopCartBean shopCartBean : bean.getShoppingCartList()) {
                        ShopCartDataModel.getInstance().mergeAmountActivities(shopCartBean);
                    }
                }
                if (isViewAttached()) {
                    getView().getCartItemListFinish(bean);
                }
            }

            @Override
            public void onResult(int resultFlag) {
                if (isViewAttached()) {
                    getView().getCartItemListError();
                }
            }
        });
    }

    /**
     * 每件商品可选的促销数量，写回商品后刷新列表
     */
    public void getCartPromotionCount(final ShopCartRequestBean requestBean, String deliveryTypeId) {
        final Map<String, ShopCartGoodsBean> goodsById = new HashMap<>();
        StringBuilder ids = new StringBuilder();
        for (ShopCartBean shopCartBean : requestBean.getShoppingCartList()) {
            if (shopCartBean.getCartItemTradeType() > ShopCartConstValue.BONDED_GOODS) {
                continue;
            }
            for (ShopCartActivityBean activityBean : shopCartBean.getCartActivityItemList()) {
                for (ShopCartGoodsBean goodsBean : activityBean.getCartItemList()) {
                    goodsById.put(goodsBean.getItemCartId(), goodsBean);
                    ids.append(ids.length() > 0 ? "," : "").append(goodsBean.getItemCartId());
                }
            }
        }
        if (goodsById.isEmpty()) {
            return;
        }
        EasySupportApi.getInstance().getCartPromotionCount(ids.toString(), deliveryTypeId, new ApiRequest(mContext) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONArray counts = new JSONObject(response.getResult()).optJSONArray("promotionCountList");
                for (int i = 0; counts != null && i < counts.length(); i++) {
                    JSONObject item = counts.getJSONObject(i);
                    ShopCartGoodsBean goodsBean = goodsById.get(item.optString("itemCartId"));
                    if (goodsBean != null) {
                        goodsBean.setPromotionCount(item.optInt("promotionCount"));
                    }
                }
                if (isViewAttached()) {
                    getView().getCartPromotionCountFinish(requestBean);
                }
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    public void getCartPromotionList(final ShopCartGoodsBean goodsBean, String deliveryTypeId) {
        EasySupportApi.getInstance().getCartPromotionList(goodsBean.getItemCartId(), deliveryTypeId, new ApiRequest(mContext, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                ShopCartGoodsPromotionRequestBean bean = GsonProvider.getInstance().fromJson(response.getResult(), ShopCartGoodsPromotionRequestBean.class);
                if (isViewAttached()) {
                    getView().getCartPromotionListFinish(goodsBean, bean);
                }
            }

            @Override
            public void onResult(int resultFlag) {
                if (isViewAttached()) {
                    getView().getCartPromotionListError();
                }
            }
        });
    }

    public void submitSwitchCartPromotion(String itemCartId, String promotionId, String promotionType) {
        EasySupportApi.getInstance().submitSwitchCartPromotion(itemCartId, promotionId, promotionType, new ApiRequest(mContext, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                if (isViewAttached()) {
                    getView().submitSwitchCartPromotionFinish();
                }
            }

            @Override
            public void onResult(int resultFlag) {
                if (isViewAttached()) {
                    getView().submitSwitchCartPromotionError();
                }
            }
        });
    }

    /**
     * 提交一个分组的勾选，返回的金额挂到分组上；失败时 goodsBean 交回视图以还原勾选
     */
    public void submitCartItemStatistics(final ShopCartBean shopCartBean, String selectedIds, final ShopCartGoodsBean goodsBean) {
        EasySupportApi.getInstance().submitCartItemStatistics(selectedIds, storeId(), new ApiRequest(mContext, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                applyAmount(shopCartBean, response);
                if (isViewAttached()) {
                    getView().submitCartItemStatisticsFinish(shopCartBean);
                }
            }

            @Override
            public void onResult(int resultFlag) {
                if (isViewAttached()) {
                    getView().submitCartItemStatisticsError(shopCartBean, goodsBean);
                }
            }
        });
    }

    /**
     * 全选后逐个分组提交勾选；全部成功才回调成功，任何一个失败回调失败
     */
    public void submitCartItemStatisticsAll(final ShopCartRequestBean requestBean) {
        final List<ShopCartBean> groups = new ArrayList<>();
        for (ShopCartBean shopCartBean : requestBean.getShoppingCartList()) {
            if (shopCartBean.getCartItemTradeType() <= ShopCartConstValue.BONDED_GOODS) {
                groups.add(shopCartBean);
            }
        }
        submitGroup(requestBean, groups, 0);
    }

    private void submitGroup(final ShopCartRequestBean requestBean, final List<ShopCartBean> groups, final int index) {
        if (index >= groups.size()) {
            if (isViewAttached()) {
                getView().submitCartItemStatisticsAll(requestBean);
            }
            return;
        }
        final ShopCartBean shopCartBean = groups.get(index);
        String selectedIds = ShopCartDataModel.getInstance().getSelectedIds(shopCartBean);
        EasySupportApi.getInstance().submitCartItemStatistics(selectedIds, storeId(), new ApiRequest(mContext, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                applyAmount(shopCartBean, response);
                submitGroup(requestBean, groups, index + 1);
            }

            @Override
            public void onResult(int resultFlag) {
                if (isViewAttached()) {
                    getView().submitCartItemStatisticsAllError();
                }
            }
        });
    }

    private void applyAmount(ShopCartBean shopCartBean, ApiResponse response) {
        ShopCartAmountRequestBean amount = GsonProvider.getInstance().fromJson(response.getResult(), ShopCartAmountRequestBean.class);
        shopCartBean.setAmountBean(amount);
        ShopCartDataModel.getInstance().mergeAmountActivities(shopCartBean);
    }

    /**
     * 修改数量；成功后把服务器确认的数量写回商品
     */
    public void updateCartNum(final ShopCartGoodsBean goodsBean, String count, String deliveryTypeId, String pickStoreId, String regionCode,
                              String scanPurchaseStoreId, final ShopCartBean businessBean) {
        EasySupportApi.getInstance().getCartItemCountInfo(goodsBean.getItemCartId(), count, deliveryTypeId, pickStoreId, regionCode, scanPurchaseStoreId,
                new ApiRequest(mContext, true) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        goodsBean.setItemNum(response.getString("itemNum"));
                        if (isViewAttached()) {
                            getView().getCartItemCountInfoFinish(businessBean, goodsBean);
                        }
                    }

                    @Override
                    public void onResult(int resultFlag) {
                    }
                });
    }

    /**
     * 删除购物车商品，ids 以逗号分隔
     */
    public void deleteCartItem(String ids) {
        if (StringUtils2.isEmpty(ids)) {
            return;
        }
        EasySupportApi.getInstance().deleteCartItem(ids, new ApiRequest(mContext, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                if (isViewAttached()) {
                    getView().deleteCartItemFinish();
                }
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    /**
     * 清空失效商品：删除该分组的全部商品
     */
    public void clearExceptionGoods(ShopCartBean shopCartBean) {
        deleteCartItem(ShopCartDataModel.getInstance().joinAllItemIds(shopCartBean));
    }

    /**
     * 结算前校验；成功时把结果原文（含 authToken）交给视图，有不能购买的商品时弹出列表
     */
    public void submitShopCartCalc(String selectedIds, final String deliveryTypeId, String pickStoreId, String regionCode,
                                   String scanPurchaseStoreId, final List<ShopCartGoodsBean> selectedGoods) {
        EasySupportApi.getInstance().submitNewShoppingCartCalc(String.valueOf(AppSession.getCustomerId()), selectedIds, deliveryTypeId,
                pickStoreId, regionCode, scanPurchaseStoreId, new ApiRequest(mContext, true) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        if (isViewAttached()) {
                            getView().submitShopCartCalcFinish(response.getResult(), selectedGoods);
                        }
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        super.onDataReceived(response);
                        if (StringUtils2.isEmpty(response.getResult()) || !isViewAttached()) {
                            return;
                        }
                        DisableGoodsBean bean = GsonProvider.getInstance().fromJson(response.getResult(), DisableGoodsBean.class);
                        if (bean != null && !CollectionUtil.isEmpty(bean.getCartItemList())) {
                            getView().showCheckGoodsStatusDialog(bean);
                        }
                    }

                    @Override
                    public void onResult(int resultFlag) {
                    }
                });
    }

    private String storeId() {
        return AppSession.userInfo == null ? null : AppSession.userInfo.getStoreId();
    }

    @Override
    public void destroy() {
    }
}
