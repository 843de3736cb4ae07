/*
 * Shows the customer's promotion messages in a pull-to-refresh list with paging and a clear-all
 * action. onCreateMvp builds the toolbar, refresh layout and list, then calls autoRefresh. That
 * fires the refresh listener, which asks PromotionMsgPresenter for the first page. The presenter
 * answers through __getDataSuccess or __getDataFail, which replace or extend the adapter's data.
 * Scrolling to the end requests the next page. The clear button leads, after a confirm dialog, to
 * clearPromotionMsgs, and deleteSuccess reloads from the first page. Tapping a message picks its
 * target screen from the link type, requests the message detail and broadcasts ACTION_REFRESH_ME.
 */
package app.zalletix.view.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.javabean.message.MySysmessageInfoBean;
import app.zalletix.model.javabean.message.PromotionMsgBean;
import app.zalletix.model.modelWork.agent.WebPageUrls;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customView.ModifyConfirmDialog;
import app.zalletix.view.homepage.custompage.CustomPageActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.shopcart.event.CartRefreshEvent;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class PromotionMsgActivity extends LdyBaseMvpActivity<PromotionMsgContract.View, PromotionMsgPresenter> implements PromotionMsgContract.View {

    /**
     * Page, row and empty-state layouts, kept in one place so initRv, getEmptyView and
     * setLayoutResId agree.
     */
    @LayoutRes
    private static final int PAGE_LAYOUT_RES_ID = R.layout.activity_promotion_msg;
    @LayoutRes
    private static final int ITEM_LAYOUT_RES_ID = R.layout.item_promotion_msg;
    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_custom_default;

    @Override
    @NonNull
    public PromotionMsgPresenter createPresenter() {
        return new PromotionMsgPresenter(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.srl_promotion_msg)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.rcv_promotion_msg)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;

    private PromotionMsgItemAdapter mItemAdapter;
    /**
     * Link type codes that gotoLinkbyLinkType compares against item.getLinkType(). They are final
     * and initialised with literals, which makes them constants that can serve as switch case
     * labels. Dropping final or computing the value breaks compilation of that switch.
     */
    private final String mCustomPage = "0";
    private final String mConsultation = "1";
    private final String mProDetail = "2";
    private final String mSelfDefine = "28";
    private final String mParkPage = "16";
    // The result of the message detail request is not used
    ApiRequest mStandardCallback = new ApiRequest(this,false) {
        @Override
        public void onResult(int results) {

        }

        @Override
        public void onDataParsed(ApiResponse response) throws Exception {
            if (response.isSuccess()) {
            }
        }
    };


    @Override
    protected int setLayoutResId() {
        return PAGE_LAYOUT_RES_ID;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        initView();
        // autoRefresh relies on the listener set in initSrl, so initView must run before it. This
        // call triggers the first page load.
        mSmartRefreshLayout.autoRefresh();
    }

    private void initView() {
        initToolbar();
        initSrl();
        initRv();
        bindEvent();

    }

    private void bindEvent() {
        // throttleFirst lets through only the first tap in each one-second window, so fast
        // repeated taps open a single dialog.
        RxView.clicks(mToolbarRightTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onClearClick(aVoid);
                    }

                    public void onClearClick(Void aVoid) {
                        // With nothing loaded, a toast replaces the dialog and no delete request
                        // is sent.
                        if (mItemAdapter.getData().size() <= 0) {
                            showToast("暂无消息");
                            return;
                        }
                        final ModifyConfirmDialog dialog = new ModifyConfirmDialog(PromotionMsgActivity.this);
                        dialog.setCustomTitle("确定清空所有活动消息？");
                        // The dialog's confirm slot carries the cancel label and only dismisses.
                        // The keep slot carries the confirm label and performs the clear.
                        dialog.setConfirmText("取消");
                        dialog.setKeepText("确认");
                        dialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setKeepListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The analytics event and delete request happen only for a
                                // logged-in user. The dialog closes in either case.
                                if (AppSession.isLogin()) {
                                    MobclickAgent.onEvent(PromotionMsgActivity.this, "memberMessageClearEvent");
                                    getPresenter().clearPromotionMsgs();
                                }
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });

    }

    private void initRv() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //adapter
        mItemAdapter = new PromotionMsgItemAdapter(ITEM_LAYOUT_RES_ID);
        mItemAdapter.setEmptyView(getEmptyView());
        // The empty view stays hidden until the first response, so it does not show before any
        // data arrives. Both __getDataSuccess and __getDataFail switch it on.
        mItemAdapter.isUseEmpty(false);
        mItemAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MySysmessageInfoBean item = (MySysmessageInfoBean) adapter.getItem(position);
                Intent intent = new Intent();
                // The message id is attached for every target, including the detail screen used as
                // the fallback.
                intent.putExtra("messageId", "" + item.getMessageId());
                gotoLinkbyLinkType(intent, item);
                // The action is set on the intent that may be started, and a separate broadcast
                // with the same action is sent on every tap. onDestroy sends it again.
                intent.setAction("ACTION_REFRESH_ME");
                sendBroadcast(new Intent("ACTION_REFRESH_ME"));
                // An article link without a value leaves the intent without a target.
                if (intent.getComponent() != null) {
                    startActivity(intent, false);
                }
            }
        });
        mItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the next page without a reset, so __getDataSuccess appends
                // the result.
                getPromotionMsgListData(false);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mItemAdapter);
    }

    // Sets the intent's target screen from the message's link type
    private void gotoLinkbyLinkType(Intent intent, MySysmessageInfoBean item) {
        try {
            String linkType = item.getLinkType();
            int link;
            // Example: link type "28" maps to 3 and opens CustomPageActivity with the link value
            // as templateId. An unlisted code such as "5" maps to -1 and opens
            // MyMsgDetailActivity.
            switch (linkType) {
                case mCustomPage:
                    link = 0;
                    break;
                case mConsultation:
                    link = 1;
                    break;
                case mProDetail:
                    link = 2;
                    break;
                case mSelfDefine:
                    link = 3;
                    break;
                case mParkPage:
                    link = 4;
                    break;
                default:
                    link = -1;
                    break;
            }

            switch (link) {
                case 0:
                    // The cart refresh event is posted before the main screen is chosen as the
                    // target.
                    EventBus.getDefault().post(new CartRefreshEvent());
                    intent.setClass(this, MainActivity.class);
                    break;
                case 1:
                    // This early return also skips getMsgDetail, so no detail request is made for
                    // an article without a value.
                    if (StringUtils2.isEmpty("" + item.getLinkValue()) || "0".equals("" + item.getLinkValue())) return;
                    String storeId = AppSession.userInfo.getStoreId();
                    WebPageBean webPageBean = WebPageUrls.articleDetailPage("" + item.getLinkValue(), storeId);
                    intent.setClass(this, U1CityWebViewActivity.class);
                    intent.putExtra("WEB_PAGE_BEAN", webPageBean);
                    break;
                case 2:
                    String itemId = item.getLinkValue();
                    intent.setClass(this, ProDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("itemId", itemId);
                    bundle.putString("ItemType", "1");
                    // The product case takes the store id from PrefsUtils, while the article case
                    // reads it from AppSession.userInfo.
                    bundle.putString("storeId", "" + PrefsUtils.getStoreId(this));
                    bundle.putString("StockType", null);
                    bundle.putBoolean("isFromIntegralExchange", false);
                    bundle.putString("couponId" , "");
                    intent.putExtras(bundle);
                    break;
                case 3:
                    intent.setClass(this, CustomPageActivity.class);
                    intent.putExtra("templateId", "" + item.getLinkValue());
                    intent.putExtra("linkValues", "");
                    break;
                case 4:
                    intent.setClass(this, IntegralParadiseActivity.class);
                    break;
                default:
                    intent.setClass(PromotionMsgActivity.this, MyMsgDetailActivity.class);
            }
            // The detail request goes out for every path that reaches this point, whatever screen
            // was chosen.
            getMsgDetail(item);
        } catch (Exception e) {
            // Any exception while building the target falls back to the detail screen. This
            // includes a null link type or a null AppSession.userInfo.
            intent.setClass(PromotionMsgActivity.this, MyMsgDetailActivity.class);
            e.printStackTrace();
        }
    }

    public void getMsgDetail(MySysmessageInfoBean infoBean) {
        // All detail requests share mStandardCallback, whose result handling does nothing with the
        // response.
        EasySupportApi.getInstance().getCustomerMessageDetail("" + infoBean.getMessageId(), mStandardCallback);
    }

    private void initSrl() {
        // Content stays in place while the header is pulled and is disabled during a refresh, so
        // it cannot be tapped while data is being replaced.
        mSmartRefreshLayout.setEnableHeaderTranslationContent(false);
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPromotionMsgListData(true);
            }
        });
    }

    private void initToolbar() {
        setU1cityBaseToolBar(mToolbar, "活动消息");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mToolbarRightTv.setText("清空");
        mToolbarRightTv.setVisibility(View.VISIBLE);
    }


    private void getPromotionMsgListData(boolean isRefresh) {
        getPresenter().loadPromotionMsgs(isRefresh);
    }

    private View getEmptyView() {
        // The view is inflated with no parent because the adapter places it.
        View emptyView = LayoutInflater.from(this).inflate(EMPTY_VIEW_RES_ID, null);
        emptyView.setBackgroundResource(R.color.white);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        ivEmpty.setImageResource(R.drawable.empty_image_article);
        tvEmpty.setText("暂无内容,先去别的地方逛逛吧~");
        return emptyView;
    }

    @Override
    public void __getDataSuccess(boolean isRefresh, PromotionMsgBean result) {
        mSmartRefreshLayout.finishRefresh();
        // Refresh is enabled again after each answer, whether it succeeded or failed.
        mSmartRefreshLayout.setEnableRefresh(true);
        mItemAdapter.isUseEmpty(true);
        List<MySysmessageInfoBean> msgDataList = result.getData();
        // A refresh replaces the adapter's list, and a load-more appends to it.
        if (isRefresh) {
            mItemAdapter.setNewData(msgDataList);
        } else {
            mItemAdapter.addData(msgDataList);
        }
        if (!CollectionUtil.isEmpty(msgDataList)) {
            // The total arrives as a value converted with NumberUtil.toInt and is checked against
            // the presenter's page size to decide whether more pages remain. An empty page instead
            // ends load-more directly.
            checkLoadMore(false, mItemAdapter, NumberUtil.toInt(result.getTotal()), getPresenter().getPageSize());
        } else {
            mItemAdapter.loadMoreEnd();
        }

    }

    @Override
    public void __getDataFail() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        mItemAdapter.isUseEmpty(true);
        // The load-more footer is marked as failed, and the refresh spinner is stopped as on
        // success.
        mItemAdapter.loadMoreFail();
    }

    @Override
    public void deleteSuccess() {
        showToast("清空成功");
        // After a clear, the list is reloaded from the first page so the adapter matches the
        // server.
        getPromotionMsgListData(true);
    }

    @Override
    public void deleteFail() {
        showToast("清空失败");
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "活动消息");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending EasySupportApi requests for this activity are cancelled so their callbacks do
        // not reach a destroyed screen.
        EasySupportApi.getInstance().cancel(this);
        sendBroadcast(new Intent("ACTION_REFRESH_ME"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "活动消息");
        MobclickAgent.onResume(this);
        // The presenter and the article link read AppSession.userInfo, so it is loaded again here
        // when it is missing.
        if (AppSession.userInfo==null){
            AppSession.loadCustomerInfo();
        }
    }
}
