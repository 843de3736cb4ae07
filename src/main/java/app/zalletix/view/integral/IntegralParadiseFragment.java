/*
 * Shows a points area: a header with the user's point balance, task shortcuts and a banner above a
 * two-column grid of items that can be exchanged for points, with pull-to-refresh and load-more
 * paging. Refresh, load-more and later resumes all go through queryData, which asks the presenter
 * for a page. Results come back in showData, which stores the page bean in mBean, replaces or
 * extends the list and updates the header. mBean is then read by item clicks and by the invite
 * share. An advertisement dialog is requested when the view is created unless AppSession records
 * one was already shown, and an EventBus subscription hides an item's expiry markers.
 */
package app.zalletix.view.integral;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.event.IntegralExchangeInvalidEvent;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.model.javabean.homepage.HomeADBean;
import app.zalletix.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.model.javabean.integral.IntegralExchangePageBean;
import app.zalletix.model.modelWork.agent.ShareUrlUtils;
import app.zalletix.presenter.integral.IntegralParadiseContract;
import app.zalletix.presenter.integral.IntegralParadisePresenter;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.utils.share.ShareHelper;
import app.zalletix.view.customizedView.AdActionHandler;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.mobileim.appmonitor.tiptool.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.LogUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.engine.ShareImageContent;
import moncity.umengcenter.share.view.ShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/*
* 积分专区
* */

public class IntegralParadiseFragment extends LdyBaseMvpFragment<IntegralParadiseContract.View, IntegralParadisePresenter>
    implements IntegralParadiseContract.View {
  /**
   * Bound by ButterKnife from the fragment layout; the other view fields come from the list header
   * inflated in initRecyclerView, so they stay null until that has run.
   */
  @Bind(R.id.refresh_layout) SmartRefreshLayout mRefreshLayout;
  @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
  private TextView mTotalPoinTv;
  private TextView mSignPointNumTv;
  private TextView mEvaluatePointNumTv;
  private TextView mDownLoadPointNumTv;
  private RelativeLayout mSignRl;
  private RelativeLayout mEvaluaterRl;
  private RelativeLayout mInviteFriendRl;
  private RelativeLayout mAllIntegralTaskRl;
  private TextView mIntegralDetailTv;
  private TextView mSignatureTv;
  private ImageView mHeadPicIv;
  private CardView mIntegralPane;
  private RelativeLayout mIntegralExchangeRecordRl;
  private IntegralParadiseAdapter mAdapter;
  private TextView mIntegralExchangeSpecification;
  private ImageView mIvDoubleShare;//双人晒单
  private ImageView mIvSingleShare;//单人晒单
  /**
   * Page bean from the latest showData; null until the first result, then read for the exchange
   * rates and wait time passed on item click and for the download reward shown when inviting.
   */
  private IntegralExchangePageBean mBean;
  private RelativeLayout integralExchangeActivity;//积分兑换活动别入口

  @Override public void onDestroyView() {
    super.onDestroyView();

    // Pairs with the register call in onViewCreatedMvp so each created view holds exactly one
    // registration; EventBus throws if the same subscriber is registered twice.
    EventBus.getDefault().unregister(IntegralParadiseFragment.this);
  }

  @Override protected int setLayoutResId() {
    return R.layout.fragment_integral_paradise;
  }

  @Override protected void lazyLoadData() {
    // autoRefresh fires the listener set in initRefreshLayout, so the first page loads through
    // queryData(true).
    mRefreshLayout.autoRefresh();
  }

  @Override protected void onViewCreatedMvp() {
    EventBus.getDefault().register(IntegralParadiseFragment.this);

    // Order matters: initRecyclerView inflates the header views that bindEvent subscribes to, so
    // bindEvent must run after it.
    initRefreshLayout();
    initRecyclerView();
    bindEvent();
    //显示广告，第一次进入App显示。
    loadAdvertisementDialog();
  }

  /**
   * Built once in showADDialog and kept; the null check there allows at most one ad dialog per
   * fragment instance.
   */
  private AlertDialog advertiseDialog = null;//弹窗

  /**
   * 显示弹窗广告
   */
  private void loadAdvertisementDialog() {
    // AppSession.integralAdShown is set in loadIntegralAdvertisementFinished, so once an ad has
    // arrived, later view creations skip the request.
    if(!AppSession.integralAdShown){
        getPresenter().loadIntegralAdvertisement(getContext());
    }
  }

  @android.support.annotation.NonNull @Override public IntegralParadisePresenter createPresenter() {
    return new IntegralParadisePresenter(mContext);
  }

  private void initRefreshLayout() {
    // The content does not move with the refresh header, and it ignores touches while a refresh
    // runs.
    mRefreshLayout.setEnableHeaderTranslationContent(false);
    mRefreshLayout.setDisableContentWhenRefresh(true);
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        // A pull loads the first page; showData then replaces the list instead of appending.
        queryData(true);
      }
    });
  }

  private void initRecyclerView() {
    mAdapter = new IntegralParadiseAdapter(R.layout.item_integral_exchange);
    View headView =
        LayoutInflater.from(getActivity()).inflate(R.layout.layout_integral_paradise_head, null);

    mTotalPoinTv = ButterKnife.findById(headView, R.id.total_point);
    mSignPointNumTv = ButterKnife.findById(headView, R.id.signPointNum);
    mEvaluatePointNumTv = ButterKnife.findById(headView, R.id.evaluatePointNum);
    mDownLoadPointNumTv = ButterKnife.findById(headView, R.id.downLoadPointNum);
    mSignatureTv = ButterKnife.findById(headView, R.id.signature);
    mHeadPicIv = ButterKnife.findById(headView, R.id.head_pic_iv);
    mIntegralPane = ButterKnife.findById(headView, R.id.integral_pane);
    mSignRl = ButterKnife.findById(headView, R.id.rl_sign);
    mEvaluaterRl = ButterKnife.findById(headView, R.id.rl_evaluater);
    mInviteFriendRl = ButterKnife.findById(headView, R.id.rl_share);
    mAllIntegralTaskRl = ButterKnife.findById(headView, R.id.all_integral_task);
    mIntegralDetailTv = ButterKnife.findById(headView, R.id.integral_detail);
    mIntegralExchangeSpecification =
        ButterKnife.findById(headView, R.id.integral_exchange_specification);

    // setCompoundDrawables draws with the drawable's own bounds, and a freshly loaded drawable has
    // empty bounds, so a 16dp square is set first.
    Drawable drawable = getResources().getDrawable(R.drawable.ic_integral_expire_tips);
    drawable.setBounds(0, 0, ScreenUtils.dp2px(mContext, 16.0F), ScreenUtils.dp2px(mContext, 16.0F));
    mIntegralExchangeSpecification.setCompoundDrawables(drawable, null, null, null);

    mIntegralExchangeRecordRl = ButterKnife.findById(headView, R.id.integral_exchange_record);
    mIvDoubleShare = (ImageView) ButterKnife.findById(headView, R.id.iv_double_share);
    mIvSingleShare = (ImageView) ButterKnife.findById(headView, R.id.iv_single_ticket);
    integralExchangeActivity = (RelativeLayout) ButterKnife.findById(headView ,R.id.integral_exchange_activity);

    mAdapter.addHeaderView(headView);
    // Keeps the header visible while the empty view is shown, so the points panel stays on screen
    // with no items.
    mAdapter.setHeaderAndEmpty(true);
    mAdapter.setLoadMoreView(new SimpleLoadMoreView());

    // Two columns per row; the spacing between them comes from getItemDecoration.
    mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    mRecyclerView.addItemDecoration(getItemDecoration());

    mAdapter.bindToRecyclerView(mRecyclerView);
    mAdapter.setEmptyView(R.layout.layout_empty_view);
    // The empty view stays off until showData enables it, so no empty message appears before the
    // first result.
    mAdapter.isUseEmpty(false);
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        // Pull refresh is disabled while a later page loads so the two requests cannot overlap;
        // showData re-enables it.
        mRefreshLayout.setEnableRefresh(false);
        queryData(false);
      }
    }, mRecyclerView);
  }

  private RecyclerView.ItemDecoration getItemDecoration() {
    return new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0 is the header added in initRecyclerView and gets no offsets. Odd positions
        // get 15dp left and 7dp right, even positions the reverse, and every non-header item gets
        // 15dp below; for example, position 1 gets left 15dp, right 7dp, and position 2 gets left
        // 7dp, right 15dp.
        int height = DensityUtil.dip2px(getActivity(), 15f);
        int space = DensityUtil.dip2px(getActivity(), 7f);
        if (parent.getChildAdapterPosition(view) != 0) {
          outRect.bottom = height;
          if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.right = height;
            outRect.left = space;
          } else if (parent.getChildAdapterPosition(view) % 2 == 1) {
            outRect.left = height;
            outRect.right = space;
          }
        }
      }
    };
  }

  private void bindEvent() {
    // throttleFirst passes only the first click in each one-second window, so a double tap opens
    // one screen; the same applies to every click stream below.
    RxView.clicks(mSignRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
      @Override public void call(Void aVoid) {
        startActivity(new Intent(getActivity(), SignInActivity.class));
      }
    });

    RxView.clicks(mEvaluaterRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
      @Override public void call(Void aVoid) {
        startActivity(new Intent(getActivity(), EvaluatsCenterActivity.class));
      }
    });

    RxView.clicks(mInviteFriendRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
      @Override public void call(Void aVoid) {
        inviteFriend();
      }
    });

    RxView.clicks(mAllIntegralTaskRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
      @Override public void call(Void aVoid) {
        startActivity(new Intent(getActivity(), IntegralTaskActivity.class));
      }
    });

    RxView.clicks(mIntegralDetailTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
      @Override public void call(Void aVoid) {
        startActivity(new Intent(getActivity(), IntegralDetailActivity.class));
      }
    });

    RxView.clicks(mIntegralExchangeRecordRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
      @Override public void call(Void aVoid) {
        startActivity(new Intent(getActivity(), IntegralRecordActivity.class));
      }
    });

    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IntegralExchangeBean exchangeBean =
            (IntegralExchangeBean) adapter.getData().get(position);

        Intent intent = new Intent();
        intent.setClass(getActivity(), IntegralExchangeProDetailActivity.class);
        intent.putExtra("EXTRA_INTEGRAL_EXCHANGE", exchangeBean);
        // mBean needs no null check here because the list only gets items in showData, which sets
        // mBean first.
        intent.putExtra("exchangeFirstRate", mBean.getExchangeFirstRate());
        intent.putExtra("exchangeSecondRate", mBean.getExchangeSecondRate());
        intent.putExtra("exchangeThreeRate", mBean.getExchangeThreeRate());
        intent.putExtra("exchangeWaitTime", mBean.getExchangeWaitTime());
        startActivity(intent);
      }
    });

    RxView.clicks(mIvDoubleShare).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
      @Override public void call(Void aVoid) {
        NavigationHelper.openShareTicket(getActivity());
      }
    });

    RxView.clicks(mIvSingleShare).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
      @Override public void call(Void aVoid) {
        NavigationHelper.openH5Recommend(getActivity());
      }
    });
  }

  private void inviteFriend() {
    // Returns until a page has arrived, since the share tips need the download reward from mBean.
    if (mBean == null) {
      return;
    }
    String mShareUrl;
    String mShareTitle;
    String mShareContent;

    String url = AppSession.getShareUrl();
    mShareUrl = url;
    // Asks AppSession to load customer info when none is held, before the business name is read
    // for the title.
    if (AppSession.userInfo == null) {
      AppSession.loadCustomerInfo();
    }
    //分享标题
    mShareTitle = "重要的事只说一遍！“" + AppSession.userInfo.getBusinessName() + "";
    // Icon URL is built from the H5 base URL and the agent id; ShareUrlUtils then appends its
    // share parameters to it.
    String mIconUrl = AppSession.getH5BaseUrl() + "/downShare?share=1&easyAgentId=" + AppSession.getEasyAgentId();
    mShareContent = "领特殊身份，享会员特权，还能召唤暖暖的专属" + PrefsUtils.getGuiderAlias(getActivity()) + "";

    ShareContent shareContent = new ShareContent();
    shareContent.setTitle(mShareTitle);
    shareContent.setContent(mShareContent);
    shareContent.setUrl(mShareUrl);
    shareContent.setImageUrl(ShareUrlUtils.appendShareParams(mIconUrl));
    ShareImageContent shareImageContent = new ShareImageContent();
    shareImageContent.setImageUrl("");
    shareContent.setImageContent(shareImageContent);
    String tips = "成功邀请好友并下载即可获得 " + mBean.getDownLoadPointNum() + "";
    // Platforms come from app.zalletix.center.ShareHelper, while the share itself goes through the
    // imported app.zalletix.utils.share.ShareHelper.
    Platform[] platforms = app.zalletix.center.ShareHelper.getPlatformsByUrl(shareContent);

    ShareDialog shareSuccessDialog = new ShareDialog(getActivity());

    // The tip text goes through Html.fromHtml so that any markup in it is rendered in the dialog.
    shareSuccessDialog.setTips(Html.fromHtml(tips));

    ShareHelper.shareWithCustomEngines(getActivity(), shareContent, platforms, shareSuccessDialog, null);
  }

  private void queryData(boolean isRefresh) {
    // Refresh and load-more differ only in the flag; the presenter decides which page to fetch
    // from it.
    getPresenter().getNewPointExchaneList(isRefresh, AppSession.getEasyAgentId() + "");
  }

  @Override public void showData(boolean isRefresh, IntegralExchangePageBean bean) {
    // Ends both modes: re-enables the pull disabled by the load-more listener and stops the
    // refresh spinner.
    mRefreshLayout.setEnableRefresh(true);
    mRefreshLayout.finishRefresh();
    // From now on an empty result may show the empty view.
    mAdapter.isUseEmpty(true);
    mBean = bean;
    //判断积分兑换活动别入口开关
    try {
      if(true == bean.getDrawStatus() ){
        integralExchangeActivity.setVisibility(View.VISIBLE);
        mIvSingleShare.setVisibility(View.VISIBLE);
      }else{
        integralExchangeActivity.setVisibility(View.GONE);
        mIvSingleShare.setVisibility(View.GONE);
      }
    }catch (Exception e){
      integralExchangeActivity.setVisibility(View.GONE);
      mIvSingleShare.setVisibility(View.GONE);
    }
    if (bean != null && CollectionUtil.isNotEmpty(bean.getAvailableExchageList())) {
      // A refresh replaces the list, a load-more appends the new page to it.
      if (isRefresh) {
        mAdapter.setNewData(bean.getAvailableExchageList());
      } else {
        mAdapter.addData(bean.getAvailableExchageList());
      }

      // The base class's checkLoadMore gets the server total and the presenter's page size along
      // with the mode.
      checkLoadMore(isRefresh, mAdapter, bean.getTotal(), getPresenter().getPageSize());
    } else {
      // A null or empty page clears the list; with the empty view now enabled and the header kept,
      // the empty layout appears beneath the header.
      mAdapter.setNewData(new ArrayList<IntegralExchangeBean>());
    }

    if (!StringUtils2.isEmpty(bean.getAvailablePoint() + "")) {
      mTotalPoinTv.setText(bean.getAvailablePoint() + "");
    }

    if (StringUtils2.isEmpty(bean.getIntegralExpireTips())) {
      mIntegralExchangeSpecification.setVisibility(View.GONE);
    } else {
      mIntegralExchangeSpecification.setText(bean.getIntegralExpireTips());
      mIntegralExchangeSpecification.setVisibility(View.VISIBLE);
    }

    if (!StringUtils2.isEmpty(bean.getSignPointNum())) {
      // NumberUtil.toInt turns the string reward into a whole number before the plus sign is
      // added, so "10" shows as "+10".
      mSignPointNumTv.setText("+" + NumberUtil.toInt(bean.getSignPointNum()));
    }

    // A zero evaluate reward leaves the text as it was, as does an empty value.
    if (!StringUtils2.isEmpty(bean.getEvaluatePointNum())
        && NumberUtil.toInt(bean.getEvaluatePointNum()) != 0) {
      mEvaluatePointNumTv.setText("+" + NumberUtil.toInt(bean.getEvaluatePointNum()));
    }

    // When isMaxDownLoad is 1 the download reward text is not updated.
    if (!StringUtils2.isEmpty(bean.getDownLoadPointNum()) && bean.getIsMaxDownLoad() != 1) {
      mDownLoadPointNumTv.setText("+" + NumberUtil.toInt(bean.getDownLoadPointNum()));
    }

    // isSigned 1 shows the signed icon and disables the view; 0 shows the unsigned icon and
    // enables it; any other value leaves the previous state.
    if (!StringUtils2.isEmpty("" + bean.getIsSigned())
        && NumberUtil.toInt(bean.getIsSigned()) == 1) {
      Drawable drawable = getResources().getDrawable(R.drawable.ic_has_signature);
      mSignatureTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
      mSignatureTv.setEnabled(false);
    } else if (!StringUtils2.isEmpty("" + bean.getIsSigned())
        && NumberUtil.toInt(bean.getIsSigned()) == 0) {
      Drawable drawable = getResources().getDrawable(R.drawable.ic_no_signature);
      mSignatureTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
      mSignatureTv.setEnabled(true);
    }

    RelativeLayout.LayoutParams lp =
        (RelativeLayout.LayoutParams) mIntegralPane.getLayoutParams();
    // The panel spans the screen minus 30dp and keeps a 346:150 ratio with integer division; on a
    // 1080px screen at density 3 the width is 1080 - 90 = 990 and the height is 990 * 150 / 346 =
    // 429.
    lp.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 30.0F);
    lp.height = lp.width * 150 / 346;
    mIntegralPane.setLayoutParams(lp);

    // The header image is only replaced when a banner URL is present.
    if (StringUtils2.isNotEmpty(bean.getBannerUrl())) {
      ImageLoader.getInstance().displayImage(bean.getBannerUrl(), mHeadPicIv);
    }
  }

  /**
   * 广告栏
   * @param bean
   */

  @Override public void loadIntegralAdvertisementFinished(HomeADBean bean) {
    // Set before the dialog shows, so later views do not request the ad again even after it is
    // closed.
    AppSession.integralAdShown = true;
    showADDialog(bean);
  }

  private boolean mFirstVisite = true;

  @Override public void onResume() {
    super.onResume();

    // The first resume is skipped; each later resume reloads the first page so the balance and the
    // list are fetched again.
    if (!mFirstVisite) {
      queryData(true);
    }
    mFirstVisite = false;
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(IntegralExchangeInvalidEvent invalidEvent) {
    // Only an event marked invalid changes the item: its exchange-over and countdown views at the
    // given adapter position are hidden.
    if (invalidEvent.invalid) {
      int position = invalidEvent.position;

      mAdapter.getViewByPosition(position, R.id.exchange_over).setVisibility(View.GONE);
      mAdapter.getViewByPosition(position, R.id.cut_time_ll).setVisibility(View.GONE);
    }
  }

    public void showADDialog(final HomeADBean homeAd ) {
        // Built only while the field is null; dismissing does not clear it, so later calls on this
        // fragment show nothing.
        if (advertiseDialog == null) {
            advertiseDialog = new AlertDialog.Builder(getContext(), R.style.dialog_animation_ad).create();
            if (!advertiseDialog.isShowing()) {
                // AlertDialog installs its own content when first shown, so the custom layout is
                // set on the window after show() to replace it.
                advertiseDialog.show();
            }
            advertiseDialog.setCanceledOnTouchOutside(false);
            Window window = advertiseDialog.getWindow();
            // Clears FLAG_ALT_FOCUSABLE_IM, which otherwise inverts how the window interacts with
            // the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setContentView(R.layout.dialog_show_ad);
            android.view.WindowManager.LayoutParams params = advertiseDialog.getWindow().getAttributes();
            // Dividing before multiplying drops the remainder first; a 1080 by 1920 screen gives a
            // 864 by 1344 dialog.
            params.width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() / 10 * 8;
            params.height = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 10 * 7;
            params.gravity = Gravity.CENTER;
            advertiseDialog.getWindow().setAttributes(params);
            ImageView iv_ad_bg = (ImageView) advertiseDialog.findViewById(R.id.iv_ad_bg);
            ImageLoader.getInstance().displayImage(homeAd.getAdvertisementPicUrl(), iv_ad_bg);
            iv_ad_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the ad's type, title and link id into a banner bean, plus the item id
                    // when present, so AdActionHandler handles it like a home banner.
                    BannerAdBean bannerAdBean = new BannerAdBean();
                    try {
                        bannerAdBean.setAdvertisementType(homeAd.getAdvertisementType());
                        bannerAdBean.setTitle(homeAd.getModularTitle());
                        bannerAdBean.setLinkId(homeAd.getLinkId());
                        if (!StringUtils2.isEmpty(homeAd.getItemId())) {
                            bannerAdBean.setLinkValue(homeAd.getItemId());
                        }
                        AdActionHandler.handleAdAction(getContext(), bannerAdBean);
                        advertiseDialog.dismiss();
                    } catch (Exception e) {
                        ToastUtils.show(getContext(), "");
                        LogUtil.e(e.getMessage());
                    }
                }
            });
            ImageView dialog_close = (ImageView) advertiseDialog.findViewById(R.id.dialog_close);
            dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing only dismisses; no ad action runs.
                    advertiseDialog.dismiss();
                }
            });
        }
    }
}
