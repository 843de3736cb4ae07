/*
 * Loads the parts of a product page and runs its purchase actions, each as a single request
 * through the shared EasySupportApi instance. Answers are parsed with GsonProvider and passed to
 * the listener or contract set for that part. Package info goes to PackageListListener. Detail,
 * live, coupon, promotion, evaluation and group-join results go to ProductDetailContract. Cart
 * results, buy results and buy errors go to ProSkuDialogContract, and favourite changes go to
 * CollectCallbackListener. When a listener is left null, its answers are dropped, and the cart and
 * buy calls convert the dialog's map to string values with toStringMap.
 */
package app.zalletix.presenter.productDetail;

import android.content.ContentValues;
import android.content.Context;
import android.widget.Button;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.presenter.groupon.GroupOperator;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情：详情、组合包、直播、促销、优惠券、评价，以及加购物车、立即购买、拼团和收藏
 */
public class ProductPresenter {

    /**
     * Operation type reported with buy errors.
     */
    private static final int OPERATION_BUY = 1;

    /**
     * Receives the parsed package info, which is passed on without a null check.
     */
    public interface PackageListListener {
        void packageItemInfoCallback(ProDetailPackageInfoBean bean);
    }

    /**
     * Told only that a favourite change succeeded, not whether it added or removed the item.
     */
    public interface CollectCallbackListener {
        void requestSuccess();
    }

    private Context context;
    /**
     * Each listener is read when its answer arrives, so one set after a request has started still
     * receives that answer.
     */
    private PackageListListener packageListListener;
    private ProductDetailContract productDetailContract;
    private CollectCallbackListener collectCallbackListener;
    private ProSkuDialogContract skuDialogContract;

    public ProductPresenter(Context context) {
        this.context = context;
    }

    public void setPackageListListener(PackageListListener packageListListener) {
        this.packageListListener = packageListListener;
    }

    public void setProductDetailContract(ProductDetailContract productDetailContract) {
        this.productDetailContract = productDetailContract;
    }

    public void setCollectCallbackListener(CollectCallbackListener collectCallbackListener) {
        this.collectCallbackListener = collectCallbackListener;
    }

    public void setSkuDialogContract(ProSkuDialogContract skuDialogContract) {
        this.skuDialogContract = skuDialogContract;
    }

    /**
     * 商品详情. A non-success answer goes to the contract's error(), which reads its code.
     */
    public void loadProductDetail(String customerId, String itemId, double longitude, double latitude,
                                  String stockType, String regionCode, String bargainId, String couponId) {
        // The second API argument is always null here, and longitude and latitude are sent as
        // doubles.
        EasySupportApi.getInstance().loadUpdateItemDetailWithStore(customerId, null, itemId, longitude, latitude,
                stockType, regionCode, bargainId, couponId, new ApiRequest(context) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        // The bean is passed on without a null check, unlike the promotion tags
                        // and the SKU info.
                        ProDetailBean bean = GsonProvider.getInstance().fromJson(response.getResult(), ProDetailBean.class);
                        if (productDetailContract != null) {
                            productDetailContract.getProductDetailBean(bean);
                        }
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        if (productDetailContract != null) {
                            productDetailContract.error(response);
                        }
                    }

                    @Override
                    public void onResult(int resultFlag) {
                    }
                });
    }

    /**
     * 组合包
     */
    public void loadPackageItemInfo(String itemId) {
        // The customer id comes from AppSession rather than from a parameter and is sent as a
        // String.
        EasySupportApi.getInstance().queryItemPackageInfo(String.valueOf(AppSession.getCustomerId()), itemId,
                new ApiRequest(context, false, false) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        ProDetailPackageInfoBean bean = GsonProvider.getInstance()
                                .fromJson(response.getResult(), ProDetailPackageInfoBean.class);
                        if (packageListListener != null) {
                            packageListListener.packageItemInfoCallback(bean);
                        }
                    }

                    @Override
                    public void onResult(int resultFlag) {
                    }
                });
    }

    /**
     * 商品关联的直播
     */
    public void loadItemLiveInfo(int customerId, String itemId) {
        EasySupportApi.getInstance().loadItemLiveInfo(customerId, itemId, new ApiRequest(context, false, false) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // Only the liveInfoList field of the answer is parsed, as a list of LiveInfoBean.
                List<LiveInfoBean> list = GsonProvider.getInstance()
                        .listFromJson(response.getString("liveInfoList"), LiveInfoBean.class);
                if (productDetailContract != null) {
                    productDetailContract.itemLiveInfo(list);
                }
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    /**
     * 促销标签
     */
    public void loadItemPromotionTags(String itemId) {
        EasySupportApi.getInstance().loadItemPromotionTags(itemId, new ApiRequest(context, false, false) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                PromotionTagListBean bean = GsonProvider.getInstance()
                        .fromJson(response.getResult(), PromotionTagListBean.class);
                // A null bean is dropped here, so the contract never receives a null tag list.
                if (productDetailContract != null && bean != null) {
                    productDetailContract.itemPromotionTagInfo(bean);
                }
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    /**
     * 可领优惠券：平台券和门店券
     */
    public void loadItemCouponList(int customerId, String itemId) {
        EasySupportApi.getInstance().loadItemCoupons(String.valueOf(customerId), itemId, new ApiRequest(context, false, false) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // The two lists are parsed from separate keys of the same answer and passed
                // together in one call, with platform coupons first.
                List<CashCouponBean> couponList = GsonProvider.getInstance()
                        .listFromJson(response.getString("couponList"), CashCouponBean.class);
                List<CashCouponBean> storeCouponList = GsonProvider.getInstance()
                        .listFromJson(response.getString("storeCouponList"), CashCouponBean.class);
                if (productDetailContract != null) {
                    productDetailContract.itemCouponList(couponList, storeCouponList);
                }
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    /**
     * 评价概况
     */
    public void loadItemEvaluation(String customerId, String itemId) {
        // customerId arrives as a String and is converted with NumberUtil.toInt, because this API
        // takes an int.
        EasySupportApi.getInstance().queryItemEvaluationInfo(NumberUtil.toInt(customerId), itemId,
                new ApiRequest(context, false, false) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        ProEvaluationInfoBean bean = GsonProvider.getInstance()
                                .fromJson(response.getResult(), ProEvaluationInfoBean.class);
                        if (productDetailContract != null) {
                            productDetailContract.itemEvaluationInfo(bean);
                        }
                    }

                    @Override
                    public void onResult(int resultFlag) {
                    }
                });
    }

    /**
     * 加入购物车. params is the SKU dialog's selection (ItemId, ItemCount, SkuId ...); the button is
     * disabled while the request runs.
     */
    public void addCartWithParams(final Button button, Map<String, ?> params) {
        // map is final because the success callback reads ItemCount from it; for example,
        // ItemCount "2" reports addCartSuccess(2).
        final Map<String, String> map = toStringMap(params);
        setEnabled(button, false);
        EasySupportApi.getInstance().submitAddShoppingCart(map, new ApiRequest(context, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                setEnabled(button, true);
                if (skuDialogContract != null) {
                    skuDialogContract.addCartSuccess(NumberUtil.toInt(map.get("ItemCount")));
                }
            }

            @Override
            public void onResult(int resultFlag) {
                // Re-enabling happens in both callbacks, so whichever of them runs restores the
                // button.
                setEnabled(button, true);
            }
        });
    }

    /**
     * 立即购买. The answer's result is the order page link, handed to buyResult.
     */
    public void submitBuyNow(final Button button, ProDetailBean bean, int operationType, Map<String, ?> params) {
        Map<String, String> map = toStringMap(params);
        // BuyType is put after the copy, so it replaces any BuyType already in params; for
        // example, operationType 2 sends BuyType "2".
        map.put("BuyType", String.valueOf(operationType));
        setEnabled(button, false);
        EasySupportApi.getInstance().submitBuyItem(map, new ApiRequest(context) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                setEnabled(button, true);
                if (skuDialogContract != null) {
                    // The raw result string is handed over as it is, without parsing.
                    skuDialogContract.buyResult(response.getResult());
                }
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                if (skuDialogContract != null) {
                    // Buy errors carry OPERATION_BUY and an empty group id, matching the
                    // contract's "" for a buy that belongs to no group.
                    skuDialogContract.contractError(OPERATION_BUY, response, "");
                }
            }

            @Override
            public void onResult(int resultFlag) {
                // onDataReceived leaves the button alone; re-enabling it is left to this callback.
                setEnabled(button, true);
            }
        });
    }

    /**
     * 参团购买: builds the group order from the selection (its GroupId names the group joined).
     * The answer's joinStatus (GroupOperator.JoinGroupCallback codes, 0 when absent) goes to
     * joinGroupImmediately with the order link and the unpaid order, if any.
     */
    public void submitGroupBuy(final ProDetailBean bean, Map<String, Object> selection) {
        GroupOperator.OrderParams orderParams = new GroupOperator.OrderParams();
        // Only the user, the group activity, the item type and the store are filled in here; the
        // other BuyParams fields come from GroupOperator.buildOrderParams.
        orderParams.userId = String.valueOf(AppSession.getCustomerId());
        Object groupId = selection.get("GroupId");
        // A missing GroupId becomes "" rather than "null", and its value is stored as the group
        // activity id.
        orderParams.groupActivityId = groupId == null ? "" : groupId.toString();
        orderParams.itemType = String.valueOf(bean.getItemType());
        orderParams.shopId = String.valueOf(AppSession.getStoreId());
        // buyParams is final because the callbacks read itemType and groupId from it after the
        // answer arrives.
        final ProductOperator.BuyParams buyParams = GroupOperator.getInstance(context).buildOrderParams(bean, selection, orderParams);

        // Each BuyParams field is put under its server key; localItemId is sent as ItemId and
        // shopId as StoreId.
        Map<String, String> map = new HashMap<>();
        map.put("CustomerId", buyParams.userId);
        map.put("GroupActivityId", buyParams.groupActivityId);
        map.put("GroupId", buyParams.groupId);
        map.put("JoinGroupFlag", buyParams.joinGroupFlag);
        map.put("ItemCount", buyParams.itemCount);
        map.put("ItemId", buyParams.localItemId);
        map.put("ItemType", buyParams.itemType);
        map.put("SkuId", buyParams.skuId);
        map.put("GroupItemType", buyParams.groupItemType);
        map.put("StoreId", buyParams.shopId);
        map.put("RegionCode", buyParams.regionCode);
        // Unlike submitBuyNow, this request disables no button and sets no BuyType.
        EasySupportApi.getInstance().submitBuyItem(map, new ApiRequest(context) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                ContentValues values = new ContentValues();
                // The whole result is stored as orderParams, orderId and orderNo are read from the
                // answer by key, and the item type comes from the request.
                values.put("orderParams", response.getResult());
                values.put("proType", buyParams.itemType);
                values.put("orderId", response.getString("orderId"));
                values.put("orderNo", response.getString("orderNo"));
                if (productDetailContract != null) {
                    productDetailContract.joinGroupImmediately(response.getInt("joinStatus"), values);
                }
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                if (skuDialogContract != null) {
                    // The error carries the group id from buyParams, so the dialog can tell which
                    // group the failed buy was for.
                    skuDialogContract.contractError(OPERATION_BUY, response, buyParams.groupId);
                }
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    /**
     * 收藏/取消收藏: action 1 collects, 0 removes.
     */
    public void toggleCollect(int customerId, int itemType, String itemId, int action) {
        // action is passed through unchecked; itemType comes first in the API call, and the
        // customer id is sent as a String.
        EasySupportApi.getInstance().submitNewCustomerFavor(itemType, String.valueOf(customerId), itemId, action,
                new ApiRequest(context, true) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        if (collectCallbackListener != null) {
                            collectCallbackListener.requestSuccess();
                        }
                    }

                    @Override
                    public void onResult(int resultFlag) {
                    }
                });
    }

    /**
     * Null params give an empty map, a null value becomes "", and any other value becomes its
     * toString; for example, ItemCount 2 becomes "2". Because a new map is built, the caller's map
     * is left unchanged when BuyType is added.
     */
    private static Map<String, String> toStringMap(Map<String, ?> params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                map.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue().toString());
            }
        }
        return map;
    }

    /**
     * Null buttons are skipped, so callers may pass null.
     */
    private static void setEnabled(Button button, boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
        }
    }
}
