/*
 * Shows a paged, pull-to-refresh discovery list in a lazily loaded fragment, in one of two page
 * types taken from its arguments. Type 3 loads custom template data and, when the presenter
 * reports a total of zero, switches to a list of nearby stores. Type 12 loads platform template
 * models and pads the list for the screen notch. initData builds the parser and presenter, sends
 * the first page request and a location request, and wires load-more and refresh listeners that
 * all go through getdata. The presenter answers through the success and error callbacks, which
 * share pageIndex, nowType, total, hasNext and mIsLoading with the request side.
 */
package app.zalletix.view.found;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.presenter.found.TempFoundContract;
import app.zalletix.presenter.found.TempFoundPresenter;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LocationHelper;
import app.zalletix.utils.AppHelper;
import app.zalletix.utils.NotchInScreenUtils;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataCallback;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataParser;
import app.zalletix.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.customView.loading.MonCitySwipeRefreshLayout;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.LazyFragment;
import com.sylarix.module.common.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

import moncity.amapcenter.AmapLocation;

/**
 * 发现
 */
public class FoundFragment extends LazyFragment implements View.OnClickListener, TempFoundContract.View, CustomDataCallback {


    @Bind(R.id.main_ex)//商品列表
    PullToRefreshRecycleViewEx mainEx;


    /**
     * Its refresh listener restarts paging at page 1, and the success and error callbacks close
     * its refresh state.
     */
    @Bind(R.id.fragment_found_update_customer_ll)
    MonCitySwipeRefreshLayout refreshLayout;

    /**
     * Puts the template id and page type into the arguments bundle, which onCreate reads back;
     * initData acts only on page types 3 and 12.
     */
    public static FoundFragment newInstance(String templateid, int pageType) {
        Bundle bundle = new Bundle();
        bundle.putString(TEMPLATEID, templateid);
        bundle.putInt(PAGE_TYPE, pageType);
        FoundFragment fragment = new FoundFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Built in initData and replaceable through setPresenter; its getTotal decides when template
     * paging ends and when type 3 falls back to stores.
     */
    private TempFoundContract.Presenter mPresenter;

    private CustomDataParser customDataManager;

    public static final String TEMPLATEID = "TEMPLATEID";


    public static final String PAGE_TYPE = "PAGE_TYPE";

    private String mTemplateid;
    private Date lastRequestSuccessDate;
    /**
     * Set only by the location callback, so store-list requests sent before a fix pass null here.
     */
    private String currentCity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The try keeps the defaults when the arguments are missing: the template id stays null
        // and mPageType stays 3.
        try {
            mTemplateid = getArguments().getString(TEMPLATEID);
            mPageType = getArguments().getInt(PAGE_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, R.layout.fragment_found_new, false, true);
    }

    @Override
    protected boolean hastitle() {
        return false;
    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_found_new;
    }

    @Override
    public void initView() {
        // Binding must happen before mainEx is used; for page type 12 the list's top padding is
        // set to size[1] from the notch size.
        ButterKnife.bind(this, view);
        if (mPageType == 12) {
            int[] size = NotchInScreenUtils.getInstance(getActivity()).getNotchSize();
            mainEx.setPadding(0, size[1], 0, 0);
        }
    }

    // -1: template data list, 1: nearby store list
    private int nowType = -1;
    /**
     * Pages hold 10 items and pageIndex counts from 1; the error callbacks step it back when a
     * later page fails.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    /**
     * Item count the server reports for the current list; load-more stops once the adapter holds
     * this many.
     */
    private int total;
    /**
     * Stays false until a template-data page succeeds, and until then template load-more ends
     * instead of paging.
     */
    private boolean isFirstRequestSuccess;
    private boolean hasNext = true;
    /**
     * 0 means no position; getStoreListByLocationSuccess treats both coordinates being 0 as no
     * known location.
     */
    private double longitude = 0;
    private double latitude = 0;
    private RelativeLayout platformEmptyView;
    private int homeRefreshMin = PrefsUtils.getHomeRefreshMin(App.getContext());
    /**
     * Set by getdata and cleared by the error and store-list callbacks; store load-more sends no
     * new request while it is true.
     */
    private boolean mIsLoading;

    /**
     * Default used when the arguments carry no page type.
     */
    private int mPageType = 3;

    @Override
    public void initData() {
        // The loading dialog appears only on the first visible load; the success and error
        // callbacks dismiss it.
        if (isFirstLoading() && isVisible()) {
            ((BaseActivity) getActivity()).showRequestLoading();
        }
        super.initData();
        longitude = App.getContext().customerLng;
        latitude = App.getContext().customerLat;
        LogUtil.d("longitude =" + longitude + ",latitude = " + latitude);
        customDataManager = new CustomDataParser(getActivity(), this);
        mPresenter = new TempFoundPresenter(this);
        // For type 3 the store adapter is made up front but is attached to mainEx only on the
        // first store-list success.
        if (mPageType == 3) {
            nearByStoreAdapter = new SubbranchAdapter(getContext());
            nearByStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SubbranchInfoBean subbranchInfoBean = nearByStoreAdapter.getItem(position);
                    if (subbranchInfoBean != null) {
                        MobclickAgent.onEvent(getAct(), "discoverBranchDetailEvent");
                        Intent intent = new Intent();
                        intent.setClass(getContext(), NewSubbranchInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("subbranchInfo", subbranchInfoBean);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                }
            });
            nearByStoreAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Example: with total 25, after three pages size is 25 and loading ends; at
                    // size 20 pageIndex goes to 3 and that page is fetched.
                    int size = nearByStoreAdapter.getData().size();
                    if (size == total) {
                        nearByStoreAdapter.loadMoreEnd();
                    } else if (!mIsLoading) {
                        pageIndex++;
                        getdata();
                    }
                }
            }, mainEx);
            // First page of custom template data; a zero total in requestSuccess turns this into a
            // store-list request.
            mPresenter.getCustomFoundData(AppSession.getCustomerId(), longitude, latitude, pageIndex, pageSize, AppSession.getStoreId(), mTemplateid, customDataManager);
        } else if (mPageType == 12) {
            mPresenter.getPlatFormTemplateModels(longitude, latitude, pageIndex, pageSize, AppSession.getStoreId(), mTemplateid, customDataManager, 7);
        }

        // Location is requested after the first data request, so that request uses the saved
        // customer coordinates and later requests use the fix.
        initLocation();

        if (mainEx != null) {

            // The adapter gets page type 1 for type 3 and 12 otherwise.
            mainEx.getAdapter().setPageType(mPageType == 3 ? 1 : 12);
            mainEx.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Only nowType -1 pages here; in store-list mode paging goes through the store
                    // adapter's own listener.
                    switch (nowType) {
                        case -1:
                            // A new page is fetched only when online, after a first success, with
                            // hasNext true and fewer items than the presenter's total; each
                            // failing check fails or ends the load-more instead.
                            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                                mainEx.getAdapter().loadMoreFail();
                                return;
                            }
                            if (!isFirstRequestSuccess) {
                                //请求成功后loading才会消失,因此首次请求失败,loading会一直转下去,用去执行初次刷新功能
                                mainEx.getAdapter().loadMoreEnd(true);
                                return;
                            }
                            if (!hasNext) {
                                mainEx.getAdapter().loadMoreEnd();
                                return;
                            }
                            if (mainEx.getAdapter().getData().size() == mPresenter.getTotal()) {
                                mainEx.getAdapter().loadMoreEnd();
                                return;
                            }
                            pageIndex++;
                            getdata();
                            break;
                    }
                }
            }, mainEx);

            refreshLayout.setmRefreshListener(new MonCitySwipeRefreshLayout.RefreshListener() {
                @Override
                public void onRefresh() {
                    AppHelper.postDefaultEvent();
                    // Restarting at page 1 makes the success callbacks replace the list instead of
                    // appending.
                    pageIndex = 1;
                    getdata();

                }
            });
        }
    }

    /**
     * Routes a request by nowType: -1 asks for template data (platform models for type 12, custom
     * data otherwise), any other value asks for stores near the current coordinates and city.
     */
    private void getdata() {
        mIsLoading = true;
        if (nowType == -1) {
            if (mPageType == 12) {
                mPresenter.getPlatFormTemplateModels(longitude, latitude, pageIndex, pageSize, AppSession.getStoreId(), mTemplateid, customDataManager, 7);
            } else {
                mPresenter.getCustomFoundData(AppSession.getCustomerId(), longitude, latitude, pageIndex, pageSize, AppSession.getStoreId(), mTemplateid, customDataManager);
            }
        } else {
            mPresenter.getStoreListByLocation(longitude, latitude, currentCity, pageIndex, pageSize);
        }
    }


    @Override
    public void showToast(String msg) {


    }

    @Override
    public void showToast(int strid, String errorMsg) {

    }

    @Override
    public void showToast(int strid) {

    }

    @Override
    public void showLongToast(String msg) {

    }

    @Override
    public Activity getAct() {
        return getActivity();
    }

    private void initTitle() {
        final TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("发现");
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        ImageButton ibtn_back = (ImageButton) findViewById(R.id.ibt_back);
        ibtn_back.setVisibility(View.INVISIBLE);
    }

    /**
     * A fix overwrites the coordinates and city without sending a request, so the new values take
     * effect from the next getdata.
     */
    private void initLocation() {
        LocationHelper.requestLocation(getActivity(), new LdyLBSCallback() {
            @Override
            public void locationData(AmapLocation mapLocation) {
                latitude = mapLocation.getLatitude();
                longitude = mapLocation.getLongitude();

                currentCity = mapLocation.getCity();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mainEx and refreshLayout, so presenter callbacks that arrive later skip
        // their view updates.
        ButterKnife.unbind(this);
        if (mainEx != null && mainEx.getAdapter() != null) {
            mainEx.getAdapter().clearTimer();
        }
    }


    /**
     * Rolls pageIndex back so the failed page is asked for again; for example, a failure on page 3
     * leaves pageIndex at 2 and the next load-more requests 3.
     */
    @Override
    public void getCustomFoundDataError() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissRequestLoading();
        }
        mIsLoading = false;
        if (pageIndex > 1) {
            pageIndex--;
        }
        if (mainEx != null) {
            refreshLayout.finishRefresh(false);
            mainEx.getAdapter().loadMoreFail();
        }
    }


    /**
     * Store-list adapter, created only for page type 3.
     */
    SubbranchAdapter nearByStoreAdapter;

    @Override
    public void getStoreListByLocationSuccess(final List<SubbranchInfoBean> subbranchInfoBeans, int total) {

        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissRequestLoading();
        }
        mIsLoading = false;
        if (mainEx == null) {
            return;
        }

        // The first success installs the adapter with its data and whether a location is known;
        // later successes clear the list on page 1 (a refresh) and append otherwise.
        if (mainEx.getSuAdapter() != nearByStoreAdapter) {
            mainEx.setTempSubbranchAdapter(nearByStoreAdapter);
            boolean hasLocation = latitude != 0 || longitude != 0;
            nearByStoreAdapter.setHasLocation(hasLocation);
            nearByStoreAdapter.setNewData(subbranchInfoBeans);
        } else {
            if (pageIndex == 1) {
                nearByStoreAdapter.getData().clear();
            }
            nearByStoreAdapter.addData(subbranchInfoBeans);
        }
        // An empty result after the update shows the empty layout in the store list.
        if (nearByStoreAdapter.getItemCount() == 0) {
            nearByStoreAdapter.setEmptyView(R.layout.empty_view_found_all_empty);
        }
        refreshLayout.finishRefresh(true);
        // Paging ends when the loaded count equals the server total; for example, a total of 12
        // ends once the second page brings the size to 12.
        if (nearByStoreAdapter.getData().size() == total) {
            nearByStoreAdapter.loadMoreEnd();
        } else {
            nearByStoreAdapter.loadMoreComplete();
        }
    }

    /**
     * Same rollback as the template error path, with null checks because this can run after the
     * views are unbound or when the store adapter was never created.
     */
    @Override
    public void getStoreListByLocationError() {
        mIsLoading = false;
        if (pageIndex > 1) {
            pageIndex--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
        }
        if (nearByStoreAdapter != null) {
            nearByStoreAdapter.loadMoreFail();
        }
    }


    /**
     * Lets the presenter replace the one that initData creates.
     */
    @Override
    public void setPresenter(TempFoundContract.Presenter presenter) {
        mPresenter = presenter;
    }


    /**
     * Handles template data. On type 3 a presenter total of 0 means no template content, so it
     * switches to store-list mode at page 1 and requests stores. Otherwise it records the success,
     * replaces the list on page 1 or appends to it, and decides whether more pages exist.
     */
    @Override
    public void requestSuccess(List<BaseDataBean> datas) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissRequestLoading();
        }

        if (mPresenter.getTotal() == 0 && mPageType == 3) {
            pageIndex = 1;
            nowType = 1;
            mPresenter.getStoreListByLocation(longitude, latitude, currentCity, pageIndex, pageSize);
        } else {
            lastRequestSuccessDate = new Date();
            nowType = -1;
            isFirstRequestSuccess = true;
            total = mPresenter.getTotal();

            if (mainEx == null) {
                return;
            }
            if (pageIndex == 1) {
                mainEx.getAdapter().replaceData(datas);
            } else {
                mainEx.getAdapter().addData(datas);
            }

            // hasNext turns false when a page comes back empty or the list already holds at least
            // total items; for example, pages of 10, 10 and 3 against a total of 23 give 23 >= 23,
            // so loading ends.
            hasNext = datas.size() == 0 ? false : true;
            if (mainEx.getAdapter().getData().size() >= total) {
                hasNext = false;
            }

            if (hasNext) {
                mainEx.getAdapter().loadMoreComplete();
            } else {
                mainEx.getAdapter().loadMoreEnd();
            }

            // The empty view is shown only when the first page reports a total of zero.
            if (total == 0 && pageIndex == 1) {
                showEmptyView();
            }
            refreshLayout.finishRefresh(true);
        }

    }

    /**
     * Inflates the empty layout once, hides its add button, and reuses the same view on later
     * calls.
     */
    private void showEmptyView() {
        if (mainEx != null) {
            if (platformEmptyView == null) {
                platformEmptyView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.empty_view_found_all_empty, null);
                platformEmptyView.findViewById(R.id.empty_view_all_empty_add_tv).setVisibility(View.GONE);
            }
            mainEx.getAdapter().setEmptyView(platformEmptyView);
        }
    }


    @Override
    public void requestSuccess(boolean orderRefresh, List<BaseDataBean> datas) {

    }

    /**
     * Only dismisses the loading dialog; paging and refresh state are left unchanged.
     */
    @Override
    public void requestError() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissRequestLoading();
        }
    }


}
