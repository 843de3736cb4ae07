package app.zalletix.api;
import android.support.annotation.Nullable;

import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.module.base.ApiClient;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.BaseApiRequest;
import java.util.Map;
import org.json.JSONObject;

// Builds the JSON requests for items and item filters, next-day and other services, live streams,
// activities and payment codes.
public class EasySupportApi {
	private static EasySupportApi instance = null;
	/**
	 * The client is built when this object is created, so App.getContext() and the AppSession
	 * values must be set by then. It receives those values as they are at that moment, and later
	 * reassignments of the AppSession fields do not reach it.
	 */
	private ApiClient client = new ApiClient(App.getContext(), SystemUtil.getVersionName(App.getContext()),
			App.getContext().deviceUniqueIndentify, AppSession.appKey,
			AppSession.easySupportUrl);

	/**
	 * 获取商品SKU信息
	 * 
	 * @param itemId
	 *            商品ID
	 * @param stockType
	 *            库存类型
	 * @param request
	 */
	public void queryItemSkuInfo(String itemId, String stockType,
								 String regionCode, String packageId, @Nullable String pickStoreId, ApiRequest request) {

		JSONObject postParams = new JSONObject();

		// Any put in this block can throw. The catch only prints the trace, and the request is
		// still sent with whatever keys were added before the failure. Every method here follows
		// the same build-then-send pattern.
		try {
			// Methods without a customerId parameter read it from AppSession at call time, so the
			// value sent is whatever the session holds then.
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("ItemId", itemId);
			// StockType goes out as an int, converted from the caller's string by NumberUtil.toInt
			// with 0 as its other argument. It stays numeric while the other fields here are sent
			// as given.
			postParams.put("StockType", NumberUtil.toInt(0, stockType));
			postParams.put("RegionCode", regionCode);
			postParams.put("PackageId", packageId);
			// pickStoreId may be null. JSONObject.put with a null value removes the key, so the
			// body then has no PickStoreId entry at all rather than a null one. The same holds for
			// any null String argument passed to the methods in this class.
			postParams.put("PickStoreId", pickStoreId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl, "EasySupport.GetItemSkuInfo",
				postParams, request);
	}

	/**
	 * 获取商品SKU信息
	 * 
	 * @param params
	 *            参数
	 * @param request
	 */
	public void queryItemSkuInfoByParams(Map<String, Object> params, ApiRequest request) {

		JSONObject postParams = new JSONObject();

		try {
			// Entries are copied in the map's iteration order. A null value drops its key. A null
			// key makes put throw, which ends the loop and sends only the entries copied so far. A
			// null map throws at entrySet(), so the request goes out with an empty body.
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				Object value = entry.getValue();
				postParams.put(entry.getKey(), value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This uses the same server method as queryItemSkuInfo. The map form sends exactly the
		// caller's keys and adds no CustomerId from AppSession.
		sendRequest(AppSession.easySupportUrl, "EasySupport.GetItemSkuInfo",
				postParams, request);
	}

	/**
	 * 获取商品评价信息
	 * 
	 * @param customerId
	 *            顾客ID
	 * @param itemId
	 *            商品ID
	 * @param requstHeart
	 */
	public void queryItemEvaluationInfo(int customerId, String itemId,
			ApiRequest requstHeart) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("ItemId", itemId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// customerId is an int here, so it is sent as a JSON number. Methods taking a String
		// customerId send a JSON string.
		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetItemEvaluationInfo", postParams, requstHeart);
	}


	/**
	 * 获取直播频道列表
	 * 
	 * @param customerId
	 *            顾客id
	 * @param pageIndex
	 *            页号
	 * @param request
	 */
	public void queryLiveChannelList(int customerId, int pageIndex,
			ApiRequest request) {

		JSONObject postParams = new JSONObject();
		try {
			postParams.put("CustomerId", customerId);
			postParams.put("PageIndex", pageIndex);
			// The page size is fixed at 20 here, and callers cannot change it.
			postParams.put("PageSize", 20);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetLiveChannelList", postParams, request);
	}

	/**
	 * 获取直播预告列表
	 *
	 * @param customerId
	 *            顾客id
	 * @param pageIndex
	 *            页号
	 * @param request
	 */
	public void queryLiveAdvanceNoticeList(int customerId, int pageIndex,
			ApiRequest request) {

		JSONObject postParams = new JSONObject();
		try {
			postParams.put("CustomerId", customerId);
			postParams.put("PageIndex", pageIndex);
			// The page size is fixed at 10. queryLiveAdvanceNoticeListWithSize calls the same
			// server method with a caller-chosen size.
			postParams.put("PageSize", 10);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetLiveAdvanceNoticeList", postParams, request);
	}

	/**
	 * 获取直播预告列表
	 *
	 * @param customerId
	 *            顾客id
	 * @param pageIndex
	 *            页号
	 * @param pageSize
	 *            页大小
	 * @param request
	 */
	public void queryLiveAdvanceNoticeListWithSize(int customerId, int pageIndex, int pageSize,
			ApiRequest request) {

		JSONObject postParams = new JSONObject();
		try {
			postParams.put("CustomerId", customerId);
			postParams.put("PageIndex", pageIndex);
			postParams.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetLiveAdvanceNoticeList", postParams, request);
	}


	/**
	 * 根据条码获取商品列表
	 * 
	 * @param customerId
	 *            客户ID
	 * @param productCode
	 *            商品编号
	 * @param storeNo
	 *             店铺编号
	 */
	public void queryItemInfoByProductCode(String customerId,
			String productCode, String storeNo, ApiRequest request) {
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("ProductCode", productCode);
			postParams.put("StoreNo", storeNo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetItemInfoByProductCode", postParams, request);
	}

	/**
	 * 根据二维码获取该二维码的商品信息
	 *
	 * @param customerId
	 *            客户ID
	 * @param itemId
	 *            商品ID
	 */
	public void queryItemInfoByQrCode(String customerId,
									  String itemId, String storeNo, ApiRequest request) {
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("ItemId", itemId);
			postParams.put("StoreNo", storeNo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetItemInfoByQrCode", postParams, request);
	}


	/**
	 * 请求播放的RTMP地址
	 * 
	 * @param customerId
	 * @param tmallShopId
	 * @param liveId
	 * @param callback
	 */
	public void requestRtmpPlayUrl(String customerId, String tmallShopId,
			String liveId, ApiRequest callback) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("customerId", customerId);
			postParams.put("tmallShopId", tmallShopId);
			postParams.put("liveId", liveId);
			// This flag is sent as the string "1", not the number 1.
			postParams.put("isEnableHearBeatCheck", "1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The live-stream calls post to AppSession.liveUrl plus a path name through
		// client.postToUrl, not through sendRequest. They use camel-case keys (customerId, liveId)
		// where the EasySupport methods use CustomerId and LiveId. Keep that case when adding
		// fields.
		client.postToUrl(AppSession.liveUrl+"getRTMPPlayURL", postParams,
				callback);

	}

	/**
	 * 请求播放的回看url
	 * 
	 * @param customerId
	 * @param tmallShopId
	 * @param liveId
	 * @param callback
	 */
	public void requestMp4VodPlayUrl(String customerId, String tmallShopId,
			String liveId, ApiRequest callback) {
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("customerId", customerId);
			postParams.put("tmallShopId", tmallShopId);
			postParams.put("liveId", liveId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is the same live endpoint family and key case as the RTMP request, but without the
		// heartbeat flag.
		client.postToUrl(AppSession.liveUrl+"getMP4VODPlayURL", postParams,
				callback);

	}

	/**
	 * 查询直播商品
	 * 
	 * @param customerId
	 * @param liveId
	 * @param callback
	 */
	public void queryLiveItemList(String customerId, String liveId,
			ApiRequest callback) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("LiveId", liveId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetLiveItemList", postParams, callback);
	}

	/**
	 * 提交直播预告消息推送
	 * 
	 * @param liveId
	 *  直播Id
	 * @param callback
	 */
	public void submitLiveAdvanceNoticePush(String liveId, int type,
			ApiRequest callback) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("LiveId", liveId);
			postParams.put("Type", type);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.SubmitLiveAdvanceNoticePush", postParams, callback);
	}

	/**
	 * 请求直播状态
	 * 
	 * @param liveId
	 *            直播Id
	 * @param tmallShopId
	 *            天猫店Id
	 * @param callback
	 */
	public void requestLiveStatus(String liveId, String tmallShopId,
			ApiRequest callback) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("liveId", liveId);
			postParams.put("tmallShopId", tmallShopId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only liveId and tmallShopId are sent here; no customer id goes with the status request.
		client.postToUrl(AppSession.liveUrl+"getLiveStatus", postParams,
				callback);
	}

	/**
	 * 提交顾客离开直播频道
	 * @param customerId 顾客id
	 * @param liveId
	 * @param callback
	 */
	public void submitLeaveLiveChannel(String customerId,String liveId,
			ApiRequest callback) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("customerId", customerId);
			postParams.put("liveId", liveId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		client.postToUrl(AppSession.liveUrl+"submitCustomerLeaveLiveChannel", postParams,
				callback);
	}

	/**
	 * 获取直播任务状态
	 * @param liveId 直播id
	 * @param customerId 顾客id
	 */
	public void requestLiveWebcastTaskStatus(String customerId,String liveId,
			ApiRequest callback) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("customerId", customerId);
			postParams.put("liveId", liveId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		client.postToUrl(AppSession.liveUrl+"getLiveWebcastTaskStatus", postParams,
				callback);
	}

	/**
	 * 获取提货点列表
	 * 
	 * @param customerId
	 * @param storeId
	 * @param longitude
	 * @param latitude
	 * @param pageIndex
	 * @param pageSize
	 * @param request
	 */

	public void queryStorePickList(String customerId, String storeId,
			String longitude, String latitude, String pageIndex,
			String pageSize, ApiRequest request) {
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("Longitude", longitude);
			postParams.put("Latitude", latitude);
			postParams.put("StoreId", storeId);
			// PageIndex and PageSize are sent as JSON strings (e.g. "1" and "20"), unlike the int
			// pages of the live and activity lists.
			postParams.put("PageIndex", pageIndex);
			postParams.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetStorePickList", postParams, request);
	}

	/**
	 * 获取浏览者昵称、头像等数据
	 */
	public void queryVisitorInfoByVersion(String version, String businessId,
			ApiRequest request) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("Version", version);
			postParams.put("BusinessId", businessId);
			// MoreStoreId is always included in this body, independent of the arguments.
			postParams.put("MoreStoreId", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is the only request that calls clearCredentials first and posts through
		// client.postMethod instead of sendRequest. Keep the call before the post, or the request
		// goes out before it runs.
		clearCredentials();
		client.postMethod(AppSession.easySupportUrl,
				"EasySupport.GetVisitorInfoByVersion", postParams, request);
	}

	/**
	 * 获取品牌筛选列表
	 * 
	 * @param customerId
	 * @param categoryType
	 * @param categoryLevelId
	 * @param request
	 */
	public void queryItemBrandFilterList(int customerId, String categoryType,
			String categoryLevelId, ApiRequest request) {
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("CategoryType", categoryType);
			postParams.put("CategoryLevelId", categoryLevelId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetItemBrandFilterList", postParams, request);

	}

	/**
	 * 获取分类筛选列表
	 * 
	 * @param customerId
	 * @param categoryType
	 * @param categoryLevelId
	 * @param request
	 */
	public void queryItemCategoryFilterList(int customerId,
			String categoryType, String categoryLevelId, ApiRequest request) {
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("CategoryType", categoryType);
			postParams.put("CategoryLevelId", categoryLevelId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetItemCategoryFilterList", postParams, request);

	}

	/**
	 * 获取模板内容
	 * 
	 * @param customerId
	 * @param modularId
	 * @param modularType
	 * @param pageIndex
	 * @param pageSize
	 * @param request
	 */
	public void queryModularArticleList(int customerId, String modularId,
			String modularType, String pageIndex, String pageSize,
			BaseApiRequest request) {
		// The callback type here is BaseApiRequest. sendRequest accepts it alongside the
		// ApiRequest callbacks used by the other methods.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("PageIndex", pageIndex);
			postParams.put("PageSize", pageSize);
			postParams.put("ModularId", modularId);
			postParams.put("ModularType", modularType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetModularArticleList", postParams, request);
	}

	/**
	 * 获取次日达商品列表
	 * 
	 * @param customerId
	 * @param pageIndex
	 * @param pageSize
	 * @param orderType
	 * @param orderTypeIndex
	 * @param storeId
	 * @param jsonItemCategoryId
	 * @param keyWord
	 * @param regionCode
	 * @param request
	 */
	public void queryNextDayServiceItemList(String customerId,
			String pageIndex, String pageSize, String orderType,
			String orderTypeIndex, String storeId, String jsonItemCategoryId,
			String keyWord, String regionCode, ApiRequest request) {
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("PageIndex", pageIndex);
			postParams.put("PageSize", pageSize);
			postParams.put("OrderType", orderType);
			postParams.put("OrderTypeIndex", orderTypeIndex);
			postParams.put("StoreId", storeId);
			postParams.put("JsonItemCategoryId", jsonItemCategoryId);
			postParams.put("KeyWord", keyWord);
			postParams.put("RegionCode", regionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetNextDayServiceItemList", postParams, request);

	}

	/**
	 * 获取品牌馆分类筛选列表
	 * 
	 * @param customerId
	 * @param brandId
	 * @param request
	 */
	public void queryBrandCategoryFilterList(String customerId,
			String brandId, ApiRequest request) {
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("BrandId", brandId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetBrandCategoryFilterList", postParams, request);

	}

	/**
	 * This requests the quick-delivery category filter list, sending only the customer id passed
	 * in.
	 */
	public void queryQuickDeliveryCategoryFilterList(String customerId,
													 ApiRequest request) {
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(
				AppSession.easySupportUrl,
				"EasySupport.GetQuickDeliveryCategoryFilterList",
				postParams, request);

	}

	/**
	 * 获取次日达分类筛选列表
	 * 
	 * @param customerId
	 * @param request
	 */
	public void queryNextDayServiceCategoryFilterList(String customerId,
			ApiRequest request, String regionCode) {
		// In this signature regionCode comes after the callback, unlike the other region-code
		// methods.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("RegionCode", regionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(
				AppSession.easySupportUrl,
				"EasySupport.GetNextDayServiceCategoryFilterList",
				postParams, request);

	}

	/**
	 * 获取某供应商的分类
	 * 
	 * @param customerId
	 * @param supplierId
	 * @param request
	 */
	public void querySupplierCategoryFilterList(String customerId,
			String supplierId, ApiRequest request) {
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("SupplierId", supplierId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetSupplierCategoryFilterList", postParams,
				request);

	}

	/**
	 * 获取次日达可配送区域
	 * 
	 * @param request
	 */
	public void queryNextDayServiceAreaList(ApiRequest request) {
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetNextDayServiceAreaList", postParams, request);

	}

	/**
	 * 询问次日达是否配送该区域
	 * 
	 * @param regionCode
	 * @param request
	 */
	public void queryIsSupportNextDayService(String regionCode,
			ApiRequest request) {
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("RegionCode", regionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetIsSupportNextDayService", postParams, request);

	}

	/**
	 * 获取商品组合包列表
	 * 
	 * @param request
	 */
	public void queryItemPackageList(String itemId, ApiRequest request) {
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("ItemId", itemId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetItemPackageList", postParams, request);

	}

	/**
	 * 获取组合包商品列表
	 * 
	 * @param request
	 */
	public void queryPackageItemList(String packageId, String packageNum,
			String jsonPackageItemInfo, ApiRequest request) {
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("PackageId", packageId);
			// PackageNum and JsonPackageItemInfo are passed through as strings. The item info is
			// not parsed here, so it reaches the server as one string value.
			postParams.put("PackageNum", packageNum);
			postParams.put("JsonPackageItemInfo", jsonPackageItemInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetPackageItemList", postParams, request);

	}

	/**
	 * 获取最新未读礼券列表
	 * 
	 * @param customerId
	 * @param request
	 */
	public void queryNoReadCouponList(String customerId, ApiRequest request) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetNoReadCouponList", postParams, request);

	}

	/**
	 * 获取商品组合包信息
	 * 
	 * @param customerId
	 * @param itemId
	 * @param request
	 */
	public void queryItemPackageInfo(String customerId, String itemId,
			ApiRequest request) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("ItemId", itemId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetItemPackageInfo", postParams, request);
	}

	/**
	 * 提交购买商品组(加入购物车)
	 * 
	 * @param packageId
	 * @param packageNum
	 * @param jsonPackageItemInfo
	 * @param request
	 */
	public void submitBuyPackageItem(String packageId, String packageNum,
			String jsonPackageItemInfo, ApiRequest request) {
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("PackageId", packageId);
			postParams.put("PackageNum", packageNum);
			// These are the same four keys as queryPackageItemList, sent to the submit method, so
			// the two calls stay in step when fields change.
			postParams.put("JsonPackageItemInfo", jsonPackageItemInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.SubmitBuyPackageItem", postParams, request);

	}

	/**
	 * 获取快速配送统计
	 * 
	 * @param request
	 */
	public void queryQuickDeliveryStatistics(ApiRequest request) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetQuickDeliveryStatistics", postParams, request);

	}

	/**
	 * This requests next-day-service statistics for one region. CustomerId is read from AppSession
	 * at call time rather than passed in.
	 */
	public void queryNextDayServiceStatistics(String regionCode,
			ApiRequest request) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("RegionCode", regionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetNextDayServiceStatistics", postParams, request);

	}

	/**
	 * 顾客观看直播保持心跳接口
	 * 
	 * @param customerId
	 *            顾客Id
	 * @param liveId
	 *            直播Id
	 * @param requstHeart
	 */
	public void sendHeartBeat(String customerId,String liveId,
			ApiRequest requstHeart) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("customerId", customerId);
			postParams.put("liveId", liveId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The heartbeat is posted to the live server, not the EasySupport URL, so it uses the same
		// camel-case keys as the other live calls.
		client.postToUrl(AppSession.liveUrl+"sendHeartBeatMessage", postParams,
				requstHeart);
	}

	/*****
	 * 获取顾客页面布局类型
	 * 
	 * @param pageType
	 *            页面类型
	 * @param storeId
	 *            店铺编号
	 * @param request
	 * **/
	public void queryCustomerLayoutType(int pageType, int storeId, ApiRequest request) {
		JSONObject postParams = new JSONObject();

		try {
			// The id is read from AppSession.customer directly, so a null customer throws here
			// before any key is put, and the request is sent with an empty body. Each value is
			// turned into a string, e.g. pageType 3 goes out as "3", not 3.
			postParams.put("CustomerId", "" + AppSession.customer.getCustomerId());
			postParams.put("PageType", "" + pageType);
			postParams.put("StoreId", "" + storeId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetCustomerLayoutType", postParams, request);
	}

	/**
	 * Tab模板列表
	 * 
	 * @param customerId
	 *            客户Id
	 * @param templateId
	 *            模板Id
	 * @param templateType
	 *            模板类型
	 * @param requstHeart
	 */
	public void queryTemplateTabList(String customerId,
			String templateId, int templateType, ApiRequest requstHeart) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("TemplateId", templateId);
            // templateType is sent under the key PageType.
            postParams.put("PageType", templateType);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetTemplateTabList", postParams, requstHeart);
	}

	//新版活动专区列表
	public void queryBusinessActivityCustomerList(String customerId,
											 String activityId,int pageIndex,int pageSize, ApiRequest requstHeart) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("ActivityId", activityId);
			postParams.put("PageIndex", pageIndex);
			postParams.put("PageSize", pageSize);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetBusinessActivityCustomerList", postParams, requstHeart);
	}

	//新版活动专区详情
	public void queryBusinessActivityDetail(String customerId,
			String activityId,double longitude,double latitude, ApiRequest requstHeart) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("ActivityId", activityId);
			// put(String, double) throws for NaN or infinite values. A position given as NaN ends
			// the try here, so both Longitude and Latitude are left out and the request is still
			// sent.
			postParams.put("Longitude", longitude);
			postParams.put("Latitude", latitude);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetBusinessActivityDetail", postParams, requstHeart);
	}

	//查看会员可见活动列表
	public void queryBusinessActivityList(int customerId,
			int pageIndex,int pageSize, ApiRequest requstHeart) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("PageIndex", pageIndex);
			postParams.put("PageSize", pageSize);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetBusinessActivityList", postParams, requstHeart);
	}

	//老版活动列表
	public void queryCustomerActivityList(int customerId,
											 int PageIndex,int PageSize, ApiRequest requstHeart) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("PageIndex", PageIndex);
			postParams.put("PageSize", PageSize);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetCustomerActivityList", postParams, requstHeart);
	}

	//老版活动详情
	public void queryCustomerActivityDetail(String activityId ,final double longitude, final double latitude, ApiRequest requstHeart) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			// The activity id is sent under ActivityDetailId here, while the new-style activity
			// calls send it as ActivityId.
			postParams.put("ActivityDetailId", activityId);
			// The same rule applies here. A NaN or infinite longitude skips both coordinates, but
			// CustomerId and ActivityDetailId are already in place.
			postParams.put("Longitude", longitude);
			postParams.put("Latitude", latitude);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetCustomerActivityDetail", postParams, requstHeart);
	}

	// 提交活动报名
	public void submitBusinessActivitySignUp(String activityId,
			String customerName, String customerPhone, ApiRequest requstHeart) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("ActivityId", activityId);
			postParams.put("Name", customerName);
			postParams.put("Moblie", customerPhone);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.SubmitBusinessActivitySignUp", postParams,
				requstHeart);
	}




	/**
	 * 获取会员扫码支付码
	 * @param deviceUniqueIndentify 会员设备唯一标识
	 * @param request
	 */
	public void queryCustomerPaymentCode(String deviceUniqueIndentify,ApiRequest request) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			// The device identifier is taken as a parameter, not read from App. It goes under the
			// same DeviceUniqueIndentify key as in submitOpenScanCodePay and submitBindNewDevice,
			// so keep the spelling identical across them.
			postParams.put("DeviceUniqueIndentify", deviceUniqueIndentify);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetCustomerPaymentCode", postParams, request);
	}

	/**
	 * 查询会员支付码信息
	 * @param paymentCode 支付码
	 * @param request
	 */
	public void queryCustomerPaymentInfo(String paymentCode,ApiRequest request) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("PaymentCode", paymentCode);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetCustomerPaymentInfo", postParams, request);
	}

	/**
	 * 开通扫码支付
	 * @param verifyCode 验证码
	 * @param deviceUniqueIndentify
	 * @param systemVersion 系统版本
	 * @param phoneType 手机型号
	 * @param request
	 */
	public void submitOpenScanCodePay(String verifyCode,String deviceUniqueIndentify,String systemVersion,String phoneType,
                                      ApiRequest request) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("VerifyCode", verifyCode);
			postParams.put("DeviceUniqueIndentify", deviceUniqueIndentify);
			// SystemType is always the string "android"; only the system version and device type
			// vary per call.
			postParams.put("SystemType", "android");
			postParams.put("SystemVersion", systemVersion);
			postParams.put("DeviceType", phoneType);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.SubmitOpenScanCodePay", postParams, request);
	}


	/**
	 * 获取新设备验证码
	 * @param verifyCodeType 验证码类型
	 * @param phoneAreaCode 手机区域码
	 * @param request
	 */
	public void requestNewScanCodePayVerifyCode(int verifyCodeType,String phoneAreaCode,ApiRequest request) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			// VerifyCodeType is sent as a JSON number, while PhoneAreaCode is sent as given.
			postParams.put("VerifyCodeType", verifyCodeType);
			postParams.put("PhoneAreaCode", phoneAreaCode);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetNewScanCodePayVerifyCode", postParams, request);
	}

	/**
	 * 关闭扫码支付
	 * @param request
	 */
	public void submitCloseScanCodePay(ApiRequest request) {

		JSONObject postParams = new JSONObject();

		try {
			// Only CustomerId from AppSession is sent, so closing applies to whatever customer the
			// session holds at call time.
			postParams.put("CustomerId", AppSession.getCustomerId());

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.SubmitCloseScanCodePay", postParams, request);
	}


	/**
	 * 绑定新设备
	 * @param deviceUniqueIndentify 设备标志
	 * @param verifyCode 验证码
	 * @param request
	 */
	public void submitBindNewDevice(String deviceUniqueIndentify,String verifyCode,ApiRequest request) {

		JSONObject postParams = new JSONObject();

		try {
			// The device identifier and verify code are sent as given, with no check here for null
			// or empty values. A null one simply drops its key.
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("DeviceUniqueIndentify", deviceUniqueIndentify);
			postParams.put("VerifyCode", verifyCode);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.SubmitBindNewDevice", postParams, request);
	}



	/**
	 * 获取预约服务区域列表
	 * 
	 */
	public void queryServiceZoneList(Map<String, String> params,
			ApiRequest request) {

		// The caller's map is handed over as is. This class adds no CustomerId or other keys to
		// it.
		requestByMethod("EasySupport.GetServiceZoneList", params, request);

	}


	/**
	 * 获取服务分类列表
	 * 
	 */
	public void queryServiceCategoryList(Map<String, String> params,
			ApiRequest request) {

		// The caller's map is passed through unchanged, as in queryServiceZoneList.
		requestByMethod("EasySupport.GetServiceCategoryList", params, request);

	}


	/**
	 * 获取服务列表
	 * 
	 */
	public void queryCustomerServiceList(Map<String, String> params,
			ApiRequest request) {

		// The caller's map is passed through unchanged, as in queryServiceZoneList.
		requestByMethod("EasySupport.GetCustomerServiceList", params, request);

	}


	/**
	 * 根据预约服务Id获取预约服务规格列表
	 * 
	 */
	public void queryServiceSkuInfo(String serviceId, ApiRequest request) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("ServiceId", serviceId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetServiceSkuInfo", postParams, request);

	}

	/**
	 * 获取预约日期列表
	 * 
	 */
	public void queryServiceReservationDateList(String serviceId,
			ApiRequest request) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("ServiceId", serviceId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetServiceReservationDateList", postParams,
				request);

	}

	/**
	 * 获取预约时间段列表
	 * 
	 */
	public void queryServiceReservationTimeList(String serviceId, String date,
			String skuId, String itemNum, ApiRequest request) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("ServiceId", serviceId);
			postParams.put("Date", date);
			postParams.put("SkuId", skuId);
			postParams.put("ItemNum", itemNum);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,
				"EasySupport.GetServiceReservationTimeList", postParams,
				request);

	}


	/**
	 * 获取服务订单列表
	 * 
	 * @param customerId
	 *            客户ID
	 * @param pageIndex
	 *            页号
	 * @param pageSize
	 *            页面尺寸
	 * @param dataType
	 *            数据类型
	 * @param request
	 *            请求
	 */
	public void queryCustomerServiceOrderList(String customerId,
			String pageIndex, String pageSize, String dataType,
			ApiRequest request) {
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("PageIndex", pageIndex);
			postParams.put("PageSize", pageSize);
			postParams.put("DataType", dataType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.easySupportUrl,

				"EasySupport.GetCustomerServiceOrderList", postParams, request);
	}

}
