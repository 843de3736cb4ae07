/*
 * Hosts the app's bottom-tab shell. A tab list is built from JSON supplied by the presenter plus
 * center-tab preferences, mapped to fragment classes, and bound to a non-swiping ViewPager and an
 * XTabLayout. The field mCurrentTabPosition is the target that checkTabNotNullAndSelect applies,
 * so broadcasts, EventBus events, activity results and restored state all switch tabs by setting
 * it and then calling that method. EventBus subscriptions coordinate the cart badge, single-video
 * playback, full-screen video hand-off, tab setting reloads and a grayscale display mode.
 * onCreateMvp must build the tab list before combineTabAndVp, and the EventBus and network
 * receivers registered during creation are released in onDestroy.
 */
package app.zalletix.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.EventPoster;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.model.event.AccountChangedEvent;
import app.zalletix.model.event.CartRefreshEvent2;
import app.zalletix.model.event.ColorModelChangedEvent;
import app.zalletix.model.event.FullScreenCallbackEvent;
import app.zalletix.model.event.PageRefreshEvent;
import app.zalletix.model.event.TabSettingChangedEvent;
import app.zalletix.model.event.UpdateInfoEvent;
import app.zalletix.model.event.VideoPlayEvent;
import app.zalletix.model.event.VideoSurfaceEvent;
import app.zalletix.model.modelWork.ConstantsInfoModelWork;
import app.zalletix.sdk.rongyun.RongManager;
import app.zalletix.utils.AppHelper;
import app.zalletix.utils.Kv;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.customer.member.NewMeFragment;
import app.zalletix.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;
import app.zalletix.view.homepage.custompage.CustomPageFragment;
import app.zalletix.view.homepage.custompage.FoundCustomPageFragment;
import app.zalletix.view.homepage.newmain.NewMainContract;
import app.zalletix.view.homepage.newmain.NewMainPresenter;
import app.zalletix.view.homepage.newmain.adapter.MainPageAdapter;
import app.zalletix.view.homepage.newmain.entity.TabEntity;
import app.zalletix.view.homepage.newmain.entity.TabItemInfo;
import app.zalletix.view.homepage.newmain.receiver.NetStatusReceiver;
import app.zalletix.view.homepage.shiyang.ShiYangFragment;
import app.zalletix.view.product.productMenu.GoodsClassFragment;
import app.zalletix.view.product.productMenu.GoodsFragment;
import app.zalletix.view.product.productMenu.takeAwayProduce._new.takeaway.TakeAwayFragment;
import app.zalletix.view.shopcart.ShopCartFragment;
import app.zalletix.view.shopcart.event.CartEvent;
import app.zalletix.view.widgets.XTabLayout.XTabLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.NoScrollViewPager;
import com.sylarix.module.common.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import moncity.umengcenter.push.UmengPushHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the MVP view for NewMainPresenter and as the callback target for TBaoAuthUtil.
 */
public class MainActivity extends LdyBaseMvpActivity<NewMainContract.View, NewMainPresenter> implements NewMainContract.View, TBaoAuthUtil.TAuthCallBack {

    private static final String TAG = "MainActivity";

    /**
     * Filled by MainActivity$$ViewBinder; its unbind sets these three fields back to null.
     */
    @Bind(R.id.main_vp)
    NoScrollViewPager mVpMain;
    @Bind(R.id.main_tl)
    XTabLayout mTlMain;
    @Bind(R.id.main_open_shiyang_tips)
    TextView shiyangTips;
    /**
     * TabLayout标题数组
     */
    private String[] mStringArray;
    /**
     * TabLayout图标Id集合
     */
    private int[][] mIconId;
    /**
     * 当前所在的Tab位置
     */
    private int mCurrentTabPosition = 0;
    /**
     * 购物车数量TextView
     */
    private TextView mTvShoppingCartNum;
    /**
     * True until the first tab selection. While true, the first selection of any tab posts a cart
     * refresh, and cart events 3 and 4 update the badge directly instead of being re-posted.
     */
    private boolean isShoppingCartFirstLoad = true;

    private boolean isAppExit = false;//应用是否可以退出
    /**
     * When true, onDestroy kills the whole process; only the exit-notification broadcast clears
     * it, so that finish path leaves the process alive.
     */
    private boolean isMainClose = true;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always falls outside the window.
     */
    private long exitTime = 0;
    private static final long EXIT_APP_DELAY_TIME = 2000;
    private static final long FAST_CLICK_DELAY_TIME = 5000;
    /**
     * Throttles the app config fetch triggered by tab selection, using the 5000 ms window above.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider(FAST_CLICK_DELAY_TIME);
    //视频组件相关
    private VideoViewHolder mVideoViewHolder;
    /**
     * Set by FullScreenCallbackEvent and used when VideoSurfaceEvent returns the player surface.
     */
    private VideoViewHolder.FullScreenCallback mFullScreenCallback;

    /**
     * Built by getTabItemSettingFromServer; its indices match ViewPager pages and tab positions,
     * so every position-based lookup reads from it.
     */
    private List<TabItemInfo> mTabItemInfoList;
    private MainPageAdapter mMainPageAdapter;
    /**
     * Together with mMainCenterTab, lets a tab settings reload restore the center tab's selected
     * or normal look.
     */
    private boolean mIsMainCenterSelected;//记录中间按钮是否选中
    private XTabLayout.Tab mMainCenterTab;//记录中间按钮

    /**
     * Registered in registerNetStatusReceiver and unregistered in onDestroy.
     */
    private NetStatusReceiver mNetStatusReceiver;

    @Override
    protected void onResume() {
        // Returns to the first tab when isAppExit is set, then reapplies mCurrentTabPosition so a
        // position changed while away or restored from state takes effect.
        if (isAppExit) {
            mCurrentTabPosition = 0;
            isAppExit = false;
        }
        checkTabNotNullAndSelect();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unless the exit broadcast cleared isMainClose, closing this screen marks the app as not
        // started and ends the process.
        if (isMainClose) {
            App.getContext().setIsAppStart(false);
            Process.killProcess(Process.myPid());
        }
        // Pairs with the registrations made in init3rdService and registerNetStatusReceiver.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mNetStatusReceiver);
    }

    @NonNull
    @Override
    public NewMainPresenter createPresenter() {
        return new NewMainPresenter(this);
    }

    @Override
    protected void onCreateMvp() {
        isAppExit = false;
        getImmersion();
        App.getContext().setIsAppStart(true);
        // Order matters: tab titles, icons and the tab list must exist before combineTabAndVp
        // builds the adapter from them.
        initDefaultTabInfo();
        getTabItemSettingFromServer();
        setImmersion();
        //第三方服务集中设置初始化
        init3rdService();
        otherSetting();//集中设置初始化
        //刷新客户自身信息
        updateCustomerLatestInfo();
        //绑定TabLayout和ViewPage
        combineTabAndVp();
        //客户信息
        getCustomerInfo();
        //客户CODE
        getCustomerCode();
        //是否显示试样提示动画
        needShowShiYangTips();
    }

    private void needShowShiYangTips() {
        //中间Tab为试样模式且需要显示提示时才显示动画，显示后不再显示
        if ("3".equals(PrefsUtils.getMainCenterTabType()) && PrefsUtils.isNeedShowShiyangTips()) {
            shiyangTips.setVisibility(View.VISIBLE);
            //动画
            initShiYangAnimation();
            // The flag is cleared right after showing, so the hint appears once; selecting the
            // center tab also hides it.
            PrefsUtils.setNeedShowShiyangTips(false);
        }
    }

    /**
     * 试样提示动画
     */
    private void initShiYangAnimation() {
        Animation shiyangAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_down_up_show);
        // Clearing first restarts the animation instead of leaving an earlier run attached.
        shiyangTips.clearAnimation();
        shiyangTips.startAnimation(shiyangAnimation);
    }

    /**
     * 初始化默认的Tab信息
     */
    private void initDefaultTabInfo() {
        // Five default titles, paired by index with the normal and pressed icon pairs below; both
        // arrays go to MainPageAdapter.
        mStringArray = new String[]{"首页", "分类", "发现", "购物车", "会员"};
        mIconId = new int[][]{
                {R.drawable.tab_home, R.drawable.tab_home_press},
                {R.drawable.tab_goods, R.drawable.tab_goods_press},
                {R.drawable.tab_shops, R.drawable.tab_shops_press},
                {R.drawable.tab_shop_cart, R.drawable.tab_shop_cart_press},
                {R.drawable.tab_me, R.drawable.tab_me_press},
        };
    }

    /**
     * 获取Tab设置信息
     */
    private void getTabItemSettingFromServer() {
        // A fresh list replaces the old one, so reloads from TabSettingChangedEvent do not append
        // duplicates.
        mTabItemInfoList = new ArrayList<>();
        // The JSON comes from the presenter, not from a request made here, and is parsed as a list
        // of TabEntity.
        String tabJson = getPresenter().getTabItemInfo();
        Type listType = new TypeToken<List<TabEntity>>() {
        }.getType();
        Gson gson = new Gson();
        List<TabEntity> tabList = gson.fromJson(tabJson, listType);
        int size = tabList.size();

        for (int i = 0; i < size; i++) {
            TabEntity tabEntity = tabList.get(i);
            //第3个Tab为中间模块，按设置初始化类型、标题和图标
            if (i == 2) {
                // Maps the center-type preference to a tab type: "1" to 3, "2" to 6, "3" to 7; any
                // other value keeps the type from the JSON, while title and icons are always taken
                // from preferences.
                switch (PrefsUtils.getMainCenterTabType()) {
                    case "1":
                        tabEntity.setTabType(3);
                        break;
                    case "2":
                        tabEntity.setTabType(6);
                        break;
                    case "3":
                        tabEntity.setTabType(7);
                        break;
                }
                tabEntity.setTitle(PrefsUtils.getMainCenterTabTitle());
                tabEntity.setIconUrl(new TabEntity.IconUrlBean()
                        .setNormalUrl(PrefsUtils.getMainCenterTabNormalPic())
                        .setSelectedIconUrl(PrefsUtils.getMainCenterTabSelectedPic()));
            }

            TabItemInfo tabItemInfo = new TabItemInfo();
            tabItemInfo.setmTitle(tabEntity.getTitle());
            tabItemInfo.setmIconUrlBean(tabEntity.getIconUrl());
            tabItemInfo.setmTabType(tabEntity.getTabType());
            // The tab type picks the fragment class. For example, center type "2" gives type 6; if
            // the found page is enabled, the item becomes type 3 with FoundCustomPageFragment.
            // Type 7 likewise becomes type 3 with ShiYangFragment, which is why selection handling
            // treats 3 or 6 as the center tab.
            switch (tabEntity.getTabType()) {
                case 1:
                    tabItemInfo.setmFragment(CustomPageFragment.class);
                    break;
                case 2:
                    // The item list display type chooses between the goods list, the goods class
                    // page and the takeaway page; unknown values fall back to the class page.
                    switch (PrefsUtils.getItemListShowType()) {
                        case 1:
                            tabItemInfo.setmFragment(GoodsFragment.class);
                            break;
                        case 2:
                        case 3:
                        case 5:
                        case 6:
                            tabItemInfo.setmFragment(GoodsClassFragment.class);
                            break;
                        case 4:
                            tabItemInfo.setmFragment(TakeAwayFragment.class);
                            break;
                        default:
                            tabItemInfo.setmFragment(GoodsClassFragment.class);
                            break;

                    }
                    break;
                case 3:
                case 6:
                    if (PrefsUtils.isOpenFound()) {
                        if (!PrefsUtils.getMainCenterTabType().equals("1")) {
                            tabItemInfo.setmTabType(3);
                        }
                        tabItemInfo.setmFragment(FoundCustomPageFragment.class);
                    } else {
                        // With the found page disabled, the tab is skipped entirely, so the list
                        // is one entry shorter and every later tab moves left by one position.
                        continue;
                    }
                    break;
                case 4:
                    tabItemInfo.setmFragment(ShopCartFragment.class);
                    break;
                case 5:
                    tabItemInfo.setmFragment(NewMeFragment.class);
                    break;
                case 7:
                    tabItemInfo.setmTabType(3);
                    tabItemInfo.setmFragment(ShiYangFragment.class);
                    break;
            }
            // Tab types not matched by the switch are still added, with no fragment class set.
            mTabItemInfoList.add(tabItemInfo);
        }
    }

    /**
     * 集中设置初始化
     */
    private void otherSetting() {
        //窗口使用半透明像素格式
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //广播接收
        IntentFilter filter = new IntentFilter();
        // These actions are handed to setIntentFilter; matching broadcasts arrive in
        // onReceiveBroadCast.
        filter.addAction("action_order_goto");
        filter.addAction("com.android.u1city.shop.exit.notification");
        filter.addAction("ACTION_TO_GOODS_FRAGMENT");
        filter.addAction("ACTION_TO_HOME_FRAGMENT");
        filter.addAction("ACTION_TO_FOUND_FRAGMENT");
        setIntentFilter(filter);
        //网络状态变化
        registerNetStatusReceiver();
    }

    /**
     * 广播接收网络状态的变化
     */
    private void registerNetStatusReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetStatusReceiver = new NetStatusReceiver();
        registerReceiver(mNetStatusReceiver, filter);
        mNetStatusReceiver.setNetStatusListener(new NetStatusReceiver.INetStatusListener() {
            @Override
            public void getNetState(int state) {
                LogUtil.d("当前的网络状态码(0:无网络可用；1：wifi;2:4G网络;3:2G网络)：state=" + state);
            }
        });
    }

    /**
     * 第三方服务初始化
     */
    private void init3rdService() {
        // Push alias and chat setup need a customer id, so they run only for a logged-in session.
        if (AppSession.isLogin()) {
            UmengPushHelper umengPush = new UmengPushHelper(this);
            umengPush.addAlias("Ldy" + AppSession.getCustomerId(), AppSession.PUSH_ALIAS_TYPE);
            // the guiders' names in chats are looked up within this screen's lifecycle
            RongManager.getInstance().initUserInfoProvider(this);
            getPresenter().getRongToken();
        }
        /*注册事件订阅*/
        EventBus.getDefault().register(this);
    }

    /**
     * 刷新自身客户信息
     */
    private void updateCustomerLatestInfo() {
        getPresenter().updateCustomerLatestInfo();
    }

    /**
     * FragmentPager和Tab合并展示
     */
    private void combineTabAndVp() {
        // The adapter receives the tab list plus the default titles and icons, and later supplies
        // each tab's custom view.
        mMainPageAdapter = new MainPageAdapter(this, getSupportFragmentManager(), mTabItemInfoList, mStringArray, mIconId);
        mTlMain.setTabMode(1);
        // Keeps every page alive off-screen (five tabs give a limit of 4), so switching tabs does
        // not recreate fragments.
        mVpMain.setOffscreenPageLimit(mTabItemInfoList.size() - 1);
        mVpMain.setAdapter(mMainPageAdapter);
        mTlMain.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                AppHelper.postDefaultEvent();
                mMainPageAdapter.setTabViewState(tab, true);
                mCurrentTabPosition = tab.getPosition();
                // A cart refresh is posted on the very first selection of any tab, and afterwards
                // only when the cart tab (type 4) is chosen.
                if (isShoppingCartFirstLoad || mTabItemInfoList.get(mCurrentTabPosition).getmTabType() == 4) {
                    EventPoster.getInstance().postCartRefresh();
                }
                isShoppingCartFirstLoad = false;
                // App config is fetched on a tab change unless the avoider reports a repeat within
                // its window.
                if (!fastClickAvoider.isFastClick()) {
                    new ConstantsInfoModelWork().fetchAppConfig(MainActivity.this, null);
                }
                //发现和试样页选中时记录中间Tab
                if (mTabItemInfoList.get(mCurrentTabPosition).getmTabType() == 3 ||
                        mTabItemInfoList.get(mCurrentTabPosition).getmTabType() == 6) {
                    mIsMainCenterSelected = true;
                    mMainCenterTab = tab;
                    //设置点击消失
                    shiyangTips.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                mMainPageAdapter.setTabViewState(tab, false);

                // Records the center tab leaving selection, so a settings reload can restore it in
                // its unselected style.
                if (mTabItemInfoList.get(mCurrentTabPosition).getmTabType() == 3 ||
                        mTabItemInfoList.get(mCurrentTabPosition).getmTabType() == 6) {
                    mIsMainCenterSelected = false;
                    mMainCenterTab = tab;
                }
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                // Reselecting a tab posts the current tab's type, so subscribers can tell which
                // page was tapped again.
                EventBus.getDefault().post(new CartRefreshEvent2(mTabItemInfoList.get(mCurrentTabPosition).getmTabType()));
            }
        });
        // The loop below runs after this call, so the tabs it creates can receive custom views.
        mTlMain.setupWithViewPager(mVpMain);

        int tabCount = mTlMain.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            XTabLayout.Tab tabAt = mTlMain.getTabAt(i);
            if (tabAt != null) {
                View tabView = mMainPageAdapter.getTabView(i);
                // Only the cart tab's view holds the badge TextView; the reference is kept for
                // later badge updates from CartEvent.
                if (mTabItemInfoList.get(i).getmTabType() == 4) {
                    // 初始化购物车数量
                    mTvShoppingCartNum = (TextView) tabView.findViewById(R.id.tab_cart_tv);
                    getPresenter().setShoppingCartNum(this, mTvShoppingCartNum);
                }
                tabAt.setCustomView(tabView);
                // Applies the initial selected or normal styling to each custom view.
                mMainPageAdapter.setTabViewState(tabAt, tabAt.isSelected());
            }
        }
    }

    private void getCustomerInfo() {
        getPresenter().getCustomerMineInfo();
    }

    private void getCustomerCode() {
        getPresenter().getCustomerCode();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.main_activity;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onRestoreInstanceState can put it back and onResume reselects that tab.
        outState.putInt("extra_tab_state", mCurrentTabPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCurrentTabPosition = savedInstanceState.getInt("extra_tab_state");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 14 sends the user back to the first tab.
        if (resultCode == 14) {
            mCurrentTabPosition = 0;
            checkTabNotNullAndSelect();
        }
        //这些请求的结果交给第5个Tab的Fragment处理
        if (requestCode == 9999 || requestCode == 9998 || requestCode == 9997) {
            // The fragment at adapter position 4 is addressed directly, so this relies on the tab
            // list having at least five entries.
            mMainPageAdapter.getItem(4).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * back键和音量键的处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Auto-repeat from a held back key is ignored. Returning false reports the key as
                // unhandled and skips super.
                if (event.getRepeatCount() == 0) {
                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStack();
                    } else {
                        exitApp();
                    }
                }
                return false;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Volume keys toggle the current video's sound and are still passed on to super.
                watchPhyVolume();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                watchPhyVolume();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        AppHelper.postDefaultEvent();
        super.onPause();
    }

    @Override
    public void onSucess(int partFlag) {

    }

    @Override
    public void onFailure() {

    }

    /**
     * 接收切换到首页的事件
     *
     * @param cartRefreshEvent 切换事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(app.zalletix.view.shopcart.event.CartRefreshEvent cartRefreshEvent) {
        // Switches to home by resetting the shared position and then applying it.
        mCurrentTabPosition = 0;
        checkTabNotNullAndSelect();
    }

    /**
     * 会员信息变动事件
     *
     * @param event 变更事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountChangedEvent event) {
        // An account change closes this screen; with isMainClose still true, onDestroy then ends
        // the process.
        finish();
    }

    /**
     * 接收页面刷新事件
     *
     * @param event 刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PageRefreshEvent event) {
        if (!StringUtils2.isEmpty(event.getType())) {
            if (event.isRefresh()) {
            }
        }
    }

    /**
     * 接收购物车相关事件
     *
     * @param cartEvent 购物车相关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent cartEvent) {
        if (cartEvent.getData() != null) {
            Kv kv = cartEvent.getData();
            // The payload must hold an Integer under eventType, because it is unboxed directly.
            int eventType = (Integer) kv.get("eventType");
            switch (eventType) {
                // Types 3 and 4 update the badge directly before the first tab selection; after
                // that they are re-posted as types 1 and 2. This subscriber ignores 1 and 2, so
                // the re-post does not loop back here.
                case 3:
                    if (isShoppingCartFirstLoad) {
                        if (null != mTvShoppingCartNum) {
                            getPresenter().setShoppingCartNum(this, mTvShoppingCartNum);
                        }
                    } else {
                        EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 1)));
                    }
                    break;
                case 4:
                    if (isShoppingCartFirstLoad) {
                        if (null != mTvShoppingCartNum) {
                            getPresenter().setShoppingCartNum(this, mTvShoppingCartNum);
                        }
                    } else {
                        EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 2)));
                    }
                    break;
                // Type 23 refreshes the badge at any time, and type 22 returns to the home tab.
                case 23:
                    if (null != mTvShoppingCartNum) {
                        getPresenter().setShoppingCartNum(this, mTvShoppingCartNum);
                    }
                    break;
                case 22:
                    mCurrentTabPosition = 0;
                    checkTabNotNullAndSelect();
                    break;
            }
        }
    }

    /**
     * 接收视频页返回的surface
     *
     * @param surfaceEvent 返回的surface相关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoSurfaceEvent surfaceEvent) {
        PLVideoTextureView surface = surfaceEvent.getVideoView();
        // The surface is handed back only when a full-screen callback is waiting.
        if (surface != null && mFullScreenCallback != null) {
            mFullScreenCallback.back2VideoView(surface);
        }
    }

    /**
     * 接收视频页全屏Click事件
     *
     * @param FullScreenCallbackEvent 返回视频播放的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FullScreenCallbackEvent FullScreenCallbackEvent) {
        // Cleared first, so an event without a callback drops the previous one.
        mFullScreenCallback = null;
        VideoViewHolder.FullScreenCallback fullScreenCallback = FullScreenCallbackEvent.getCallback();
        if (fullScreenCallback != null) {
            mFullScreenCallback = fullScreenCallback;
        }
    }

    /**
     * 接收视频播放事件,保持同一时间只能有一个视频播放
     *
     * @param event 视频播放事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoPlayEvent event) {
        boolean isVideoPlaying = event.isPlaying();
        VideoViewHolder videoViewHolder = event.getViewHolder();
        // Keeps at most one active player. For example, with A current: play(B) pauses A and makes
        // B current; play(A) restarts A; a stop with a null holder or with A pauses A. The
        // reference is kept after pausing, so the volume keys still reach it.
        if (mVideoViewHolder != null) {
            if (isVideoPlaying) {
                if (mVideoViewHolder.equals(videoViewHolder)) {
                    mVideoViewHolder.startVideoPlay();
                } else {
                    mVideoViewHolder.pauseVideoPlay();
                    mVideoViewHolder = videoViewHolder;
                }
            } else {
                if (videoViewHolder == null || mVideoViewHolder.equals(videoViewHolder)) {
                    mVideoViewHolder.pauseVideoPlay();
                }
            }
        } else {
            // With no current holder, only a play event that carries a holder records one.
            if (videoViewHolder != null && isVideoPlaying) {
                this.mVideoViewHolder = videoViewHolder;
            }
        }
    }

    /**
     * 接收Tab设置变化的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabSettingChangedEvent tabSettingChangedEvent) {
        // Rebuilds the list from current preferences and hands it to the adapter, then restores
        // the center tab's remembered styling.
        getTabItemSettingFromServer();
        mMainPageAdapter.setmTabItemInfoList(mTabItemInfoList);
        if (mMainCenterTab != null) {
            mMainPageAdapter.setTabViewState(mMainCenterTab, mIsMainCenterSelected);
        }
    }

    /**
     * 接收颜色模式事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ColorModelChangedEvent colorModelChangedEvent) {
        // Mode "1" draws the whole window through a zero-saturation color matrix, giving
        // grayscale; otherwise saturation 1 leaves colors unchanged, which undoes the grayscale.
        if ("1".equals(PrefsUtils.getColorModel())) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(1);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        final String action = intent.getAction();
        // Each navigation action sets a fixed position: order and home go to 0, goods to 1 and
        // found to 2. If a tab was skipped, these positions point at whatever tab now sits there.
        if (action.equals("action_order_goto")) {
            mCurrentTabPosition = 0;
            checkTabNotNullAndSelect();
        } else if (action.equalsIgnoreCase("com.android.u1city.shop.exit.notification")) {
            // Clearing isMainClose makes onDestroy finish without killing the process.
            isMainClose = false;
            finish();
        } else if (action.equalsIgnoreCase("ACTION_TO_GOODS_FRAGMENT")) {
            mCurrentTabPosition = 1;
            checkTabNotNullAndSelect();
        } else if (action.equalsIgnoreCase("ACTION_TO_FOUND_FRAGMENT")) {
            mCurrentTabPosition = 2;
            checkTabNotNullAndSelect();
        } else if (action.equalsIgnoreCase("ACTION_TO_HOME_FRAGMENT")) {
            mCurrentTabPosition = 0;
            checkTabNotNullAndSelect();
        }
    }

    public void exitApp() {
        // Two back presses within 2000 ms exit the app. For example, a press at 10000 ms shows the
        // toast and stores 10000. A second press at 11500 ms finishes; a press at 12500 ms instead
        // shows the toast again and restarts the window.
        if (System.currentTimeMillis() - exitTime > EXIT_APP_DELAY_TIME) {
            showToastLong(getString(R.string.click_more_time_to_exit_app));
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            App.getContext().setIsAppStart(false);
        }
    }

    /**
     * Returns the shared position, which is updated both on selection and before programmatic
     * switches.
     */
    public int getCurrentTab() {
        return mCurrentTabPosition;
    }

    public void checkTabNotNullAndSelect() {
        // Out-of-range positions give a null tab and are ignored, so callers may set positions
        // that do not exist.
        XTabLayout.Tab tabAt = mTlMain.getTabAt(mCurrentTabPosition);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    /**
     * 音量键切换视频声音
     */
    private void watchPhyVolume() {
        // Does nothing until a video has played and been recorded by the VideoPlayEvent handler.
        if (mVideoViewHolder != null) {
            mVideoViewHolder.changeVoice();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateInfoEvent updateInfoEvent) {
        // apk下载完毕后弹出安装提示
        VersionUpdateDialog dialog = new VersionUpdateDialog(this, updateInfoEvent.getVersionInfo());
        dialog.setHasDownloadedApk(true);
        dialog.show();
    }
}
