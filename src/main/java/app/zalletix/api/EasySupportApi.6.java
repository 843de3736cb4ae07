package app.zalletix.api;

import app.zalletix.core.App;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.module.base.ApiClient;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.BaseApiRequest;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单例类：创建api接口访问类 名词解释：Api（应用程序接口）
 */
public class EasySupportApi {

	private static EasySupportApi instance = null;
	/**
	 * The client is built once, when the instance is created, so App.getContext() must already
	 * return a context here; a null context fails on deviceUniqueIndentify. The app version,
	 * device id, appKey and apiUrl are captured at this point. Every call below passes
	 * AppSession.apiUrl again, as it stands at call time.
	 */
	private ApiClient client = new ApiClient(App.getContext(),
			SystemUtil.getAppVersion(App
					.getContext()), App.getContext().deviceUniqueIndentify,
			app.zalletix.core.AppSession.appKey,
			app.zalletix.core.AppSession.apiUrl);

	/**
	 * 便利服务：获取服务订单详细信息
	 * 
	 * @param customerId
	 *            顾客编号
	 * @param orderId
	 *            订单编号
	 */
	public void getServiceOrderDetail(String customerId, String orderId,
			ApiRequest apiRequest) {
		// Every request method follows one pattern: build a JSON body keyed by the server's field
		// names, then send it under an "EasySupport.*" method name. With Android's JSONObject,
		// putting a null value removes the key, so a null argument leaves that field out rather
		// than sending null.
		JSONObject jsonObject = new JSONObject();
		// If a put throws, the keys after it are skipped, but the request below is still sent with
		// the partial body. The exception is only printed.
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("OrderId", orderId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetServiceOrderDetailByOrderId",
				jsonObject, apiRequest);
	}

	/**
	 * 便利服务：提交服务订单检查
	 * 
	 * @param serviceId
	 *            服务编号
	 * @param skuId
	 *            sku编号
	 * @param itemNum
	 *            商品数量
	 * @param date
	 *            预约日期
	 * @param time
	 *            预约时间段
	 * @param servicePersionNo
	 *            服务从业人员工号
	 */
	public void submitServiceOrderCheck(String serviceId, String skuId,
			String itemNum, String date, String time,
			String servicePersionNo, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			// CustomerId here is read from the session at call time. In getServiceOrderDetail it
			// comes from the caller instead.
			jsonObject.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			jsonObject.put("ServiceId", serviceId);
			jsonObject.put("Date", date);
			jsonObject.put("SkuId", skuId);
			jsonObject.put("ItemNum", itemNum);
			jsonObject.put("Time", time);
			// The parameter goes in unchanged under the key JsonServicePersionNo. Renaming the key
			// changes what the server receives.
			jsonObject.put("JsonServicePersionNo", servicePersionNo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.SubmitServiceOrderCheck",
				jsonObject, apiRequest);
	}

	/**
	 * 便利服务：获取待付款的服务订单信息
	 * 
	 * @param orderId
	 *            订单编号
	 * @param payMode
	 *            付款方式类型
	 */
	public void getWaitPayServiceOrderInfo(String orderId, String payMode,
			ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			jsonObject.put("OrderId", orderId);
			jsonObject.put("PayMode", payMode);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetWaitPayServiceOrderInfoByOrderId",
				jsonObject, apiRequest);
	}

	/**
	 * 便利服务：提交支付服务订单
	 * 
	 * @param orderId
	 *            订单编号
	 * @param payType
	 *            付款方式
	 * @param accountBalancePwd
	 *            密码
	 * @param verifyCode
	 *            验证码
	 * @param payMode
	 *            付款方式类型
	 */
	public void submitPayServiceOrder(String orderId, String payType,
			String accountBalancePwd, String verifyCode, String payMode,
			ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			jsonObject.put("OrderId", orderId);
			jsonObject.put("PayType", payType);
			jsonObject.put("AccountBalancePwd", accountBalancePwd);
			jsonObject.put("VerifyCode", verifyCode);
			jsonObject.put("PayMode", payMode);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.SubmitPayServiceOrderByOrderId",
				jsonObject, apiRequest);
	}

	/**
	 * 便利服务：获取支付便利服务成功信息
	 * 
	 * @param orderId
	 *            订单编号
	 */
	public void getPayServiceSuccessInfo(String orderId, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			jsonObject.put("OrderId", orderId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetPayServiceSuccessInfo",
				jsonObject, apiRequest);
	}

	/**
	 * 便利服务：获取顾客服务详情（我的服务）
	 * 
	 * @param serviceOrderDetailId
	 *            服务订单详情编号
	 */
	public void getCustomerServiceDetail(String serviceOrderDetailId,
			ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			jsonObject.put("ServiceOrderDetailId", serviceOrderDetailId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetCustomerServiceDetail",
				jsonObject, apiRequest);
	}

	/**
	 * 便利服务：获取服务详情
	 * 
	 * @param customerId
	 *            顾客编号
	 * @param serviceId
	 *            服务编号
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 */
	public void getServiceDetail(String customerId, String serviceId,
			String longitude, String latitude, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("ServiceId", serviceId);
			jsonObject.put("Longitude", longitude);
			jsonObject.put("Latitude", latitude);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetServiceDetail",
				jsonObject, apiRequest);
	}

	/**
	 * 便利服务：收藏服务
	 * 
	 * @param customerId
	 *            顾客编号
	 * @param serviceId
	 *            服务编号
	 * @param type
	 *            类型
	 */
	public void submitFavorService(String customerId, String serviceId,
			String type, ApiRequest listener) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("ServiceId", serviceId);
			jsonObject.put("Type", type);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.SubmitFavorService", jsonObject,
				listener);
	}

	/**
	 * 便利服务：获取顾客收藏服务列表
	 * 
	 * @param customerId
	 *            顾客编号
	 * @param pageIndex
	 *            页索引
	 * @param pageSize
	 *            页数量
	 */
	public void getServiceFavorList(String customerId, String pageIndex,
			String pageSize, ApiRequest listener) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", customerId);
			// Paging values are sent as strings exactly as passed.
			jsonObject.put("PageIndex", pageIndex);
			jsonObject.put("PageSize", pageSize);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetServiceFavorList", jsonObject,
				listener);
	}

	/**
	 * 便利服务：提交服务订单
	 * 
	 * @param customerId
	 *            顾客编号
	 * @param serviceId
	 *            服务编号
	 * @param skuId
	 *            skuId编号
	 * @param itemNum
	 *            商品数量
	 * @param date
	 *            预约日期
	 * @param time
	 *            预约时间
	 * @param mobile
	 *            预约手机号
	 * @param memo
	 *            备注
	 * @param phoneAreaCode
	 *            手机区号
	 * @param servicePersionNo
	 *            服务从业人员工号
	 * @param customerName
	 *            顾客真实名字
	 */
	public void submitServiceOrder(String customerId, String serviceId,
			String skuId, String itemNum, String date, String time,
			String mobile, String memo, String phoneAreaCode,
			String servicePersionNo, String customerName,
			ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			// This method takes CustomerId from the caller, while submitServiceOrderCheck reads it
			// from the session.
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("ServiceId", serviceId);
			jsonObject.put("SkuId", skuId);
			jsonObject.put("ItemNum", itemNum);
			jsonObject.put("Date", date);
			jsonObject.put("Time", time);
			jsonObject.put("Mobile", mobile);
			jsonObject.put("Memo", memo);
			jsonObject.put("PhoneAreaCode", phoneAreaCode);
			// Same key as in submitServiceOrderCheck, so both requests name this field the same
			// way.
			jsonObject.put("JsonServicePersionNo", servicePersionNo);
			jsonObject.put("CustomerName", customerName);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.SubmitServiceOrder", jsonObject,
				apiRequest);
	}

	/**
	 * 获取可切换店铺列表
	 * @param cityPhoneCode
	 *  区域码
	 * @param longitude
	 * 经度
	 * @param latitude
	 * 维度
	 */
	public void getEnableSwitchStoreList(String cityPhoneCode, String longitude,
			String latitude, ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CityPhoneCode", cityPhoneCode);
			json.put("Longitude", longitude);
			json.put("Latitude", latitude);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetEnableSwitchStoreList", json,
				apiRequest);
	}

	/**
	 * 便利服务：切换店铺
	 * @param storeId
	 *            店铺id
	 */
	public void submitSwitchStore(String storeId, ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("StoreId", storeId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.SubmitSwitchStore", json,
				apiRequest);
	}

	/**
	 * 便利服务：切换店铺 指定导购员
	 * @param storeId
	 * 店铺id
	 * @param guiderId
	 * 导购员id
	 */
	public void submitSwitchStoreWithGuider(String storeId, String guiderId,
			ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("StoreId", storeId);
			json.put("GuiderId", guiderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Uses the same server method as submitSwitchStore; the only difference in the body is the
		// added GuiderId.
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.SubmitSwitchStore", json,
				apiRequest);
	}

	/**
	 * 便利服务：获取 手机号 区号域列表
	 * 
	 * @param businessId
	 *            业务型号
	 */
	public void getPhoneAreaCodeList(String businessId, ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("BusinessId", businessId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This method and getPhoneAreaCodeType clear credentials first and then hand the body
		// straight to the client, instead of going through this class's sendRequest helper. The
		// clear takes place before this request is sent.
		this.clearCredentials();
		client.sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetPhoneAreaCodeList",
				json, apiRequest);
	}

	/**
	 * 扫码购：获取二维码
	 * 
	 * @param orderId
	 *            订单编号
	 */
	public void getScanPurchaseCodeByOrderId(String orderId,
			ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("OrderId", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetScanPurchaseCodeByOrderId", json, apiRequest);
	}

	/**
	 * 获取 手机号 区号 类型
	 * 
	 * @param businessId
	 */
	public void getPhoneAreaCodeType(String businessId,
			ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("BusinessId", businessId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Same order as in getPhoneAreaCodeList: clear first, then send through the client
		// directly.
		this.clearCredentials();
		client.sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetPhoneAreaCodeType", json, apiRequest);
	}

	/**
	 * 便利服务：扫码购 获取扫码购店铺列表
	 * 
	 * @param cityPhoneCode
	 *            城市手机号区号
	 * @param regionCode
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            维度
	 */
	public void submitScanPurchaseStoreList(String cityPhoneCode,
			String regionCode, String longitude, String latitude,
			ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CityPhoneCode", cityPhoneCode);
			json.put("RegionCode", regionCode);
			json.put("Longitude", longitude);
			json.put("Latitude", latitude);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetScanPurchaseStoreList", json, apiRequest);
	}

	/**
	 * 扫码购：获取扫码购区域列表
	 * 
	 * @param customerId
	 *            顾客Id
	 */
	public void getScanPurchaseAreaList(int customerId,
			ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			// customerId is an int here, so it goes into the body as a JSON number, not a string
			// as in most other methods.
			json.put("CustomerId", customerId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetScanPurchaseAreaList", json, apiRequest);
	}

	/**
	 * 便利服务：扫码购：根据区号获取区县名称列表
	 * 
	 * @param cityPhoneCode
	 *            区号编号
	 * 
	 */
	public void getRegionListByCityPhoneCode(String cityPhoneCode,
			ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CityPhoneCode", cityPhoneCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetRegionListByCityPhoneCode", json, apiRequest);
	}

	/**
	 * 便利服务：获取扫码上单统计结果
	 * 
	 * @param scanPurchaseStoreId
	 *            店铺id
	 */
	public void getScanPurchaseStatistics(
			String scanPurchaseStoreId, ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("ScanPurchaseStoreId", scanPurchaseStoreId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetScanPurchaseStatistics", json, apiRequest);
	}

	/**
	 * 便利服务：扫码购：根据条码获取商品信息列表
	 * 
	 * @param barCode
	 *            商品条形码
	 * @param purchaseStoreId
	 *            店铺id
	 */
	public void getItemListByBarCode(String barCode,
			String purchaseStoreId, ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("BarCode", barCode);
			json.put("PurchaseStoreId", purchaseStoreId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetItemListByBarCode",
				json, apiRequest);
	}

	/**
	 * 便利服务：获取业务系列分类适用服务列表
	 * 
	 * @param customerId
	 *            顾客编号
	 * @param pageIndex
	 *            页码
	 * @param pageSize
	 *            页面大小
	 * @param modularId
	 *            特殊系列分类编号
	 */
	public void getModularServiceList(String customerId, int pageIndex,
			int pageSize, String modularId, ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId", customerId);
			// PageIndex and PageSize are ints and serialize as numbers, for example 1 and 20.
			// getServiceFavorList sends the strings "1" and "20" instead.
			json.put("PageIndex", pageIndex);
			json.put("PageSize", pageSize);
			json.put("ModularId", modularId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetModularServiceList",
				json, apiRequest);
	}

	/**
	 * 便利服务：提交选择配送地址（家居服务）
	 * 
	 * @param customerId
	 *            顾客编号
	 * @param addressId
	 *            配送地址编号
	 * @param isFromHomeAddress
	 *            是否保存到用户的常用送货地址
	 */

	public void submitSelectDeliveryAddress(String customerId,
			String addressId, int isFromHomeAddress,
			ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId", customerId);
			json.put("AddressId", addressId);
			// Sent as a JSON number, not a boolean.
			json.put("IsFromHomeAddress", isFromHomeAddress);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.SubmitSelectDeliveryAddress",
				json, apiRequest);
	}

	/**
	 * 新便利服务：获取注册验证码
	 * 
	 * @param customerId
	 * @param orderId
	 * @param phoneAreaCode
	 * @param listener
	 */
	public void getNewServiceAccountVerifyCode(int customerId,
			String orderId, String phoneAreaCode, BaseApiRequest listener) {
		JSONObject json = new JSONObject();
		// The start callback fires before the body is built and before the request is sent, so it
		// runs even if building the body fails. Only the BaseApiRequest methods call it here.
		listener.onStart();
		try {
			json.put("CustomerId", customerId);
			json.put("OrderId", orderId);
			json.put("PhoneAreaCode", phoneAreaCode);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetNewServiceAccountVerifyCode", json, listener);
	}

	/**
	 * 获取服务订单状态
	 * 
	 * @param customerId
	 * @param orderId
	 * @param listener
	 */
	public void getServiceOrderStatusByOrderId(int customerId,
			String orderId, ApiRequest listener) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId", customerId);
			json.put("OrderId", orderId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetServiceOrderStatusByOrderId", json, listener);
	}

	/**
	 * 便利服务：获取退款详情
	 * 
	 * @param customerId
	 * @param moneyId
	 * @param listener
	 */
	public void getServiceRefundDetail(String customerId, String moneyId,
			BaseApiRequest listener) {
		JSONObject json = new JSONObject();
		// onStart is called before the body is built, as in getNewServiceAccountVerifyCode.
		listener.onStart();
		try {
			json.put("CustomerId", customerId);
			json.put("MoneyId", moneyId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetServiceRefundDetail", json, listener);
	}

	/**
	 * 便利服务：取消退款
	 * 
	 * @param customerId
	 *            顾客编号
	 * @param moneyId
	 *            退款编号
	 * @param listener
	 */
	public void submitCancleServiceRefund(String customerId,
			String moneyId, BaseApiRequest listener) {
		JSONObject json = new JSONObject();
		// onStart is called before the body is built, as in getNewServiceAccountVerifyCode.
		listener.onStart();
		try {
			json.put("CustomerId", customerId);
			json.put("MoneyId", moneyId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.SubmitCancleServiceRefund",
				json, listener);
	}

	/**
	 * 便利服务：获取退款详情列表
	 * 
	 * @param param
	 * @param listener
	 */
	public void getCustomerServiceRefundList(Map<String, String> param,
			ApiRequest listener) {
		// This uses the map overload of sendRequest, which takes no URL argument. Nothing is added
		// to the map here, so CustomerId and any paging fields must already be in param.
		sendRequest("EasySupport.GetCustomerServiceRefundList", param, listener);
	}

	/**
	 * 便利服务：根据订单id获取退款单信息
	 * 
	 * @param orderId
	 *            订单编号
	 * @param jsonServiceCodeId
	 *            服务码编号
	 */

	public void getServiceRefundInfoByOrderId(String orderId,
			String jsonServiceCodeId, ApiRequest listener) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("OrderId", orderId);
			json.put("JsonServiceCodeId", jsonServiceCodeId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetServiceRefundInfoByOrderId", json, listener);
	}

	/**
	 * 便利服务：根据退款单编号获取退款单信息
	 * 
	 * @param moneyId
	 *            退款单编号
	 */
	public void getServiceRefundInfoByMoneyId(String moneyId,
			ApiRequest listener) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("MoneyId", moneyId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetServiceRefundInfoByMoneyId", json, listener);
	}

	/**
	 * 便利服务：提交申请服务退款
	 * 
	 * @param orderId
	 *            订单编号
	 * @param jsonServiceCodeId
	 *            服务码id
	 * @param reasonId
	 *            退款原因id
	 * @param remark
	 *            备注
	 * @param refundMethod
	 *            退款方式
	 * @param accountType
	 *            账号类型
	 * @param realName
	 *            账号真实姓名
	 * @param account
	 *            账号
	 * @param accountName
	 *            所属银行名称
	 */
	public void submitApplyServiceRefund(String orderId,
			String jsonServiceCodeId, String reasonId, String remark,
			String refundMethod, String accountType, String realName,
			String account, String accountName, ApiRequest listener) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("OrderId", orderId);
			json.put("JsonServiceCodeId", jsonServiceCodeId);
			json.put("ReasonId", reasonId);
			json.put("Remark", remark);
			json.put("RefundMethod", refundMethod);
			json.put("AccountType", accountType);
			json.put("RealName", realName);
			json.put("Account", account);
			json.put("AccountName", accountName);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.SubmitApplyServiceRefund", json, listener);
	}

	/**
	 * 便利服务：提交修改服务退款
	 * 
	 * @param moneyId
	 *            退款单编号
	 * @param reasonId
	 *            退款原因
	 * @param remark
	 *            退款备注
	 * @param refundMethod
	 *            退款方式
	 * @param accountType
	 *            账号类型
	 * @param realName
	 *            账号真实姓名
	 * @param account
	 *            账号
	 * @param accountName
	 *            所属银行名称
	 * 
	 */
	public void submitModifyServiceRefund(String moneyId, String reasonId,
			String remark, String refundMethod, String accountType,
			String realName, String account, String accountName,
			ApiRequest listener) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("MoneyId", moneyId);
			json.put("ReasonId", reasonId);
			json.put("Remark", remark);
			json.put("RefundMethod", refundMethod);
			json.put("AccountType", accountType);
			json.put("RealName", realName);
			json.put("Account", account);
			json.put("AccountName", accountName);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.SubmitModifyServiceRefund", json, listener);
	}

	/**
	 * 便利服务：获取可提现的服务码列表
	 * 
	 * @param customerId
	 *            顾客id
	 * @param orderId
	 *            订单编号
	 * @param listener
	 *            监听器
	 * 
	 */
	public void getEnableReturnServiceCodeList(String customerId,
			String orderId, ApiRequest listener) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId", customerId);
			json.put("OrderId", orderId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetEnableReturnServiceCodeList", json, listener);
	}

	/**
	 * 便利服务：取消服务订单
	 * 
	 * @param customerId
	 *            顾客编号
	 * @param orderId
	 *            订单编号
	 * @param apiRequest
	 */

	public void submitCancleServiceOrder(String customerId, String orderId,
			ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId", customerId);
			json.put("OrderId", orderId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.SubmitCancleServiceOrder", json, apiRequest);
	}

	/**
	 * 便利服务：获取服务从业人员列表
	 * 
	 * @param serviceId
	 *            服务编号
	 * @param skuId
	 *            skuId编号
	 * @param itemNum
	 *            商品数量
	 * @param date
	 *            预约日期
	 * @param time
	 *            预约时间
	 * @param apiRequest
	 */
	public void getServicePersionList(String serviceId, String skuId,
			String itemNum, String date, String time,
			ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("ServiceId", serviceId);
			json.put("SkuId", skuId);
			json.put("ItemNum", itemNum);
			json.put("Date", date);
			json.put("Time", time);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetServicePersionList", json, apiRequest);
	}

	/** ************************************ 一米便利 ********************************** */
	/**
	 * 便利服务：外卖：获取店铺列表
	 * 
	 * @param cityPhoneCode
	 *            城市手机区号
	 * @param regionCode
	 *            地区区号
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 */
	public void getCateringStoreList(String cityPhoneCode, String regionCode,
			String longitude, String latitude, ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CityPhoneCode", cityPhoneCode);
			json.put("RegionCode", regionCode);
			json.put("Longitude", longitude);
			json.put("Latitude", latitude);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetCateringStoreList", json, apiRequest);
	}

	/**
	 * 便利服务：一米便利：获取便利服务区域列表
	 */
	public void getCateringAreaList(ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetCateringAreaList", json, apiRequest);
	}

	/**
	 * 便利服务：一米便利：根据区号获取区域名称列表
	 * 
	 * @param cityPhoneCode
	 *            区号编码
	 * @param apiRequest
	 */
	public void getCateringRegionListByCityPhoneCode(String cityPhoneCode,
			ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CityPhoneCode", cityPhoneCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetCateringRegionListByCityPhoneCode", json, apiRequest);
	}

	/**
	 * 便利服务：外卖：获取购物车商品列表
	 * 
	 * @param jsonItemCartIds
	 *            购物车商品 id集合
	 * @param cateringStoreId
	 *            外卖商店 id
	 */
	public void getCateringCartItemList(String jsonItemCartIds,
			String cateringStoreId, ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			// Fixed value, sent whatever the arguments are.
			json.put("DeliveryTypeId", "6");
			json.put("CateringStoreId", cateringStoreId);
			// When the parameters are prepared, the body holds only CustomerId, DeliveryTypeId and
			// CateringStoreId.
			applyUserCredentials();
			// parameters added after this call are left out of the prepared set
			client.prepareParams(app.zalletix.core.AppSession.apiUrl, json, "EasySupport.GetCateringCartItemList");
			// JsonItemCartIds is still put into json, so it is in the body handed to
			// sendSignedRequest below.
			json.put("JsonItemCartIds", jsonItemCartIds);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is the only method that sends with sendSignedRequest. prepareParams above was
		// called with the same URL and the same method name string.
		sendSignedRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetCateringCartItemList", json, apiRequest);
	}

	/**
	 * 便利服务：外卖：获取外卖统计结果
	 * 
	 * @param cateringStoreId
	 *            店铺id
	 */
	public void getCateringStatistics(String cateringStoreId,
			ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CateringStoreId", cateringStoreId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetCateringStatistics",
				json, apiRequest);
	}

	/**
	 * 便利服务：外卖：获取门店二维码信息
	 * 
	 * @param customerId
	 *            顾客id
	 * @param storeNo
	 *            二维码中扫取的店铺标识
	 * @param tableNo
	 *            二维码中扫取的餐桌标识
	 * @param apiRequest
	 */
	public void getCateringInfoByTableQrCode(String customerId,
			String storeNo, String tableNo, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("StoreNo", storeNo);
			jsonObject.put("TableNo", tableNo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetCateringInfoByTableQrCode", jsonObject,
				apiRequest);
	}

	/**
	 * 付费会员：提交充值付款
	 * 
	 * @param orderNo
	 * 订单编号
	 * @param payMethod
	 * 付款方式
	 */
	public void submitPaySVIPRecharge(String orderNo, int payMethod,
			ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			jsonObject.put("OrderNo", orderNo);
			// PayMethod is an int, so it serializes as a JSON number.
			jsonObject.put("PayMethod", payMethod);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.SubmitPaySVIPRecharge", jsonObject, apiRequest);
	}

	/**
	 * 付费会员：支付成功信息
	 * 
	 * @param orderNo
	 * @param apiRequest
	 */
	public void getPaySVIPSuccessInfo(String orderNo, ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("OrderNo", orderNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetPaySVIPSuccessInfo", json, apiRequest);
	}

	/**
	 * 付费会员:获取授权信息
	 */
	public void getAuthTokenInfo(ApiRequest apiRequest) {
		JSONObject json = new JSONObject();

		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetAuthTokenInfo",
				json, apiRequest);
	}

	/***
	 * 一卡通：获取顾客所有卡列表
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param cardValidType
	 *            卡有效类型
	 * @param apiRequest
	 */
	public void getCustomerCardList(String pageIndex, String pageSize,
			String cardValidType, ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("PageIndex", pageIndex);
			json.put("PageSize", pageSize);
			json.put("CardValidType", cardValidType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetCustomerCardList",
				json, apiRequest);
	}

	/**
	 * 获取顾客卡详情
	 * 
	 * @param cardNo
	 *            卡编号
	 */
	public void getCustomerCardDetail(String cardNo, ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CardNo", cardNo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetCustomerCardDetail", json, apiRequest);
	}

	/**
	 * 获取顾客卡付款码
	 * 
	 * @param cardNo
	 *            卡编号
	 */
	public void getCustomerCardPaymentCode(String cardNo, ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CardNo", cardNo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetCustomerCardPaymentCode", json, apiRequest);
	}

	/**
	 * 获取顾客卡支付信息
	 * 
	 * @param cardCode
	 *            卡码
	 */
	public void getCustomerCardPaymentInfo(String cardCode, ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CardCode", cardCode);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetCustomerCardPaymentInfo", json, apiRequest);
	}

	/**
	 * 获取顾客一卡通卡消费记录
	 * 
	 * @param cardNo
	 *            卡编号
	 * @param pageIndex
	 *            页码
	 * @param pageSize
	 *            页面大小
	 */
	public void getCustomerCardConsumptionList(String cardNo,
			String pageIndex, String pageSize, ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CardNo", cardNo);
			json.put("PageIndex", pageIndex);
			json.put("PageSize", pageSize);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetCustomerCardConsumptionList", json, apiRequest);
	}

	/**
	 * @Description 一卡通：获取支持卡的门店列表
	 * @param cardId
	 *            一卡通信息Id
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @param serviceId
	 *            服务类型
	 */
	public void getStoreListByCard(String cardId, Double longitude,
			Double latitude, String serviceId,String pageIndex,String pageSize,
			ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CardId", cardId);
			json.put("ServiceId", serviceId);
			// Comparing with 0.0 unboxes the Double arguments. A null longitude throws
			// NullPointerException here. A null latitude throws only when longitude is 0.0;
			// otherwise it reaches put, which drops the Latitude key. The catch below only prints
			// the exception, so after a throw the request still goes out with just CustomerId,
			// CardId and ServiceId.
			if (longitude == 0.0 && latitude == 0.0) {
				// Empty strings are sent only when both values are exactly 0.0. For example, (0.0,
				// 0.0) sends "" and "", while (0.0, 30.5) sends both numbers.
				json.put("Longitude", "");
				json.put("Latitude", "");
			} else {
				// NaN is not equal to 0.0, so it lands in this branch. JSONObject.put throws
				// JSONException for a non-finite double, which skips Latitude, PageIndex and
				// PageSize.
				json.put("Longitude", longitude);
				json.put("Latitude", latitude);
			}
			// PageIndex and PageSize are strings and go in as given; they are still added when the
			// coordinates were blanked.
			json.put("PageIndex", pageIndex);
			json.put("PageSize", pageSize);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetStoreListByCard",
				json, apiRequest);
	}
}
