package app.zalletix.api;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import app.zalletix.core.App;
import app.zalletix.core.AppSession;

import com.android.volley.Response;
import com.sylarix.androidframe.common.system.SystemUtils;
import com.sylarix.module.base.ApiClient;
import com.sylarix.module.common.ApiRequest;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds request parameters for server API methods and hands them to the client. Each method names
 * its remote method as "Namespace.Method", and most add the current customer's id under
 * CustomerId. AppSession.apiServer is read at each call.
 */
public class EasySupportApi {
	private static EasySupportApi instance = null;

	/**
	 * The client is created along with the instance, from App's context, version name, device id,
	 * appKey and apiServer as they are at that moment. App.getContext() must therefore be ready
	 * before the first instance is made.
	 */
	private ApiClient client = new ApiClient(App.getContext(), SystemUtils.getVersionName(App
			.getContext()),
			App.getContext().deviceUniqueIndentify, AppSession.appKey,
			AppSession.apiServer);

	public void getCardSeriesList(ApiRequest apiRequest) {
		JSONObject param = new JSONObject();
		try {
			// A failed put is only printed. The request below is still sent with whatever keys
			// were added before the failure, and every method in this class follows this pattern.
			param.put("CustomerId", AppSession.currentCustomerId());
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetCardSeriesList", param, apiRequest);
	}

	public void getDefaultCardZoneList(String cardSeriesId, String pageIndex, String pageSize, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("SeriesId", cardSeriesId);
			param.put("PageIndex", pageIndex);
			param.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetDefaultCardZoneList", param, apiRequest);
	}

	public void getCustomCardZoneList(String pageIndex, String pageSize, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("PageIndex", pageIndex);
			param.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetCustomCardZoneList", param, apiRequest);
	}

	public void getBusinessBargainList(String advertisementType, String excludeBargainId, String pageIndex, String pageSize, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("PageIndex", pageIndex);
			param.put("PageSize", pageSize);

			param.put("AdvertisementType", advertisementType);
			param.put("ExcludeBargainId", excludeBargainId);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetBusinessBargainList", param, apiRequest);
	}

	/*
	* 获取砍价详情
	* */
	public void getCustomerBargainDetail(String bargainDetailId, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("BargainDetailId", bargainDetailId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetCustomerBargainDetail", param, apiRequest);
	}

	public void getCardDetail(String cardId, String longitude, String latitude, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("CardId", cardId);
			param.put("Longitude", longitude);
			param.put("Latitude", latitude);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetCardDetail", param, apiRequest);
	}

	/**
	 * The caller builds the whole map. Nothing, not even CustomerId, is added here before it goes
	 * through requestByMethod.
	 */
	public void submitBuyCard(Map<String, String> param, ApiRequest apiRequest) {
		requestByMethod("EasySupport.SubmitBuyCard", param, apiRequest);
	}

	public void getCardCanUseServiceList(String cardId, String pageIndex, String pageSize, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("CardId", cardId);
			param.put("PageIndex", pageIndex);
			param.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetCardCanUseServiceList", param, apiRequest);
	}

	/**
	 * customerId comes from the caller, not from AppSession, and is put as a JSON number.
	 */
	public void getModularCardList(int customerId, String modularId, String pageIndex, String pageSize, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", customerId);
			param.put("ModularId", modularId);
			param.put("PageIndex", pageIndex);
			param.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetModularCardList", param, apiRequest);
	}

	/**
	 * As in submitBuyCard, the map is sent exactly as the caller built it.
	 */
	public void submitNewBuyBargain(Map<String, String> param, ApiRequest apiRequest) {
		requestByMethod("EasySupport.SubmitNewBuyBargain", param, apiRequest);
	}

	/**
	 * As in submitBuyCard, the map is sent exactly as the caller built it.
	 */
	public void submitBuyBargain(Map<String, String> param, ApiRequest apiRequest) {
		requestByMethod("EasySupport.SubmitBuyBargain", param, apiRequest);
	}

	/**
	 * customerId comes from the caller and is put as a JSON number. bargianType is sent under
	 * Type.
	 */
	public void getCustomerBargainList(int customerId, String bargianType, String pageIndex, String pageSize, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", customerId);
			param.put("PageSize", pageSize);
			param.put("PageIndex", pageIndex);
			param.put("Type", bargianType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetCustomerBargainList", param, apiRequest);
	}

	public void submitClickBargainButton(String bargainId, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("BargainId", bargainId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.SubmitClickBargainButton", param, apiRequest);
	}

	public void getCustomerCode(ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetCustomerCode", param, apiRequest);
	}

	public void getCustomerCodePaymentInfo(String customerCode, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("CustomerCode", customerCode);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetCustomerCodePaymentInfo", param, apiRequest);
	}

	public void submitSvipGiftItem(String returnOrderId, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("OrderId", returnOrderId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.SubmitSVIPGiftItem", param, apiRequest);
	}

	public void getNewCustomerGroupDetail(String groupDetailId, String groupId, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("GroupDetailId", groupDetailId);
			param.put("GroupId", groupId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetNewCustomerGroupDetail", param, apiRequest);
	}

	public void submitShareBargain(String bargainDetailId, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("BargainDetailId", bargainDetailId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.SubmitShareBargain", param, apiRequest);
	}

	/**
	 * customerId comes from the caller as a string. pageIndex and pageSize are ints, so they go
	 * out as JSON numbers, e.g. 1. Most other list methods take strings and send "1".
	 */
	public void getNOptionalPromotionItemList(String customerId, String itemId, int pageIndex, int pageSize, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", customerId);
			param.put("PromotionId", itemId);
			param.put("PageIndex", pageIndex);
			param.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetNOptionalPromotionItemList", param, apiRequest);
	}

	public void getGiftListByReturnGoods(String orderId, String jsonItemInfo, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("OrderId", orderId);
			// jsonItemInfo is put as a string, so JSON text in it is sent as an escaped string
			// value, not a nested object. For example, [{"a":1}] arrives as "[{\"a\":1}]".
			param.put("JsonItemInfo",
					jsonItemInfo);
			// Signing comes after every key is in place. Keep new keys above this call so they are
			// in the object when signParams sees it. The same object then goes through
			// requestSignedJson, not requestByJson.
			applyUserCredentials();
			client.signParams(AppSession.apiServer, param,
					"EasySupport.GetGiftListByReturnGoods");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// If credentials or signing throw, the exception is only printed. This call still runs
		// with the object as it stood at that point.
		requestSignedJson(AppSession.apiServer, "EasySupport.GetGiftListByReturnGoods", param, apiRequest);
	}

	public void getDeliveryDetailByOrderId(String orderId, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("OrderId", orderId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetDeliveryDetailByOrderId", param, apiRequest);
	}

	public void submitOrderPayCheck(String orderId, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("OrderId", orderId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.SubmitOrderPayCheck", param, apiRequest);
	}

	public void submitOrderPayContinue(String payOrderId, String jsonCodItemOrderId, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("OrderId", payOrderId);
			// jsonCodItemOrderId is sent as a plain string value, even if it holds JSON text.
			param.put("JsonItemOrderId", jsonCodItemOrderId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.SubmitOrderPayContinue", param, apiRequest);
	}

	public void getCartItemList(String deliveryTypeId, String pickStoreId, String regionCode, String scanPurchaseStoreId, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("DeliveryTypeId", deliveryTypeId);
			param.put("PickStoreId", pickStoreId);
			param.put("RegionCode", regionCode);
			param.put("ScanPurchaseStoreId", scanPurchaseStoreId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetCartItemList", param, apiRequest);
	}

	public void getCartPromotionList(String itemCartId, String deliveryTypeId, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("ItemCartId", itemCartId);
			param.put("DeliveryTypeId", deliveryTypeId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetCartPromotionList", param, apiRequest);
	}

	public void submitSwitchCartPromotion(String itemCartId, String promotionId, String promotionType, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("ItemCartId", itemCartId);
			param.put("PromotionId", promotionId);
			param.put("PromotionType", promotionType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.SubmitSwitchCartPromotion", param, apiRequest);
	}

	public void submitCartItemStatistics(String jsonSelectedItemId, String storeId, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			// StoreId is added only when storeId is non-null. CustomerId and the selected item ids
			// are always added, and all of them come before the signing step.
			if (storeId != null)
				param.put("StoreId", storeId);
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("shopCartSelectedItemIDs", jsonSelectedItemId);
			// Same order as getGiftListByReturnGoods: all keys first, then credentials, then
			// signParams, then requestSignedJson.
			applyUserCredentials();
			client.signParams(AppSession.apiServer, param,
					"EasySupport.SubmitCartItemStatistics");
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestSignedJson(AppSession.apiServer, "EasySupport.SubmitCartItemStatistics", param, apiRequest);
	}

	/**
	 * @param itemId 商品id
	 */
	public void submitAddShoppingCart(String itemId, String itemCount, String skuId, String liveId, String liveType,
									  String stockType, String regionCode, String scanPurchaseStoreId,
									  String processingId, String promotionId, String promotionType,
									  ApiRequest apiRequest) {
		// A null argument removes its key instead of sending null, since org.json's put drops the
		// mapping for a null value. Optional fields such as liveId or processingId can be passed
		// as null to leave them out.
		JSONObject param = new JSONObject();
		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("ItemId", itemId);
			param.put("ItemCount", itemCount);
			param.put("SkuId", skuId);
			param.put("LiveId", liveId);
			param.put("LiveType", liveType);
			param.put("StockType", stockType);
			param.put("RegionCode", regionCode);
			param.put("ScanPurchaseStoreId", scanPurchaseStoreId);
			param.put("ProcessingId", processingId);
			param.put("PromtionId", promotionId);
			param.put("PromotionType", promotionType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.SubmitAddShoppingCart", param, apiRequest);
	}

	/**
	 * 获取购物车商品促销数量
	 *
	 * @param itemCartId         购物车 ID
	 * @param deliveryTypeId     配送类型ID
	 */
	public void getCartPromotionCount(String itemCartId, String deliveryTypeId, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("ItemCartId", itemCartId);
			param.put("DeliveryTypeId", deliveryTypeId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetCartPromotionCount", param, apiRequest);
	}

	/**
	 * @param longitude       经度
	 * @param latitude        纬度
	 * @param currentCityName 市
	 * @param storeTitle      当前门店
	 * @param jsonItemId     商品id集合
	 * @Method 获取下单页面有货的门店列表
	 */
	public void getEnableStorePickList(int pageIndex, int pageSize, String longitude, String latitude, String currentCityName, String storeTitle, String jsonItemId, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();
		// This is the only method here that calls showLoading, and it does so before any parameter
		// is built.
		apiRequest.showLoading();

		try {
			// CustomerId here comes from AppSession.customerInfo, not currentCustomerId(). If
			// customerInfo is null, the NullPointerException is caught by the catch below, so the
			// request still goes out with an empty parameter object.
			param.put("CustomerId", AppSession.customerInfo.getCustomerId());
			param.put("PageIndex", pageIndex);
			param.put("PageSize", pageSize);
			param.put("Longitude", longitude);//经度
			param.put("Latitude", latitude);//纬度
			param.put("CurrentCity", currentCityName);//当前市
			param.put("StoreId", storeTitle);//当前门店
			param.put("JsonItemId", jsonItemId);//商品id集合

		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetEnableStorePickList", param, apiRequest);
	}

	public void getShortUrl(String originalUrl, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("OriginalUrl", originalUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetShortUrl", param,
				apiRequest);
	}

	/**
	 * 获取App广告信息
	 */
	public void getAppAdvertisementInfo(ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", AppSession.currentCustomerId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// This method and the next two call the CustomerApi namespace, not EasySupport, on the
		// same server.
		requestByJson(AppSession.apiServer, "CustomerApi.GetAppAdvertisementInfo", jsonObject,
				apiRequest);
	}

	/**
	 * 获取积分窗口信息
	 */
	public void getIntegralWindow(ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", AppSession.currentCustomerId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "CustomerApi.GetIntegralWindow", jsonObject,
				apiRequest);
	}

	/***
	 * 获取附近门店列表
	 */
	public void getNearbyStoreList(String type, String longitude, String latitude, int pageIndex, int pageSize, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", AppSession.currentCustomerId());
			jsonObject.put("TypeId", type);
			jsonObject.put("Longitude", longitude);//经度
			jsonObject.put("Latitude", latitude);//纬度
			jsonObject.put("PageIndex", pageIndex);
			jsonObject.put("PageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "CustomerApi.GetNearbyStoreList", jsonObject,
				apiRequest);
	}

	/**
	 * 下载图片
	 */
	public void loadBitmap(String url, Response.Listener<Bitmap> listener,
						   int maxWidth, int maxHeight, Bitmap.Config decodeConfig,
						   Response.ErrorListener errorListener) {
		// Image loading bypasses the JSON path. There is no CustomerId and no method name, and the
		// arguments go to client.loadImage as given.
		client.loadImage(url, listener, maxWidth, maxHeight, decodeConfig, errorListener);
	}

	/**
	 * 获取闪送下单的区域
	 */
	public void getQuickDeliveryCityList(ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Requires AppSession.customerInfo to be set. Only JSONException is caught, so a null
			// customerInfo throws out of this method and no request is sent.
			jsonObject.put("CustomerId", AppSession.customerInfo.getCustomerId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetQuickDeliveryCityList", jsonObject,
				apiRequest);
	}

	/**
	 * 获取顾客即时通信token
	 */
	public void getCustomerIMToken(@NonNull ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Same rule as getQuickDeliveryCityList: a null AppSession.customerInfo throws out of
			// this method before the request is made.
			jsonObject.put("CustomerId", AppSession.customerInfo.getCustomerId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetCustomerIMToken", jsonObject, apiRequest);
	}

	/**
	 * 获取顾客即时通信上线配置
	 */
	public void getCustomerIMCheckOnline(String sourceId, @NonNull ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			// sourceId is sent under the GuiderId key.
			jsonObject.put("GuiderId", sourceId);//导购号
			jsonObject.put("CustomerId", AppSession.currentCustomerId());// 客户号
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetCustomerIMCheckOnline", jsonObject, apiRequest);
	}

	/**
	 * 提交已读弹窗广告记录
	 */
	public void submitReadAdvertPopup(String recordId, @NonNull ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("RecordId", recordId);
			jsonObject.put("CustomerId", AppSession.currentCustomerId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.SubmitReadAdvertPopup", jsonObject, apiRequest);
	}

	/**
	 * @param guiderId 导购id
	 */
	public void submitPushIMMsgInGuiderOffline(String guiderId, @NonNull ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", AppSession.currentCustomerId());
			jsonObject.put("GuiderId", guiderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.SubmitPushIMMsgInGuiderOffline", jsonObject, apiRequest);
	}

	/**
	 * 获取即时聊天商品列表
	 */
	public void getIMItemList(String keyWord, int pageIndex, int pageSize, int itemtType, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", AppSession.currentCustomerId());
			jsonObject.put("KeyWord", keyWord);
			jsonObject.put("PageIndex", pageIndex);
			jsonObject.put("PageSize", pageSize);
			jsonObject.put("DataType", itemtType);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetIMItemList", jsonObject, apiRequest);
	}

	public void getItemRecommListInfo(String itemId, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			// The concatenation sends CustomerId as a JSON string. For example, 123 goes out as
			// "123", while the other methods put the value with its own type.
			jsonObject.put("CustomerId", "" + AppSession.currentCustomerId());
			jsonObject.put("ItemId", itemId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetItemRecommListInfo", jsonObject, apiRequest);
	}

	/*
	 * 根据坐标获取配送门店
	 *
	 * */
	public void getInDeliveryByLocationAddress(double longitude, double latitude, int isFromMap, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			// A null AppSession.customerInfo throws out of this method, because only JSONException
			// is caught.
			jsonObject.put("CustomerId", AppSession.customerInfo.getCustomerId());
			// A NaN or infinite coordinate makes put throw JSONException. The catch then skips the
			// remaining keys and the request is still sent. For example, a NaN longitude sends
			// only CustomerId.
			jsonObject.put("Longitude",
					longitude);//经度
			jsonObject.put("Latitude",
					latitude);//纬度
			jsonObject.put("IsFromMap", isFromMap);//是否来自地图
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetInDeliveryByLocationAddress", jsonObject,
				apiRequest);

	}

	public void getNewQuickDeliveryItemList(String customerId, String pickStoreId, String pageIndex, String pageSize, String orderType, String orderTypeIndex, String categoryId, String keyWord, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", customerId);
			param.put("PickStoreId", pickStoreId);
			param.put("OrderType", orderType);
			param.put("OrderTypeIndex", orderTypeIndex);
			// categoryId is sent under JsonItemCategoryId as a string value.
			param.put("JsonItemCategoryId", categoryId);//商品分类集合
			param.put("PageIndex", pageIndex);
			param.put("PageSize", pageSize);
			param.put("KeyWord", keyWord);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetNewQuickDeliveryItemList", param, apiRequest);
	}

	// 社区接口
	/*
	*   获取用户圈子信息列表
	* */
	public void getCircleList(String customerId, String keyWord, String pageIndex, String pageSize, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();
		try {
			// A null AppSession.customerInfo throws out of this method, because only JSONException
			// is caught.
			param.put("CustomerId", AppSession.customerInfo.getCustomerId());
			param.put("KeyWord", keyWord);
			param.put("PageIndex", pageIndex);
			param.put("PageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Goes through client.request directly, not requestByJson, and targets the CommunityApi
		// namespace.
		client.request(AppSession.apiServer, "CommunityApi.GetCircleList", param, apiRequest);
	}


	public void getAdvertiseVideoURL(String customerId, String tmallShopId, String videoId, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("customerId", customerId);
			jsonObject.put("tmallShopId", tmallShopId);
			jsonObject.put("videoId", videoId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This call goes through client.requestUrl to AppSession.serviceUrl with the method name
		// appended directly, with no separator added here. It does not use apiServer. The keys are
		// lower camel case, unlike the rest of the class.
		client.requestUrl(AppSession.serviceUrl + "getAdvertiseVideoURL", jsonObject, apiRequest);
	}

	public void getAdvertiseVideoInfo(String customerId, String videoId, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("videoId", videoId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.getAdvertiseVideoInfo", jsonObject,
				apiRequest);
	}

	public void getAdvertiseVideoGoodsList(String customerId, String videoId, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("videoId", videoId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.getAdvertiseVideoGoodsList", jsonObject,
				apiRequest);
	}

	// 获取直播奖励规则列表
	public void getLiveRewardList(String customerId, String liveId, String guiderId, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("LiveId", liveId);
			jsonObject.put("GuiderId", guiderId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetLiveRewardList", jsonObject,
				apiRequest);
	}

	// 提交直播奖励
	public void submitLiveReward(String customerId, String liveId, String guiderId, String rewardRuleType, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("LiveId", liveId);
			jsonObject.put("GuiderId", guiderId);
			jsonObject.put("RewardRuleType", rewardRuleType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.SubmitLiveReward", jsonObject,
				apiRequest);
	}

	// 发送直播间导购优惠券
	public void sendZbGuiderCoupon(String customerId, String couponId, String guiderId, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("CouponId", couponId);
			jsonObject.put("GuiderId", guiderId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.SendZbGuiderCoupon", jsonObject,
				apiRequest);
	}

	/*
	 *  获取裂变优惠券积分兑换列表
	 * */
	public void getLieBianCouponPointExchaneList(String type, String pageIndex, String pageSize, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.currentCustomerId());
			param.put("Type", type);
			param.put("PageIndex", pageIndex);
			param.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestByJson(AppSession.apiServer, "EasySupport.GetLieBianCouponPointExchaneList", param,
				apiRequest);
	}
}
