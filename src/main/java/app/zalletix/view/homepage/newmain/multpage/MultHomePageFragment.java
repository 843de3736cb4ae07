/*
 * Shows a home page built from a server template as a vertical list of modules, with
 * pull-to-refresh, paged load-more, a scroll-to-top button, and ad and coupon dialogs. On first
 * lazy load it shows the cached response for the template, then after 500 ms asks
 * MultHomePagePresenter for fresh data. Responses return to getMultHomeChildModularDataSuccess,
 * which caches refreshes and hands the module JSON to the CustomDataParser created with this
 * fragment as its callback; requestSuccess then fills BaseRecyclerAdapter. Scrolling and refreshes
 * post HomeTitleEvent on EventBus so the host title bar can follow, using the shared fields
 * mCurrentTitleTop and mTitleAlpha.
 */
package app.zalletix.view.homepage.newmain.multpage;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.EventPoster;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.event.HomeTitleEvent;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.model.javabean.homepage.HomeADBean;
import app.zalletix.model.javabean.homepage.NoReadCouponBean;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LocationHelper;
import app.zalletix.utils.AppHelper;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.utils.ScrollHelper;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.coupon.VoucherDetailNewActivity;
import app.zalletix.view.customView.GetCouponDialog;
import app.zalletix.view.customizedView.AdActionHandler;
import app.zalletix.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataCallback;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataParser;

import butterknife.Bind;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moncity.amapcenter.AmapLocation;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 *
 * 首页模板
 *
 */
public class MultHomePageFragment extends LdyBaseMvpFragment<MultHomePageContract.View, MultHomePagePresenter>
		implements CustomDataCallback, MultHomePageContract.View {

	// 子ModularData加载带有缓存机制，缓存的数据可能不是最新的， 所以延后刷新一次
	private static final long DELAY_REFRESH_TIME_AFTER_CACHE = 500L;
	/**
	 * Converts mHomeRefreshMin from minutes to milliseconds in isInCacheTime; for example, 5
	 * minutes becomes 300000 ms.
	 */
	private static final long MILLISECONDS_OF_1_MINUTE = 60 * 1000;
	// 超过多少个数据 显示footview
	private static final int SHOW_FOOTER_MIN_MODULAR_NUMBER = 6;

	/**
	 * Argument key written by newInstance and read back in onCreate, together with
	 * INTENT_TEMPLATE_ID_KEY.
	 */
	private static final String INTENT_PAGE_TYPE_KEY = "PAGE_TYPE";

	@LayoutRes
	private static final int FRAGMENT_LAYOUT_RES_ID = R.layout.fragment_mult_home_page;
	/**
	 * Used by throttleFirst: after an accepted click on the scroll-to-top button, further clicks
	 * within 1000 ms are dropped.
	 */
	private static final long THROTTLE_TIME = 1000;
	private static final String INTENT_TEMPLATE_ID_KEY = "TEMPLATEID";

	@Bind(R.id.home_mult_page_rv)
	RecyclerView mRvMain;
	@Bind(R.id.home_mult_page_srl)
	SmartRefreshLayout mSmartRefreshLayout;
	@Bind(R.id.home_mult_page_fab_iv)
	ImageView mIvScroll2Top;

	/**
	 * Template id from the arguments; it is sent with every module request and is also the key for
	 * the cached response.
	 */
	private String mTemplateId;
	// 条目总数量
	private int mTotal;
	/**
	 * Minutes a successful refresh counts as fresh, read from prefs in initParams.
	 */
	private int mHomeRefreshMin;
	// 最后请求成功时间
	private Date mLastRequestSuccessDate;

	/**
	 * Distance from the latest response or cache, also copied into App.getContext().distance.
	 */
	private String mDistance;

	// 经纬度
	private double mLongitude ;
	private double mLatitude;
	private String mHomeCache;
	/**
	 * Created empty in initParams and given to the adapter in initRv, so initParams must run
	 * before initView.
	 */
	private List<? extends BaseDataBean> mChildModularDataList;
	private BaseRecyclerAdapter mBaseRecyclerAdapter;
	private CustomDataParser mCustomDataManager;
	private View mFooterView;

	/**
	 * Running sum of the vertical scroll dy; it drives the title alpha and is reset to 0 by the
	 * scroll-to-top click.
	 */
	private int overallXScroll = 0;
	/**
	 * Callback method to be invoked when RecyclerView's scroll state changes.
	 *
	 * @see RecyclerView#SCROLL_STATE_IDLE
	 * @see RecyclerView#SCROLL_STATE_DRAGGING
	 * @see RecyclerView#SCROLL_STATE_SETTLING
	 */
	private int mScrollState = RecyclerView.SCROLL_STATE_IDLE;
	/**
	 * Title type sent with every HomeTitleEvent; it starts as "2" and each refresh sets it from
	 * the first module.
	 */
	private String mCurrentTitleTop = "2";
	/**
	 * Last title alpha posted, from 0 to 255, re-posted by onVisible so the host matches this
	 * page.
	 */
	private float mTitleAlpha = 0.0f;
	private int mPageType;
	/**
	 * Ad dialog, created at most once per fragment instance; once it is non-null, showADDialog
	 * returns early.
	 */
	private AlertDialog ad=null;

	/**
	 * The address argument is stored as the template id.
	 */
	public static MultHomePageFragment newInstance(String address, int pageType) {
		Bundle args = new Bundle();
		args.putString(INTENT_TEMPLATE_ID_KEY, address);
		args.putInt(INTENT_PAGE_TYPE_KEY, pageType);
		MultHomePageFragment fragment = new MultHomePageFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//设置灰色
		try {
			// When the stored color model is "1", the whole activity window is drawn in grayscale
			// through a hardware layer with a saturation-0 filter. Any exception, such as a null
			// value or no activity, is only printed.
			if(PrefsUtils.getColorModel().equals("1")) {
				Paint paint = new Paint();
				ColorMatrix cm = new ColorMatrix();
				cm.setSaturation(0);
				paint.setColorFilter(new ColorMatrixColorFilter(cm));
				getActivity().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
			}
		} catch (Exception ex){
			ex.printStackTrace();
		}

		try {
			// Missing arguments are caught; mPageType then falls back to 0.
			mTemplateId = getArguments().getString(INTENT_TEMPLATE_ID_KEY);
			mPageType = getArguments().getInt(INTENT_PAGE_TYPE_KEY, 0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// Created before the base class inflates the view; the parser receives this fragment as
		// its CustomDataCallback.
		mCustomDataManager = new CustomDataParser(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@NonNull
	@Override
	public MultHomePagePresenter createPresenter() {
		return new MultHomePagePresenter(getContext());
	}

	@Override
	protected int setLayoutResId() {
		return FRAGMENT_LAYOUT_RES_ID;
	}

	@Override
	protected void onViewCreatedMvp() {
		// initParams must come first because initRv passes mChildModularDataList to the adapter.
		initParams();
		initView();
	}

	private void initView() {
		initSrl();
		initRv();
		initScrollTopView();
	}

	private void initScrollTopView() {
        // Adds ScrollHelper's default listener for the button; the click handler below also hides
        // the button itself.
        ScrollHelper.addScrollTopListenerDefault(mRvMain, mIvScroll2Top);

		RxView.clicks(mIvScroll2Top).throttleFirst(THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// After the jump, the title is posted transparent and the offset is zeroed so the
				// alpha math restarts from the top.
				mRvMain.scrollToPosition(0);
				mIvScroll2Top.setVisibility(View.GONE);
				HomeTitleEvent homeTitleEvent = new HomeTitleEvent();
				homeTitleEvent.setTitleType(mCurrentTitleTop);
				homeTitleEvent.setAlpha(0f);
				EventBus.getDefault().post(homeTitleEvent);
				overallXScroll = 0;
			}
		});
	}

	private void initRv() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
		mRvMain.setLayoutManager(linearLayoutManager);

		mBaseRecyclerAdapter = new BaseRecyclerAdapter(mChildModularDataList, getContext());
		mBaseRecyclerAdapter.setPageType(0);
		mBaseRecyclerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// Load-more passes refresh false, so the presenter keeps advancing its page index.
				loadChildModularData(false);
			}
		}, mRvMain);

		mRvMain.setAdapter(mBaseRecyclerAdapter);

		mRvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				mScrollState = newState;
				switch (newState) {
					// SCROLL_STATE_DRAGGING  手滑动状态
					case RecyclerView.SCROLL_STATE_DRAGGING:
						// While AppSession.windowShowing is set, starting a drag posts a window
						// signal through EventPoster.
						if (AppSession.windowShowing)
							EventPoster.getInstance().postWindowSignal();
						break;
					case RecyclerView.SCROLL_STATE_IDLE:
						break;
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				overallXScroll = overallXScroll + dy;

				// Title events are only posted while the state tracked above is dragging or
				// settling.
				if (mScrollState != RecyclerView.SCROLL_STATE_IDLE) {
					HomeTitleEvent homeTitleEvent = new HomeTitleEvent();
					if (overallXScroll <= 0) {
						homeTitleEvent.setAlpha(0f);
						mTitleAlpha = 0f;
					} else if (overallXScroll > 0 && overallXScroll <= 200) {
						// Linear fade over the first 200 px: an offset of 100 gives 100 / 200 *
						// 255 = 127.5; above 200 the alpha stays at 255.
						float alpha = (float) overallXScroll / 200 * 255;
						mTitleAlpha = alpha;
						homeTitleEvent.setAlpha(alpha);
					} else {
						mTitleAlpha = 255.0f;
						homeTitleEvent.setAlpha(255f);
					}

					homeTitleEvent.setTitleType(mCurrentTitleTop);
					EventBus.getDefault().post(homeTitleEvent);
				}
			}
		});
	}

	private void initSrl() {
		//将HeaderView的内容跟随位移
		mSmartRefreshLayout.setEnableHeaderTranslationContent(true);
		mSmartRefreshLayout.setDisableContentWhenRefresh(true);

		mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Pull-to-refresh reloads from the first page.
				loadChildModularData(true);
			}
		});
	}

	// 加载子ModularData
	private void loadChildModularData(boolean refresh) {
		// Shared path for refresh and load-more. The footer is hidden first and shown again by
		// addFootView once all data is loaded.
		AppHelper.postDefaultEvent();

		if (null != mFooterView)
			mFooterView.setVisibility(View.GONE);
		// Offline: stops both spinners and shows a toast; no request is sent.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			dismissRequestLoading();
			mSmartRefreshLayout.finishRefresh();
			ToastUtils.showNetworkError(getActivity());
		} else {
			// Only a refresh shows loading and requests a location; the request below uses
			// whatever coordinates the fields hold at that moment.
			if (refresh) {
				showRequestLoading();
				getCurLatestLocation();
			}

			// Without user info nothing is requested; the loading UI is simply ended.
			if (null != AppSession.userInfo) {
				getPresenter().loadHomeModularData(refresh, mTemplateId, mLongitude, mLatitude, mPageType);
			} else {
				dismissRequestLoading();
				mSmartRefreshLayout.finishRefresh();
			}
		}
	}

	/**
	 * 在缓存时间内
	 */
	private boolean isInCacheTime() {
		// True only when fewer than mHomeRefreshMin minutes have passed since the last successful
		// refresh; for example, with 10 minutes and a success 4 minutes ago it is true. It is
		// false before any success.
		boolean isInTime = false;
		if (mLastRequestSuccessDate != null) {
			Date curDate = new Date();
			long laterCacheDate = mLastRequestSuccessDate.getTime();
			long nowDate = curDate.getTime();
			long cacheDate = laterCacheDate;
			long refreshDate = mHomeRefreshMin * MILLISECONDS_OF_1_MINUTE;
			isInTime = (nowDate - cacheDate) < refreshDate;
		}

		return isInTime;
	}

	private void initParams() {
		mLongitude = App.getContext().customerLng;
		mLatitude = App.getContext().customerLat;
		mHomeRefreshMin = PrefsUtils.getHomeRefreshMin(getContext());
		mChildModularDataList = new ArrayList<>();
	}

	@Override
	protected void lazyLoadData() {
		// Order: loading indicator, location request, cached data with a delayed network refresh,
		// then the optional ad request.
		showRequestLoading();
		getCurLatestLocation();
		getChildModularData();
		checkHasAdvertisementInfo();
	}


	@Override
	protected void onVisible() {
		super.onVisible();
		HomeTitleEvent homeTitleEvent = new HomeTitleEvent();
		homeTitleEvent.setTitleType(mCurrentTitleTop);
		homeTitleEvent.setAlpha(mTitleAlpha);
		EventBus.getDefault().post(homeTitleEvent);
	}

	/**
	 * 获取ChildModularData
	 */
	private void getChildModularData() {
		// The cache is read before the network check but parsed only when online.
		mHomeCache = PrefsUtils.getCacheNewHome(mTemplateId);

		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			dismissRequestLoading();
			ToastUtils.showNetworkError(getActivity());
		} else {
			// 取本地数据
			parseCache();
			// 延迟刷新数据
			loadLatestDataDelay();
		}
	}

	private void loadLatestDataDelay() {
		// Waits 500 ms on a new thread, then runs a refresh load on the main thread, replacing the
		// cached modules with fresh ones.
		Observable.timer(DELAY_REFRESH_TIME_AFTER_CACHE, TimeUnit.MILLISECONDS)
				.subscribeOn(rx.schedulers.Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Long>() {
					@Override
					public void call(Long aLong) {
						loadChildModularData(true);
					}
				});
	}

	private void parseCache() {
		// The cache is a JSON object whose "Result" string holds distance, total and homeDataList;
		// the list is parsed as a refresh. Malformed JSON is only printed and leaves the list
		// unchanged.
		if (!TextUtils.isEmpty(mHomeCache)) {
			try {
				JSONObject resultBodyObj = new JSONObject(mHomeCache);
				String result = resultBodyObj.optString("Result");
				JSONObject resultBodyDataObj = new JSONObject(result);
				mDistance = resultBodyDataObj.optString("distance");
				App.getContext().distance = mDistance;
				mTotal = resultBodyDataObj.optInt("total");
				String cacheChildModularData = resultBodyDataObj.optString("homeDataList");
				mCustomDataManager.onResponseWithFlag(true, cacheChildModularData);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 检查是否有新优惠券
	 */
	private void checkHasNoReadCouponOrNot() {
		getPresenter().loadNoReadCoupons();
	}

	private void checkHasAdvertisementInfo() {
		// The ad request runs only when the string resource equals "true".
		if(getResources().getString(R.string.isopen_main_ad_dialog_switch).equals("true")){
			getPresenter().loadHomeAdvertisement();
		}
	}

	//获取定位信息
	private void getCurLatestLocation() {
		// Skipped when the fragment is detached, because LocationHelper needs the activity.
		if (getActivity() == null)
			return;
		LocationHelper.requestLocation(getActivity(), new LdyLBSCallback() {
			@Override
			public void locationData(AmapLocation amapLocation) {
				mLatitude = amapLocation.getLatitude();
				mLongitude = amapLocation.getLongitude();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (null != mBaseRecyclerAdapter)
			mBaseRecyclerAdapter.clearTimer();
	}

	@Override
	public void requestSuccess(boolean isRefresh, List<BaseDataBean> list) {
		// 全部的子Modular
		if (null != list) {
			if (isRefresh) {
				mBaseRecyclerAdapter.setNewData(list);

				// 根据第一个模块的类型设置标题样式
				if (mBaseRecyclerAdapter.getData() != null && mBaseRecyclerAdapter.getData().size() > 0) {
					BaseDataBean baseDataBean = mBaseRecyclerAdapter.getData().get(0);

					// The title type follows the first module: type "0" gives "1", any other type
					// gives "2". Alpha is reset to 0 in both cases.
					if (baseDataBean.getModularType().equals("0")) {
						mCurrentTitleTop = "1";
						HomeTitleEvent homeTitleEvent = new HomeTitleEvent();
						homeTitleEvent.setTitleType(mCurrentTitleTop);
						homeTitleEvent.setAlpha(0f);
						EventBus.getDefault().post(homeTitleEvent);
					} else {
						mCurrentTitleTop = "2";
						HomeTitleEvent homeTitleEvent = new HomeTitleEvent();
						homeTitleEvent.setTitleType(mCurrentTitleTop);
						homeTitleEvent.setAlpha(0f);
						EventBus.getDefault().post(homeTitleEvent);
					}
				}
			} else {
				mBaseRecyclerAdapter.addData(list);
			}
			// Ends paging when a page is empty or the loaded count reaches mTotal; for example,
			// with total 10 and 10 loaded the footer is added. Otherwise checkLoadMore decides
			// using the page size.
			if (list.size() == 0 || mBaseRecyclerAdapter.getData().size() >= mTotal)
				addFootView();
			else
				checkLoadMore(isRefresh, mBaseRecyclerAdapter, mTotal, getPresenter().getPageSize());
		}
	}

	@Override
	public void requestSuccess(List<BaseDataBean> dataList) {}

	@Override
	public void requestError() {
		LogUtil.e("parse error");
	}

	@Override
	public void getMultHomeChildModularDataSuccess(boolean refresh, ApiResponse response) {
		// The refresh header is re-enabled and finished before any data handling, even if parsing
		// fails below.
		dismissRequestLoading();

		mSmartRefreshLayout.setEnableRefresh(true);
		mSmartRefreshLayout.finishRefresh();
		if (response != null) {
			// Only refresh responses are cached and timestamped; load-more pages are not cached.
			if (refresh) {
				PrefsUtils.setCacheNewHome(response.getData().toString(), mTemplateId);
				mLastRequestSuccessDate = new Date();
			}
			try {
				// A missing key throws JSONException, which is caught, so the parser is not called
				// for that response.
				mTotal = response.getInt("total");
				mDistance = response.getString("distance");
				App.getContext().distance = mDistance;
				String jsonStringChildModularData = response.getString("homeDataList");
				mCustomDataManager.onResponseWithFlag(refresh, jsonStringChildModularData);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void getMultHomeChildModularDataFail() {
		dismissRequestLoading();
		mSmartRefreshLayout.setEnableRefresh(true);
		mSmartRefreshLayout.finishRefresh();
	}

	@Override
	public void getNoReadCouponListSuccess(NoReadCouponBean noReadCouponBean) {
		// The coupon dialog opens only when the response has at least one coupon.
		if (noReadCouponBean != null && !CollectionUtil.isEmpty(noReadCouponBean.getCouponList())) {
			showCouponDialog(noReadCouponBean);
		}
	}
	private void showCouponDialog(final NoReadCouponBean noReadCouponBean) {
		final GetCouponDialog dialog = new GetCouponDialog();
		dialog.show(getActivity(), noReadCouponBean);
		dialog.getCouponAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Opens the voucher detail for the tapped coupon; the type and terminal strings
				// are converted to int through NumberUtil.
				NoReadCouponBean.NoReadCoupon noReadCoupon = (NoReadCouponBean.NoReadCoupon) adapter.getData().get(position);
				Intent intent = new Intent();
				intent.putExtra("CouponType", NumberUtil.toInt(noReadCoupon.getCouponType()));
				intent.putExtra("recordId", noReadCoupon.getRecordId());
				intent.putExtra("couponCode", noReadCoupon.getCouponCode());
				intent.putExtra("useCouponTerminal", NumberUtil.toInt(noReadCoupon.getUseCouponTerminal()));
				intent.putExtra("isHistoryCoupon", false);// 逗号后面是true的话为历史优惠券;
				intent.setClass(getActivity(), VoucherDetailNewActivity.class);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		dialog.setOkClickListener(new GetCouponDialog.OnOkClickListener() {
			@Override
			public void toMoreClick(View view) {
				startActivity(new Intent(getActivity(), NewCouponActivity.class));
				dialog.dismiss();
			}
		});
	}

	@Override
	public void getAppAdvertisementInfo(HomeADBean adBean) {
			showADDialog(adBean);
	}

	public void showADDialog(final HomeADBean adBean) {
		// hasShowed also records this module id when it returns false, so the same ad is skipped
		// the next time.
		if(hasShowed(adBean)){
			return;
		}
		if(ad==null){
			ad = new AlertDialog.Builder(getContext(), R.style.dialog_animation_ad).create();
		}
		else{
			return;
		}
		if(!ad.isShowing()){
			ad.show();
		}
		ad.setCanceledOnTouchOutside(false);

		Window window = ad.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setContentView(R.layout.dialog_show_ad);
		WindowManager.LayoutParams wlp = ad.getWindow().getAttributes();
		// Integer division comes first: a 1080 px width gives 1080 / 10 * 8 = 864; the height uses
		// 70%.
		wlp.width = ScreenUtils.getScreenWidth()/10*8;
		wlp.height = ScreenUtils.getScreenHeight()/10*7;
		wlp.gravity = Gravity.CENTER;
		ad.getWindow().setAttributes(wlp);
		ImageView iv_ad_bg = (ImageView) ad.findViewById(R.id.iv_ad_bg);

		ImageLoader.getInstance().displayImage(adBean.getAdvertisementPicUrl(), iv_ad_bg);
		iv_ad_bg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				BannerAdBean bannerAdBean = new BannerAdBean();

				// Maps the ad onto a BannerAdBean for AdActionHandler, setting linkValue only when
				// itemId is non-empty. Exceptions are swallowed and the dialog then stays open.
				try {
					bannerAdBean.setAdvertisementType(adBean.getAdvertisementType());
					bannerAdBean.setTitle(adBean.getModularTitle());
					bannerAdBean.setLinkId(adBean.getLinkId());
					if(!StringUtils2.isEmpty(adBean.getItemId())){
						bannerAdBean.setLinkValue(adBean.getItemId());
					}
					AdActionHandler.handleAdAction(getContext(), bannerAdBean);

					ad.dismiss();
				}catch (Exception ex){

				}
			}
		});



		ImageView dialog_close = (ImageView) ad.findViewById(R.id.dialog_close);
		dialog_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
	}
	/**
	 * AppSession.userInfo must be non-null here. This returns true only when the stored
	 * value for the customer equals customer id + module id. Otherwise it calls setCacheNewHome,
	 * so checking also records.
	 */
	public boolean hasShowed(HomeADBean bannerAdBean){
		boolean hasShowed;
		if(!StringUtils2.isEmpty(bannerAdBean.getModularId())&& !StringUtils2.isEmpty(AppSession.userInfo.getCustomerId()+"")
				&& !StringUtils2.isEmpty(PrefsUtils.getAdShowDialog(AppSession.userInfo.getCustomerId()))
				&& PrefsUtils.getAdShowDialog(AppSession.userInfo.getCustomerId()).equals(AppSession.userInfo.getCustomerId() + bannerAdBean.getModularId())) {
			hasShowed = true;
		} else {
			PrefsUtils.setAdShowDialog(AppSession.userInfo.getCustomerId(),bannerAdBean.getModularId());
			hasShowed = false;
		}
		return hasShowed;
	}

	public void addFootView() {
		// The footer is shown only when the total exceeds 6 modules; it is inflated once, reused,
		// and added to the adapter at most once. loadMoreEnd(true) runs in every case.
		if (mTotal > SHOW_FOOTER_MIN_MODULAR_NUMBER) {
			if (null == mFooterView) {
				mFooterView = getFooterView();
			} else {
				mFooterView.setVisibility(View.VISIBLE);
			}
			if (mBaseRecyclerAdapter.getFooterLayoutCount() == 0)
				mBaseRecyclerAdapter.addFooterView(mFooterView, 0);
		}
		mBaseRecyclerAdapter.loadMoreEnd(true);
	}

	private View getFooterView() {
		// Tapping the footer sends the ACTION_TO_GOODS_FRAGMENT broadcast through the activity.
		View footView = LayoutInflater.from(getContext()).inflate(R.layout.layout_foot_newhome, null);
		footView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction("ACTION_TO_GOODS_FRAGMENT");
				getActivity().sendBroadcast(intent);
			}
		});

		return footView;
	}
}
