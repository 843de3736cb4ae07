/*
 * Shows one template page as a paged list with pull-to-refresh, load-more and an optional shopping
 * cart badge. newInstance puts the template id and page type in the arguments, and onCreate reads
 * them. initView binds views and registers for events, and initData creates the presenter and
 * adapter and requests the first page. The presenter answers through getDataSuccess or
 * getDataError, using its isRefresh flag to tell whether a result replaces or extends the list.
 * Cart counts arrive as a CartCountEvent or from a count request made when the result asks for the
 * cart.
 */
package app.zalletix.view.homepage.custompage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.modelWork.page.PageDataModel;
import app.zalletix.presenter.page.HomePagePresenter;
import app.zalletix.utils.AppHelper;
import app.zalletix.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.homepage.customadapter.bean.PageDataBean;
import app.zalletix.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;
import app.zalletix.view.shopcart.event.CartCountEvent;
import app.zalletix.view.widgets.ShoppingCarView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.customView.loading.MonCitySwipeRefreshLayout;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PageFragment extends BaseFragment implements PageContract.View {
    public static final String TEMPLATEID="TEMPLATEID";
    public static final String PAGE_TYPE="PAGE_TYPE";
    private PageContract.Presenter mPresenter;

    private BaseRecyclerAdapter mAdapter;
    /**
     * Starts empty and is handed to the adapter in initData; later results are passed to the
     * adapter directly.
     */
    private List<? extends BaseDataBean> baseBeans = new ArrayList<>();

    private double longitude ;
    private double latitude ;
    private String mTemplateid;
    private int mPageType;



    @Bind(R.id.main_ex)
    PullToRefreshRecycleViewEx mRecy;

    @Bind(R.id.main_layout)
    MonCitySwipeRefreshLayout mainLayout;

    @Bind(R.id.shop_cart_view)
    ShoppingCarView iv_shopping_rl;

    /**
     * The template id stays a string in the arguments and is parsed to an int for each request.
     */
    public static PageFragment newInstance(String templateid,int pageType) {
        Bundle args = new Bundle();
        args.putString(TEMPLATEID,templateid);
        args.putInt(PAGE_TYPE,pageType);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTemplateid = getArguments().getString(TEMPLATEID);
        // A missing page type reads as 0.
        mPageType = getArguments().getInt(PAGE_TYPE,0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.custom_fragment_page,false,true);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding fills mRecy, mainLayout and iv_shopping_rl, which initData and the result
        // callbacks use.
        ButterKnife.bind(this, view);

        // EventBus rejects a second registration of the same subscriber, so this check lets
        // initView run again while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData() {
        // The presenter is built here with the data model; setPresenter can replace it.
        mPresenter = new HomePagePresenter(this, new PageDataModel());


        mRecy.setHasFixedSize(true);
        mAdapter = new BaseRecyclerAdapter(baseBeans,getContext());
        mRecy.setAdapter(mAdapter);
        mAdapter.setPageType(2);


        /**
         * 获取定位经纬度
         */
        longitude = App.getContext().customerLng;
        // Coordinates are read once, and refresh and load-more requests reuse these values until
        // initData runs again.
        latitude = App.getContext().customerLat;


        // First request, with isRefresh true. mTemplateid must parse as an integer, such as "0"
        // from the fallback tab; otherwise parseInt throws a NumberFormatException.
        mPresenter.getData(
                AppSession.getCustomerId(),
                longitude,
                latitude,
                Integer.parseInt(mTemplateid),
                mPageType,
                true);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // isRefresh false marks a further page, so getDataSuccess passes the result to
                // setData instead of setNewData.
                mPresenter.getData(
                        AppSession.getCustomerId(),
                        longitude,
                        latitude,
                        Integer.parseInt(mTemplateid),
                        mPageType,
                        false);
            }
        }, mRecy);


        mainLayout.setmRefreshListener(new MonCitySwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // A pull posts the default event, then reloads from the first page with isRefresh
                // true.
                AppHelper.postDefaultEvent();
                mPresenter.getData(
                        AppSession.getCustomerId(),
                        longitude,
                        latitude,
                        Integer.parseInt(mTemplateid),
                        mPageType,
                        true);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartCountEvent event) {
        if (event!=null){
            switch (event.getType()){
                // Only type 0 updates the badge with the event's count; other types are ignored.
                case 0://设置购物车个数
                    NavigationHelper.showBadgeCount(iv_shopping_rl.getCarNumText(), String.valueOf(event.getCount()));
                    break;
            }
        }
    }

    /**
     * Requests the current cart count and writes it to the badge on success.
     */
    private void setShopCarNum(){
        EasySupportApi.getInstance().getShopCartCount("", "","",
                new ApiRequest(this, true, false) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        int num = response.getInt("num");
                        NavigationHelper.showBadgeCount(iv_shopping_rl.getCarNumText(), num+"");
                    }

                    @Override
                    public void onResult(int flag) {

                    }
                });
    }
    @Override
    public void getDataSuccess(PageDataBean templateTabList) {
        // Views are null after unbind, so a result that arrives after the view is gone is dropped.
        if (iv_shopping_rl == null) {
            return;
        }
        iv_shopping_rl.setData(templateTabList.getDeliveryTypeId());
        // The presenter's flag tells whether this result answers a refresh, which replaces the
        // list and ends the spinner, or a load-more.
        if (mPresenter.isRefresh()) {
            if (mainLayout != null) {
                mainLayout.finishRefresh(true);
            }
            mAdapter.setNewData(templateTabList.getData());
        } else {
            mAdapter.setData(templateTabList.getData());
        }

        // More pages remain while the shown items are fewer than the total: 20 of 45 keeps
        // load-more open, and 45 of 45 ends it.
        if (mAdapter.getItemCount() < templateTabList.getTotal()) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }

        // Only a flag of 1 shows the cart and fetches its count; any other value hides it.
        if (templateTabList.getIsShowShoppingCart() == 1){
            iv_shopping_rl.setVisibility(View.VISIBLE);
            setShopCarNum();
        }else {
            iv_shopping_rl.setVisibility(View.GONE);
        }

        // An empty result shows the empty layout and ends the refresh as failed, even after the
        // success call above.
        if (mAdapter.getItemCount() == 0){
            mAdapter.setEmptyView(R.layout.custom_page_empty);
            if (mainLayout != null) {
                mainLayout.finishRefresh(false);
            }
        }

    }

    @Override
    public void getDataError() {
        // Keeps the current items, sets the empty layout and ends any running refresh as failed.
        mAdapter.setEmptyView(R.layout.custom_page_empty);
        if (mainLayout != null) {
            mainLayout.finishRefresh(false);
        }
    }

    @Override
    public void setPresenter(PageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public BaseActivity getAct() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        // mAdapter is null if the view is destroyed before initData ran; otherwise its timer is
        // cleared along with the view.
        if (mAdapter!=null){
            mAdapter.clearTimer();
        }
    }
}
