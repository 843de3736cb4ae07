/*
 * Searches points of interest by keyword with the AMap search SDK, limited to the city from the
 * MapInfoBean passed in. Each hit becomes a new MapInfoBean holding its coordinates, region codes
 * and names, plus the polygon points from the incoming bean. A tapped result is returned as the
 * activity result under "mapList", together with two flags copied unchanged from the launching
 * intent. Replies to any query other than the latest are ignored, so a late answer cannot
 * overwrite newer results.
 */
package app.zalletix.view.customer.addressmanage.mapviewsearch;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.javabean.found.MapInfoBean;

import butterknife.Bind;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图搜索地址：按关键字在当前城市搜索 POI，选中的地址以 "mapList" 返回给地址编辑页
 */
public class MapViewSearchDisplayActivity extends LdyBaseActivity implements PoiSearch.OnPoiSearchListener {

    /**
     * rCode value that onPoiSearched treats as success; any other code shows the not-found text.
     */
    private static final int SEARCH_OK_CODE = 1000;
    /**
     * Results per search; only the first page is ever requested.
     */
    private static final int PAGE_SIZE = 20;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.et_map_search)
    EditText etSearch;
    @Bind(R.id.bt_page_action)
    Button btSearch;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Replaced by an empty bean when the intent has none, so the later getCurrentCity calls always
     * have a bean to call.
     */
    private MapInfoBean mapInfo;
    /**
     * Not read on this page; it is only copied back into the result intent.
     */
    private boolean isFormAddressSwitch;
    private boolean fromDetail;
    private String quickDeliveryAlias;
    /**
     * The latest query; onPoiSearched compares each reply against it to drop stale ones.
     */
    private PoiSearch.Query query;
    private BaseQuickAdapter<MapInfoBean, BaseViewHolder> adapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_map_view_search_display;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        isFormAddressSwitch = getIntent().getBooleanExtra("isFormAddressSwitch", false);
        fromDetail = getIntent().getBooleanExtra("fromDetail", false);
        quickDeliveryAlias = getIntent().getStringExtra("quickDeliveryAlias");
        mapInfo = (MapInfoBean) getIntent().getSerializableExtra("mapInfo");
        if (mapInfo == null) {
            mapInfo = new MapInfoBean();
        }
        // The title becomes the alias followed by the address word when an alias is passed, and a
        // generic search title otherwise.
        setU1cityBaseToolBar(toolbar, TextUtils.isEmpty(quickDeliveryAlias) ? "搜索地址" : quickDeliveryAlias + "地址");
        tvInfo.setText("当前城市：" + (TextUtils.isEmpty(mapInfo.getCurrentCity()) ? "未知" : mapInfo.getCurrentCity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MapInfoBean, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(BaseViewHolder helper, MapInfoBean item) {
                helper.setText(android.R.id.text1, item.getLocationAddress());
                helper.setText(android.R.id.text2, item.getLocationDetailAddress());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                returnResult(adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchPoi(etSearch.getText().toString().trim());
            }
        });
    }

    /**
     * 在当前城市内按关键字搜索
     */
    private void searchPoi(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入地址关键字");
            return;
        }
        // A null city becomes an empty string, and the type filter is left empty so all categories
        // match.
        query = new PoiSearch.Query(keyword, "", mapInfo.getCurrentCity() == null ? "" : mapInfo.getCurrentCity());
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(1);
        // The search is restricted to the city only when one is known; with no city the SDK may
        // return hits from anywhere.
        query.setCityLimit(!TextUtils.isEmpty(mapInfo.getCurrentCity()));
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // The search runs asynchronously, and its reply arrives in onPoiSearched on this activity.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // On failure or a null result, the message changes but the previous results stay in the
        // list.
        if (rCode != SEARCH_OK_CODE || result == null || result.getPois() == null) {
            tvInfo.setText("未搜索到相关地址");
            return;
        }
        // Drops replies for an older query; for example, if the user searches one keyword and then
        // another, a late reply to the first is ignored. This relies on Query.equals.
        if (result.getQuery() != null && !result.getQuery().equals(query)) {
            return;
        }
        List<MapInfoBean> items = new ArrayList<>();
        for (PoiItem poiItem : result.getPois()) {
            // Every hit's LatLonPoint is read without a null check.
            LatLonPoint point = poiItem.getLatLonPoint();
            MapInfoBean bean = new MapInfoBean();
            bean.setLatitude(point.getLatitude());
            bean.setLongitude(point.getLongitude());
            bean.setLocationAddress(poiItem.getTitle());
            bean.setProvinceCode(poiItem.getProvinceCode());
            bean.setProvince(poiItem.getProvinceName());
            bean.setCityCode(poiItem.getCityCode());
            bean.setCurrentCity(poiItem.getCityName());
            bean.setRegionCode(poiItem.getAdCode());
            bean.setSelectedRegionName(poiItem.getAdName());
            bean.setLocationDetailAddress(poiItem.getSnippet());
            // Each result carries the incoming bean's polygon points, so whoever receives it has
            // the same region data that was passed in.
            bean.setaPointLatLngs(mapInfo.getaPointLatLngs());
            items.add(bean);
        }
        // New results replace the old list instead of appending, since only one page is fetched
        // per search.
        adapter.setNewData(items);
        tvInfo.setText(items.isEmpty() ? "未搜索到相关地址" : "共" + items.size() + "个地址");
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    private void returnResult(MapInfoBean bean) {
        Intent data = new Intent();
        // The key holds one bean, even though its name suggests a list.
        data.putExtra("mapList", bean);
        data.putExtra("isFormAddressSwitch", isFormAddressSwitch);
        data.putExtra("fromDetail", fromDetail);
        setResult(RESULT_OK, data);
        finishAnimation();
    }
}
