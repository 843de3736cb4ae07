/*
 * Shows one contributor's homepage: a header filled from intent extras, publish and fan counts, a
 * two-column grid of their content, and a follow toggle. onCreate fills the header, installs the
 * refresh listeners, registers with EventBus and asks UserHomepagePresenter for the first page.
 * The presenter calls back loadDataSuccess, which on refresh replaces datas and rebuilds the
 * adapter, and on load-more appends to the same list. hasSubscribed holds the follow state, read
 * by the click handler and flipped after each successful request, which also broadcasts the new
 * state. OffDailyBean events tagged for this page remove one grid item by position.
 */
package app.zalletix.view.homepage.shiyang.user;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.customer.EventRefreshFollowBean;
import app.zalletix.model.javabean.customer.OffDailyBean;
import app.zalletix.model.javabean.shiyang.UserHomepageBean;
import app.zalletix.model.javabean.shiyang.UserHomepageContentBean;
import app.zalletix.model.modelWork.g.StoreDataWork;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拾央--用户主页
 */
public class ShiYangUserHomepageActivity extends LdyBaseActivity implements ShiYangUserHomepageContract.View {

    @Bind(R.id.shiyang_bar_holder)
    RelativeLayout shiyangBarHolder;
    @Bind(R.id.shiyang_user_homepage_image_iv)
    ImageView shiyangUserHomepageImageIv;
    @Bind(R.id.shiyang_user_homepage_title_tv)
    TextView shiyangUserHomepageTitleTv;
    @Bind(R.id.shiyang_user_homepage_release_number_tv)
    TextView shiyangUserHomepageReleaseNumberTv;
    @Bind(R.id.shiyang_user_homepage_fan_number_tv)
    TextView shiyangUserHomepageFanNumberTv;
    @Bind(R.id.shiyang_user_homepage_subscribe_btn)
    TextView shiyangUserHomepageSubscribeBtn;
    @Bind(R.id.shiyang_user_homepage_rv)
    RecyclerView shiyangUserHomepageRv;
    @Bind(R.id.shiyang_user_homepage_srl)
    SmartRefreshLayout shiyangUserHomepageSrl;

    /**
     * Created in initRecyclerContents, so it stays null until the first loadDataSuccess or a
     * load-more arrives.
     */
    private ShiYangUserHomepageAdapter adapter;
    private UserHomepagePresenter presenter;
    /**
     * Read once from the intent and sent with every page load and every follow request.
     */
    private String contributorId;
    /**
     * Built only after the first load has been started; it is used only by the subscribe click.
     */
    private StoreDataWork shiYangModelWork;
    /**
     * True while the current user follows this contributor; initContributorInfo always overwrites
     * the initial value from the isCare extra.
     */
    private boolean hasSubscribed = true;


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_shiyang_user_homepage;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so events stop reaching a finished screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate() {
        setImmersion();
        // The header is filled from the intent before any network load, so name, picture and
        // follow state show at once.
        initContributorInfo();
        initSmartRefreshLayout();
        EventBus.getDefault().register(this);
        presenter = new UserHomepagePresenter(getBaseContext(), this);
        // false marks a refresh, which makes the presenter reset its page index before requesting.
        presenter.loadData(contributorId, false);

        shiYangModelWork = new StoreDataWork();
    }

    private void initContributorInfo() {
        Intent intent = getIntent();
        contributorId = intent.getStringExtra("contributorId");
        // A missing or empty id shows a toast and closes the screen.
        if (StringUtils.isEmpty(contributorId)) {
            ToastUtils.show(getBaseContext(), "当前用户不存在");
            finish();
        }
        String contributorName = intent.getStringExtra("contributorName");
        String contributorPic = intent.getStringExtra("contributorPic");
        String isCare = intent.getStringExtra("isCare");
        ImageLoader.getInstance().displayImage(contributorPic, shiyangUserHomepageImageIv);
        shiyangUserHomepageTitleTv.setText(contributorName);
        // Only the exact string "1" counts as following; null or any other value shows the follow
        // button.
        if ("1".equals(isCare)) {
            shiyangUserHomepageSubscribeBtn.setText("已关注");
            shiyangUserHomepageSubscribeBtn.setTextColor(Color.parseColor("#999999"));
            shiyangUserHomepageSubscribeBtn.setBackgroundResource(R.drawable.bg_shiyang_found_topic_subscribe_off);
            hasSubscribed = true;
        } else {
            shiyangUserHomepageSubscribeBtn.setText("关注");
            shiyangUserHomepageSubscribeBtn.setTextColor(Color.parseColor("#ffffff"));
            shiyangUserHomepageSubscribeBtn.setBackgroundResource(R.drawable.bg_shiyang_found_topic_subscribe_on);
            hasSubscribed = false;
        }
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(shiyangBarHolder).statusBarDarkFont(true);
    }

    private void initRecyclerContents() {
        shiyangUserHomepageSrl.setEnableLoadmore(true);
        // The adapter wraps the datas list itself, so items later appended to datas appear after
        // notifyDataSetChanged.
        adapter = new ShiYangUserHomepageAdapter(R.layout.item_shiyang_user_homepage_list, datas);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserHomepageContentBean obj = datas.get(position);
                // Type "1" and type "2" open different pages; other types do nothing. The page tag
                // and position passed here come back in OffDailyBean so onEvent can remove the
                // same item.
                if ("1".equals(obj.getSelectedType())) {
                    NavigationHelper.openDailyMeals(mContext, obj.getContentId(), "ShiYangUserHome", position);
                } else if ("2".equals(obj.getSelectedType())) {
                    NavigationHelper.openDailyMealDetail(mContext, obj.getContentId(), "ShiYangUserHome", position);
                }
            }
        });
        // Two columns per row.
        shiyangUserHomepageRv.setLayoutManager(new GridLayoutManager(getBaseContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        shiyangUserHomepageRv.setAdapter(adapter);
    }

    /**
     * Replaced with a new list on each refresh and appended to on each load-more.
     */
    List<UserHomepageContentBean> datas;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OffDailyBean offDailyBean) {
        // Only events tagged with this page's "ShiYangUserHome" tag, compared case-insensitively,
        // are handled.
        if (!StringUtils.isEmpty(offDailyBean.getFromPage()) && offDailyBean.getFromPage().equalsIgnoreCase("ShiYangUserHome")) {
            // A position at or past the end is ignored; with 5 items, "4" removes the last one and
            // "5" is skipped.
            if (!StringUtils.isEmpty(offDailyBean.getPosition()) && adapter.getData().size() > Integer.parseInt(offDailyBean.getPosition())) {
                adapter.remove(Integer.parseInt(offDailyBean.getPosition()));
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initSmartRefreshLayout() {
        // Content touches are blocked while a refresh runs.
        shiyangUserHomepageSrl.setDisableContentWhenRefresh(true);
        shiyangUserHomepageSrl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                presenter.loadData(contributorId, true);
            }
        });
        shiyangUserHomepageSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is switched back on because an empty page may have turned it off.
                refreshLayout.setEnableLoadmore(true);
                presenter.loadData(contributorId, false);
            }
        });
    }

    @OnClick({R.id.shiyang_user_homepage_back_iv, R.id.shiyang_user_homepage_subscribe_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shiyang_user_homepage_back_iv:
                finish();
                break;
            case R.id.shiyang_user_homepage_subscribe_btn:

                // The last string argument is "0" when already following and "1" otherwise, the
                // same "1"/"0" form as the isCare extra.
                shiYangModelWork.fetchStoreDetail(getBaseContext(), contributorId, "1", hasSubscribed ? "0" : "1", new ApiRequest(getBaseContext()) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        // -1 marks a fan count that is not a plain integer, such as "1W+"; the
                        // count text is then left unchanged.
                        int followNumber = -1;
                        try {
                            followNumber = Integer.parseInt(shiyangUserHomepageFanNumberTv.getText().toString().trim());
                        } catch (NumberFormatException e) {
                        }
                        if (!hasSubscribed) {
                            shiyangUserHomepageSubscribeBtn.setText("已关注");
                            shiyangUserHomepageSubscribeBtn.setTextColor(Color.parseColor("#999999"));
                            shiyangUserHomepageSubscribeBtn.setBackgroundResource(R.drawable.bg_shiyang_found_topic_subscribe_off);
                            if (followNumber != -1) {
                                // A count of 10000 becomes "1W+" rather than 10001; "9999" becomes
                                // "10000".
                                if (followNumber == 10000) {
                                    shiyangUserHomepageFanNumberTv.setText(String.valueOf("1W+"));
                                } else {
                                    shiyangUserHomepageFanNumberTv.setText(String.valueOf(++followNumber));
                                }
                            }
                        } else {
                            shiyangUserHomepageSubscribeBtn.setText("关注");
                            shiyangUserHomepageSubscribeBtn.setTextColor(Color.parseColor("#ffffff"));
                            shiyangUserHomepageSubscribeBtn.setBackgroundResource(R.drawable.bg_shiyang_found_topic_subscribe_on);
                            if (followNumber != -1) {
                                // Unfollowing floors the count at zero: "5" becomes "4", while "1"
                                // and "0" both become "0".
                                if (followNumber > 1) {
                                    shiyangUserHomepageFanNumberTv.setText(String.valueOf(--followNumber));
                                } else {
                                    shiyangUserHomepageFanNumberTv.setText("0");
                                }
                            }
                        }
                        // The flag flips only here, after success, so a failed request leaves
                        // state and button as they were.
                        hasSubscribed = !hasSubscribed;
                        EventRefreshFollowBean eventRefreshFollowBean = new EventRefreshFollowBean();
                        eventRefreshFollowBean.setCare(hasSubscribed ? "1" : "0");
                        eventRefreshFollowBean.setContributorId(contributorId);
                        // Other screens learn the new follow state and contributor id through this
                        // event.
                        EventBus.getDefault().post(eventRefreshFollowBean);
                    }

                    @Override
                    public void onResult(int resultCode) {
                        // This callback only shows a failure toast; button, count and
                        // hasSubscribed stay unchanged.
                        ToastUtils.show(getContext(), "操作失败");
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void loadDataSuccess(boolean isLoadMore, UserHomepageBean bean) {
        // On refresh, a null bean shows an empty list and counts of "0".
        if (bean == null) {
            if (isLoadMore) {
                // A null page on load-more only stops the spinner; the list stays as it was.
                shiyangUserHomepageSrl.finishLoadmore();
                return;
            }
            datas = new ArrayList<>();
            initReleaseAndFollowNumber("0", "0");
            initRecyclerContents();
            shiyangUserHomepageSrl.finishRefresh();
        } else {
            List<UserHomepageContentBean> contentList = bean.getContentList();
            if (isLoadMore) {
                // After a failed first load there is no list yet, so one is made here.
                if (adapter == null) {
                    datas = new ArrayList<>();
                    initRecyclerContents();
                }
                // An empty page turns off load-more until the next refresh re-enables it.
                if (contentList == null || contentList.size() == 0) {
                    shiyangUserHomepageSrl.setEnableLoadmore(false);
                } else {
                    datas.addAll(contentList);
                }
                adapter.notifyDataSetChanged();
                shiyangUserHomepageSrl.finishLoadmore();
            } else {
                // On refresh, datas becomes the server list as it is, or an empty list when it is null.
                datas = contentList != null ? contentList : new ArrayList<UserHomepageContentBean>();
                // The counts use the server's display strings as they are.
                initReleaseAndFollowNumber(bean.getPublishContentTotalDisplay(), bean.getFollowsTotalDisplay());
                initRecyclerContents();
                shiyangUserHomepageSrl.finishRefresh();
            }
        }
    }

    private void initReleaseAndFollowNumber(String releaseNumber, String followNumber) {
        shiyangUserHomepageReleaseNumberTv.setText(releaseNumber);
        shiyangUserHomepageFanNumberTv.setText(followNumber);
    }

    @Override
    public void loadDataError() {

    }
}
