package app.zalletix.api;
import android.support.annotation.Nullable;

import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.model.javabean.productList.TakeAwaySearchConfigBean;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.RequestSigner;
import com.sylarix.module.common.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method builds one JSONObject of request fields and sends it once under an EasySupport
 * method name at AppSession.apiUrl. A failed put is printed and swallowed, so the request is sent
 * anyway with the fields added before the failure.
 */
public class EasySupportApi {

    private static EasySupportApi instance = null;
    /**
     * Built once per EasySupportApi from App.getContext() and the AppSession values read at that
     * moment. Each request below still passes the current AppSession.apiUrl on its own.
     */
    private RequestSigner client = new RequestSigner(App.getContext(), SystemUtil.getVersionName(App.getContext()), App.getContext().deviceUniqueIndentify, AppSession.appKey, AppSession.apiUrl);

    /**
     * 获取所有生效的活动
     */
    public void loadAllGroupActivities(String customerId, int pageIndex, int pageSize,
                                       String advertisementType, String excludeGroupId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            // PageIndex and PageSize are JSON numbers here. loadCustomerGroups and
            // loadBrandClasses take them as Strings and send JSON strings.
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("AdvertisementType", advertisementType);
            jsonObject.put("ExcludeGroupId", excludeGroupId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetAllGroupActivityList", jsonObject, apiRequest);
    }

    /**
     * 我的团
     */
    public void loadCustomerGroups(String customerId, String pageIndex, String pageSize,
                                   String type, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("GroupStatus", type);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerGroupList", jsonObject, apiRequest);
    }

    /**
     * 商品列表商品分类
     */
    public void loadItemCategories(String customerId, String firstLevelId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("FirstLevelId", firstLevelId);
            // Always sent as the string "0". Callers have no parameter to change it.
            jsonObject.put("IsShowAllianceCategoryType", "0");
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetItemCategoryList", jsonObject, apiRequest);
    }

    /**
     * 获取品牌分类信息
     */
    public void loadBrandClasses(String customerId, String pageIndex, String pageSize, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetBrandClassList", jsonObject, apiRequest);
    }

    /**
     * 快速配送商品列表
     */
    public void loadQuickDeliveryItems(String customerId, String storeId, String pageIndex, String pageSize,
                                       String orderType, String orderTypeIndex, String jsonItemCategoryId, String keyWords, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("StoreId", storeId);
            jsonObject.put("OrderType", orderType);
            jsonObject.put("OrderTypeIndex", orderTypeIndex);
            jsonObject.put("JsonItemCategoryId", jsonItemCategoryId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("KeyWord", keyWords);

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetQuickDeliveryItemList", jsonObject, apiRequest);
    }


    /**
     * 品牌获取同类下的所有品牌
     */
    public void loadAllBrands(String customerId, String brandClassId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BrandClassId", brandClassId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetAllBrandList", jsonObject, apiRequest);
    }


    /**
     * 供应商列表
     *
     * @param supplierType 供应商分类
     */
    public void loadSuppliers(String customerId, String supplierType, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("SupplierType", supplierType);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetSupplierList", jsonObject, apiRequest);
    }

    /**
     * 单独团购活动
     */
    public void loadGroupDetail(String customerId, String groupId, boolean isGroupDetail, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        // One flag picks both the API method and the key that carries groupId. True sends
        // GroupDetailId to GetCustomerGroupDetail, false sends GroupId to
        // GetCustomerAttendGroupDetail, and the other key is not sent at all.
        String apiMethodName = isGroupDetail ? "EasySupport.GetCustomerGroupDetail" : "EasySupport.GetCustomerAttendGroupDetail";
        try {
            jsonObject.put("CustomerId", customerId);
            if (isGroupDetail) {
                jsonObject.put("GroupDetailId", groupId);
            } else {
                jsonObject.put("GroupId", groupId);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, apiMethodName, jsonObject, apiRequest);

    }

    /**
     * 拼团成员列表
     *
     * @param isGroupDetail true时按GroupDetailId查询，false时按GroupId查询
     */
    public void loadGroupCustomers(String customerId, String groupId, String pageIndex, String pageSize,
                                   boolean isGroupDetail, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            // Both keys are always present. The one not selected is sent as the number 0, and the
            // selected one keeps the caller's string: with isGroupDetail true and groupId "15",
            // the body has GroupDetailId "15" and GroupId 0.
            if (isGroupDetail) {
                jsonObject.put("GroupDetailId", groupId);
                jsonObject.put("GroupId", 0);
            } else {
                jsonObject.put("GroupId", groupId);
                jsonObject.put("GroupDetailId", 0);
            }
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetGroupCustomerList", jsonObject, apiRequest);
    }


    /**
     * 更新用户登录时间
     */
    public void updateCustomerLoginTime(String customerId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.UpdateCustomerLoginTime", jsonObject, apiRequest);
    }


    /**
     * 门店订单详情
     */
    public void loadStoreOrderDetail(String customerId, String recordId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RecordId", recordId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerStoreOrderDetail", jsonObject, apiRequest);
    }

    /**
     * 获取APP广告信息
     */
    public void loadAppAdvertisement(String customerId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetAppAdvertisementInfo", jsonObject, apiRequest);
    }


    /**
     * 提交修改手机号码
     */
    public void submitModifyMobile(String customerId, String mobile, String oldVerifyCode,
                                   String newVerifyCode, String phoneAreaCode, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Mobile", mobile);
            jsonObject.put("OldVerifyCode", oldVerifyCode);
            jsonObject.put("NewVerifyCode", newVerifyCode);
            jsonObject.put("PhoneAreaCode", phoneAreaCode);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitModifyMobile", jsonObject, apiRequest);
    }


    /**
     * 请求修改密保手机号码的验证码
     */
    public void requestNewModifyMobileVerifyCode(int customerId, int type, String mobile, String phoneAreaCode, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        // prepare is called outside the try and before any field is put, so a null apiRequest
        // throws out of this method instead of being caught. No other method in this class calls
        // prepare.
        apiRequest.prepare();
        try {
            // customerId is an int here, so CustomerId goes out as a JSON number. Methods that
            // take a String id send it as a JSON string.
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Type", type);
            jsonObject.put("Mobile", mobile);
            jsonObject.put("PhoneAreaCode", phoneAreaCode);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetNewModifyMobileVerifyCode", jsonObject, apiRequest);
    }

    /**
     * 请求修改余额安全密码的验证码
     */
    public void requestModifyBalancePwdVerifyCode(int customerId, String mobile, String phoneAreaCode, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Mobile", mobile);
            jsonObject.put("PhoneAreaCode", phoneAreaCode);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetNewModifyAccountBalancePwdVerifyCode", jsonObject, apiRequest);
    }

    /**
     * 修改余额安全密码
     */
    public void submitModifyBalancePwd(int customerId, String accountBalancePwd, String verifyCode, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("AccountBalancePwd", accountBalancePwd);
            jsonObject.put("VerifyCode", verifyCode);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitModifyAccountBalancePwd", jsonObject, apiRequest);
    }

    /**
     * 满减列表商品
     */
    public void loadFullReduceItems(String customerId, int pageIndex, int pageSize, String fullReduceId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("FullReduceId", fullReduceId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetFullReduceItemList", jsonObject, apiRequest);
    }

    /**
     * 当前商品可用优惠券列表
     */
    public void loadItemCoupons(String customerId, String localItemId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("LocalItemId", localItemId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetItemCouponList", jsonObject, apiRequest);
    }

    /**
     * 商品标签信息
     */
    public void loadItemLabels(String itemId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // customerInfo is dereferenced here. If it is null the exception is caught below and
            // the request goes out with an empty body, since CustomerId is the first put. The ""
            // prefix makes CustomerId a JSON string whatever type getCustomerId returns.
            jsonObject.put("CustomerId", "" + AppSession.customerInfo.getCustomerId());
            jsonObject.put("ItemId", itemId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetItemLabelListInfo", jsonObject, apiRequest);
    }

    /**
     * 商品促销标签信息
     */
    public void loadItemPromotionTags(String itemId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The id comes from AppSession.getCustomerId() rather than customerInfo. The "" prefix
            // still sends it as a string.
            jsonObject.put("CustomerId", "" + AppSession.getCustomerId());
            jsonObject.put("ItemId", itemId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetItemPromotionTagInfo", jsonObject, apiRequest);
    }

    /**
     * 商品详情中所在的活动信息
     * **/
    public void loadItemGroups(String itemId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // As in loadItemLabels, a null customerInfo leaves the body empty while the request is
            // still sent.
            jsonObject.put("CustomerId", "" + AppSession.customerInfo.getCustomerId());
            jsonObject.put("ItemId", itemId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetItemGroupListInfo", jsonObject, apiRequest);
    }


    /**
     * 批量加入购物车
     */
    public void batchAddShoppingCart(int customerId, String jsonItemIds, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("JsonItemIds", jsonItemIds);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.BatchAddShoppingCart", jsonObject, apiRequest);
    }

    /**
     * 选择可申请退货订单列表
     */
    public void loadReturnGoodsByOrderId(int customerId, String orderId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetReturnGoodsListByOrderId", jsonObject, apiRequest);
    }


    /**
     * 提交退货单
     *
     * @param businessId 商家ID
     * @param apiRequest 回调结果
     */
    public void submitReturnGoods(int customerId, String orderId, String reasonId, String reasonRemark,
                                  String jsonItemInfo, String picInfo, String returnGoodsType,
                                  String returnGoodsId, String businessId, RefundAccountBean account, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("ReasonId", reasonId);
            jsonObject.put("PicInfo", picInfo);
            jsonObject.put("ReturnType", returnGoodsType);
            jsonObject.put("ReturnGoodsId", returnGoodsId);
            jsonObject.put("BusinessId", businessId);
            // account is read without a null check. A null account throws here, the catch prints
            // it, and the request goes out with only the seven fields put above, without this
            // method having called sign.
            jsonObject.put("RefundAccountType", account.getAccountType());

            jsonObject.put("AlipayAccount", account.getAlipayAccount());
            jsonObject.put("AlipayRealName", account.getAlipayRealName());

            jsonObject.put("BankRealName", account.getBankRealName());
            jsonObject.put("BankName", account.getBankName());
            jsonObject.put("BankCardNo", account.getBankCardNo());

            // Called just before sign and inside the try, so an exception from it also skips
            // signing, while the request is still sent below.
            applyUserCredentials();
            // JsonItemInfo and ReasonRemark are put only after this call, so when client.sign
            // reads the object it holds every other field but not those two. Moving either put
            // above this line changes what the signing step sees.
            client.sign(AppSession.apiUrl, jsonObject, "EasySupport.SubmitNewApplyReturnGoods");
            // JsonItemInfo 和 ReasonRemark 在签名之后才加入
            jsonObject.put("JsonItemInfo", jsonItemInfo);
            jsonObject.put("ReasonRemark", reasonRemark);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // This is the only method in the class that calls applyUserCredentials and client.sign
        // itself and then sends through sendSignedRequest. If any put or the sign call throws, the
        // catch above still lets this line send whatever the object holds at that point.
        sendSignedRequest(AppSession.apiUrl, "EasySupport.SubmitNewApplyReturnGoods", jsonObject, apiRequest);
    }

    /**
     * 更新用户位置
     */
    public void loadCustomerFound(String customerId, String longitude, String latitude, String currentCity, int pageIndex, int pageSize, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
            jsonObject.put("CurrentCity", currentCity);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetUpdateCustomerFound", jsonObject, apiRequest);
    }

    /**
     * 分享成功后给送积分
     */
    public void submitSendPointByShare(String customerId, int platformId, String shareTypeId,int shareType, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PlatformId", platformId);
            jsonObject.put("ShareTypeId", shareTypeId);
            jsonObject.put("ShareType", shareType);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitSendPointByShare", jsonObject, apiRequest);
    }

    /**
     * 外卖商品列表
     */
    public void loadTakeAwayFormItems(TakeAwayConfigBean configBean, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // configBean is not null-checked. A null bean throws at this first put, so the request
            // is sent with an empty body.
            jsonObject.put("CustomerId", configBean.getCustomerId());
            jsonObject.put("OrderType", configBean.getOrderType());
            jsonObject.put("OrderTypeIndex", configBean.getOrderTypeIndex());
            jsonObject.put("JsonItemCategoryId", configBean.getJsonItemCategoryId());
            jsonObject.put("PageIndex", configBean.getPageIndex());
            jsonObject.put("PageSize", configBean.getPageSize());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetTakeAwayFormItemList", jsonObject, apiRequest);
    }

    /**
     * 通过商品名称获取列表
     */
    public void loadTakeAwayItemsByKeyWord(TakeAwaySearchConfigBean configBean, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // configBean is not null-checked. A null bean throws at this first put, so the request
            // is sent with an empty body.
            jsonObject.put("CustomerId", configBean.getCustomerId());
            jsonObject.put("StoreId",configBean.getStoreId());
            jsonObject.put("KeyWord", configBean.getKeyword());
            jsonObject.put("PageIndex",configBean.getPageIndex());
            jsonObject.put("PageSize", configBean.getPageSize());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetTakeAwayFormItemListByKeyWord", jsonObject, apiRequest);
    }


    /**
     * 充值卡 查询卡详情
     */
    public void loadRechargeableCardInfo(String customerId, String cardNo, String verifyCode, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CardNo", cardNo);
            jsonObject.put("VerifyCode", verifyCode);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetRechargeableCardInfo", jsonObject, apiRequest);
    }

    /**
     * 充值卡 充值
     */
    public void submitRechargeableCardToBalance(String customerId, String cardNo, String verifyCode, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CardNo", cardNo);
            jsonObject.put("VerifyCode", verifyCode);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitRechargeableCardToAccountBalance", jsonObject, apiRequest);
    }

    /**
     * 在线充值 查询充值信息
     */
    public void loadOnlineRechargeInfo(String customerId, String rechargeAmount, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RechargeAmount", rechargeAmount);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetOnlineRechargeInfo", jsonObject, apiRequest);
    }

    /**
     * 在线充值 充值
     */
    public void submitOnlineRecharge(String customerId, String rechargeAmount, String payMethod, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RechargeAmount", rechargeAmount);
            jsonObject.put("PayMethod", payMethod);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitPayOnlineRecharge", jsonObject, apiRequest);
    }

    /**
     * 在线充值 充值 成功返回
     */
    public void loadRechargeSuccessInfo(String customerId, String rechargeOrderId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RechargeOrderId", rechargeOrderId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetRechargeSuccessInfo", jsonObject, apiRequest);
    }

    /**
     * 获取供应商详情商品列表
     */
    public void loadSupplierItems(String customerId, String supplierId, int pageIndex, int pageSize, int orderType, int orderTypeIndex, String jsonItemCategoryId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SupplierId", supplierId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("OrderType", orderType);
            jsonObject.put("OrderTypeIndex", orderTypeIndex);
            jsonObject.put("JsonItemCategoryId", jsonItemCategoryId);
            // putCurrentCity writes into the same object before sending. Because it runs inside
            // the try, its exceptions are caught too, and the keys put earlier are still sent.
            putCurrentCity(jsonObject);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetSupplierItemList", jsonObject, apiRequest);
    }

    /**
     * 获取新版配送列表
     */
    public void loadNewDeliveryBusinesses(String longitude, String latitude, String sortType, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // No "" prefix here, so CustomerId keeps whatever type AppSession.getCustomerId()
            // returns.
            jsonObject.put("CustomerId", AppSession.getCustomerId());
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
            jsonObject.put("SortType", sortType);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetNewDeliveryBusinessList", jsonObject, apiRequest);
    }

    /**
     * @param countType  购物车类型
     * @param stockType: 库存类型
     * @param regionCode: 省市编码
     * @param processingId :套餐ID
     */
    public void loadTakeAwayFormCartItemCount(String customerId, String itemID, String skuID, String addNum,
                                              int countType, String processingId, int stockType, String regionCode,
                                              ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ItemId", itemID);
            jsonObject.put("SkuId", skuID);
            // The quantity is sent under ItemNum, not under a key named after addNum.
            jsonObject.put("ItemNum", addNum);
            jsonObject.put("CountType", countType);
            jsonObject.put("StockType", stockType);
            jsonObject.put("RegionCode", regionCode);
            jsonObject.put("ProcessingId", processingId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetTakeAwayFormCartItemCountInfo", jsonObject, apiRequest);
    }


    /**
     * Same API method as loadTakeAwayFormCartItemCount with one more key, PickStoreId. When
     * pickStoreId is null that key is left out and the body matches the other method's.
     */
    public void loadTakeAwayFormCartItemCountByStore(String customerId, String itemID, String skuID, String addNum, int countType, String processingId, int stockType, String regionCode, @Nullable String pickStoreId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ItemId", itemID);
            jsonObject.put("SkuId", skuID);
            jsonObject.put("ItemNum", addNum);
            jsonObject.put("CountType", countType);
            jsonObject.put("StockType", stockType);
            jsonObject.put("RegionCode", regionCode);
            jsonObject.put("ProcessingId", processingId);
            jsonObject.put("PickStoreId", pickStoreId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetTakeAwayFormCartItemCountInfo", jsonObject, apiRequest);
    }

    /**
     * 自定义发现列表
     */
    public void loadCustomFoundList(String customerId, String longitude, String latitude, int pageIndex, int pageSize, String version, String templateId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("Version", version);
            jsonObject.put("TemplateId", templateId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomFoundList", jsonObject, apiRequest);
    }


    /**
     * 直播详情
     */
    public void loadLiveInfo(String customerId, String liveId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("LiveId", liveId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl,  "EasySupport.GetLiveInfo", jsonObject, apiRequest);
    }

    /**
     * 商品详情（可指定门店和优惠券）
     */
    public void loadUpdateItemDetailWithStore(String customerId, String storeId, String itemId, double longitude, double latitude, String stockType, String regionCode, String bargainId, String couponId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // When storeId is null no StoreId key is sent. Android's JSONObject.put with a null
            // value also leaves the key out rather than storing JSON null, which holds for every
            // nullable String argument in this class.
            if (storeId != null) {
                jsonObject.put("StoreId", storeId);
            }
            jsonObject.put("CustomerId", customerId);
            // put with a double throws JSONException for NaN or infinite values. The catch prints
            // it and the request still goes out with only the keys put so far: with longitude NaN,
            // only StoreId (if given) and CustomerId are sent.
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
            jsonObject.put("ItemId", itemId);
            // StockType goes out as a decimal string made from the int that NumberUtil.toInt(0,
            // stockType) returns. loadItemSkuInfo sends the int itself, so the JSON value type
            // differs between the two calls.
            jsonObject.put("StockType", Integer.toString(NumberUtil.toInt(0, stockType)));
            jsonObject.put("RegionCode", regionCode);
            jsonObject.put("BargainId", bargainId);
            // CouponId is left out whenever StringUtils2.isEmpty(couponId) is true, while
            // BargainId above is always put.
            if (!StringUtils2.isEmpty(couponId)) {
                jsonObject.put("CouponId", couponId);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetUpdateItemDetail", jsonObject, apiRequest);
    }

    /**
     * 拼团商品详情
     */
    public void loadUpdateItemDetailWithRecruit(String customerId, String itemId, double longitude, double latitude, String stockType, String regionCode, String bargainId, String groupActivityId, String isRecruit, ApiRequest apiRequest) {
        // Same GetUpdateItemDetail method as loadUpdateItemDetailWithStore, but this body never
        // carries StoreId or CouponId and adds GroupActivityId and isRecruit. The keys are sent
        // exactly as spelled.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
            jsonObject.put("ItemId", itemId);
            jsonObject.put("StockType", Integer.toString(NumberUtil.toInt(0, stockType)));
            jsonObject.put("RegionCode", regionCode);
            jsonObject.put("BargainId", bargainId);
            jsonObject.put("GroupActivityId",groupActivityId);
            jsonObject.put("isRecruit",isRecruit);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl,  "EasySupport.GetUpdateItemDetail", jsonObject, apiRequest);
    }


    public void loadItemLiveInfo(int customerId, String itemId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ItemId", itemId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl,  "EasySupport.GetItemLiveInfo", jsonObject, apiRequest);
    }


    /**
     * 商品介绍提示
     */
    public void loadItemTipsList(String itemId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // As in loadItemLabels, a null customerInfo leaves the body empty while the request is
            // still sent.
            jsonObject.put("CustomerId", "" + AppSession.customerInfo.getCustomerId());
            jsonObject.put("ItemId", itemId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl,  "EasySupport.GetItemTipsListInfo", jsonObject, apiRequest);
    }

    public void loadItemSkuInfo(String itemId, String stockType, String regionCode, String packageId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // No "" prefix here, so CustomerId keeps whatever type AppSession.getCustomerId()
            // returns.
            jsonObject.put("CustomerId", AppSession.getCustomerId());
            jsonObject.put("ItemId", itemId);
            // Sent as a JSON number, unlike the string StockType in the two item-detail methods.
            jsonObject.put("StockType", NumberUtil.toInt(0, stockType));
            jsonObject.put("RegionCode", regionCode);
            jsonObject.put("PackageId", packageId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl,  "EasySupport.GetItemSkuInfo", jsonObject, apiRequest);
    }
}
