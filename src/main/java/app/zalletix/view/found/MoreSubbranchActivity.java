/*
 * Shows a refreshable, paged list of stores, either for one channel when the launching intent
 * carries a non-blank easyChannelId or, without one, for stores near the user's location. Every
 * load goes through loadStoreListInfo, which reads the shared location, city and keyword fields
 * and asks the presenter for a page. Results come back through getStoreListByLocation or onError,
 * which end the pull-to-refresh and update the adapter, the list header and the empty-state text.
 * Pull-to-refresh and the search boxes' Send/Enter, clear and emptied-text handlers reload by
 * calling autoRefresh, so a new keyword always starts again from the first page. ButterKnife.bind
 * must run before initView, because initView uses the bound toolbar, list and refresh layout.
 */
package app.zalletix.view.found;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.found.AgentInfoBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.storeCategory.StoreCategoryModel;
import app.zalletix.model.modelWork.agent.ShareUrlUtils;
import app.zalletix.presenter.found.MoreSubbranchPresenter;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LocationHelper;
import app.zalletix.utils.share.ShareHelper;
import app.zalletix.view.store.MoreSubbranchContract;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.system.KeyboardUtils2;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import moncity.amapcenter.AmapLocation;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.engine.ShareImageContent;
import moncity.umengcenter.share.view.ShareDialog;

import rx.functions.Action1;

public class MoreSubbranchActivity extends LdyBaseMvpActivity<MoreSubbranchContract.View, MoreSubbranchPresenter> implements MoreSubbranchContract.View {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.rcv_more_subbranch)
    RecyclerView rcvMoreSubbranch;
    @Bind(R.id.srl_more_subbranch)
    SmartRefreshLayout srlMoreSubbranch;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;

    /**
     * Search box inside the list header; it is assigned only when the header is built on the first
     * refreshed result, so it is null before then.
     */
    private ClearEditText recyclerSearchCet;//存放的搜索框
    /**
     * Search box in the title bar; it is assigned only in location mode, when the channel id is
     * blank.
     */
    private ClearEditText searchCet;//存放的搜索框
    private TextView emptyTv;
    private SubbranchAdapter subbranchAdapter;
    /**
     * Both coordinates start at 0, which the code treats as no location; they are filled from the
     * cached customer position and later from the location callback.
     */
    private double longitude = 0;//经度
    private double latitude = 0;//纬度
    private String mEasyChannelId = "";//渠道id
    private String currentCity ;//当前城市

    private ImageView mChannelLogo;//频道logo
    private TextView mDetailIntroduceTv;//频道详细介绍
    private TextView mIntroduceShortTv;//频道介绍
    private ImageView mShowDetailIv;
    /**
     * True while the full introduction text is visible; each tap on mShowDetailIv flips it and
     * swaps which of the two introduction views is shown.
     */
    private boolean isShowMore = true;
    private RelativeLayout mIntroduceRl;
    private View mHeadView,searchView;
    private View mDivideLine;
    private String channelIntroduction,channelIntroductionAdPicUrl;

    /**
     * Keyword shared by both search boxes and sent with every load; an empty string means no
     * filter.
     */
    private String searchStoreKeyName = "";//搜索关键字
    /**
     * Only chooses the empty-list message in location mode: true when both cached coordinates are
     * non-zero, or once a location callback arrives.
     */
    private boolean hasPermision = false;

    /**
     * This instance is the one attached in onCreateMvp and detached in onDestroy, while loads go
     * through getPresenter().
     */
    private MoreSubbranchPresenter presenter = new MoreSubbranchPresenter(this);
    private View emptyView;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Refills the session user when it is missing, so later reads such as the business id in
        // shareToH5 find a user.
        if (AppSession.userInfo == null) {
            AppSession.loadCustomerInfo();
        }
        // Paired with onPageEnd in onPause under the same page name.
        StatService.onPageStart(this, "全部分店");
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_more_subbranch;
    }

    @NonNull
    @Override
    public MoreSubbranchPresenter createPresenter() {
        return new MoreSubbranchPresenter(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(toolbar).statusBarDarkFont(true);
    }

    @Override
    protected void onCreateMvp() {
        ButterKnife.bind(this);
        initView();
        presenter.attachView(this);
    }

    /**
     * Order matters: the channel id is read before initTitle and addHeadSearch, which branch on
     * it, and initRecycleView runs last because it starts the first load.
     */
    private void initView() {
        setImmersion();
        // A null or blank value selects location mode for the title, the title search bar and each
        // load.
        mEasyChannelId = this.getIntent().getStringExtra("easyChannelId");
        initTitle();
        addHeadSearch("搜索门店");
        initRecycleView();
    }

    private void initTitle() {
        if (!StringUtils2.isBlank(mEasyChannelId)) {
            toolbarTitle.setText("全部分店");
        } else {
            toolbarTitle.setText("周边店");
        }
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
        toolbarRightIv.setVisibility(View.VISIBLE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // throttleFirst keeps only the first tap in each one-second window, so a quick double tap
        // opens a single share dialog.
        RxView.clicks(toolbarRightIv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        shareToH5();
                    }
                });
    }

    /**
     * Sets up the location fields, the adapter with its empty view and listeners, and the refresh
     * layout, then triggers the first refresh.
     */
    private void initRecycleView() {
        //经纬度
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        currentCity = App.getContext().customerCity;
        // Both coordinates must be non-zero here; e.g. lat 0 and lng 120.1 leave hasPermision
        // false, while setHasLocation below, which uses ||, still gets true.
        if (latitude != 0 && longitude != 0) {
            hasPermision = true;
        } else {
            hasPermision = false;
        }
        // If this callback arrives after the first load has started, that load used the cached
        // values; later loads read the updated fields.
        LocationHelper.requestLocation(this, new LdyLBSCallback() {
            @Override
            public void locationData(AmapLocation location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                currentCity = location.getCity();
                hasPermision = true;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvMoreSubbranch.setLayoutManager(linearLayoutManager);
        subbranchAdapter = new SubbranchAdapter(this);
        // Lets the empty view show together with the header instead of the empty view standing
        // alone.
        subbranchAdapter.setHeaderAndEmpty(true);
        subbranchAdapter.setHasLocation(longitude != 0 || latitude != 0);
        rcvMoreSubbranch.setAdapter(subbranchAdapter);

        emptyView = LayoutInflater.from(this).inflate(R.layout.moresubbranch_empt_null_custome, null);
        emptyTv = (TextView) emptyView.findViewById(R.id.tv_textcontent);
        // Placeholder until the first result; getStoreListByLocation and onError overwrite it.
        emptyTv.setText("正在搜索相关门店！");
        subbranchAdapter.setEmptyView(emptyView);

        srlMoreSubbranch.setEnableHeaderTranslationContent(false);
        // Blocks touches on the list while refreshing, so taps can't hit rows that are about to be
        // replaced.
        srlMoreSubbranch.setDisableContentWhenRefresh(true);
        srlMoreSubbranch.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // true asks for the first page, which rebuilds the header and replaces the data in
                // getStoreListByLocation.
                loadStoreListInfo(true, mEasyChannelId);
            }
        });
        subbranchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadStoreListInfo(false, mEasyChannelId);
            }
        });
        subbranchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SubbranchInfoBean subbranchInfoBean = subbranchAdapter.getData().get(position);
                if (subbranchInfoBean != null) {
                    MobclickAgent.onEvent(MoreSubbranchActivity.this, "discoverBranchDetailEvent");
                    Intent intent = new Intent();
                    intent.setClass(MoreSubbranchActivity.this, NewSubbranchInfoActivity.class);
                    Bundle bundle = new Bundle();
                    // The selected store travels whole as a Serializable extra under
                    // "subbranchInfo".
                    bundle.putSerializable("subbranchInfo", subbranchInfoBean);

                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // Starts the first load through the refresh listener set above, so it has to come after
        // that listener.
        srlMoreSubbranch.autoRefresh();
    }

    /**
     * 加载门店列表
     */
    private void loadStoreListInfo(boolean isRefresh, String easyChannelId) {
        // Recomputed on each load so the adapter reflects coordinates that arrived after
        // initRecycleView.
        subbranchAdapter.setHasLocation(longitude != 0 || latitude != 0);
        // The channel id picks the presenter call; in location mode the coordinates are sent as
        // strings, e.g. "0.0" and "0.0" when no location is known.
        if (StringUtils2.isBlank(easyChannelId)) {
            getPresenter().loadStoreListByLocation(isRefresh, longitude+"", latitude+"", searchStoreKeyName,currentCity);
        } else {
            getPresenter().loadStoreListByChannel(isRefresh, easyChannelId, searchStoreKeyName);
        }
    }

    /**
     * Rebuilds the header for a first page: created once, then logo, introduction and divider are
     * shown or hidden from the channel fields and from whether the list is empty.
     */
    private void addHeadView( List<SubbranchInfoBean> list) {
        // Only the first refresh inflates and adds the header; later refreshes reuse it and only
        // update its views.
        if (mHeadView == null) {
            mHeadView = LayoutInflater.from(this).inflate(R.layout.layout_channel_head, null);
            mHeadView.setTag("isHead");
            // The header carries its own search box, wired with the same keyword field and editor
            // listener as the title box.
            addRecyclerSearch("搜索门店", mHeadView);

            mChannelLogo = (ImageView) mHeadView.findViewById(R.id.mChannelLogoIv);
            mIntroduceRl = (RelativeLayout) mHeadView.findViewById(R.id.mIntroduceRl);
            mDivideLine=mHeadView.findViewById(R.id.mDivideLine);
            if (CollectionUtil.isEmpty(list)) {
                mChannelLogo.setVisibility(View.GONE);
                mIntroduceRl.setVisibility(View.GONE);
                mDivideLine.setVisibility(View.GONE);
            }
            mDetailIntroduceTv = (TextView) mHeadView.findViewById(R.id.mDetailIntroduceTv);
            mIntroduceShortTv = (TextView) mHeadView.findViewById(R.id.mIntroduceShortTv);
            mShowDetailIv = (ImageView) mHeadView.findViewById(R.id.mShowDetailIv);
            subbranchAdapter.addHeaderView(mHeadView);
        }

        // An empty or null list hides logo, introduction and divider on every refresh, not only
        // the first.
        if (CollectionUtil.isEmpty(list)) {
            mChannelLogo.setVisibility(View.GONE);
            mIntroduceRl.setVisibility(View.GONE);
            mDivideLine.setVisibility(View.GONE);
        } else {
            // The divider shows when either the picture URL or the introduction text is present.
            if (StringUtils2.isBlank(channelIntroductionAdPicUrl)&&StringUtils2.isBlank(channelIntroduction)){
                mDivideLine.setVisibility(View.GONE);
            }else{
                mDivideLine.setVisibility(View.VISIBLE);
            }
            if (StringUtils2.isBlank(channelIntroductionAdPicUrl)){
                mChannelLogo.setVisibility(View.GONE);
            }else{
                mChannelLogo.setVisibility(View.VISIBLE);
                int imageWidth = ScreenUtils.getScreenWidth(this);
                mChannelLogo.getLayoutParams().width = imageWidth;
                // Height keeps a fixed ratio to the screen width: a 1080 px width gives
                // (int)(1080/750f*524f) = 754 px.
                mChannelLogo.getLayoutParams().height = (int) (imageWidth/750f*524f);
                // post runs the image load later on the UI thread, after the new width and height
                // set above.
                mChannelLogo.post(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.getInstance().displayImage(channelIntroductionAdPicUrl, mChannelLogo);
                    }
                });
            }
            if (StringUtils2.isBlank(channelIntroduction)){
                mIntroduceRl.setVisibility(View.GONE);
                // Removing the listener stops a toggle left from an earlier refresh from acting on
                // the hidden introduction.
                mShowDetailIv.setOnClickListener(null);
            }else{
                mIntroduceRl.setVisibility(View.VISIBLE);
                // Four leading spaces indent the first line of the full introduction.
                mDetailIntroduceTv.setText("    " + channelIntroduction);
                mShowDetailIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isShowMore) {
                            isShowMore = false;
                            mDetailIntroduceTv.setVisibility(View.GONE);
                            mIntroduceShortTv.setText(channelIntroduction);
                            mIntroduceShortTv.setVisibility(View.VISIBLE);
                        } else {
                            isShowMore = true;
                            mDetailIntroduceTv.setVisibility(View.VISIBLE);
                            mIntroduceShortTv.setText(channelIntroduction);
                            mIntroduceShortTv.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        }
        //滚动到第一个位置
        rcvMoreSubbranch.scrollToPosition(0);
    }

    /**
     * 列表头部添加搜索框
     */
    private void addRecyclerSearch(String hintStr, View searchView) {
        // The parameter shadows the searchView field; callers pass the list header view.
        if (searchView != null) {
            recyclerSearchCet = (ClearEditText) searchView.findViewById(R.id.search_cet);
            recyclerSearchCet.requestFocus();
            recyclerSearchCet.setOnClearListener(new ClearEditText.OnClearListener() {
                @Override
                public void onClear() {
                    // Reloads only when a keyword was active, so clearing an already empty box
                    // triggers no load.
                    if (!StringUtils2.isEmpty(searchStoreKeyName)) {
                        searchStoreKeyName = "";
                        KeyboardUtils2.hideKeyboard(recyclerSearchCet, MoreSubbranchActivity.this);
                        srlMoreSubbranch.autoRefresh();
                    }
                }
            });
            recyclerSearchCet.setOnEditorActionListener(onEditorActionListener);
            recyclerSearchCet.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any edit that leaves the box empty drops the keyword and reloads from page
                    // one, even if the keyword was already empty.
                    if (StringUtils2.isEmpty(recyclerSearchCet.getText().toString())) {
                        searchStoreKeyName = "";
                        KeyboardUtils2.hideKeyboard(recyclerSearchCet, MoreSubbranchActivity.this);
                        srlMoreSubbranch.autoRefresh();
                    }
                }
            });
        }
        recyclerSearchCet.setHint(hintStr);
    }

    /**
     * 添加标题搜索栏
     */
    private void addHeadSearch(String hintStr) {
        // Runs once; the title search view is cached after the first call.
        if (searchView == null) {
            searchView = findViewById(R.id.titleSearch);
            // The title search bar is set up only in location mode; channel mode hides it and
            // leaves searching to the header box.
            if (StringUtils2.isBlank(mEasyChannelId)) {
                searchView.setMinimumHeight(ScreenUtils.dp2px(this, 50f));
                searchView.setBackgroundColor(getResources().getColor(R.color.white));
                searchView.findViewById(R.id.title_search_cancel_tv).setVisibility(View.GONE);

                searchCet = (ClearEditText) searchView.findViewById(R.id.title_search_cet);
                searchCet.requestFocus();
                searchCet.setOnClearListener(new ClearEditText.OnClearListener() {
                    @Override
                    public void onClear() {
                        if (!StringUtils2.isEmpty(searchStoreKeyName)) {
                            searchStoreKeyName = "";
                            srlMoreSubbranch.autoRefresh();
                        }
                    }
                });
                searchCet.setOnEditorActionListener(onEditorActionListener);
                searchCet.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (StringUtils2.isEmpty(searchCet.getText().toString())) {
                            searchStoreKeyName = "";
                            srlMoreSubbranch.autoRefresh();
                        }
                    }
                });
                // Returns false so the touch still reaches the normal text-field handling after
                // focusability is set.
                searchCet.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        searchCet.setFocusableInTouchMode(true);
                        searchCet.setFocusable(true);
                        return false;
                    }
                });
                searchCet.setHint(hintStr);
            } else {
                searchView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Shared by both search boxes; it reads and focuses the box that sent the action. It returns
     * true only for Send or Enter, which consumes the key.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean preformSearch = false;
            if (actionId == EditorInfo.IME_ACTION_SEND || ((event != null)
                    && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                preformSearch = true;
                ClearEditText actionCet = (ClearEditText) v;
                actionCet.setFocusable(true);
                actionCet.requestFocus();
                // An empty box only hides the keyboard; the keyword and the list stay as they
                // were.
                if (!StringUtils2.isEmpty(actionCet.getText().toString())) {
                    searchStoreKeyName = actionCet.getText().toString();
                    srlMoreSubbranch.autoRefresh();
                }
                KeyboardUtils2.hideKeyboard(actionCet, MoreSubbranchActivity.this);
            }
            return preformSearch;
        }
    };


    /**
     * 分享
     */
    private void shareToH5() {
        String shareDesc = AppSession.getShareDesc();

        if (AppSession.userInfo == null) {
            AppSession.loadCustomerInfo();
        }

        // The URL embeds the business id of the session user reloaded just above when it was
        // missing.
        String shareUrl = AppSession.getH5BaseUrl() + "/tmallStoreList?tmallShopId=" + AppSession.userInfo.getBusinessId();
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle("全部门店");
        shareContent.setUrl(shareUrl);
        shareContent.setContent(shareDesc);
        // This second setUrl replaces the plain URL with the one carrying the appended share
        // parameters.
        shareContent.setUrl(ShareUrlUtils.appendShareParams(shareUrl));
        ShareImageContent shareImageContent = new ShareImageContent();
        shareImageContent.setScanHint("全部门店");
        shareContent.setImageContent(shareImageContent);
        ShareHelper.shareWithCustomEngines(this, shareContent, app.zalletix.center.ShareHelper.getPlatformsByType(0), new ShareDialog(this), null);
    }

    @Override
    public void loadStoreCategory(List<StoreCategoryModel> storeCategories) {
    }

    @Override
    public void getStoreListByLocation(boolean refresh, AgentInfoBean data, int role) {
        // Ends the refresh spinner for first pages and further pages alike.
        srlMoreSubbranch.finishRefresh();
        // Stored in fields so addHeadView and its toggle listener read the latest values.
        channelIntroduction = data.getChannelIntroduction();
        channelIntroductionAdPicUrl=data.getChannelIntroductionAdPicUrl();
        if (refresh) {
            addHeadView(data.getList());
            subbranchAdapter.setNewData(data.getList());
            //列表为空时的提示
            if (data.getList()==null||data.getList().size() == 0) {
                if (!StringUtils2.isBlank(mEasyChannelId)) {
                    emptyTv.setText("哎呀! 怎么一家店都没有呀...");
                } else {
                    if (!hasPermision) {
                        emptyTv.setText("自动定位失败, 定位服务未开启;\n 开启后，点击加载");
                        // Tapping the message starts a new load, e.g. after the user has turned on
                        // location services.
                        emptyTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                srlMoreSubbranch.autoRefresh();
                            }
                        });
                    } else {
                        emptyTv.setText("未搜索到相关门店信息！");
                    }
                }
            }
        } else {
            // Further pages are appended only when non-empty; a null or empty page leaves the
            // shown data unchanged.
            if (data.getList()!=null&&data.getList().size() > 0)
                subbranchAdapter.addData(data.getList());
        }
        // Load-more state is settled only after the data has been applied, using the refresh flag
        // and the role from the result.
        checkLoadMore(refresh, subbranchAdapter, role, 8);

    }

    @Override
    public void onError() {
        // Stops the refresh spinner so a failed first load does not leave the list blocked.
        srlMoreSubbranch.finishRefresh();
        subbranchAdapter.loadMoreFail();
        // The empty text changes and load-more is marked failed. Rows already shown stay in the list.
        emptyTv.setText("网络出现异常，加载失败！");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Closes the page view opened by onPageStart in onResume.
        StatService.onPageEnd(this, "全部分店");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests registered under this activity before the views are unbound and the
        // presenter is detached.
        EasySupportApi.getInstance().cancel(this);
        ButterKnife.unbind(this);
        presenter.detachView();
    }
}
