package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.customer.CityBean;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.utils.PrefsUtils;
import com.sylarix.androidframe.common.system.SystemUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every call builds a JSONObject with fixed keys and passes it, with an "EasySupport.*" method
 * name, to sendRequest, or to sendSignedRequest for the four signed calls. A failure while filling
 * the object is only printed. The request still goes out with whatever keys were already put. Keys
 * are sent exactly as spelled, including the odd ones, so renaming a key changes the request.
 */
public class EasySupportApi {
    private static EasySupportApi instance = null;

    /**
     * The field initializer runs once per instance, so context, version name, device id, appKey
     * and apiUrl are read when the instance is created. Later changes to AppSession are not seen
     * by this client object.
     */
    private com.sylarix.module.base.ApiClient client = new com.sylarix.module.base.ApiClient(App.getContext(),
            SystemUtils.getVersionName(App.getContext()), App.getContext().deviceUniqueIndentify,
            AppSession.appKey, AppSession.apiUrl);

    /**
     * showLoading is called on request before anything else, so request must be non-null here and
     * in every other method that calls it first.
     */
    public void getWaitPayOrderInfoByOrderId(String orderId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            // Methods that read AppSession.getCustomerId() pick up the session's id at call time.
            // Methods with a customerId argument send the caller's value instead.
            parameters.put("CustomerId", AppSession.getCustomerId());
            parameters.put("OrderId", orderId);
            // IsTabaoOrder is always sent as 0 from this method.
            parameters.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetWaitPayOrderInfoByOrderId", parameters, request);
    }

    /**
     * No showLoading in this method. ItemNum and the ids go out as JSON strings.
     */
    public void getCartItemCountInfo(String itemCartId, String itemNum, String deliveryTypeId, String pickStoreId, String regionCode, String scanPurchaseStoreId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("CustomerId", AppSession.getCustomerId());
            parameters.put("ItemCartId", itemCartId);
            parameters.put("ItemNum", itemNum);
            parameters.put("DeliveryTypeId", deliveryTypeId);
            parameters.put("PickStoreId", pickStoreId);
            parameters.put("RegionCode", regionCode);
            parameters.put("ScanPurchaseStoreId", scanPurchaseStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCartItemCountInfo", parameters, request);
    }

    public void deleteCartItem(String itemCartId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("CustomerId", AppSession.getCustomerId());
            // A single itemCartId is sent under the plural key ItemCartIds.
            parameters.put("ItemCartIds", itemCartId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.DeleteCartItem", parameters, request);
    }

    public void getShopCartCount(String deliveryTypeId, String pickStoreId, String regionCode, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", AppSession.getCustomerId());
            parameters.put("DeliveryTypeId", deliveryTypeId);
            parameters.put("PickStoreId", pickStoreId);
            parameters.put("RegionCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetShopCartCount", parameters, request);
    }

    public void getUpdateCustomerPrivilegeInfo(int customerId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetUpdateCustomerPrivilegeInfo", parameters, request);
    }

    public void getPackageByLevelList(int customerId, int vipLevel, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("VIPLevel", vipLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetPackageByLevelList", parameters, request);
    }

    public void submitUpdateLevelByPoint(int customerId, int vipLevel, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("VIPLevel", vipLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitUpdateLevelByPoint", parameters, request);
    }

    /**
     * This is a signed call with no loading indicator. Every key is put before signing, so all six
     * are in the object the signer sees.
     */
    public void submitNewShoppingCartCalc(String customerId, String selectedCartItemIds, String deliveryTypeId, String pickStoreId, String regionCode,
                                          String scanPurchaseStoreId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("DeliveryTypeId", deliveryTypeId);
            parameters.put("PickStoreId", pickStoreId);
            parameters.put("RegionCode", regionCode);
            parameters.put("ScanPurchaseStoreId", scanPurchaseStoreId);
            // This key is lower camel case, unlike its neighbours.
            parameters.put("selectedCartItemIds", selectedCartItemIds);
            // applyUserCredentials runs before client.sign in every signed call. Keep that order
            // when adding one.
            applyUserCredentials();
            client.sign(AppSession.apiUrl, parameters, "EasySupport.SubmitNewShoppingCartCalc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even when sign threw, so a request can go out after a failed signing step.
        sendSignedRequest(AppSession.apiUrl, "EasySupport.SubmitNewShoppingCartCalc", parameters, request);
    }

    public void getItemOrderEvaluationList(String customerId, int evaluationType, int pageSize, int pageIndex, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("EvaluationType", evaluationType);
            parameters.put("PageSize", pageSize);
            parameters.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetItemOrderEvaluationList", parameters, request);
    }

    /**
     * The signed call puts CustomerId, LocalItemId, ItemOrderId and PicUrls before signing.
     */
    public void submitItemEvaluation(String localItemId, String itemOrderId, String evaluationContent, String picUrls, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("CustomerId", AppSession.getCustomerId());
            parameters.put("LocalItemId", localItemId);
            parameters.put("ItemOrderId", itemOrderId);
            parameters.put("PicUrls", picUrls);
            applyUserCredentials();
            client.sign(AppSession.apiUrl, parameters, "EasySupport.SubmitItemEvaluation");
            // EvaluationContent is put only after client.sign has run, so the signer sees the
            // object without it. Moving this line above sign changes what is signed.
            parameters.put("EvaluationContent", evaluationContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendSignedRequest(AppSession.apiUrl, "EasySupport.SubmitItemEvaluation", parameters, request);
    }

    public void getNewItemDetail(Map<String, String> map, ApiRequest request) {
        requestByMethod("EasySupport.GetNewItemDetail", map, request);
    }

    //商品评价列表.
    public void getItemEvaluationList(String pageIndex, String pageSize, String localItemId, String evaluationType, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("CustomerId", AppSession.getCustomerId());
            parameters.put("LocalItemId", localItemId);
            // PageIndex and PageSize are JSON strings here, while the int-based list calls
            // elsewhere send them as numbers.
            parameters.put("PageIndex", pageIndex);
            parameters.put("PageSize", pageSize);
            parameters.put("EvaluationType", evaluationType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetItemEvaluationList", parameters, request);
    }

    public void submitAddShoppingCart(Map<String, String> map, ApiRequest request) {
        requestByMethod("EasySupport.SubmitAddShoppingCart", map, request);
    }

    public void submitBuyItem(Map<String, String> map, ApiRequest request) {
        requestByMethod("EasySupport.SubmitBuyItem", map, request);
    }

    /**
     * This copies every map entry into a JSON object and sends it under the given method name. If
     * map or request is null, nothing is sent and no callback runs. An empty map sends an empty
     * parameter object. Key order follows the map's iteration order.
     */
    public void requestByMethod(String method, Map<String, String> map, ApiRequest request) {
        if (map != null && request != null) {
            JSONObject parameter = new JSONObject();
            try {
                Set<Entry<String, String>> entrySet = map.entrySet();
                Iterator<Entry<String, String>> iterator = entrySet.iterator();
                while (iterator.hasNext()) {
                    Entry<String, String> entry = iterator.next();
                    // In org.json, a null value removes or skips that key rather than sending
                    // null. A null key throws JSONException. That ends the copy early, but the
                    // entries already copied are still sent.
                    parameter.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendRequest(AppSession.apiUrl, method, parameter, request);
        }
    }

    public void getOrderDetailByOrderId(String customerId, String orderId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        // showLoading runs before the try block, so a null request fails before anything is built.
        request.showLoading();
        try {

            parameters.put("CustomerId", customerId);
            parameters.put("OrderId", orderId);
            // IsTabaoOrder is always 0 here as well.
            parameters.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetOrderDetailByOrderId", parameters, request);
    }


    /**
     * 根据二维码关键字，返回二维码图片地址
     */
    public void getQRCodeUrl(String qrCodeKey, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", AppSession.getCustomerId());
            parameters.put("QRCode", qrCodeKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetQRCodeUrl", parameters, request);
    }

    public void getDynamicDetail(Map<String, String> map, ApiRequest request) {
        requestByMethod("EasySupport.GetDynamicDetail", map, request);
    }

    /**
     * 判断客户是否存在IM账号
     *
     * @param customerId 客户ID
     */
    public void isExistIMAccount(int customerId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.IsExistIMAccount", parameters, request);
    }

    /**
     * 关注门店
     */
    public void submitFavorBusiness(int customerId, int businessId, int type, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("BusinessId", businessId);
            parameters.put("Type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitFavorBusiness", parameters, request);
    }

    public void getCustomerWallet(String customerId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerWallet", parameters, request);
    }

    /**
     * 支付成功之后，获取交易成功的界面信息
     */
    public void getPaySuccessInfo(int customerId, String orderNo, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("OrderNo", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetPaySuccessInfo", parameters, request);
    }

    //余额支付，得到验证码.
    public void getNewAccountVerifyCode(String orderId, String areaPhoneCode, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", AppSession.getCustomerId());
            parameters.put("OrderId", orderId);
            // areaPhoneCode is sent under the key PhoneAreaCode.
            parameters.put("PhoneAreaCode", areaPhoneCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetNewAccountVerifyCode", parameters, request);
    }

    public void getBusinessPayMethod(String orderId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", AppSession.getCustomerId());
            parameters.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetBusinessPayMethod", parameters, request);
    }

    /**
     * 支付余额.
     */
    public void submitNewPayOrderByOrderId(int customerId, String orderId, int pageForm, int payType,
                                           String verifyCode, String password, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            // orderId is sent under OrderNo, not OrderId.
            parameters.put("OrderNo", orderId);
            // pageForm is sent under the key PageFrom.
            parameters.put("PageFrom", pageForm);
            parameters.put("PayType", payType);
            parameters.put("VerifyCode", verifyCode);
            // The balance password is put as given, with no change made here.
            parameters.put("AccountBalancePwd", password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitNewPayOrderByOrderId", parameters, request);
    }

    /**
     * 账户消费记录接口.
     */
    public void getAccountConsumptionList(int customerId, int pageIndex, int pageSize, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("PageIndex", pageIndex);
            parameters.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetAccountConsumptionList", parameters, request);
    }

    /**
     * 充值账户记录接口.
     */
    public void getRechargeAccountList(int customerId, int pageIndex, int pageSize, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("PageIndex", pageIndex);
            parameters.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetRechargeAccountList", parameters, request);
    }


    /**
     * 用户领取列表.
     */
    public void getReceiveWalfCouponCustomerList(int couponId, int pageIndex, int pageSize, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", AppSession.getCustomerId());
            parameters.put("CouponId", couponId);
            parameters.put("PageIndex", pageIndex);
            parameters.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetReceiveWalfCouponCustomerList", parameters, request);
    }

    /**
     * 获取导购自动回复语.
     */
    public void getGuiderAutoReplyMessage(int customerId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetGuiderAutoReplyMessage", parameters, request);
    }

    public void getDynamicFavorList(int customerId, int pageIndex, int pageSize, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("PageIndex", pageIndex);
            parameters.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetDynamicFavorList", parameters, request);
    }

    /**
     * 提交动态点赞
     */
    public void submitDynamicPraise(String customerId, String dynamicId, int type, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("DynamicId", dynamicId);
            parameters.put("PraiseType", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitDynamicPraise", parameters, request);
    }

    /**
     * 提交动态回复
     */
    public void submitDynamicReply(String customerId, long replyedId, int replyType, String replyContent, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            // ReplyedId is a long and goes out as a JSON number.
            parameters.put("ReplyedId", replyedId);
            parameters.put("ReplyType", replyType);
            applyUserCredentials();
            // Only CustomerId, ReplyedId and ReplyType are in the object at signing time.
            client.sign(AppSession.apiUrl, parameters, "EasySupport.SubmitDynamicReply");
            // ReplyContent is added after signing, like the other free-text fields. Putting it
            // earlier would include it in what sign sees.
            parameters.put("ReplyContent", replyContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendSignedRequest(AppSession.apiUrl, "EasySupport.SubmitDynamicReply", parameters, request);
    }

    public void deleteDynamicReply(String customerId, String replyId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("ReplyId", replyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.DeleteDynamicReply", parameters, request);
    }

    //获取动态评论列表.
    public void getDynamicCommentList(String customerId, int pageSize, int pageIndex, String dynamicId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("DynamicId", dynamicId);
            parameters.put("PageSize", pageSize);
            parameters.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetDynamicCommentList", parameters, request);
    }

    /**
     * 动态评论接口.
     *
     * @param dynamicId     动态ID
     */
    public void submitDynamicComment(String customerId, String dynamicId, String commentContent, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("DynamicId", dynamicId);
            applyUserCredentials();
            // Only CustomerId and DynamicId are present when sign runs.
            client.sign(AppSession.apiUrl, parameters, "EasySupport.SubmitDynamicComment");
            // CommentContent is added after signing, so it is not part of the object passed to
            // sign.
            parameters.put("CommentContent", commentContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendSignedRequest(AppSession.apiUrl, "EasySupport.SubmitDynamicComment", parameters, request);
    }

    /**
     * 删除动态评论.
     */
    public void deleteDynamicComment(String customerId, String commentId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("CommentId", commentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.DeleteDynamicComment", parameters, request);
    }


    public void submitOrderConfirmReceipt(String customerId, String orderId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitOrderConfirmReceipt", parameters, request);
    }

    /**
     * 获取省市区数据列表
     */
    public void getAreaList(int customerId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetAreaList", parameters, request);
    }


    /**
     * 删除用户地址列表.
     */
    public void deleteDeliveryDetail(int customerId, String deliveryIds, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("DeliveryIds", deliveryIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.DeleteDeliveryDetail", parameters, request);
    }

    /**
     * 设置默认用户地址.
     */
    public void submitDefaultDelivery(String customerId, String deliveryId, String isDefault, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("DeliveryId", deliveryId);
            parameters.put("IsDefault", isDefault);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitDefaultDelivery", parameters, request);
    }

    public void submitDeliveryDetail(String customerId, String province, final String city, String region,
                                     String provinceCode, String _CityCode, String regionCode,
                                     String detailAdress, String isDefault, String deliveryId,
                                     String receiverName, String receiverMobile, String readname, String cardNo, String CardPositivePic,
                                     String CardNativePic, String addtxt, double point_lng, double point_lat

            , String locationType, int isNewAddress,int ifSelected, ApiRequest request) {
        // This method has no showLoading call, so it never dereferences request itself. _CityCode
        // is never sent as given. It is only used to look up a CityCode in the cached province
        // list. Every other key is sent after that lookup.
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("ProvinceCode", provinceCode);
            // 从本地缓存的省市数据中查找对应的城市编码
            String jsonString = PrefsUtils.getSpeedinessAddress();
            // With an empty cache, the lookup is skipped and CityCode is left out of the request
            // entirely.
            if (StringUtils2.isEmpty(jsonString)) {
            } else {
                List<ProvinceBean> provinceList = GsonProvider.getGson().listFromJson(jsonString, ProvinceBean.class);
                // Each break leaves only the city loop. The province loop keeps going, so if two
                // provinces share a ProvinceCode, a match in the later one overwrites CityCode.
                for (ProvinceBean provinceBean : provinceList) {
                    if (provinceBean.getProvinceCode().equals(provinceCode)) {
                        List<CityBean> cityBeanList = provinceBean.getCityList();
                        for (CityBean cityBean : cityBeanList) {
                            // This is a substring test: _CityCode "3301" matches a cached CityCode
                            // "330100". A short code can therefore match an earlier city before an
                            // exact one is reached. A null _CityCode throws NullPointerException
                            // here once a province matches. The catch then skips every later put,
                            // and only CustomerId and ProvinceCode are sent.
                            if (cityBean.getCityCode().contains(_CityCode)) {
                                parameters.put("CityCode", cityBean.getCityCode());
                                break;
                            } else if (!StringUtils2.isEmpty(cityBean.getPhoneAreaCode()) && cityBean.getPhoneAreaCode().equals(_CityCode)) {
                                parameters.put("CityCode", cityBean.getCityCode());
                                break;
                            } else if (cityBean.getCityName().equals(city)) {
                                parameters.put("CityCode", cityBean.getCityCode());
                                break;
                            }
                        }
                    }
                }
            }
            // Everything from here on is skipped if the lookup above threw.
            parameters.put("RegionCode", regionCode);
            parameters.put("DetailAdress", detailAdress);
            parameters.put("IsDefault", isDefault);
            parameters.put("DeliveryId", deliveryId);
            parameters.put("ReceiverName", receiverName);
            parameters.put("ReceiverMobile", receiverMobile);
            parameters.put("ProvinceName", province);
            parameters.put("CityName", city);
            parameters.put("RegionName", region);
            parameters.put("RealName", readname);
            parameters.put("CardNo", cardNo);
            parameters.put("CardPositivePic", CardPositivePic);
            parameters.put("CardNativePic", CardNativePic);
            parameters.put("LocationAdress", addtxt);
            // JSONObject.put with a double throws JSONException for NaN or infinity. A NaN
            // longitude therefore drops Longitude and every key after it, and the request is still
            // sent.
            parameters.put("Longitude", point_lng);
            parameters.put("Latitude", point_lat);
            // locationType goes out as AddressType, isNewAddress as IsFromHomeAddress, and
            // ifSelected as IsSelected. Earlier keys map readname to RealName and addtxt to
            // LocationAdress.
            parameters.put("AddressType", locationType);
            parameters.put("IsFromHomeAddress", isNewAddress);
            parameters.put("IsSelected", ifSelected);


        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitDeliveryDetail", parameters, request);
    }

    /**
     * 获取客户送货详情列表.
     */
    public void getDeliveryDetailList(int customerId, int pageIndex, int pageSize, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("PageIndex", pageIndex);
            parameters.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetDeliveryDetailList", parameters, request);
    }

    /**
     * 获取用户消息中心.
     */
    public void getMessageCenter(String customerId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetMessageCenter", parameters, request);
    }

    /**
     * 获取用户评论回复列表.
     */
    public void getCommentReplyList(String customerId, int pageIndex, int pageSize, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("PageIndex", pageIndex);
            parameters.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCommentReplyList", parameters, request);
    }


    /**
     * 客户任务列表.
     */
    public void getPointNumTaskList(String customerId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetPointNumTaskList", parameters, request);
    }

    /**
     * 客户签到记录列表.
     */
    public void getCustomerSignPointList(int customerId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerSignPointList", parameters, request);
    }


    /**
     * 提交签到推送提醒.
     */
    public void submitSignPushTips(int customerId, int pushType, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("PushType", pushType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitSignPushTips", parameters, request);
    }

    /**
     * 根据订单获取订单状态
     */
    public void getOrderStatusByOrderId(int customerId, int orderId, ApiRequest request) {
        // There is no showLoading here, and orderId is an int, so OrderId goes out as a JSON
        // number, unlike the String overloads.
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetOrderStatusByOrderId", parameters, request);
    }

    /**
     * 获取促销商品接口
     */
    public void getPromotionItemList(String customerId, int pageIndex, int pageSize, String promotionId, ApiRequest request) {
        // No loading indicator. The page values are numbers and PromotionId is a string.
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("PageIndex", pageIndex);
            parameters.put("PageSize", pageSize);
            parameters.put("PromotionId", promotionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetPromotionItemList", parameters, request);
    }

    /**
     * 获取客户账户信息.
     */
    public void getCustomerDetailInfo(int customerId, ApiRequest request) {
        // No showLoading here either, so request is only used by sendRequest.
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerDetailInfo", parameters, request);
    }
}
