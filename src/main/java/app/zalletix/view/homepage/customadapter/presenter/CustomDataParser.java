/*
 * Turns a server response holding a JSON array of homepage modules into BaseDataBean rows and
 * hands them to a CustomDataCallback. Both onResponse methods call parseModularList and pass its
 * result to the matching requestSuccess overload. Each array element's modularType picks the model
 * class it is parsed into, using Gson through GsonProvider or fastjson depending on the case. The
 * type and style copied onto each bean later drive BaseDataBean.getItemType. The dataList buffer
 * is reused across parses, cleared at the start of each one and copied out at the end.
 */
package app.zalletix.view.homepage.customadapter.presenter;

import android.content.Context;

import app.zalletix.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.model.javabean.customizedView.CustomModularBean;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.OnceCardBean;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.model.javabean.customizedView.StoreListClassfiyBean;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.model.javabean.liveShow.LiveShowBean;
import app.zalletix.model.javabean.video.VideoModularItemBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.GsonProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城首页定制化数据解析类
 */

public class CustomDataParser {
    /**
     * Receives every result; it is required, since each response path calls it without a null
     * check.
     */
    private CustomDataCallback callback;
    /**
     * Working buffer shared by successive parses; the returned list is always a fresh copy, so
     * callers never hold this instance.
     */
    private List<BaseDataBean> dataList = new ArrayList<>();

    public CustomDataParser(Context context,CustomDataCallback callback) {
        this.callback = callback;
    }
    /**
     * Only the callback is kept; both constructors leave the parser in the same state.
     */
    public CustomDataParser(CustomDataCallback callback) {
        this.callback = callback;
    }

    /**
     * Delivers through the one-argument requestSuccess. For an empty response the callback first
     * gets requestError and then requestSuccess with null.
     */
    public void onResponse(String response, String cacheKey) {
        callback.requestSuccess(parseModularList(response));
    }
    /**
     * The boolean is forwarded unchanged as the callback's first argument, and the same
     * empty-response sequence applies.
     */
    public void onResponseWithFlag(boolean isthisRequestFromCache, String response) {
        callback.requestSuccess(isthisRequestFromCache,parseModularList(response));
    }
    /**
     * Builds one bean per array element, except header and spacer modules without a usable data
     * list, which are dropped. The result can therefore be shorter than the array.
     */
    private List<BaseDataBean> parseModularList(String response) {
        // An empty response yields null rather than an empty list, after the error callback has
        // already run.
        if (StringUtils2.isEmpty(response)) {
            callback.requestError();
            return  null;
        }
        dataList.clear();
        // The response must be a top-level JSON array whose elements are module objects;
        // getJSONObject(i) is read for each one.
        JSONArray array = JSON.parseArray(response);
        for (int i = 0; i < array.size(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            // fastjson's getIntValue gives 0 when the key is missing, so an element without
            // modularType is parsed as a banner module.
            int type = jsonObject.getIntValue("modularType");
            switch (type) {
                case 0: //banner 广告位
                    // modularDataList arrives as a string holding JSON, so it is parsed a second
                    // time below into the BannerAdBean list.
                    CustomModularBean customModularBean = GsonProvider.getInstance().fromJson(jsonObject.toString(), CustomModularBean.class);
                    BaseDataBean baseDataBean = new BaseDataBean();
                    baseDataBean.setModularType(String.valueOf(customModularBean.getModularType()));
                    baseDataBean.setModularStyle(String.valueOf(customModularBean.getModularStyle()));
                    baseDataBean.setModularHeight(String.valueOf(customModularBean.getModularHeight()));
                    baseDataBean.setModularWidth(String.valueOf(customModularBean.getModularWidth()));
                    BannarAd bannarAd = new BannarAd();
                    bannarAd.setModularDateList(GsonProvider.getInstance().listFromJson(customModularBean.getModularDataList(), BannerAdBean.class));
                    bannarAd.setModularSubTitle(customModularBean.getModularSubTitle());
                    bannarAd.setModularTitle(customModularBean.getModularTitle());
                    bannarAd.setIsShowSpace(customModularBean.getIsShowSpace());
                    bannarAd.setRow(customModularBean.getRow());
                    bannarAd.setCol(customModularBean.getCol());
                    // The payload is the BannarAd built here, not the parsed CustomModularBean, so
                    // only the copied fields reach the view.
                    baseDataBean.setData(bannarAd);
                    dataList.add(baseDataBean);
                    break;
                case 1://商品
                    // Only type and style are copied for goods modules; height and width stay
                    // unset on the bean.
                    HomeGoodsModulesBean homeGoodsModulesBean = JSON.parseObject(jsonObject.toJSONString(),HomeGoodsModulesBean.class);
                    baseDataBean = new BaseDataBean();
                    baseDataBean.setModularType(String.valueOf(homeGoodsModulesBean.getModularType()));
                    baseDataBean.setModularStyle(String.valueOf(homeGoodsModulesBean.getModularStyle()));
                    baseDataBean.setData(homeGoodsModulesBean);
                    dataList.add(baseDataBean);
                    break;
                case 2://头部模块
                    customModularBean = GsonProvider.getInstance().fromJson(jsonObject.toString(), CustomModularBean.class);
                    // A header module with no bean or an empty data list is skipped outright, so
                    // no row is added for it.
                    if (customModularBean == null||StringUtils2.isEmpty(customModularBean.getModularDataList())){
                        break;
                    }
                    JSONArray title = JSONArray.parseArray(customModularBean.getModularDataList());
                    if (title.size() == 0){
                        break;
                    }
                    // Only the first entry of the header data list is used; any further entries
                    // are ignored.
                    HomeHeadBean homeHeadBean = JSON.parseObject(title.getString(0), HomeHeadBean.class);
                    baseDataBean = new BaseDataBean();
                    baseDataBean.setData(homeHeadBean);
                    baseDataBean.setModularType(String.valueOf(customModularBean.getModularType()));
                    baseDataBean.setModularStyle(String.valueOf(customModularBean.getModularStyle()));
                    dataList.add(baseDataBean);
                    break;
                case 3:
                    PromotionpBean promotionpBean = GsonProvider.getInstance().fromJson(jsonObject.toJSONString(),PromotionpBean.class);
                    baseDataBean = new BaseDataBean();
                    // These getters are passed straight to the setters without String.valueOf,
                    // unlike most other cases; this is also the only case besides 0 that copies
                    // height and width.
                    baseDataBean.setModularType(promotionpBean.getModularType());
                    baseDataBean.setModularStyle(promotionpBean.getModularStyle());
                    baseDataBean.setModularHeight(promotionpBean.getModularHeight());
                    baseDataBean.setModularWidth(promotionpBean.getModularWidth());
                    baseDataBean.setData(promotionpBean);
                    dataList.add(baseDataBean);
                    break;
                case 4:
                    InfoBean infoBean = JSON.parseObject(jsonObject.toJSONString(),InfoBean.class);
                    baseDataBean = new BaseDataBean();
                    baseDataBean.setModularStyle(infoBean.getModularStyle());
                    baseDataBean.setModularType(infoBean.getModularType());
                    baseDataBean.setData(infoBean);
                    dataList.add(baseDataBean);
                    break;
                case 5://间隔线
                    customModularBean = GsonProvider.getInstance().fromJson(jsonObject.toString(), CustomModularBean.class);
                    // A spacer needs a non-empty data list, otherwise the element adds no row.
                    if (StringUtils2.isEmpty(customModularBean.getModularDataList())){
                        break;
                    }
                    JSONArray array1 = JSON.parseArray(customModularBean.getModularDataList());
                    if (array1.size() == 0) {
                        break;
                    }
                    // Only the first entry's spacingHeight and spacingColor are read.
                    JSONObject jsonObject1 = JSON.parseObject(array1.getString(0));
                    String spacingHeight = jsonObject1.getString("spacingHeight");
                    String spacingColor = jsonObject1.getString("spacingColor");
                    SpaceItemBean spaceItemBean = new SpaceItemBean();
                    spaceItemBean.setSpacingColor(spacingColor);
                    // If spacingHeight is absent, getString returns null and the concatenation
                    // stores the text "null".
                    spaceItemBean.setSpacingHeight("" + spacingHeight);
                    baseDataBean = new BaseDataBean();
                    baseDataBean.setData(spaceItemBean);
                    baseDataBean.setModularType(String.valueOf(customModularBean.getModularType()));
                    baseDataBean.setModularStyle(String.valueOf(customModularBean.getModularStyle()));
                    dataList.add(baseDataBean);
                    break;
                case 6:
                    LiveShowBean liveShowBean = GsonProvider.getInstance().fromJson(jsonObject.toJSONString(),LiveShowBean.class);
                    baseDataBean = new BaseDataBean();
                    baseDataBean.setModularType(String.valueOf(liveShowBean.getModularType()));
                    baseDataBean.setModularStyle(String.valueOf(liveShowBean.getModularStyle()));
                    baseDataBean.setData(liveShowBean);
                    dataList.add(baseDataBean);
                    break;
                case 7:
                    BrandStoreBean brandBean = GsonProvider.getInstance().fromJson(jsonObject.toJSONString(),BrandStoreBean.class);
                    baseDataBean = new BaseDataBean();
                    baseDataBean.setModularType(String.valueOf(brandBean.getModularType()));
                    baseDataBean.setModularStyle(String.valueOf(brandBean.getModularStyle()));
                    baseDataBean.setData(brandBean);
                    dataList.add(baseDataBean);
                    break;
                case 8:
                    // Unlike types 2 and 5, this module is always added; its data stays null when
                    // the list has no first entry.
                    customModularBean = JSON.parseObject(jsonObject.toString(), CustomModularBean.class);
                    baseDataBean = new BaseDataBean();
                    baseDataBean.setModularStyle(""+customModularBean.getModularStyle());
                    baseDataBean.setModularType(""+customModularBean.getModularType());
                    JSONArray array2 =JSON.parseArray(customModularBean.getModularDataList());
                    if (array2 != null && array2.size() > 0) {
                        // The cast requires the first list entry to be a JSON object; it is then
                        // re-serialized and read with Gson.
                        JSONObject jsonObject2 = (JSONObject) array2.get(0);
                        HomeHeadBean homeHeadBean1 =  GsonProvider.getInstance().fromJson(jsonObject2.toString(),HomeHeadBean.class);
                        baseDataBean.setData(homeHeadBean1);
                    }
                    dataList.add(baseDataBean);
                    break;
                case 9://服务模块
                    HomeServiceModulesBean homeServiceModulesBean = JSON.parseObject(jsonObject.toJSONString(),HomeServiceModulesBean.class);
                    baseDataBean = new BaseDataBean();
                    baseDataBean.setModularType(String.valueOf(homeServiceModulesBean.getModularType()));
                    baseDataBean.setModularStyle(String.valueOf(homeServiceModulesBean.getModularStyle()));
                    baseDataBean.setData(homeServiceModulesBean);
                    dataList.add(baseDataBean);
                    break;
                case 10:
                    OnceCardBean onceCardBean = JSON.parseObject(jsonObject.toJSONString(),OnceCardBean.class);
                    baseDataBean = new BaseDataBean();
                    baseDataBean.setModularType(String.valueOf(onceCardBean.getModularType()));
                    baseDataBean.setModularStyle(String.valueOf(onceCardBean.getModularStyle()));
                    baseDataBean.setData(onceCardBean);
                    dataList.add(baseDataBean);
                    break;
                case 11:
                    VideoModularItemBean videoModular = JSON.parseObject(jsonObject.toJSONString(), VideoModularItemBean.class);
                    baseDataBean = new BaseDataBean();
                    baseDataBean.setModularType(String.valueOf(videoModular.getModularType()));
                    baseDataBean.setModularStyle(String.valueOf(videoModular.getModularStyle()));
                    baseDataBean.setData(videoModular);
                    dataList.add(baseDataBean);
                    break;
                case 12:
                    StoreListClassfiyBean storeListClassfiyBean = JSON.parseObject(jsonObject.toJSONString(), StoreListClassfiyBean.class);
                    baseDataBean = new BaseDataBean();
                    baseDataBean.setModularType(String.valueOf(storeListClassfiyBean.getModularType()));
                    baseDataBean.setModularStyle(String.valueOf(storeListClassfiyBean.getModularStyle()));
                    baseDataBean.setData(storeListClassfiyBean);
                    dataList.add(baseDataBean);
                    break;
                default:
                    // Unknown types, including 1000 and 2000, still produce a row with just type
                    // and style and no payload, so getItemType decides how, or whether, it is
                    // shown.
                    CustomModularBean less=  GsonProvider.getInstance().fromJson(jsonObject.toString(),CustomModularBean.class);
                    baseDataBean = new BaseDataBean();
                    baseDataBean.setModularType(""+less.getModularType());
                    baseDataBean.setModularStyle(""+less.getModularStyle());
                    dataList.add(baseDataBean);

            }
        }
        // Copying here keeps the returned list intact when the next parse clears dataList.
        List<BaseDataBean> beans= new ArrayList<>();
        beans.addAll(dataList);
        return  beans;
    }

}
