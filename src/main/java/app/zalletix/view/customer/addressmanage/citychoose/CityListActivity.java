/*
 * Lists the quick-delivery cities and returns the tapped one to the caller. The chosen city's name
 * and phone code go back both as the activity result and as a sticky AddressChangeEvent that has
 * empty coordinates. The current city name passed in by the caller is used only in the header
 * text. The city request takes no paging, so one reply holds the whole list.
 */
package app.zalletix.view.customer.addressmanage.citychoose;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.event.AddressChangeEvent;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

/**
 * 城市列表，选中的城市作为结果返回，首页以它为配送城市
 */
public class CityListActivity extends LdyBaseActivity {

    /**
     * Since the request carries no page, this size matters only as the value checkLoadMore
     * compares the list total against.
     */
    private static final int PAGE_SIZE = 20;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Read from the launching intent; when the extra is missing it stays null and the header shows
     * a placeholder.
     */
    private String curCityName;
    private int pageIndex = 1;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_city_list;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "选择城市");
        curCityName = getIntent().getStringExtra("curCityName");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // Each row shows the city name, with its province underneath.
                helper.setText(android.R.id.text1, item.optString("cityName"));
                helper.setText(android.R.id.text2, item.optString("provinceName"));
            }
        };
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more runs loadData without a refresh, so the reply is appended to the
                // rows already shown.
                loadData(false);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                JSONObject item = adapter.getItem(position);
                Intent data = new Intent();
                data.putExtra("cityName", item.optString("cityName"));
                data.putExtra("cityPhoneCode", item.optString("cityPhoneCode"));
                // The result intent carries the same two values as the event below, so a caller
                // gets the city whether it reads the result or subscribes to the event.
                setResult(RESULT_OK, data);
                // the home hears the chosen city as its new delivery area
                EventBus.getDefault().postSticky(new AddressChangeEvent(item.optString("cityName"), item.optString("cityPhoneCode"), "", ""));
                // The page closes only after the result and the sticky event are both set; because
                // the event is sticky, a subscriber that registers later still receives it.
                finishAnimation();
            }
        });
        recyclerView.setAdapter(adapter);
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        // No customer id, page or size is sent; every call gets the same full list.
        EasySupportApi.getInstance().getQuickDeliveryCityList(new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject result = new JSONObject(response.getResult());
                // A reply without a cityList array leaves an empty list, because the loop's null
                // check comes first.
                JSONArray array = result.optJSONArray("cityList");
                List<JSONObject> items = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    items.add(array.getJSONObject(i));
                }
                if (refresh) {
                    adapter.setNewData(items);
                } else {
                    adapter.addData(items);
                }
                pageIndex++;
                // The request takes no page, so one answer is the whole list.
                int total = adapter.getData().size();
                // With total equal to the loaded count, for example 35 cities, checkLoadMore is
                // given 35 rows, a total of 35 and a page size of 20.
                checkLoadMore(refresh, adapter, total, PAGE_SIZE);
                // The header is rewritten after every load, so a server message shown earlier is
                // replaced by the current-city line.
                tvInfo.setText("当前城市：" + (curCityName == null ? "未知" : curCityName));
            }

            @Override
            public void onResult(int resultFlag) {
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // Ends load-more without the end view and shows the server's message in place of
                // the header.
                adapter.loadMoreEnd(true);
                tvInfo.setText(response.getMessage());
            }
        });
    }
}
