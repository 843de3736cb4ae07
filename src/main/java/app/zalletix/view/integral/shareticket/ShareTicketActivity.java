/*
 * Loads share-ticket data from the network, then fills a rolling carousel and a ticket list from
 * it. onCreate sets up the title bar and starts the request. Only the success callback parses the
 * response into mLieBianTicket and builds the views, so the carousel and the list exist only after
 * data arrives. Clicks go through one handler that first drops fast repeats, then navigates,
 * closes the screen or shows the rules dialog.
 */
package app.zalletix.view.integral.shareticket;

import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.LieBianTicket;
import app.zalletix.view.customView.ShareTicketDialog;
import app.zalletix.view.customizedView.RollingCarouselView;
import app.zalletix.view.customizedView.ShareSuccessView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class ShareTicketActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar_iv_left)
    ImageView toolbarIvLeft;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.roll_share_view)
    RollingCarouselView rollShareView;
    @Bind(R.id.tv_toSee)
    TextView tvToSee;
    @Bind(R.id.tv_uncomplete_job)
    TextView tvUncompleteJob;
    @Bind(R.id.rv_share_ticket)
    RecyclerView rvShareTicket;
    @Bind(R.id.tv_show_share_more)
    TextView tvShowShareMore;
    /**
     * Null until the request succeeds; initView and the rules click both read it.
     */
    private LieBianTicket mLieBianTicket;
    private ShareTicketOverviewAdapter mAdapter;
    /**
     * Throttles onViewClicked, on top of the binder's debouncing listener.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_share_ticket;
    }

    @Override
    protected void onCreate() {
        initTitle();
        loadData();
    }

    private void loadData() {
        // The indicator is dismissed in both callbacks, so it closes whether or not the response
        // is parsed.
        showRequestLoading();
        EasySupportApi.getInstance().getLieBianCouponPointExchaneList("1", "1", "4", new ApiRequest(mContext, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                dismissRequestLoading();
                // Must be set before initView, which reads its lists directly.
                mLieBianTicket = GsonProvider.getInstance().fromJson(response.getResult(), LieBianTicket.class);
                initView();
            }

            @Override
            public void onResult(int code) {
                // This path only closes the indicator: no views are built and mLieBianTicket keeps
                // its earlier value.
                dismissRequestLoading();
            }
        });
    }

    private void initView() {
        // setFlags replaces every paint flag, so anti-aliasing has to be switched back on after
        // the underline is set.
        tvToSee.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvToSee.getPaint().setAntiAlias(true);//抗锯齿
        initRollingCustomer();
        initRv();
    }

    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvShareTicket.setLayoutManager(manager);
        rvShareTicket.setNestedScrollingEnabled(false);
        mAdapter = new ShareTicketOverviewAdapter(R.layout.item_my_share_ticket);
        //添加item进入动画
        mAdapter.openLoadAnimation();
        // The empty view is inflated with no parent and given its own image and message before it
        // is handed to the adapter.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ImageView emptyVIewImg = (ImageView) view.findViewById(R.id.empty_view_iv);
        TextView emptyVIewTv = (TextView) view.findViewById(R.id.empty_view_tv);
        emptyVIewImg.setImageResource(R.drawable.empty_image_article);
        emptyVIewTv.setText("暂无活动券，先去其他地方逛逛吧！");
        mAdapter.setEmptyView(view);
        rvShareTicket.setAdapter(mAdapter);
        // The empty view shows when the response lists no exchangeable tickets.
        mAdapter.isUseEmpty(true);
        mAdapter.setNewData(mLieBianTicket.getAvailableExchageList());
    }

    private void initTitle() {
        toolbarTitle.setText("乐享裂变券");
        toolbarRightTv.setText("我的任务");
        toolbarRightTv.setVisibility(View.VISIBLE);
        getImmersion().titleBar(toolbar).statusBarDarkFont(true);
    }

    @OnClick({R.id.toolbar_right_layout, R.id.toolbar_iv_left, R.id.tv_share_rules, R.id.tv_share_flows, R.id.tv_show_share_more})
    public void onViewClicked(View view) {
        // A click inside the avoider's window is dropped before any branch runs, so none of the
        // actions below fires twice.
        if (fastClickAvoider.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // finishAnimation closes this screen; the other cases open other screens through
            // NavigationHelper.
            case R.id.toolbar_iv_left:
                finishAnimation();
                break;
            case R.id.toolbar_right_layout:
                NavigationHelper.openMyShareJob(this);
                break;
            case R.id.tv_share_rules:
                // the rules come with the loaded data
                if (mLieBianTicket != null) {
                    showDialog(mLieBianTicket.getIntegralExchangeTips());
                }
                break;
            case R.id.tv_share_flows:
                NavigationHelper.openShareTicketDetail(this);
                break;
            case R.id.tv_show_share_more:
                NavigationHelper.openAllShareTicket(this);
                break;
            default:
                break;
        }
    }


    private void initRollingCustomer() {
        // Each entry of alreadyGetPhones becomes one ShareSuccessView that fills its parent and
        // shows that entry's text. Three entries, for example, give three views in list order. A
        // null or empty list hides the carousel with GONE, so it takes no space.
        List<View> list = new ArrayList<>();
        // Reads mLieBianTicket, so this runs only after loadData's success callback has set it.
        List<String> alreadyGetPhones = mLieBianTicket.getAlreadyGetPhones();
        if (alreadyGetPhones!=null&&alreadyGetPhones.size()>0){
            for (int i = 0; i < alreadyGetPhones.size(); i++) {
                ShareSuccessView shareSuccessView = new ShareSuccessView(this);
                shareSuccessView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                shareSuccessView.setContent(alreadyGetPhones.get(i));
                list.add(shareSuccessView);
            }
            rollShareView.setViews(list);
        }else {
            rollShareView.setVisibility(View.GONE);
        }

    }

    private void showDialog(String tip) {
        // A new dialog is built on every call.
        ShareTicketDialog dialog = new ShareTicketDialog(this);
        dialog.setContent(tip);
        dialog.show();
    }
}
