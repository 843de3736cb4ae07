/*
 * Hosts a store home page: a header naming the current store, a tab strip, and a pager whose tabs
 * come from a template list that is either loaded through the presenter or rebuilt from cached
 * JSON. Presenter results return through the View callbacks, and getDataSuccess rebuilds the
 * adapter and tabs on every call. Choosing a store in the popup submits a switch; on success the
 * store is saved and a PageRefreshEvent is posted. This fragment receives that event itself and
 * reloads tabs and the store list, at once if visible and foregrounded, otherwise on the next
 * onResume or onVisible. EventBus registration spans onViewCreatedMvp to onDestroyView.
 */
package app.zalletix.view.homepage.custompage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.core.MineInfoCache;
import app.zalletix.model.event.AddressChangeEvent;
import app.zalletix.model.event.CartRefreshEvent2;
import app.zalletix.model.event.HomeTitleEvent;
import app.zalletix.model.event.LoginStateEvent;
import app.zalletix.model.event.PageRefreshEvent;
import app.zalletix.model.event.WindowShowEvent;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.custompage.TabListBean;
import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.model.javabean.homepage.NoReadCouponBean;
import app.zalletix.model.javabean.homepage.SwitchStoreBean;
import app.zalletix.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LocationHelper;
import app.zalletix.utils.AppHelper;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.utils.ScrollHelper;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.coupon.VoucherDetailNewActivity;
import app.zalletix.view.customView.GetCouponDialog;
import app.zalletix.view.customer.addressmanage.homeaddressswitch.HomeAddressSwitchActivity;
import app.zalletix.view.customer.scanbuy.ScanBuyActivity;
import app.zalletix.view.productList.ScannerCameraActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.tool.SafeHandler;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.NoScrollViewPager;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import moncity.amapcenter.AmapLocation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 自定义页面主界面
 */
public class CustomPageFragment extends LdyBaseMvpFragment<CustomFragmentContract.View, CustomPagePresenter>
        implements CustomFragmentContract.View {

    /**
     * Click-guard interval in milliseconds for the location icon; the search and scan buttons use
     * a separate 1000 ms guard.
     */
    private static final long RX_THROTTLE_TIME = 500;
    //宫格数量最大值
    private static final int TAB_FIXED_MAX_SIZE = 4;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewPager;
    @Bind(R.id.home_header_title_ll)
    LinearLayout homeHeaderTitleLl;
    @Bind(R.id.home_header_title_tv)
    TextView homeHeaderTitleTv;
    @Bind(R.id.title_arrow_iv)
    ImageView titleArrowIv;
    @Bind(R.id.headlayout)
    View mHeadlayout;
    @Bind(R.id.sliding_tabs)
    TabLayout tabLayout;
    @Bind(R.id.location_iv)
    ImageView locationIv;
    @Bind(R.id.scan_iv)
    ImageView scanIv;
    @Bind(R.id.search_iv)
    ImageView searchIv;
    @Bind(R.id.location_bg_tv)
    TextView locationBgTv;
    @Bind(R.id.headlayoutold)
    View mHeadOldLayout;
    @Bind(R.id.header_title_tv)
    TextView headerTitleTv;
    @Bind(R.id.head_llyt)
    LinearLayout mHeadLlyt;
    @Bind(R.id.tab_divide)
    View tabDivide;
    /**
     * Set to false by the first LoginStateEvent, so the header setup and initial store-list
     * request in that handler run only once per fragment instance.
     */
    private boolean isFirst = true;
    /**
     * Page type sent with every tab-template request; nothing in this class changes it after it is
     * initialised.
     */
    private int mPageType = 1;
    private CustomFragmentPagerAdapter pagerAdapter;
    /**
     * This single guard instance is checked by both the search case and the scan case in onClick.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider(1000L);
    private FastClickAvoider locationClickAvoider = new FastClickAvoider(RX_THROTTLE_TIME);
    private TabLayout.OnTabSelectedListener mTabSelectedListener;
    /**
     * Last store list returned by the presenter and handed to the store popup; until the first
     * list arrives, the popup receives null.
     */
    private SwitchStoreListBean storeListBean;
    /**
     * Location last used for a store-list request. It is copied into the PageRefreshEvent after a
     * successful store switch, and longitude and latitude are also passed to the popup.
     */
    private String mCityPhoneCode;
    private String mLongitude;
    private String mLatitude;
    /**
     * Message 1 ends the address banner. showAddressToast posts it with a 10 s delay; it animates
     * the banner away and clears the session flag that marks the banner as showing.
     */
    private SafeHandler mHandler = new SafeHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideLocation();
                    AppSession.isAddressToastShowing = false;
                    break;
                default:
                    break;
            }

            return false;
        }
    });
    //存储跨页面发送过来的数据，自动刷新的页面
    private PageRefreshEvent mStoreEvent;

    /**
     * Unregistering here pairs with the registration in onViewCreatedMvp, so events stop reaching
     * handlers that touch views being cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除注册eventBus
        EventBus.getDefault().unregister(CustomPageFragment.this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.custom_frag;
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mHeadLlyt).statusBarDarkFont(true);
    }


    /**
     * The first call passes true, so if the selected location is incomplete even after the cache
     * fallbacks, a fresh device location is requested instead.
     */
    @Override
    protected void lazyLoadData() {
        //根据坐标，获取服务区列表
        refreshSwitchStoreList(AppSession.userInfo.getSelectedCityPhoneCode(),
                AppSession.userInfo.getSelectedLongitude(),
                AppSession.userInfo.getSelectedLatitude(),
                true);

        // A non-empty cached home-page JSON is parsed and shown directly with no tab request; only
        // an empty cache triggers loadTemplateTabs.
        if (StringUtils.isEmpty(PrefsUtils.getHomePageData(mContext))) {
            //加载tab
            getPresenter().loadTemplateTabs(AppSession.getStoreId(), mPageType);
        } else {
            // The cached JSON must parse to a TemplateTabListBean whose tab list is non-null,
            // because getDataSuccess reads that list's size.
            getDataSuccess(new Gson().fromJson(PrefsUtils.getHomePageData(mContext), TemplateTabListBean.class));
        }
    }

    /**
     * Sticky events already posted, such as AddressChangeEvent and WindowShowEvent, are delivered
     * as soon as registration happens here.
     */
    @Override
    protected void onViewCreatedMvp() {
        //注册eventBus
        EventBus.getDefault().register(CustomPageFragment.this);
    }

    /**
     * Each call builds a fresh adapter, so tabs and pages are rebuilt from scratch.
     * setupWithViewPager makes the tab strip follow the adapter's pages.
     */
    private void setPageAdapter() {
        tabLayout.removeAllTabs();
        pagerAdapter = new CustomFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        //这里允许左右滑动
        viewPager.setCanScroll(true);
        tabLayout.setupWithViewPager(viewPager);
        // Scrollable is only the starting mode; getDataSuccess switches to fixed when there are
        // four tabs or fewer.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @NonNull
    @Override
    public CustomPagePresenter createPresenter() {
        return new CustomPagePresenter(mContext);
    }

    private void initTitle() {
        setImmersion();
        // Only a logged-in user gets the store name plus the scan and search icons; in that case
        // the location icon is hidden.
        if (AppSession.isLogin()) {
            homeHeaderTitleTv.setText(AppSession.userInfo.getStoreName());
            scanIv.setVisibility(View.VISIBLE);
            searchIv.setVisibility(View.VISIBLE);
            locationIv.setVisibility(View.GONE);
        }
        new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
    }

    /**
     * Shows loading, sets the title, drops the old pager fragments, then reloads tabs. The tabs
     * use AppSession's store id rather than a value from the caller. The store list is refreshed
     * with false, so no device location is requested.
     */
    private void refreshHomeData(String storeName, String cityPhoneCode, String longitude, String latitude) {
        showRequestLoading();

        //店铺名
        homeHeaderTitleTv.setText(storeName);

        //请求自定义tab
        releaseOldFragmentsAfterSwitchStore();
        getPresenter().loadTemplateTabs(AppSession.getStoreId(), mPageType);

        //刷新下服务区列表
        refreshSwitchStoreList(cityPhoneCode, longitude, latitude, false);

    }

    /**
     * 根据坐标，刷新服务区门店列表
     */
    private void refreshSwitchStoreList(String cityPhoneCode, String longitude, String latitude, boolean isNeedUploadLocation) {
        try {
            // Empty arguments fall back to cached values. The cached lat/lng string is read as
            // latitude,longitude: "30.2,120.1" gives latitude 30.2 and longitude 120.1. A cache
            // with no comma throws at the longitude step, which also skips the latitude step, and
            // the exception is only printed.
            if (StringUtils.isEmpty(cityPhoneCode)) {
                cityPhoneCode = PrefsUtils.getCacheLocationCityPhoneCode();
            }
            if (StringUtils.isEmpty(longitude)) {
                longitude = PrefsUtils.getLatLng().split(",")[1];
            }
            if (StringUtils.isEmpty(latitude)) {
                latitude = PrefsUtils.getLatLng().split(",")[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A device location request happens only when a value is still missing and the caller
        // allows it. Otherwise the list is requested with whatever is present, even empty values,
        // and only non-empty values overwrite the stored location.
        if (!isLocationInfoCompleted(cityPhoneCode, longitude, latitude) && isNeedUploadLocation) {
            getEnableSwitchStoreListByLbs();
        } else {
            if (!StringUtils.isEmpty(cityPhoneCode)) {
                mCityPhoneCode = cityPhoneCode;
            }
            if (!StringUtils.isEmpty(longitude)) {
                mLongitude = longitude;
            }
            if (!StringUtils.isEmpty(latitude)) {
                mLatitude = latitude;
            }

            getPresenter().loadSwitchStoreList(cityPhoneCode, longitude, latitude);
        }
    }

    private void getEnableSwitchStoreListByLbs() {
        // The callback overwrites all three stored location fields with the fresh fix before
        // asking for the store list.
        LocationHelper.requestLocation(mContext, new LdyLBSCallback() {
            @Override
            public void locationData(AmapLocation amapLocation) {
                mCityPhoneCode = amapLocation.getCityPhoneCode();
                mLongitude = String.valueOf(amapLocation.getLongitude());
                mLatitude = String.valueOf(amapLocation.getLatitude());
                getPresenter().loadSwitchStoreList(mCityPhoneCode, mLongitude, mLatitude);
            }
        });
    }

    private boolean isLocationInfoCompleted(String cityPhoneCode, String longitude, String latitude) {
        return !(StringUtils.isEmpty(cityPhoneCode)
                || StringUtils.isEmpty(longitude)
                || StringUtils.isEmpty(latitude));
    }

    /**
     * 显示将地址switch到固定的地址
     *
     * @param location
     */
    private void showAddressToast(final String location) {
        // Removing any pending message 1 before posting again restarts the 10 s timer. Repeated
        // toasts therefore stay up 10 s after the last one instead of being hidden by an earlier
        // timer.
        if (!StringUtils.isEmpty(location)) {
            AppSession.isAddressToastShowing = true;
            locationBgTv.setText(String.format("送至：%s", location));
            showLocation();
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 10000);
        }
    }

    private void hideLocation() {
        // Scales and fades the banner to zero over 1000 ms and sets it GONE only when the
        // animation ends. The null check covers the view having been unbound during the animation.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(locationBgTv, "scaleX", 1.0f, 0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(locationBgTv, "scaleY", 1.0f, 0f);
        ObjectAnimator animatorA = ObjectAnimator.ofFloat(locationBgTv, "alpha", 1.0f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY, animatorA);
        set.setDuration(1000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(locationBgTv!=null) locationBgTv.setVisibility(View.GONE);
            }
        });
        set.start();
    }

    private void showLocation() {
        // The banner becomes VISIBLE before growing from scale 0 so the growth is seen. When the
        // store switch is enabled, the LoginStateEvent handler sets its pivots to 0,0, so it grows
        // from the top-left corner.
        locationBgTv.setVisibility(View.VISIBLE);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(locationBgTv, "scaleX", 0f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(locationBgTv, "scaleY", 0f, 1.0f);
        ObjectAnimator animatorA = ObjectAnimator.ofFloat(locationBgTv, "alpha", 0f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY, animatorA);
        set.setDuration(1000);
        set.start();
    }

    //从自动刷新的回来的时候，需要刷新
    @Override
    protected void onVisible() {
        super.onVisible();
        // A refresh deferred by the PageRefreshEvent handler runs here; clearing mStoreEvent stops
        // onResume from repeating it.
        if (isGoAutoRefresh() && mStoreEvent != null) {
            refreshHomeData(mStoreEvent.getStoreName(), mStoreEvent.getCityPhoneCode(), mStoreEvent.getLongitude(), mStoreEvent.getLatitude());
            //刷新完成之后，处理自动刷新数据
            autoRefreshSuccess();
            mStoreEvent = null;
        }
        // Unread coupons are requested on every visible transition; an exception from the request
        // is printed and ignored.
        try {
            checkHasNoReadCouponOrNot();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //检查有木有未读优惠券
    private void checkHasNoReadCouponOrNot() {
        getPresenter().loadNoReadCoupons();
    }

    @Override
    public void getNoReadCouponListSuccess(NoReadCouponBean vouchers) {
        // A null bean or an empty coupon list shows no dialog.
        if (vouchers == null || CollectionUtil.isEmpty(vouchers.getCouponList())) {
            return;
        }
        showCouponDialog(vouchers);
    }

    /**
     * 弹出 “点击 再抢 新优惠劵”
     */
    private void showCouponDialog(NoReadCouponBean vouchers) {
        // Clicking a coupon opens its detail screen, with type and terminal converted to int by
        // NumberUtil; the "more" button opens the full coupon list. Both paths close the dialog.
        GetCouponDialog dialog = new GetCouponDialog();
        dialog.show(getActivity(), vouchers);

        //点击领券
        dialog.getCouponAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoReadCouponBean.NoReadCoupon item = (NoReadCouponBean.NoReadCoupon) adapter.getData().get(position);

                Intent intent = new Intent();
                intent.putExtra("CouponType", NumberUtil.toInt(item.getCouponType()));
                intent.putExtra("recordId", item.getRecordId());
                intent.putExtra("couponCode", item.getCouponCode());
                intent.putExtra("useCouponTerminal", NumberUtil.toInt(item.getUseCouponTerminal()));
                intent.putExtra("isHistoryCoupon", false);
                intent.setClass(getActivity(), VoucherDetailNewActivity.class);

                startActivity(intent);
                //关闭
                dialog.dismiss();
            }
        });

        //点击更多
        dialog.setOkClickListener(new GetCouponDialog.OnOkClickListener() {
            @Override
            public void toMoreClick(View v) {
                startActivity(new Intent(getActivity(), NewCouponActivity.class));
                //关闭
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same deferred-refresh path as onVisible. Whichever runs first clears mStoreEvent, so the
        // stored refresh is applied once.
        if (isGoAutoRefresh() && mStoreEvent != null) {
            refreshHomeData(mStoreEvent.getStoreName(), mStoreEvent.getCityPhoneCode(), mStoreEvent.getLongitude(), mStoreEvent.getLatitude());
            //刷新完成之后，处理自动刷新数据
            autoRefreshSuccess();
            mStoreEvent = null;
        }
    }

    /**
     * Refreshes immediately only when this tab is user-visible and the app is in the foreground.
     * Otherwise the event is stored, replacing any earlier one so only the latest store is
     * applied, and autoRefresh is called. onResume or onVisible applies the stored event once
     * isGoAutoRefresh allows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PageRefreshEvent pageRefreshEvent) {
        //判断自动刷新是否启用（（冷启动加载（程序未打开的时候），切换到当前tab效果））
        if (getUserVisibleHint() && com.blankj.utilcode.util.AppUtils.isAppForeground()) {
            refreshHomeData(pageRefreshEvent.getStoreName(), pageRefreshEvent.getCityPhoneCode(), pageRefreshEvent.getLongitude(), pageRefreshEvent.getLatitude());
        } else {
            //当前tab的跨页面发送来的数据放到自来中，在onResume和onHiddenChanged中去实现延迟刷新
            mStoreEvent = pageRefreshEvent;
            autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeTitleEvent homeTitleEvent) {
        // Title type "1" places the pager flush at the top and fades the header by the event's
        // alpha. Type "2" pushes the pager down to the divider and makes the header opaque. Any
        // other value changes nothing. A null type, or a pager whose parent is not a
        // RelativeLayout, throws inside the try and is only printed.
        if (homeTitleEvent != null) {
            try {
                //style1  头部和宫格融合风格  所以需要特殊标识
                if (homeTitleEvent.getTitleType().equals("1")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    viewPager.setLayoutParams(params);
                    //根据坐标所移动的比例 来设置 头部的透明度颜色展示
                    setTitleAlpha(homeTitleEvent.getAlpha());
                } else if (homeTitleEvent.getTitleType().equals("2")) {
                    //默认模式
                    //获取tabDivide view 的吧头部高度
                    int[] location = new int[2];
                    // The divider's y position on the whole screen becomes the pager's top margin:
                    // a divider at y = 210 px gives a 210 px margin.
                    tabDivide.getLocationOnScreen(location);
                    int titleHeight = location[1];
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                    params.setMargins(0, titleHeight, 0, 0);
                    viewPager.setLayoutParams(params);
                    //结束滑动时候 头部背景设置完全不透明
                    setTitleAlpha(255);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 头部背景透明度同比列 切换展示
     *
     * @param alpha
     */
    public void setTitleAlpha(float alpha) {
        //保证与透明度一致
        int grayValue = (int) (255 - alpha);
        // alpha is expected in 0..255. Header and tabs become white at that opacity, the title
        // text runs from white at 0 to black at 255, and the arrow from white to red. For example,
        // alpha 100 gives gray 155: text rgb(155,155,155) and arrow rgb(255,155,155). Fractional
        // alphas truncate.
        if (mHeadLlyt != null) {
            mHeadLlyt.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            //保证文字不被隐藏
            homeHeaderTitleTv.setTextColor(Color.argb(255, grayValue, grayValue, grayValue));
            //箭头同比颜色变化
            titleArrowIv.setColorFilter(Color.argb(255, 255, grayValue, grayValue));
        }
        if (tabLayout != null) {
            tabLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        }
    }

    /**
     * Because this event is sticky, an address change posted before registration is still applied.
     * The store list is refreshed with no device location request, and cached values fill any
     * empty fields.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AddressChangeEvent event) {
        if (!StringUtils.isEmpty(event.getAddress())) {
            showAddressToast(event.getAddress());
        }
        refreshSwitchStoreList(event.getCityPhoneCode(), event.getLongitude(), event.getLatitude(), false);
    }

    /**
     * Runs on the posting thread rather than being forced onto the main thread. It hides the
     * banner and cancels its timer only if the banner is shown, but it always clears the session
     * flag.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(WindowShowEvent event) {
        if (locationBgTv.isShown()) {
            hideLocation();
            mHandler.removeMessages(1);
        }
        AppSession.isAddressToastShowing = false;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CartRefreshEvent2 refresh) {
        if (refresh.getType() == 1) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginStateEvent event) {
        // The location icon is refreshed on every login event; the header setup below runs only
        // for the first one.
        refreshLocationIconWidget();
        if (isFirst) {
            isFirst = false;

            // With the store switch enabled, the new header shows and the saved delivery address
            // decides the start. Four comma-separated parts are read as cityPhoneCode, location,
            // longitude, latitude, e.g. "code,Home,120.1,30.2". Any other count, including an
            // address that itself contains a comma, requests the store list with the
            // device-location fallback.
            if (PrefsUtils.isOpenStoreSwitch(mContext)) {
                mHeadlayout.setVisibility(View.VISIBLE);
                mHeadOldLayout.setVisibility(View.GONE);
                locationBgTv.setPivotX(0);
                locationBgTv.setPivotY(0);
                initTitle();

                String deliveryLocationCache = PrefsUtils.getSelectAddressInfo(mContext);
                String[] deliveryLocationArray = deliveryLocationCache.split(",");
                if (null != deliveryLocationArray && deliveryLocationArray.length == 4) {
                    getDefaultDeliverySuccess(deliveryLocationArray[1], deliveryLocationArray[0], deliveryLocationArray[2], deliveryLocationArray[3]);
                } else {
                    refreshSwitchStoreList("", "", "", true);
                }
            } else {
                // Otherwise only the old header shows, titled with the business name when the user
                // is logged in and the name is non-empty.
                mHeadlayout.setVisibility(View.GONE);
                mHeadOldLayout.setVisibility(View.VISIBLE);
                if (AppSession.isLogin()) {
                    if (!StringUtils.isEmpty(AppSession.userInfo.getBusinessName())) {
                        headerTitleTv.setText(AppSession.userInfo.getBusinessName());
                    }
                }
            }
            refreshLocationIconWidget();
        }
    }

    private void refreshLocationIconWidget() {
        // Acts only while this fragment is user-visible. Both the location icon and the banner end
        // up VISIBLE when the preference says to show the icon, and GONE otherwise.
        if (getUserVisibleHint()) {
            if (locationIv != null) {
                locationIv.setVisibility(View.GONE);
                if (PrefsUtils.isHomeLocationIconShow()) {
                    locationIv.setVisibility(View.VISIBLE);
                }
            }
            if (locationBgTv != null) {
                locationBgTv.setVisibility(View.GONE);
                if (PrefsUtils.isHomeLocationIconShow()) {
                    locationBgTv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void getDataSuccess(TemplateTabListBean tabListBean) {
        //设置适配器
        setPageAdapter();
        //数据加载完成后更新适配器数据
        pagerAdapter.setData(tabListBean.getTemplateTabList());
        // One tab hides the strip; two to four tabs use fixed mode, and five or more scroll. An
        // empty list leaves the strip visible in fixed mode.
        if (tabListBean.getTemplateTabList().size() == 1) {
            //如果只有一条
            tabLayout.setVisibility(View.GONE);
        } else {
            //有数据
            tabLayout.setVisibility(View.VISIBLE);
            if (tabListBean.getTemplateTabList().size() > TAB_FIXED_MAX_SIZE) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
        }

        // Tabs with a picture URL get an image as their custom view, with the tab's picWidth in dp
        // as its width. The image is loaded on every layout change of that view, so it loads once
        // laid out and again on each re-layout.
        for (int x = 0; x < pagerAdapter.getList().size(); x++) {
            if (!StringUtils.isEmpty(pagerAdapter.getList().get(x).getTabPicUrl())) {
                final TabListBean tabBean = pagerAdapter.getList().get(x);
                final ImageView tabImage = new ImageView(getContext());
                //根据宽高拉伸策略显现
                tabImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                tabImage.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dp2px(getContext(), NumberUtil.toInt(tabBean.getPicWidth())), ViewGroup.LayoutParams.MATCH_PARENT));
                tabImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        ImageLoader.getInstance().displayImage(tabBean.getTabPicUrl(), tabImage);
                    }
                });
                tabLayout.getTabAt(x).setCustomView(tabImage);
            }
        }

        // Removing the previous listener keeps repeated loads from stacking listeners. Selecting a
        // tab posts a default event through AppHelper.
        if (mTabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(mTabSelectedListener);
        }
        mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AppHelper.postDefaultEvent();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(mTabSelectedListener);

        ScrollHelper.setTabWidthsDefault(tabLayout, 36);
        // The first tab is selected in a post, which runs after the strip has processed the new
        // tabs. With a single tab the strip is hidden and no selection is forced.
        if (tabListBean.getTemplateTabList().size() > 1) {
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    tabLayout.getTabAt(0).select();
                }
            });
        }
    }

    @Override
    public void getDataError() {
        ToastUtils.show(getContext(), "暂无相关内容~");
        // The adapter must be recreated before setData is called on it; the result is an empty
        // pager with no tabs.
        setPageAdapter();
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout.setVisibility(View.GONE);
        }
        pagerAdapter.setData(new ArrayList<TabListBean>());
    }

    @Override
    public void getEnableSwitchStoreListSuccess(SwitchStoreListBean switchStoreListBean) {
        // The list is kept for the store popup. The title becomes the first store's name when the
        // list and that name are both non-empty; otherwise the title keeps its text.
        this.storeListBean = switchStoreListBean;
        ArrayList<SwitchStoreBean> list = switchStoreListBean.getServiceStoreList();
        if (!CollectionUtil.isEmpty(list)) {
            String currentDefaultStoreName = list.get(0).getStoreName();
            if (!StringUtils.isEmpty(currentDefaultStoreName)) {
                homeHeaderTitleTv.setText(currentDefaultStoreName);
            }
        }
    }

    /**
     * 切换服务区 接口请求成功
     *
     * @param response
     */
    @Override
    public void switchStoreSuccess(ApiResponse response) {
        // Saves the returned store and guide ids into a new user bean and the mine-info cache,
        // then posts a PageRefreshEvent carrying the last stored location, which this fragment
        // handles itself. If any of the four reads throws JSONException, loading is hidden and
        // nothing is saved or posted.
        showRequestLoading();
        try {
            String storeId = response.getString("storeId");
            String storeName = response.getString("storeName");
            String guiderId = response.getString("guiderId");
            String guiderNick = response.getString("guiderNick");

            //保存数据
            UserBean user = new UserBean();
            user.setStoreId(storeId);
            user.setStoreName(storeName);
            user.setGuiderId(guiderId);
            user.setGuiderNick(guiderNick);
            AppSession.saveUser(user);
            MineInfoCache.getInstance().setStoreId(storeId);

            PageRefreshEvent event = new PageRefreshEvent();
            event.setStoreId(storeId);
            event.setStoreName(storeName);
            event.setCityPhoneCode(mCityPhoneCode);
            event.setLongitude(mLongitude);
            event.setLatitude(mLatitude);
            //发送跨页面数据 进行刷新
            EventBus.getDefault().post(event);

        } catch (JSONException e) {
            e.printStackTrace();
            dismissRequestLoading();
        }
    }

    /**
     * 获取当前定位地址成功
     */
    @Override
    public void getDefaultDeliverySuccess(String location, String cityPhoneCode, String longitude, String latitude) {
        if (!StringUtils.isEmpty(location)) {
            showAddressToast(location);
        }

        // Passes true so that an incomplete location still leads to a device location request.
        refreshSwitchStoreList(cityPhoneCode, longitude, latitude, true);
    }

    @OnClick({R.id.home_header_title_ll, R.id.home_header_title_tv, R.id.title_arrow_iv, R.id.header_left_iv, R.id.header_right_iv, R.id.location_iv, R.id.scan_iv, R.id.search_iv, R.id.ll_search_main_view})
    public void onClick(View view) {
        switch (view.getId()) {
            // The three title views open the store popup anchored to the new header. Picking a
            // store shows loading and submits the switch, whose result arrives in
            // switchStoreSuccess.
            case R.id.home_header_title_tv:
            case R.id.home_header_title_ll:
            case R.id.title_arrow_iv:
                new SwitchStorePop(mContext, new SwitchStorePop.ISelectStoreListener() {
                    @Override
                    public void result(SwitchStoreBean bean) {
                        showRequestLoading();
                        getPresenter().submitSwitchStore(bean.getStoreId());
                    }
                }).show(mHeadlayout, storeListBean, mLongitude, mLatitude);
                break;
            case R.id.location_iv:
                //防止重复点击底部跳转问题
                if (!locationClickAvoider.isFastClick()) {
                    startActivity(new Intent(mContext, HomeAddressSwitchActivity.class));
                }

                break;
            case R.id.search_iv:
            case R.id.header_left_iv:
            case R.id.ll_search_main_view:
                // The analytics event is recorded on every tap, including taps the click guard
                // then ignores.
                MobclickAgent.onEvent(mContext, "storeSearchEvent");
                if (!fastClickAvoider.isFastClick()) {
                    NavigationHelper.openProductSearch(mContext, "");
                }
                break;
            case R.id.header_right_iv:
            case R.id.scan_iv:
                if (!fastClickAvoider.isFastClick()) {
                    // The preference chooses between the scan-purchase screen and the plain
                    // scanner camera.
                    if (PrefsUtils.isOpenScanPurchase(mContext)) {
                        startActivity(new Intent(mContext, ScanBuyActivity.class), false);
                    } else {
                        startActivity(new Intent(mContext, ScannerCameraActivity.class), false);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 切换门店时候，要释放之前的fragment，防止出现4个界面都在重新走加载数据的接口....
     */
    private void releaseOldFragmentsAfterSwitchStore() {
        // Returns early before any adapter exists. Otherwise it reads the private mFragments list
        // of the adapter's direct superclass by reflection, hands each non-null page to the
        // adapter's releaseFragment, then commits with finishUpdate. Any reflection failure, such
        // as the field being absent on that superclass, is logged and the old pages are left in
        // place.
        if (pagerAdapter == null || viewPager == null) return;
        try {
            Field mFragments = pagerAdapter.getClass().getSuperclass().getDeclaredField("mFragments");
            mFragments.setAccessible(true);
            ArrayList fragments = (ArrayList) mFragments.get(pagerAdapter);
            if (fragments != null) {
                int size = fragments.size();
                for (int i = 0; i < size; i++) {
                    if (fragments.get(i) != null)
                        pagerAdapter.releaseFragment(viewPager, i, fragments.get(i));
                }
                pagerAdapter.finishUpdate(viewPager);
            }
        } catch (Exception e) {
            LogUtil.e(String.format("门店切换时，释放之前的fragment出现异常%s", e.getMessage()));
            e.printStackTrace();
        }
    }
}
