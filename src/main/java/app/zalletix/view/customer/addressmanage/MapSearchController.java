/*
 * Runs an address search screen: text typed into the search field is debounced and sent as an
 * asynchronous AMap POI keyword search, and the POIs that come back become MapInfoBean rows in a
 * RecyclerView backed by an abstract adapter. The caller builds the controller with its views and
 * then must call setAdapter, which attaches every listener and the text subscription. Each search
 * replaces the stored query, and responses for any other query are dropped, so only the latest
 * search reaches the list. A tapped row is handed to the subclass through onMapInfoSelected.
 */
package app.zalletix.view.customer.addressmanage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.App;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.sdk.lbs.LocationHelper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.module.common.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

public abstract class MapSearchController implements PoiSearch.OnPoiSearchListener {

    /**
     * onPoiSearched treats only this result code as success; any other code is logged and the list
     * is left as it was.
     */
    private static final int SEARCH_OK_CODE = 1000;
    /**
     * Only the first page is requested, so a search shows at most PAGE_SIZE (20) POIs.
     */
    private static final int PAGE_NUM = 1;
    private static final int PAGE_SIZE = 20;
    /**
     * Quiet period after the last keystroke before a search is sent; typing "abc" quickly gives
     * one search for "abc" rather than three.
     */
    private static final long DEBOUNCE_MS = 500L;


    protected MapSearchListClickedCallback callback;
    protected AbsMapSearchAdapter adapter;
    protected Context context;

    /**
     * Must be non-null by the time results arrive, because every result copies its polygon points.
     */
    private MapInfoBean mapInfo;
    /**
     * Latest query sent; onPoiSearched compares each response's query with it to drop stale
     * responses.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    private ImageView backView;
    private EditText searchEditText;
    private TextView clearView;
    private RecyclerView resultList;




    /**
     * Unfiltered results of the latest successful search; replaced, not appended, on each search.
     */
    protected List<MapInfoBean> searchResults;



    /**
     * Only stores references; no listener is attached until setAdapter runs.
     */
    public MapSearchController(Context context,
                               ImageView backView,
                               EditText searchEditText,
                               TextView clearView,
                               RecyclerView resultList,
                               MapInfoBean curMapInfo,
                               MapSearchListClickedCallback callback) {
        this.context = context;
        this.backView = backView;
        this.searchEditText = searchEditText;
        this.clearView = clearView;
        this.resultList = resultList;
        this.mapInfo = curMapInfo;
        this.callback = callback;

    }

    /**
     * initViews uses the adapter, so the adapter must be assigned before it runs; each call
     * attaches the listeners and text subscription again.
     */
    public void setAdapter(AbsMapSearchAdapter adapter) {
        this.adapter = adapter;
        initViews();
    }


    private void initViews() {

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only closes the screen when the context is an LdyBaseMvpActivity; otherwise
                // the click does nothing.
                if (context instanceof LdyBaseMvpActivity) {
                    ((LdyBaseMvpActivity) context).finishAnimation();
                }
            }
        });

        // Returning false lets the EditText still handle the touch itself, so focus and the cursor
        // behave normally.
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                resultList.setVisibility(View.VISIBLE);
                clearView.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // By default debounce emits on RxJava's computation scheduler, so searchPoi is called off
        // the main thread; empty text, including the initial value RxTextView emits on subscribe,
        // never starts a search.
        RxTextView.textChanges(searchEditText)
                .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence editable) {
                        return !TextUtils.isEmpty(editable);
                    }
                })
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence editable) {
                        searchPoi(editable.toString().trim());
                    }
                });




        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSearch();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        resultList.setLayoutManager(manager);
        // The empty view is registered but switched off, so it does not show before the first
        // search; onPoiSearched switches it on.
        adapter.setEmptyView(R.layout.empty_speed_delivery_address_top_search, resultList);
        adapter.isUseEmpty(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter,View view, int position) {
                // The adapter must tag each row view with a Boolean for the region check; a
                // missing tag fails on the cast.
                boolean isInMapRegion = (boolean )view.getTag();
                MapInfoBean mapInfoBean = (MapInfoBean) baseQuickAdapter.getData().get(position);
                // With no callback the tap is only logged and onMapInfoSelected is not called.
                if (callback != null) {
                    onMapInfoSelected(isInMapRegion, mapInfoBean);
                }else {
                    LogUtil.d("点击回调未初始化");
                }
            }
        });
        resultList.setAdapter(adapter);
        resultList.setHasFixedSize(true);

    }

    /**
     * Called with the row's region flag and its MapInfoBean, only when a callback was supplied.
     */
    public abstract void onMapInfoSelected(boolean isInMapRegion, MapInfoBean mapInfoBean);



    /**
     * Hides the clear button and the list, empties the results, clears the text, then hides the
     * soft keyboard.
     */
    public void clearSearch() {
        clearView.setVisibility(View.INVISIBLE);
        adapter.setNewData(new ArrayList<MapInfoBean>());
        resultList.setVisibility(View.GONE);
        // Clearing the text also fires a text change, but the empty-text filter keeps it from
        // starting a search.
        searchEditText.getText().clear();
        KeyboardUtils.hideSoftInput(clearView);
    }

    /**
     * The clear button's visibility stands in for the list state: touching the field makes it
     * VISIBLE and clearSearch makes it INVISIBLE.
     */
    public boolean isResultShowing() {
        return clearView.getVisibility() == View.VISIBLE;
    }

    /**
     * 搜索POI
     */
    private void searchPoi(String searchMsg) {

       // Each call replaces query and poiSearch, so a response to an earlier search no longer
       // equals query and is rejected.
       query = new PoiSearch.Query(searchMsg, "", "");
        query.setPageSize(PAGE_SIZE);// 设置每页最多返回多少条poiitem
        query.setPageNum(PAGE_NUM);
        query.setCityLimit(true);
        // Built with the application context rather than the screen's context.
        poiSearch = new PoiSearch(App.getContext(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索

    }


    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

        // Checks run in order: result code, non-null result and query, match with the latest
        // query, then a non-null POI list; any failure logs and returns without touching the list.
        if (rCode != SEARCH_OK_CODE) {
            LogUtil.d(String.format(Locale.getDefault(), "POI搜索失败，返回码：%d", rCode));
            return;
        }

        if (result == null || result.getQuery() == null) {
            LogUtil.d("POI搜索失败,搜索结果为空");
            return;
        }
         if(!result.getQuery().equals(query)) {
            LogUtil.d("POI搜索失败,不是同一条");
            return;
        }

         /*
              搜索成功
         */

        ArrayList<PoiItem> pois = result.getPois();
        if (pois == null) {
            LogUtil.d("POI搜索成功，但返回的POI为null");
            return;
        }

        // Each POI becomes a MapInfoBean: coordinates, title as address, province, city and
        // district codes and names, and snippet as detail address.
        searchResults = new ArrayList<>();

        for (int i = 0, len = pois.size(); i < len; i++) {

            LatLonPoint latLonPoint = pois.get(i).getLatLonPoint();
            MapInfoBean mapInfoBean = new MapInfoBean();
            PoiItem poiItem = pois.get(i);
            mapInfoBean.setLatitude(latLonPoint.getLatitude());
            mapInfoBean.setLongitude(latLonPoint.getLongitude());
            mapInfoBean.setLocationAddress(poiItem.getTitle());
            mapInfoBean.setProvinceCode(poiItem.getProvinceCode());
            mapInfoBean.setProvince(poiItem.getProvinceName());
            mapInfoBean.setCityCode(poiItem.getCityCode());
            mapInfoBean.setCurrentCity(poiItem.getCityName());
            mapInfoBean.setRegionCode(poiItem.getAdCode());
            mapInfoBean.setSelectedRegionName(poiItem.getAdName());
            mapInfoBean.setLocationDetailAddress(poiItem.getSnippet());
            mapInfoBean.setaPointLatLngs(mapInfo.getaPointLatLngs());

            searchResults.add(mapInfoBean);
        }

        // From here an empty result shows the empty view, so a search returning zero POIs shows it
        // instead of a blank list.
        adapter.isUseEmpty(true);
        resultList.setVisibility(View.VISIBLE);

        updateResults();

    }


    /**
     * Not used: only keyword searches are issued, never single-item lookups.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    /**
     * With no polygon points in the adapter every result is shown; otherwise the list goes through
     * LocationHelper.filterByPolygon with the adapter's polygon list first.
     */
    private void updateResults() {

        if (CollectionUtil.isEmpty(adapter.getPolygonList())) {
            //若多边形点集为空
            adapter.setNewData(searchResults);
        }else {
            //将搜索结果过滤此多边形的点
            adapter.setNewData(LocationHelper.filterByPolygon(searchResults, adapter.getPolygonList()));
        }
    }
}
