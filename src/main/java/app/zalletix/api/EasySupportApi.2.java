package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.utils.PrefsUtils;
import com.sylarix.androidframe.common.system.SystemUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.BaseApiRequest;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

/**
 * Builds request parameters for the EasySupport server methods and hands them to one ApiClient.
 * Every method has the same shape. It fills a JSONObject (or Map), prints and swallows any
 * exception while filling it, and then sends anyway. So a failure part-way through sends whatever
 * keys were already put.
 */
public class EasySupportApi {
    private static EasySupportApi instance = null;
    /**
     * The client is built when this object is constructed, from App.getContext(), the app version,
     * the device id, AppSession.appKey and AppSession.serverUrl as they are at that moment. App's
     * context must exist before the first instance is created. The methods below still pass
     * AppSession.serverUrl on every call.
     */
    private com.sylarix.module.base.ApiClient client = new com.sylarix.module.base.ApiClient(App.getContext(),
            SystemUtils.getAppVersion(App.getContext()), App.getContext().deviceUniqueIndentify, AppSession.appKey,
            AppSession.serverUrl);


    /**
     * 获取花费结点
     *
     * @param CustomerID
     * @param PointType
     * @param PageIndex
     * @param PageSize
     * @param callback
     */
    public void getPointDetailList(String CustomerID, String PointType, int PageIndex,
                                   String PageSize, com.sylarix.module.common.ApiRequest callback) {
        // PageSize is put as a String while PageIndex is an int, so the JSON carries
        // "PageSize":"10" but "PageIndex":1.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", CustomerID);
            params.put("PointType", PointType);
            params.put("PageIndex", PageIndex);
            params.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.GetPointDetailList", params, callback);
    }

    /**
     * 获取优惠券详情
     *
     * @param customerId
     * @param couponID
     * @param apiRequest
     */
    public void getCouponInfo(String customerId, String couponID, BaseApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("CouponId", couponID);
            // "Version" is a fixed "2.0" here and in getNewPointExchangeList; the other methods
            // send no Version key.
            params.put("Version", "2.0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.GetCouponInfo", params, apiRequest);
    }

    /**
     * 领取优惠券
     *
     * @param couponID
     */

    public void submitCoupon(String couponID, BaseApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            // The customer id comes from AppSession rather than from a parameter, unlike
            // getCouponInfo.
            params.put("CustomerId", AppSession.getCustomerId());
            params.put("CouponId", couponID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.SubmitCoupon", params, apiRequest);
    }

    /**
     * 领取商品支持券
     *
     * @param customerId
     * @param callback
     */
    public void submitItemCoupon(int customerId, String couponId, String LocalItemId,
                                 com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("CouponId", couponId);
            params.put("LocalItemId", LocalItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.SubmitItemCoupon", params, callback);
    }

    /**
     * 获取用户相关信息
     *
     * @param customerID
     * @param apiRequest
     */
    public void getCustomerMineInfo(int customerID, com.sylarix.module.common.ApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.GetCustomerMineInfo", params, apiRequest);
    }

    /**
     * 获取兑换中心
     *
     * @param customerID
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getNewPointExchangeList(String customerID, int pageIndex, int pageSize,
                                        com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerID);
            params.put("Version", "2.0");
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The method name string is matched as written, and changing its spelling changes which
        // server method is called. The same holds for "SubmitPointExchane", "SubmitCancleOrder",
        // "GetMobileUpatePwd" and "GetConponaWelfareList".
        sendRequest(AppSession.serverUrl, "EasySupport.GetNewPointExchaneList", params, callback);
    }

    /**
     * 兑换商品
     *
     * @param CustomerID
     * @param ExchageID
     * @param callback
     */
    public void submitPointExchange(String CustomerID, String ExchageID,
                                    com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", CustomerID);
            params.put("ExchageId", ExchageID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.SubmitPointExchane", params, callback);
    }

    /**
     * 登录
     *
     * @param GuiderCode
     * @param Mobile
     * @param Type
     * @param Password
     * @param BusinessId
     * @param VerifyCode
     * @param PhoneAreaCode
     * @param apiRequest
     */
    public void mobileLogin(String GuiderCode, String Mobile, int Type, String Password,
                            String BusinessId, String VerifyCode, String PhoneAreaCode,
                            com.sylarix.module.common.ApiRequest apiRequest) {
        // This shorter overload passes null for the four authorize and profile fields. The next
        // overload skips them because they are empty.
        mobileLogin(GuiderCode, Mobile, Type, Password, BusinessId, VerifyCode, PhoneAreaCode, null, null, null, null, apiRequest);
    }

    /**
     * 登录
     *
     * @param GuiderCode
     * @param Mobile
     * @param Type
     * @param Password
     * @param BusinessId
     * @param VerifyCode
     * @param PhoneAreaCode
     * @param authorizeType
     * @param authorizeCode
     * @param nickName
     * @param avatarUrl
     * @param apiRequest
     */
    public void mobileLogin(String GuiderCode, String Mobile, int Type, String Password,
                            String BusinessId, String VerifyCode, String PhoneAreaCode, String authorizeType, String authorizeCode, String nickName, String avatarUrl, com.sylarix.module.common.ApiRequest apiRequest) {
        // Passes null for isLoginCheck, onKeyLoginAccessToken and onKeyLoginToken. JSONObject.put
        // removes a key whose value is null, so these three keys are absent rather than sent as
        // null.
        mobileLogin(GuiderCode, Mobile, Type, Password, BusinessId, VerifyCode, PhoneAreaCode, authorizeType, authorizeCode, nickName, avatarUrl, null, null, null, apiRequest);
    }

    /**
     * MoreStoreId is always "". Authorize and profile fields are added only when non-empty. The
     * last three fields are put unconditionally, so an empty string is sent, while null leaves the
     * key out.
     */
    public void mobileLogin(String GuiderCode, String Mobile, int Type, String Password, String BusinessId,
                            String VerifyCode, String PhoneAreaCode, String authorizeType, String authorizeCode, String nickName, String avatarUrl,
                            String isLoginCheck, String onKeyLoginAccessToken, String onKeyLoginToken,
                            com.sylarix.module.common.ApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("GuiderCode", GuiderCode);
            params.put("Mobile", Mobile);
            params.put("Password", Password);
            params.put("Type", Type);
            params.put("BusinessId", BusinessId);
            params.put("MoreStoreId", "");
            params.put("VerifyCode", VerifyCode);
            params.put("PhoneAreaCode", PhoneAreaCode);
            if (!StringUtils2.isEmpty(authorizeType)) {
                params.put("AuthorizeType", authorizeType);
            }
            if (!StringUtils2.isEmpty(authorizeCode)) {
                params.put("AuthorizeCode", authorizeCode);
            }
            if (!StringUtils2.isEmpty(nickName)) {
                params.put("NickName", nickName);
            }
            if (!StringUtils2.isEmpty(avatarUrl)) {
                params.put("AvatarUrl", avatarUrl);
            }
            // The mobile is saved to preferences while params are built, before the request goes
            // out, so it is stored whatever the login result.
            PrefsUtils.saveLoginPhone(Mobile);
            // Coordinates are sent only for Type 0; any other Type sends neither key.
            if (Type == 0) {
                double longitude = App.getContext().customerLng;
                double latitude = App.getContext().customerLat;
                // Only both values exactly 0 counts as no location. (0, 0) sends "" and "", while
                // (0, 30.5) sends 0 and 30.5. A NaN or infinite value makes JSONObject.put throw,
                // which skips the three puts below, yet the request is still posted.
                if (longitude == 0 && latitude == 0) {
                    params.put("Longitude", "");
                    params.put("Latitude", "");
                } else {
                    params.put("Longitude", longitude);
                    params.put("Latitude", latitude);
                }
            }
            params.put("isLoginCheck", isLoginCheck);
            params.put("onKeyLoginAccessToken", onKeyLoginAccessToken);
            params.put("onKeyLoginToken", onKeyLoginToken);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // clearCredentials runs just before the post, and the post goes through client.post
        // directly rather than sendRequest. The verify-code and password calls follow the same
        // order.
        clearCredentials();
        client.post(AppSession.serverUrl, "EasySupport.GetMobileLogin", params, apiRequest);
    }

    //绑定验证

    public void submitThirdAuthorizeLoginIsBind(String openId, String checkType,
                                                com.sylarix.module.common.ApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("OpenId", openId);
            params.put("CheckType", checkType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This posts directly through the client like the login calls, but without calling
        // clearCredentials first.
        client.post(AppSession.serverUrl, "EasySupport.SubmitThirdAuthorizeLoginIsBind", params, apiRequest);
    }

    /**
     * 请求验证码
     *
     * @param Mobile
     * @param Type
     * @param BusinessId
     * @param PhoneAreaCode
     * @param apiRequest
     */
    public void getNewVerifyCode(String Mobile, int Type, String BusinessId, String PhoneAreaCode,
                                 com.sylarix.module.common.ApiRequest apiRequest) {
        // Passes null for authorizeCode and authorizeType, so neither key is sent.
        getNewVerifyCode(Mobile, Type, BusinessId, PhoneAreaCode, null, null, apiRequest);

    }

    /**
     * The parameter order here is authorizeCode then authorizeType, the reverse of mobileLogin.
     * Swapping the arguments puts each value under the other key.
     */
    public void getNewVerifyCode(String Mobile, int Type, String BusinessId, String PhoneAreaCode,
                                 String authorizeCode, String authorizeType,
                                 com.sylarix.module.common.ApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("Mobile", Mobile);
            params.put("Type", Type);
            params.put("BusinessId", BusinessId);
            params.put("MoreStoreId", "");
            params.put("PhoneAreaCode", PhoneAreaCode);
            if (!StringUtils2.isEmpty(authorizeCode)) {
                params.put("AuthorizeCode", authorizeCode);
            }
            if (!StringUtils2.isEmpty(authorizeType)) {
                params.put("AuthorizeType", authorizeType);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //此方法特殊处理
        clearCredentials();
        client.post(AppSession.serverUrl, "EasySupport.GetNewVerifyCode", params, apiRequest);
    }

    /**
     * 手机绑定
     *
     * @param customerId
     * @param Mobile
     * @param userNick
     * @param Avatar
     * @param password
     * @param callback
     */
    public void bindNickAndMobile(int customerId, String Mobile, String userNick, String Avatar, String password,
                                  BaseApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("Mobile", Mobile);
            if (!StringUtils2.isBlank(Avatar)) {
                params.put("Avatar", Avatar);
            }
            params.put("Password", password);

            // A non-blank nick takes the signed path: applyUserCredentials, then client.sign over
            // params that do not yet hold UserNick, then UserNick is added and sent with
            // sendSignedRequest. Without a nick the plain sendRequest is used. The send sits
            // inside the try, so an exception from sign or from either send is printed and nothing
            // after it runs.
            if (!StringUtils2.isBlank(userNick)) {
                applyUserCredentials();
                client.sign(AppSession.serverUrl, params, "EasySupport.BindNickAndMobile");
                // UserNick is put after client.sign, so sign receives params without it. Moving
                // this line above the sign call changes what sign receives.
                params.put("UserNick", userNick);
                sendSignedRequest(AppSession.serverUrl, "EasySupport.BindNickAndMobile", params, callback);
            } else {
                sendRequest(AppSession.serverUrl, "EasySupport.BindNickAndMobile", params, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /****************************************************************
     * * 忘记密码
     *
     * @param Mobile
     * @param Password
     * @param BusinessId
     * @param VerifyCode
     * @param PhoneAreaCode
     * @param apiRequest
     */
    // 忘记密码
    public void updateMobilePassword(String Mobile, String Password, String BusinessId,
                                     String VerifyCode, String PhoneAreaCode, BaseApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("Mobile", Mobile);
            params.put("Password", Password);
            params.put("BusinessId", BusinessId);
            params.put("MoreStoreId", "");
            params.put("VerifyCode", VerifyCode);
            params.put("PhoneAreaCode", PhoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //更改密码 特殊处理
        clearCredentials();
        client.post(AppSession.serverUrl, "EasySupport.GetMobileUpatePwd", params, apiRequest);
    }

    /****************************************************************/
    // 我的消息删除封装方法

    public void deleteCustomerMessage(String CustomerId, int MessageId, int MessageType,
                                      com.sylarix.module.common.BaseApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", CustomerId);
            params.put("MessageId", MessageId);
            params.put("MessageType", MessageType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.DeleteCustomerMessage", params, callback);
    }

    /**
     * 门店列表
     *
     * @param CouponId
     * @param BusinessId
     * @param Longitude
     * @param Latitude
     * @param CustomerId
     * @param callback
     */
    public void getStoreListByCoupon(String CouponId, String BusinessId, Double Longitude,
                                     Double Latitude, String CustomerId,
                                     com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CouponId", CouponId);
            params.put("BusinessId", BusinessId);
            // Longitude and Latitude are boxed. A null in either one throws inside the try, so
            // CustomerId is not put, but the request is still sent. When both are exactly 0.0, ""
            // is sent for both keys.
            if (Longitude.doubleValue() == 0.0 && Latitude.doubleValue() == 0.0) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", Longitude);
                params.put("Latitude", Latitude);
            }
            params.put("CustomerId", CustomerId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.GetStoreListByCoupon", params, callback);
    }

    // 根据商家获取门店

    public void getStoreListByBusinessId(String BusinessId, String Longitude, String Latitude,
                                         com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("BusinessId", BusinessId);
            params.put("CustomerId", AppSession.getCustomerId());
            // The zero check compares strings, so only exactly "0" for both counts. "0.0" or "" is
            // sent as given, and a null value drops its key.
            if ("0".equals(Longitude) && "0".equals(Latitude)) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", Longitude);
                params.put("Latitude", Latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.GetStoreListByBusinessId", params, callback);
    }

    public void getCustomerNewCouponInfo(int CustomerId, com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", CustomerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(AppSession.serverUrl, "EasySupport.GetCustomerNewCouponInfo", params, callback);
    }

    /****************************************************************
     * 上传头像
     *
     * @param ImageData
     * @param ImageName
     * @param callback
     */

    public void postEasyPostImage(String ImageData, String ImageName,
                                  BaseApiRequest callback) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("ImageName", ImageName);
            // clearCredentials runs, then signMap over a map holding only ImageName. ImageData is
            // added afterwards, so signMap never receives the image data. An exception here is
            // printed and client.postMap still runs.
            clearCredentials();
            client.signMap(AppSession.serverUrl, params, "EasySupport.PostEasyPostImageTwoUrl");
            params.put("ImageData", ImageData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        client.postMap(AppSession.serverUrl, "EasySupport.PostEasyPostImageTwoUrl", params, callback);
    }

    /********
     * 获取导购员信息
     *
     * @param GuiderId
     * @param callback
     */
    public void getGuiderMobile(int GuiderId, BaseApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("GuiderId", GuiderId);
            params.put("CustomerId", AppSession.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.GetGuiderMobile", params, callback);
    }

    //获取福利类型

    public void getWelfareCouponList(int pageIndex, int pageSize, com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();

        try {
            params.put("CustomerId", AppSession.getCustomerId());
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.GetConponaWelfareList", params, callback);
    }

    //券详情

    public void getCouponDetail(int recordId, double Longitude, double Latitude, com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();

        try {
            params.put("CustomerId", AppSession.getCustomerId());
            params.put("RecordId", recordId);


            // Same both-zero rule as mobileLogin: (0, 0) sends "" for both keys, and any other
            // pair is sent as numbers.
            if (Longitude == 0 && Latitude == 0) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", Longitude);
                params.put("Latitude", Latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.GetCouponDetail", params, callback);
    }

    //优惠券列表

    public void getUpdateCouponList(String customerId, int pageType, int type, int pageIndex, int pageSize, com.sylarix.module.common.ApiRequest callback) {

        JSONObject params = new JSONObject();

        try {
            params.put("CustomerId", customerId);
            // pageType goes out under "Type" and type under "CouponType", so the key names do not
            // follow the parameter names. getCustomerCouponList uses the same keys.
            params.put("Type", pageType);
            params.put("CouponType", type);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(AppSession.serverUrl, "EasySupport.GetUpdateCouponList", params, callback);
    }

    /**
     * 新获取消费券队列
     * param statusType 状态类型
     * param couponType 券类型
     * param callback 回调
     */

    public void getCustomerCouponList(int statusType, int couponType, int pageIndex, int pageSize,
                                      com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", AppSession.getCustomerId());
            params.put("Type", statusType);
            params.put("CouponType", couponType);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.GetCustomerCouponList", params, callback);
    }

    /**
     * 获取订单列表
     * param customerID 客户id
     * param pageIndex 页码
     * param pageSize 分页大小
     * param dataType 获取订单数据类型
     * param orderId 订单id
     * param callback 回调
     */

    public void getNewCustomerAllOrderList(int customerID, int pageIndex, int pageSize, int dataType, String orderId,
                                           com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerID);
            params.put("DataType", dataType);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);

            // A null orderId leaves the OrderId key out, since JSONObject.put drops null values.
            params.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.GetNewCustomerAllOrderList", params, callback);
    }

    /**
     * 获取到店消费列表
     *
     * @param customerID 用户id
     * @param pageIndex  页码
     * @param pageSize   页大小
     * @param callback   回调
     */
    public void getCustomerStoreOrderList(int customerID, int pageIndex, int pageSize,
                                          com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerID);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.GetCustomerStoreOrderList", params, callback);
    }

    /**
     * 取消订单（用户）
     * param customerId
     * param orderId 订单id
     * param callback
     */
    public void submitCancelOrder(int customerId, String orderId, com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.SubmitCancleOrder", params, callback);
    }

    // 获取快递信息

    /**
     * 获取快递（物流）信息
     * param orderId 订单id
     * param packageId 包裹id
     * param apiRequest
     */
    public void getExpressInfoList(String orderId, String packageId, com.sylarix.module.common.ApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", AppSession.getCustomerId());
            params.put("OrderId", orderId);
            params.put("PackageId", packageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.GetExpressInfoList", params, apiRequest);
    }

    /**
     * 提交退货物流信息
     * param customerId 用户id
     * param orderId 订单id
     * param expressName 第三方物流名称
     * param expressNo 物流单号
     * param expressRemark 物流备注
     * param expressId 快递公司id
     * param returnGoodsId 退货id
     * param callback
     */
    public void submitReturnGoodExpressInfo(int customerId, String orderId,
                                            String expressName, String expressNo, String expressRemark,
                                            int expressId, String returnGoodsId,
                                            com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ExpressName", expressName);
            params.put("ExpressNo", expressNo);
            params.put("ReturnGoodsId", returnGoodsId);
            params.put("ExpressId", expressId);

            // applyUserCredentials and client.sign run before ExpressRemark is put, so sign
            // receives params without it. sendSignedRequest is called even when something above
            // threw and sign was skipped.
            applyUserCredentials();
            client.sign(AppSession.serverUrl, params, "EasySupport.SubmitReturnGoodExpressInfo");
            params.put("ExpressRemark", expressRemark);

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendSignedRequest(AppSession.serverUrl, "EasySupport.SubmitReturnGoodExpressInfo", params,
                callback);
    }

    public void getReasonList(int customerId, int reasonType,
                              com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("ReasonType", reasonType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.GetReasonList", params, callback);
    }

    /**
     * 提交退货信息
     * param customerId 客户id
     * param orderId 订单id
     * param reasonId 原因id
     * param reasonRemark 原因描述
     * param jsonItemInfo json格式的item信息
     * param picInfo 图片信息
     * param returnType 退货类型
     * param returnGoodsId 退货id
     * param businessId 商家id
     * param refundAccount RefundAccountBean类，退款账户信息类
     * param callback
     */
    public void submitApplyReturnGoods(int customerId, String orderId, String reasonId,
                                       String reasonRemark, String jsonItemInfo, String picInfo, String returnType, String returnGoodsId,
                                       String businessId, RefundAccountBean refundAccount,
                                       com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReasonId", reasonId);
            params.put("PicInfo", picInfo);
            params.put("ReturnType", returnType);
            params.put("ReturnGoodsId", returnGoodsId);
            params.put("BusinessId", businessId);
            // A null refundAccount throws here inside the try. That skips the remaining account
            // fields, applyUserCredentials, sign and the last two puts, while sendSignedRequest
            // below still runs.
            params.put("RefundAccountType", refundAccount.getAccountType());
            params.put("AlipayAccount", refundAccount.getAlipayAccount());
            params.put("AlipayRealName", refundAccount.getAlipayRealName());
            params.put("BankRealName", refundAccount.getBankRealName());
            params.put("BankName", refundAccount.getBankName());
            params.put("BankCardNo", refundAccount.getBankCardNo());

            applyUserCredentials();
            client.sign(AppSession.serverUrl, params, "EasySupport.SubmitApplyReturnGoods");
            // JsonItemInfo and ReasonRemark are put after sign, so sign receives neither of them.
            params.put("JsonItemInfo", jsonItemInfo);
            params.put("ReasonRemark", reasonRemark);

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendSignedRequest(AppSession.serverUrl, "EasySupport.SubmitApplyReturnGoods", params, callback);
    }

    /**
     * 提交退款信息
     * param customerId 用户id
     * param orderId 订单id
     * param reasonId 原因id
     * param reasonRemark 原因描述
     * param refundType 退款类型
     * param moneyId 退款id
     * param refundAccount RefundAccountBean类，退款账户信息类
     * param callback
     */
    public void submitApplyRefund(String customerId, String orderId, String reasonId,
                                  String reasonRemark, String refundType, String moneyId,
                                  RefundAccountBean refundAccount,
                                  com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        // callback must not be null, because m() is called on it outside the try and a null throws
        // straight to the caller. Every method from here to the end makes the same call first.
        callback.m();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReasonId", reasonId);
            params.put("RefundType", refundType);
            params.put("MoneyId", moneyId);

            // A null refundAccount throws here. The catch skips applyUserCredentials, sign and
            // ReasonRemark, yet sendSignedRequest still runs.
            params.put("RefundAccountType", refundAccount.getAccountType());
            params.put("AlipayAccount", refundAccount.getAlipayAccount());
            params.put("AlipayRealName", refundAccount.getAlipayRealName());
            params.put("BankRealName", refundAccount.getBankRealName());
            params.put("BankName", refundAccount.getBankName());
            params.put("BankCardNo", refundAccount.getBankCardNo());

            applyUserCredentials();
            client.sign(AppSession.serverUrl, params, "EasySupport.SubmitApplyRefund");
            params.put("ReasonRemark", reasonRemark);

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendSignedRequest(AppSession.serverUrl, "EasySupport.SubmitApplyRefund", params, callback);
    }

    /**
     * This overload takes no account. It sends the same account keys as the overload above, with
     * RefundAccountType fixed at 5 and every account field set to "". The signing steps and their
     * order match.
     */
    public void submitApplyRefund(String customerId, String orderId, String reasonId, String reasonRemark, String refundType, String moneyId, com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        callback.m();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReasonId", reasonId);
            params.put("RefundType", refundType);
            params.put("MoneyId", moneyId);


            params.put("RefundAccountType", 5);
            params.put("AlipayAccount", "");
            params.put("AlipayRealName", "");
            params.put("BankRealName", "");
            params.put("BankName", "");
            params.put("BankCardNo", "");

            applyUserCredentials();
            client.sign(AppSession.serverUrl, params, "EasySupport.SubmitApplyRefund");
            params.put("ReasonRemark", reasonRemark);

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendSignedRequest(AppSession.serverUrl, "EasySupport.SubmitApplyRefund", params, callback);
    }

    /**
     * 获取退货订单详情
     * param customerId 用户id
     * param orderId 订单id
     * param returnGoodsId 退货物流信息id
     * param callback
     */

    public void getExpressInfoByOrderId(String customerId, String orderId, String returnGoodsId,
                                        com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        callback.m();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReturnGoodsId", returnGoodsId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.GetExpressInfoByOrderId", params, callback);
    }

    /**
     * 获取退货账号信息
     * param customerId 用户id
     * param orderType 订单类型
     * param typeId 退货id/退款id
     * param jsonItemInfo json格式的item信息
     * param callback
     */
    public void getNewCustomerRefundAccount(String customerId, int orderType, String typeId, String jsonItemInfo,
                                            com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        callback.m();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderType", orderType);
            params.put("TypeId", typeId);

            applyUserCredentials();
            client.sign(AppSession.serverUrl, params, "EasySupport.GetNewCustomerRefundAccount");
            // JsonItemInfo is put after sign, so sign receives only CustomerId, OrderType and
            // TypeId from these puts.
            params.put("JsonItemInfo", jsonItemInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }

        sendSignedRequest(AppSession.serverUrl, "EasySupport.GetNewCustomerRefundAccount", params,
                callback);
    }

    /**
     * 提交退货时的退款账户信息
     * param customerId 用户id
     * param orderId 订单id
     * param returnGoodsId 退货物流信息id
     * param refundAccount RefundAccountBean类，退款账户信息类
     * param callback
     */
    public void submitRefundAccountByGoodsId(String customerId, String orderId,
                                             String returnGoodsId, RefundAccountBean refundAccount,
                                             com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        callback.m();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReturnGoodsId", returnGoodsId);

            // A null refundAccount throws here, so no account keys are put, and the plain
            // sendRequest below still runs. This call is not signed, unlike submitApplyRefund.
            params.put("RefundAccountType", refundAccount.getAccountType());
            params.put("AlipayAccount", refundAccount.getAlipayAccount());
            params.put("AlipayRealName", refundAccount.getAlipayRealName());
            params.put("BankRealName", refundAccount.getBankRealName());
            params.put("BankName", refundAccount.getBankName());
            params.put("BankCardNo", refundAccount.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.SubmitRefundAccountByGoodsId", params, callback);
    }

    /**
     * 提交退货金额的退款账户信息
     * param customerId 用户id
     * param orderId 订单id
     * param moneyId 退款id
     * param refundAccount RefundAccountBean类，退款账户信息类
     * param callback
     */
    public void submitRefundAccountByMoneyId(String customerId, String orderId, String moneyId,
                                             RefundAccountBean refundAccount,
                                             com.sylarix.module.common.BaseApiRequest callback) {
        JSONObject params = new JSONObject();
        callback.m();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("MoneyId", moneyId);

            // The same null rule as submitRefundAccountByGoodsId applies: a null refundAccount
            // leaves out all account keys and the request is still sent unsigned.
            params.put("RefundAccountType", refundAccount.getAccountType());
            params.put("AlipayAccount", refundAccount.getAlipayAccount());
            params.put("AlipayRealName", refundAccount.getAlipayRealName());
            params.put("BankRealName", refundAccount.getBankRealName());
            params.put("BankName", refundAccount.getBankName());
            params.put("BankCardNo", refundAccount.getBankCardNo());

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.SubmitRefundAccountByMoneyId", params, callback);
    }

    /**
     * 根据退款存储id获取退款订单详情
     * param customerId
     * param moneyId 退款存储id
     * param callback
     */
    public void getRefundInfoByMoneyId(String customerId, String moneyId, com.sylarix.module.common.BaseApiRequest callback) {
        JSONObject params = new JSONObject();
        callback.m();
        try {
            params.put("CustomerId", customerId);
            params.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.GetRefundInfoByMoneyId", params, callback);
    }

    //退货订单详情

    /**
     * 根据退货记录id获取退货订单详情
     * param customerId
     * param goodsId 退货记录id
     * param callback
     */
    public void getReturnGoodsInfoByGoodsId(String customerId, String goodsId,
                                            com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        callback.m();
        try {
            params.put("CustomerId", customerId);
            params.put("GoodsId", goodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.GetReturnGoodsInfoByGoodsId", params, callback);
    }

    //获取第三方物流公司名称

    /**
     * 获取第三方物流公司名称
     * param customerId
     * param callback
     */
    public void getExpressNameList(String customerId, com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        callback.m();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.serverUrl, "EasySupport.GetExpressNameList", params, callback);
    }
}
