package app.zalletix.view.guiderTalking;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.center.ShareHelper;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.guiderTalking.AlbumAdapter;
import app.zalletix.model.javabean.guiderTalking.GuiderTalkingDynamicItemBean;
import app.zalletix.model.javabean.guiderTalking.GuiderTalkingListBean;
import app.zalletix.model.modelWork.agent.ShareUrlUtils;
import app.zalletix.sdk.IM.IMUnReadView;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LocationHelper;
import app.zalletix.sdk.rongyun.RongManager;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.coupon.RobWelfareActivity;
import app.zalletix.view.found.NewSubbranchInfoActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadListener;
import com.sylarix.androidframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.androidframe.Component.pictureSaver.ShopGuideDialog;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.rongcloud.RongCloudHelper;
import com.sylarix.rongcloud.listener.IUnReadMsgCountListener;
import com.sylarix.rongcloud.model.RemoteMessageItem;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.model.Conversation;

import java.util.List;

import moncity.amapcenter.AmapLocation;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.engine.ShareImageContent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGuiderTalkingActivity extends LdyBaseMvpActivity<GuiderTalkingContract.View, GuiderTalkingPresenter>
        implements GuiderTalkingContract.View, ShopGuideDialog.DialogShopGuide {

    public static final String GUIDE_ID="guide_id";
    public static final String GUIDE_NICK="guide_nick";
    public static final String GUIDE_ALIAS="guide_alias";
    public static final String BUSINESS_NAME="business_name";
    public static final String STORE_ID="store_id";

    @Bind(R.id.appBar_guider_talking)
    AppBarLayout appBarGuiderTalking;
    @Bind(R.id.head_shop_guide_top_iv)
    ImageView headShopGuideTopIv;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.view00)
    View view00;
    @Bind(R.id.head_shop_guide_photo_riv)
    ImageView headShopGuidePhotoRiv;
    @Bind(R.id.head_shop_guide_title_tv)
    TextView headShopGuideTitleTv;
    @Bind(R.id.head_shop_guide_content_tv)
    TextView headShopGuideContentTv;
    @Bind(R.id.head_shop_name_tv)
    TextView headShopNameTv;
    @Bind(R.id.head_shop_guide_path_tv)
    TextView headShopGuidePathTv;
    @Bind(R.id.head_shop_guide_im_note_tv)
    IMUnReadView headShopGuideImNoteTv;
    @Bind(R.id.center_rl)
    LinearLayout centerRl;
    @Bind(R.id.temp_v)
    View tempV;
    @Bind(R.id.temp_view)
    View tempView;
    @Bind(R.id.head_shop_guide_number_tv)
    TextView headShopGuideNumberTv;
    @Bind(R.id.head_shop_guide_dynamic_tv)
    TextView headShopGuideDynamicTv;
    @Bind(R.id.head_shop_guide_dynamic_indicator_view)
    View headShopGuideDynamicIndicatorView;
    @Bind(R.id.head_shop_guide_dynamic_rl)
    RelativeLayout headShopGuideDynamicRl;
    @Bind(R.id.head_shop_guide_photos_tv)
    TextView headShopGuidePhotosTv;
    @Bind(R.id.head_shop_guide_photos_indicator_view)
    View headShopGuidePhotosIndicatorView;
    @Bind(R.id.head_shop_guide_photos_rl)
    RelativeLayout headShopGuidePhotosRl;
    @Bind(R.id.head_shop_guide_welfare_tv)
    TextView headShopGuideWelfareTv;
    @Bind(R.id.head_shop_guide_rl)
    RelativeLayout headShopGuideRl;
    @Bind(R.id.head_shop_guide_background_iv)
    ImageView headShopGuideBackgroundIv;
    @Bind(R.id.head_shop_guide_background_overlay_iv)
    ImageView headShopGuideBackgroundOverlayIv;
    @Bind(R.id.head_shop_guide_background_fl)
    FrameLayout headShopGuideBackgroundFl;
    @Bind(R.id.head_shop_guide_stick_bottom_border_view)
    View headShopGuideStickBottomBorderView;
    @Bind(R.id.head_shop_guide_stick_ll)
    RelativeLayout headShopGuideStickLl;

    @Bind(R.id.tab_guider_talking)
    TabLayout tabGuiderTalking;
    @Bind(R.id.rcv_guider_dynamic)
    RecyclerView rcvGuiderDynamic;
    @Bind(R.id.rcv_guider_album)
    RecyclerView rcvGuiderAlbum;
    @Bind(R.id.llyt_operate)
    LinearLayout llytOperate;
    @Bind(R.id.srl_guider_talking_dynamic)
    SmartRefreshLayout srlGuiderTalkingDynamic;
    @Bind(R.id.srl_guider_talking_album)
    SmartRefreshLayout srlGuiderTalkingAlbum;
    @Bind(R.id.ctl_guider_talking)
    CollapsingToolbarLayout ctlGuiderTalking;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    private String guideId;
    private String storeId;
    private String guideNick;
    private String businessName;
    private String guideAlias;

    /**
     * 0 is the dynamic tab and 1 is the album tab.
     */
    private int tabPosition;

    private boolean isTop;

    /**
     * This is the index of the item whose like request is in flight.
     */
    private int praisedPosition;

    private String city;
    private double longitude;
    private double latitude;

    private String url;

    private GuiderTalkingDynamicAdapter dynamicAdapter;
    private AlbumAdapter albumAdapter;

    private View dynamicEmptyView,albumEmptyView;

    /**
     * This starts empty, so opening the branch page before store info arrives passes an empty
     * bean.
     */
    private SubbranchInfoBean subbranchInfoBean = new SubbranchInfoBean();

    private MagnifyImageSaveTool imageSaveTool = new MagnifyImageSaveTool();

    @Override
    protected void onCreateMvp() {
        // Views must be bound first, because initData reaches the toolbar views through
        // initTittle.
        ButterKnife.bind(this);
        // This registration is matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setImmersion();
        initData();
        initLocation();
        initTab();
        initDynamicRecycleView();
        initAlbumRecycleView();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_guider_talking;
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(toolbar).statusBarDarkFont(true);
    }

    @NonNull
    @Override
    public GuiderTalkingPresenter createPresenter() {
        return new GuiderTalkingPresenter(this);
    }

    /**
     * With no intent, all ids and names stay null.
     */
    private void initData(){
        Intent intent = getIntent();
        if(intent != null){
            guideId = intent.getStringExtra(GUIDE_ID);
            guideNick = intent.getStringExtra(GUIDE_NICK);
            guideAlias = intent.getStringExtra(GUIDE_ALIAS);
            businessName = intent.getStringExtra(BUSINESS_NAME);
            storeId = intent.getStringExtra(STORE_ID);
        }
        initTittle();
    }

    private void initTittle(){
        toolbarRightIv.setVisibility(View.VISIBLE);
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
        // With no alias the title falls back to "导购说"; otherwise it is the alias followed by "说".
        toolbarTitle.setText(StringUtils2.isEmpty(guideAlias)?"导购说":guideAlias+"说");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * These are seeded from the app-wide cache so the first store request has coordinates before
     * the location callback fires.
     */
    private void initLocation(){
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        city = App.getContext().customerCity;
        LocationHelper.requestLocation(this, new LdyLBSCallback() {
            @Override
            public void locationData(AmapLocation amapLocation) {
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                city = amapLocation.getCity();
            }
        });
    }

    private void initTab(){
        tabGuiderTalking.addTab(tabGuiderTalking.newTab().setText("动态"));
        tabGuiderTalking.addTab(tabGuiderTalking.newTab().setText("相册"));
        tabGuiderTalking.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                // tabPosition also decides which adapter's load-more state is updated.
                srlGuiderTalkingDynamic.setVisibility(tabPosition == 0?View.VISIBLE:View.GONE);
                srlGuiderTalkingAlbum.setVisibility(tabPosition == 1?View.VISIBLE:View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showRequestLoading();
        // This runs on every resume, including the first, so the page reloads after returning from
        // chat or detail screens. getNewGuiderInfo or onError dismisses the loading view.
        getPresenter().loadGuiderInfo(true,guideId);
        // This uses whatever location the fields hold now: the app-wide cached values at first,
        // and the callback's values on later calls.
        getPresenter().loadStoreSaleInfo(storeId,longitude,latitude,city);
        // The conversation target is the guide id prefixed with "dg_". It is read here so the
        // badge clears after the chat is read.
        RongCloudHelper.getInstance().getConversationUnreadCount(Conversation.ConversationType.PRIVATE, "dg_" + guideId, new IUnReadMsgCountListener() {
            @Override
            public void getUnReadMsgCount(int unreadMsgCount) {
                // ButterKnife.unbind nulls bound views, so a callback arriving after onDestroy
                // must not touch the badge.
                if (headShopGuideImNoteTv != null) {
                    headShopGuideImNoteTv.setVisibility(unreadMsgCount > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private void initDynamicRecycleView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvGuiderDynamic.setLayoutManager(layoutManager);
        dynamicAdapter = new GuiderTalkingDynamicAdapter(this);
        rcvGuiderDynamic.setAdapter(dynamicAdapter);

        //刷新
        srlGuiderTalkingDynamic.setEnableHeaderTranslationContent(false);
        // The list cannot be touched while refreshing, so taps cannot hit items that are about to
        // be replaced.
        srlGuiderTalkingDynamic.setDisableContentWhenRefresh(true);
        srlGuiderTalkingDynamic.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh on either tab reloads both lists and the store info.
                getPresenter().loadGuiderInfo(true,guideId);
                getPresenter().loadStoreSaleInfo(storeId,longitude,latitude,city);
            }
        });

        //加载更多
        dynamicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Both lists page through the same request, with false meaning the next page.
                getPresenter().loadGuiderInfo(false,guideId);
            }
        });

        //点赞、评论
        dynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GuiderTalkingDynamicItemBean dynamicItemBean = dynamicAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.item_shop_guide_like_tv:
                        praisedPosition = position;
                        // The second argument is 0 to withdraw a like the item already has and 1
                        // to add one.
                        getPresenter().praiseDynamic(dynamicItemBean.getThemeId(),dynamicItemBean.isPraised()?0:1);
                        break;
                    case R.id.item_shop_guide_comment_tv:
                        // jumpComment is 1 from the comment button and -1 from the first-comment
                        // line or the item itself.
                        setDynamicDetail(dynamicItemBean,1);
                        break;
                    case R.id.item_shop_guide_first_comment_tv:
                        setDynamicDetail(dynamicItemBean,-1);
                        break;
                }
            }
        });

        //跳转动态详情
        dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GuiderTalkingDynamicItemBean dynamicItemBean = dynamicAdapter.getData().get(position);
                setDynamicDetail(dynamicItemBean,-1);
            }
        });
    }

    private void setDynamicDetail(GuiderTalkingDynamicItemBean dynamicItemBean,int jumpComment){
        NavigationHelper.openDynamicDetail(this,dynamicItemBean.getThemeId(),jumpComment);
    }

    private void initAlbumRecycleView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvGuiderAlbum.setLayoutManager(layoutManager);

        //刷新
        srlGuiderTalkingAlbum.setEnableHeaderTranslationContent(false);
        srlGuiderTalkingAlbum.setDisableContentWhenRefresh(true);
        srlGuiderTalkingAlbum.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPresenter().loadGuiderInfo(true,guideId);
                getPresenter().loadStoreSaleInfo(storeId,longitude,latitude,city);
            }
        });

        albumAdapter = new AlbumAdapter(this);
        rcvGuiderAlbum.setAdapter(albumAdapter);

        //加载更多
        albumAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().loadGuiderInfo(false,guideId);
            }
        });
    }

    @Override
    public void getNewGuiderInfo(boolean refresh, GuiderTalkingListBean guiderTalkingListBean) {
        srlGuiderTalkingDynamic.finishRefresh();
        srlGuiderTalkingAlbum.finishRefresh();
        dismissRequestLoading();

        // One response carries the header, the dynamic list and the album list, so a refresh
        // replaces all three together.
        if(refresh){
            setHeadViewData(guiderTalkingListBean);
            dynamicAdapter.setNewData(guiderTalkingListBean.getGuiderDynamicList());
            albumAdapter.setNewData(guiderTalkingListBean.getGuiderAlbumList());
        }else {
            // Both lists use the same request, so a load-more page goes into both lists.
            dynamicAdapter.addData(guiderTalkingListBean.getGuiderDynamicList());
            albumAdapter.addData(guiderTalkingListBean.getGuiderAlbumList());
        }
        // Only the visible tab's adapter gets its load-more state updated, using that list's own
        // total (dynamic: getTotal, album: getGuiderAlbumListTotal) and a page size of 20. Totals
        // arrive as strings and are parsed here.
        checkLoadMore(refresh,tabPosition==0?dynamicAdapter:albumAdapter,tabPosition==0?NumberUtil.toInt(guiderTalkingListBean.getTotal()):NumberUtil.toInt(
                guiderTalkingListBean.getGuiderAlbumListTotal()),20);

        // Each list gets its empty view checked separately after every response.
        if(CollectionUtil.isEmpty(dynamicAdapter.getData())){
            showDynamicEmptyView();
        }
        if(CollectionUtil.isEmpty(albumAdapter.getData())){
            showAlbumEmtyView();
        }

    }

    private void showDynamicEmptyView(){
        dynamicAdapter.isUseEmpty(true);
        // The empty view is inflated once and reused on later empty responses.
        if(dynamicEmptyView == null){
            dynamicEmptyView = getLayoutInflater().inflate(R.layout.empty_view_dynamic, null);
        }
        dynamicAdapter.setEmptyView(dynamicEmptyView);
    }

    private void showAlbumEmtyView(){
        albumAdapter.isUseEmpty(true);
        if(albumEmptyView == null){
            albumEmptyView = getLayoutInflater().inflate(R.layout.empty_view_photos, null);
        }
        albumAdapter.setEmptyView(albumEmptyView);
    }

    private void setHeadViewData(GuiderTalkingListBean data){
        //背景图
        String guiderBack = data.getGuiderBack();
        // A custom background gets the dark overlay; without one a red default is used instead.
        if(!StringUtils2.isEmpty(guiderBack)){
            ImageLoadListener imageLoadListener = new ImageLoadListener(this, headShopGuideBackgroundIv, 20);
            ImageLoader.getInstance().loadBitmap(this, guiderBack, imageLoadListener);
            headShopGuideBackgroundOverlayIv.setImageResource(R.drawable.shape_shop_guider_head_back);
        }else {
            headShopGuideBackgroundOverlayIv.setImageResource(R.drawable.shape_red_guider_head_back);
        }
        //头像
        url = data.getGuiderLogo();
        ImageLoader.getInstance().displayImage(url,
                R.drawable.img_default_guider, headShopGuidePhotoRiv);
        //导购名字
        StringUtils2.setText(headShopGuideTitleTv, data.getGuiderNick());

        //导购优惠券
        List<?> returnList = data.getCouponList();
        if(!CollectionUtil.isEmpty(returnList)){
            headShopGuideTopIv.setVisibility(View.VISIBLE);
            // The whole count is colored red. "3张券可抢" colors "3", and for 12 coupons "12" is
            // colored.
            headShopGuideNumberTv.setText(SpannableUtil.setColorSpan(returnList.size() + "张券可抢", "#ff0000", 0, String.valueOf(returnList.size()).length()));
        } else {
            headShopGuideTopIv.setVisibility(View.GONE);
            headShopGuideNumberTv.setText("");
        }

        //置顶
        if(!CollectionUtil.isEmpty(data.getGuiderDynamicList())){
            // The pinned banner is decided only by the first dynamic item's isTop being 1. An
            // empty list leaves the banner as it was.
            isTop = NumberUtil.toInt(data.getGuiderDynamicList().get(0).getIsTop()) == 1;
            headShopGuideStickLl.setVisibility(isTop?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void getStoreSaleInfoList(ApiResponse response) {
        if(response.isSuccess()){
            try {
                JSONObject jsonObject = new JSONObject(response.getResult().toString());
                JSONObject storeObject = (JSONObject) jsonObject.opt("tmallShopStoreModel");
                // The store name is set before storeId is read. If storeId is missing, getString
                // throws, so the name still shows but the branch bean keeps no id or city.
                headShopNameTv.setText(storeObject.optString("storeName"));
                subbranchInfoBean.setStoreId(storeObject.getString("storeId"));
                subbranchInfoBean.setCity(storeObject.optString("city"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void submitDynamicPraise() {
        // praisedPosition is the index saved at the last like tap, so the item changed here is
        // whatever sits at that index now.
        GuiderTalkingDynamicItemBean dymanicBean = dynamicAdapter.getData().get(praisedPosition);
        // The count must be updated before isPraised flips, because both lines read it. Example:
        // count 5, not praised, gives "6" and then isPraised "1"; count 6, praised, gives "5" and
        // "0".
        dymanicBean.setPraiseNum(dymanicBean.isPraised()?dymanicBean.getPraiseNum()-1+"":dymanicBean.getPraiseNum()+1+"");
        dymanicBean.setIsPraised(dymanicBean.isPraised()?"0":"1");
        dynamicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        dismissRequestLoading();
        srlGuiderTalkingAlbum.finishRefresh();
        srlGuiderTalkingDynamic.finishRefresh();
    }

    @OnClick({R.id.toolbar_right_iv, R.id.head_shop_guide_top_iv, R.id.head_shop_guide_photo_riv, R.id.head_shop_guide_title_tv, R.id.head_shop_guide_content_tv, R.id.center_v, R.id.head_shop_guide_path_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_iv:
                startShare();
                break;
            case R.id.head_shop_guide_top_iv://头部 领券
                //友盟统计
                MobclickAgent.onEvent(this, "guiderWelfareEvent");
                startActivity(new Intent(this, RobWelfareActivity.class));
                break;

            case R.id.head_shop_guide_photo_riv://头部 头像
                //友盟统计
                MobclickAgent.onEvent(this, "guiderHeaderEvent");
                // The dialog opens only after a header load has set a non-empty avatar URL.
                if (!StringUtils2.isEmpty(url)) {
                    new ShopGuideDialog(this).setShopGuideDialog(this).setQRString(url).show();
                }
                break;

            case R.id.head_shop_guide_title_tv://头部 名字
                startSubbranchInfoActivity();
                break;
            case R.id.head_shop_guide_content_tv://头部 联系导购
                //友盟统计
                MobclickAgent.onEvent(this, "guiderContactEvent");
                contactGuider();
                break;
            case R.id.center_v://地址门店
                startSubbranchInfoActivity();
                break;
            case R.id.head_shop_guide_path_tv://地址门店
                startSubbranchInfoActivity();
                break;
        }
    }

    private void contactGuider() {
        RongManager.getInstance().openPrivateChat(this, guideId);
    }

    private void startSubbranchInfoActivity() {
        //友盟统计
        MobclickAgent.onEvent(this, "guiderBranchDetailEvent");

        Intent intent = new Intent(this, NewSubbranchInfoActivity.class);
        intent.putExtra("subbranchInfo", subbranchInfoBean);
        startActivity(intent,false);
    }

    private void startShare() {
        MobclickAgent.onEvent(this, "guiderShareEvent");

        ShareContent shareContent = new ShareContent();
        // The body text uses the alias saved in prefs, while the image text below uses the alias
        // from the intent.
        shareContent.setContent("快来认领一个24小时为你服务的专属" + PrefsUtils.getGuiderAlias(this) + "吧~");
        if (!StringUtils2.isEmpty(url)) {
            shareContent.setImageUrl(url);
        } else {
            shareContent.setImageUrl(AppSession.getDefaultShareImageUrl());
        }

        // The link carries the guide id and the share agent id before the common share parameters
        // are appended.
        String targetUrl = AppSession.getH5BaseUrl()+"/shoppingExclusiveGuide?"+"guideId="+guideId+"&shareAgentId="+AppSession.getEasyAgentId();
        String servicePath = ShareUrlUtils.appendShareParams(targetUrl);
        shareContent.setUrl(servicePath);
        if (!StringUtils2.isEmpty(guideNick)) {
            shareContent.setTitle(guideNick);
        } else {
            // Without a nick, the title falls back to the business name after a line break.
            String title = "\n" + businessName;
            shareContent.setTitle(title);
        }
        ShareImageContent imageContent = new ShareImageContent();
        imageContent.setScanHint("扫码认领专属"+ (StringUtils2.isEmpty(guideAlias)?"导购":guideAlias));

        shareContent.setImageContent(imageContent);

        app.zalletix.utils.share.ShareHelper.shareWithCustomEngines(this, shareContent, ShareHelper.getPlatformsByType(0), null, null);
    }

    /**
     * Any non-null incoming message triggers a fresh unread count for this guide, delivered on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRcMessageNum(RemoteMessageItem item) {
        if (item != null) {
            RongCloudHelper.getInstance().getConversationUnreadCount(Conversation.ConversationType.PRIVATE, "dg_" + guideId, new IUnReadMsgCountListener() {
                @Override
                public void getUnReadMsgCount(int unreadMsgCount) {
                    if (headShopGuideImNoteTv != null) {
                        headShopGuideImNoteTv.setVisibility(unreadMsgCount > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消网络请求
        EasySupportApi.getInstance().cancel(this);
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Both dialog callbacks open the same save dialog for the avatar URL.
     */
    @Override
    public void settings(ShopGuideDialog dialog) {
        imageSaveTool.setSaveDialog(this, url);
    }

    @Override
    public void longClick(ShopGuideDialog dialog) {
        imageSaveTool.setSaveDialog(this, url);
    }
}
