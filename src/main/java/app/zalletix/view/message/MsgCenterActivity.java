/*
 * Shows system messages in a pull-to-refresh RecyclerView, loads them page by page through
 * MsgCenterPresenter and opens a screen when a row is tapped. onCreateMvp sets up the toolbar,
 * adapter and clear button, then autoRefresh fires the refresh listener, which asks the presenter
 * for the first page. The presenter answers through getMsgList, deleteSuccess, deleteFail or
 * onRequestError. Pull-to-refresh is switched off while a load-more request runs and switched back
 * on by either list callback. Tapping 清空 asks for confirmation, calls clearMessages, and a
 * successful clear reloads the list.
 */
package app.zalletix.view.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.javabean.message.MySysmessageInfoBean;
import app.zalletix.model.modelWork.agent.WebPageUrls;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customView.ModifyConfirmDialog;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.view.homepage.custompage.CustomPageActivity;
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
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class MsgCenterActivity extends LdyBaseMvpActivity<MsgCenterContract.View, MsgCenterPresenter>
        implements MsgCenterContract.View {

    @Bind(R.id.toolbar_iv_left)
    ImageView toolbarIvLeft;
    @Bind(R.id.toolbar_title)
    TextView   toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_right_tv)
    TextView   mToolbarRightTv;
    @Bind(R.id.toolbar_right_layout)
    LinearLayout toolbarRightLayout;
    @Bind(R.id.toolbar)
    Toolbar  mToolbar;
    @Bind(R.id.system_msg_recy)
    RecyclerView mRecycleView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.content)
    LinearLayout     content;

    /**
     * Created once in initAdapter; the list callbacks and the clear-button handler all read it, so
     * initView must run before any data arrives.
     */
    private MsgCenterListAdapter mAdapter;
    /**
     * These are compile-time constants, which is what lets gotoLinkbyLinkType use them as case
     * labels in a String switch on the message's link type.
     */
    private final String mCustomPage    = "0";//自定义页面
    private final String mConsultation = "1";//资讯
    private final String mProDetail = "2";//商品
    private final String mSelfDefine = "28";//自定义

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        initView();
        bindEvent();
    }

    @Override
    public void onReceiveBroadCast(Context receiverContext, Intent intent) {
        super.onReceiveBroadCast(receiverContext, intent);
        // Any broadcast delivered here restarts the list from the first page.
        getMsgListData(true);
    }

    public void initView(){
        setU1cityBaseToolBar(mToolbar, "系统消息");
        mToolbarRightTv.setText("清空");
        mToolbarRightTv.setVisibility(View.VISIBLE);

        // The list stays in place under the header and can't be touched during a refresh, so rows
        // about to be replaced can't be tapped.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMsgListData(true);
            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        initAdapter();
        // Shows the refresh header and fires the listener above, which loads the first page; there
        // is no separate initial load call.
        mRefreshLayout.autoRefresh();

    }

    private void initAdapter() {
        mAdapter = new MsgCenterListAdapter(R.layout.list_mymessage);
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.openLoadAnimation();
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        emptyView.setBackgroundResource(R.color.white);
        TextView tv = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        ImageView iv = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        iv.setImageResource(R.drawable.empty_image_article);
        tv.setText("暂无内容,先去别的地方逛逛吧~");
        mAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first result arrives and getMsgList turns it on,
        // so the blank list during the first load shows no "nothing here" message.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MySysmessageInfoBean bean = (MySysmessageInfoBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("messageId", "" + bean.getMessageId());
                // Type "4" opens the evaluation screen; "5" and every other type open
                // MyMsgDetailActivity, and each gets the message id as a string extra.
                if (bean.getType().equals("4")) {
                    intent.setClass(MsgCenterActivity.this, EvaluatsCenterActivity.class);
                } else if (bean.getType().equals("5")) {
                    intent.setClass(MsgCenterActivity.this, MyMsgDetailActivity.class);
                } else {
                    intent.setClass(MsgCenterActivity.this, MyMsgDetailActivity.class);
                }

                // Read state changes only on the local bean before the whole list is redrawn; no
                // request marks it read in this method.
                if (bean.getReaded() == 0) {//未读--》已读
                    bean.setReaded("1");
                    adapter.notifyDataSetChanged();
                }
                // ACTION_REFRESH_ME is broadcast, and the intent that starts the target screen
                // keeps that action when launched.
                intent.setAction("ACTION_REFRESH_ME");
                sendBroadcast(new Intent("ACTION_REFRESH_ME"));
                startActivity(intent, false);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled so a refresh can't start while this page loads;
                // getMsgList or onRequestError turns it back on.
                mRefreshLayout.setEnableRefresh(false);
                getMsgListData(false);
            }
        }, mRecycleView);
    }

    /**
     * Maps a message's link type to a target screen on the given intent, then requests the message
     * detail. "0" posts CartRefreshEvent and targets MainActivity, "1" an article web page, "2"
     * product detail and "28" a custom page, while any other value targets MyMsgDetailActivity.
     * The intent is only configured here, never started.
     */
    private void gotoLinkbyLinkType(Intent intent, MySysmessageInfoBean bean) {
        try {
            int action = -1;
            // The first switch turns the string into a code from 0 to 3 so the second can branch
            // on an int; a null link type throws here and lands in the catch, which targets
            // MyMsgDetailActivity.
            switch (bean.getLinkType()) {
                case mCustomPage:
                    action = 0;
                    break;
                case mConsultation:
                    action = 1;
                    break;
                case mProDetail:
                    action = 2;
                    break;
                case mSelfDefine:
                    action = 3;
                    break;
                default:
                    action = -1;
                    break;
            }
            switch (action) {
                case 0://首页
                    EventBus.getDefault().post(new CartRefreshEvent());
                    intent.setClass(MsgCenterActivity.this, MainActivity.class);
                    break;
                case 1://资讯
                    // A link value that is empty or "0" returns early, leaving the intent's class
                    // unchanged and skipping getMsgDetail.
                    if (!StringUtils2.isEmpty("" + bean.getLinkValue()) && !"0".equals("" + bean.getLinkValue())) {
                        String storeId = AppSession.userInfo.getStoreId();
                        WebPageBean webPageBean = WebPageUrls.articleDetailPage("" + bean.getLinkValue(), storeId);
                        intent.setClass(MsgCenterActivity.this, U1CityWebViewActivity.class);
                        intent.putExtra("WEB_PAGE_BEAN", webPageBean);
                    } else return;
                    break;
                case 2://商品
                    String itemId = bean.getLinkValue();
                    intent.setClass(MsgCenterActivity.this, ProDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("itemId", itemId);
                    bundle.putString("ItemType", "1");
                    // The store id here comes from preferences, not from AppSession as in the
                    // article case.
                    bundle.putString("storeId", "" + PrefsUtils.getStoreId(MsgCenterActivity.this));
                    bundle.putString("StockType", null);
                    bundle.putBoolean("isFromIntegralExchange", false);
                    bundle.putString("couponId", "");
                    intent.putExtras(bundle);
                    break;
                case 3://自定义页面
                    intent.setClass(MsgCenterActivity.this, CustomPageActivity.class);
                    intent.putExtra("templateId", "" + bean.getLinkValue());
                    intent.putExtra("linkValues", "");
                    break;
                default:
                    intent.setClass(MsgCenterActivity.this, MyMsgDetailActivity.class);
                    break;
            }
            // Runs for every case except the early return above; the response goes to
            // mStandardCallback, which discards it.
            getMsgDetail(bean);
        } catch (Exception e) {
            intent.setClass(MsgCenterActivity.this, MyMsgDetailActivity.class);
            e.printStackTrace();
        }
    }

    public void getMsgDetail(MySysmessageInfoBean item) {
        EasySupportApi.getInstance().getCustomerMessageDetail("" + item.getMessageId(), mStandardCallback);
    }

    private void getMsgListData(boolean isRefresh) {
        // The flag is handed to the presenter and comes back in getMsgList, where true replaces
        // the rows and false appends to them.
        getPresenter().loadMsgList(isRefresh);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "系统消息");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels API requests registered under this activity, then sends ACTION_REFRESH_ME, the
        // same broadcast sent on each row click.
        EasySupportApi.getInstance().cancel(this);
        sendBroadcast(new Intent("ACTION_REFRESH_ME"));
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_system_msg;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "系统消息");
        MobclickAgent.onResume(this);
        // AppSession.userInfo is reloaded when it is null, because the article link path reads
        // its store id.
        if (AppSession.userInfo == null) {
            AppSession.loadCustomerInfo();
        }

    }

    private void bindEvent(){
        // throttleFirst keeps only the first click in each one-second window, so a quick double
        // tap opens only one dialog.
        RxView.clicks(mToolbarRightTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //清空消息
                        if (mAdapter.getData().size() <=0){
                            showToast("暂无消息");
                        }else {
                            final ModifyConfirmDialog dialog = new ModifyConfirmDialog(MsgCenterActivity.this);
                            dialog.setCustomTitle("确定清空所有系统消息？");
                            // The confirm button is labelled 取消 and only dismisses, while the keep
                            // button is labelled 确认 and performs the clear.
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
                                    // A logged-out user only closes the dialog, and nothing is
                                    // cleared.
                                    if (AppSession.isLogin()) {
                                        MobclickAgent.onEvent(MsgCenterActivity.this, "memberMessageClearEvent");
                                        getPresenter().clearMessages();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Runs the exit animation, then still lets the base class handle Back.
            finishAnimation();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void deleteSuccess() {
        showToast("清空成功");
        // Reloads the first page so the cleared list and its empty view appear.
        getMsgListData(true);
    }

    @Override
    public void deleteFail() {
        showToast("清空失败");
    }

    @Override
    public void getMsgList(List<MySysmessageInfoBean> list, int amount, boolean isRefresh) {
        // Both list callbacks turn refresh back on and stop the header, undoing what the load-more
        // listener and an active refresh switched off.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        if (isRefresh) {
            // A refresh replaces all rows; a load-more appends, and an empty page adds nothing.
            mAdapter.setNewData(list);
        } else {
            if (!CollectionUtil.isEmpty(list)) {
                mAdapter.addData(list);
            }
        }

        // The total amount and the presenter's page size go to checkLoadMore along with the
        // adapter to settle the load-more state.
        checkLoadMore(isRefresh, mAdapter, amount, getPresenter().getPageSize());
    }

    @NonNull
    @Override
    public MsgCenterPresenter createPresenter() {
        return new MsgCenterPresenter(this);
    }

    @Override
    public void onRequestError(String tag) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Marks the load-more footer as failed, whichever kind of request failed.
        mAdapter.loadMoreFail();
    }

    /**
     * Receives the getMsgDetail response; both result hooks are empty, so a success or failure
     * changes nothing on this screen.
     */
    ApiRequest mStandardCallback = new ApiRequest(this, false) {

        @Override
        public void onResult(int totalAmount) {

        }

        @Override
        public void onDataParsed(ApiResponse response) throws Exception {
            if (response.isSuccess()) {

            }
        }
    };
}
