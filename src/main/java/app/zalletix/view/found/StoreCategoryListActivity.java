/*
 * Shows the stores of one category in a list that refreshes when pulled down and loads further
 * pages at its end. Distances are shown only when a position is known. onCreateMvp binds the views
 * and runs initView, which reads the category from the launching intent, sets up the title bar and
 * then builds the list. Building the list seeds the coordinates from the app-wide customer
 * position, requests a fresh location fix and starts an automatic refresh. Both refresh and
 * load-more go through loadStoreListInfo to the presenter, which answers through
 * getStoreListByLocation or onError. The location callback and every request share the latitude
 * and longitude fields, so each request sends whatever values are current when it starts.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.App;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.presenter.found.StoreCategoryListContract;
import app.zalletix.presenter.found.StoreCategoryListPresenter;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LocationHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.DistanceUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

import moncity.amapcenter.AmapLocation;

public class StoreCategoryListActivity extends LdyBaseMvpActivity<StoreCategoryListContract.View,
        StoreCategoryListPresenter> implements StoreCategoryListContract.View {
    public static final String CATEGORY_ID="CATEGORY_ID";

    /**
     * Both coordinates at 0.0 mean no known position, and that turns distance display off in the
     * adapter.
     */
    private double longitude = 0.0;
    private double latitude = 0.0;
    private String currentCity;
    private boolean hasPermision = false;
    private String categoryId;
    private String title;

    private boolean isShowMore=true;

    private View emptyView;
    private TextView emptyTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_store_caterogy)
    RecyclerView rcvStoreCaterogy;
    @Bind(R.id.srl_store_caterogy)
    SmartRefreshLayout srlStoreCaterogy;

    private StoreCategoryListAdapter adapter;
    private List<SubbranchInfoBean> lists;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_store_category_list;
    }

    @Override
    protected void onCreateMvp() {
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void getStoreListByLocation(boolean isRefresh, List<SubbranchInfoBean> list, int pageSize) {
        srlStoreCaterogy.finishRefresh();
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        checkLoadMore(isRefresh, adapter, pageSize, 8);
    }

    @Override
    public void onError() {
        // Stops the refresh spinner and marks the pending load-more as failed, so a failure during
        // either kind of request ends its loading state.
        srlStoreCaterogy.finishRefresh();
        adapter.loadMoreFail();
    }

    private void initView() {
        setImmersion();
        // The extras are read under the keys "categoryId" and "categoryName"; if one is absent,
        // the field stays null.
        categoryId=getIntent().getStringExtra("categoryId");
        title = getIntent().getStringExtra("categoryName");

        // The category id must be set before initRecycleView runs, because that method ends with
        // autoRefresh, which sends the first request with it.
        initTitle();
        initRecycleView();
        initData();
    }

    private void initData() {

    }

    private void initRecycleView() {
        // Seeding from the app-wide customer position lets the first request carry coordinates
        // before any new location fix arrives.
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        currentCity = App.getContext().customerCity;
        if (latitude != 0.0 && longitude != 0.0) {
            hasPermision = true;
        } else {
            hasPermision = false;
        }
        // Replace the cached customer position once a location fix arrives
        LocationHelper.requestLocation(this, new LdyLBSCallback() {
            @Override
            public void locationData(AmapLocation location) {
                // The callback only updates the fields and does not reload the list, so a new fix
                // first takes effect at the next refresh or load-more.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                currentCity = location.getCity();
                hasPermision = true;
            }
        });
        LinearLayoutManager manager=new LinearLayoutManager(this);
        rcvStoreCaterogy.setLayoutManager(manager);
        adapter=new StoreCategoryListAdapter(this);
        rcvStoreCaterogy.setAdapter(adapter);

        // The list content stays in place while the header is pulled, and touches on the content
        // are blocked while a refresh runs.
        srlStoreCaterogy.setEnableHeaderTranslationContent(false);
        srlStoreCaterogy.setDisableContentWhenRefresh(true);
        // Evaluated here from the cached position, and again before each request from the
        // coordinates it sends.
        boolean hasLocation=latitude == 0.0 && longitude == 0.0?false:true;
        adapter.setHasLocation(hasLocation);
        // The adapter shows this inflated view with its fixed message whenever it has no rows.
        emptyView = LayoutInflater.from(this).inflate(R.layout.moresubbranch_empt_null_custome, null);
        emptyTv = (TextView) emptyView.findViewById(R.id.tv_textcontent);
        emptyTv.setText("没有相关门店哦！");
        adapter.setEmptyView(emptyView);

        // A pull-down asks for the first page and reaching the end of the list asks for the next
        // one; both use the categoryId field read from the intent.
        srlStoreCaterogy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadStoreListInfo(true, categoryId);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadStoreListInfo(false, categoryId);
            }
        });
        // autoRefresh fires the refresh listener set above, so the first page loads without any
        // user action.
        srlStoreCaterogy.autoRefresh();
    }

    private void loadStoreListInfo(boolean isRefresh, String categoryId) {
        // Distance display follows the coordinates actually sent, so it stays right after a
        // location fix replaces the cached position. The coordinates go out as decimal strings,
        // for example 121.5 becomes "121.5" and a missing position is sent as "0.0".
        adapter.setHasLocation(latitude == 0.0 && longitude == 0.0?false:true);
        getPresenter().loadStoreList(isRefresh, "" + longitude, "" + latitude, categoryId, "6");
    }

    private void initTitle() {
        toolbarTitle.setText(title);
        // The navigation icon on the toolbar behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @NonNull
    @Override
    public StoreCategoryListPresenter createPresenter() {
        // The presenter is given this activity as its view, and it calls back through
        // getStoreListByLocation and onError.
        return new StoreCategoryListPresenter(this);
    }


    /**
     * Renders one store row from item_more_subbranch with a picture, name, address and
     * sale-activity badge, plus the distance when hasLocation is true. Tapping a row opens
     * NewSubbranchInfoActivity and passes the whole store as the serializable extra
     * "subbranchInfo".
     */
    static class StoreCategoryListAdapter extends BaseQuickAdapter<SubbranchInfoBean, BaseViewHolder> {
        Context context;
        /**
         * Starts as true until the activity sets it. A change does not rebind rows already on
         * screen; the new value applies as rows are next bound.
         */
        private boolean hasLocation=true;

        public StoreCategoryListAdapter(Context context) {
            super(R.layout.item_more_subbranch);
            this.context=context;
        }
        public void setHasLocation(boolean hasLocation) {
            this.hasLocation = hasLocation;
        }
        @Override
        protected void convert(BaseViewHolder helper, SubbranchInfoBean item) {
            LinearLayout llStore=helper.getView(R.id.store_ll);
            ImageView ivImage=helper.getView(R.id.iv_subbranch_image);
            TextView tvName=helper.getView(R.id.tv_subbranch_name);
            TextView tvAddress = helper.getView(R.id.tv_subbranch_address);
            TextView tvDistance = helper.getView(R.id.tv_subbranch_distance);
            TextView tvActivity = helper.getView(R.id.tv_subbranch_activity);

            String[] picUrls = item.getPicUrl();
            // Only the first picture is used, resized to 300 through ImageUrlUtils. With no
            // pictures the loader is still called with an empty url and the loading drawable, so
            // the view is not left untouched.
            if (picUrls != null && picUrls.length > 0) {
                String pictureNewUrl = ImageUrlUtils.getResizedUrl(App.getContext(), picUrls[0], 300);
                ImageLoader.getInstance().displayImage(pictureNewUrl, R.drawable.list_loading_goods2, ivImage);
            } else {
                ImageLoader.getInstance().displayImage("", R.drawable.list_loading_goods2, ivImage);
            }
            // The badge appears whenever a sale activity object is present, whatever it contains.
            tvActivity.setVisibility(item.getSaleActivity() != null ? View.VISIBLE : View.GONE);
            StringUtils2.setText(tvName, item.getStoreName());
            StringUtils2.setText(tvAddress, item.getAddress());
            // Both branches set the visibility, because a recycled row may carry the state of
            // another store.
            if(hasLocation){
                tvDistance.setText(DistanceUtils.formatDistance(item.getDistance()));
                tvDistance.setVisibility(View.VISIBLE);
            }else {
                tvDistance.setVisibility(View.GONE);
            }

            llStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent= new Intent();
                    intent.setClass(context,NewSubbranchInfoActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("subbranchInfo",item);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        }
    }
}
