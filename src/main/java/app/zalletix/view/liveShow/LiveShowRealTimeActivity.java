/*
 * Runs the live-show viewing screen: it attaches the real-time layout, wires the chat list, input
 * bar and goods overlays, and lets a LiveShowPlayPresenter request live info and goods. The
 * presenter's callbacks feed the UI: updateLiveInfo stores the viewer count and then fetches the
 * customer's level for the chat group, updateRecommondGoods shows a floating goods box, and
 * updateLiveShowGoodsList fills the goods list. The flags isShowGoods, isShowFloatGoods and
 * isShowFaceView record what is on screen so that showNormal can rebuild the overlays. When the
 * base class marks the show ended, toEndLiveShow swaps in the end layout. String events from
 * EventBus hide or restore the chat list and close the reply panel.
 */
package app.zalletix.view.liveShow;

import android.content.BroadcastReceiver;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.BorderStyler;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveShowGoodsBean;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;
import app.zalletix.utils.PrefsUtils;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.tool.SafeHandler;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import moncity.aliSDK.bean.CustomMsgBean;
import moncity.aliSDK.custom.CustomChattingReplyBarFragment;
import moncity.aliSDK.custom.TribeWorkCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:直播页
 */
public class LiveShowRealTimeActivity extends LiveShowBaseActivity implements LiveShowPlayPresenter.ILiveShowPlayPresenter {


	/**
	 * Last goods passed to updateGoods, possibly null; showNormal replays it when isShowGoods is
	 * set.
	 */
	private LiveShowGoodsBean goodsBean;
	/**
	 * Last recommended goods shown in the floating box; showNormal replays it while
	 * isShowFloatGoods is still true.
	 */
	private LiveShowGoodsBean floatGoodsBean;
	/**
	 * Viewer count from the latest LiveBean, printed on the end screen.
	 */
	private int num;
	/**
	 * Intent extra; when true, initView requests only the live info and skips the goods request.
	 */
	public static final String EXTRA_REAL_TIME_END = "EXTRA_REAL_TIME_END";

	private LiveShowChatAdapter liveShowChatAdapter;
	private ChatListView chatElv;

	private LiveShowPlayPresenter liveShowPlayPresenter;

	private List<CustomMsgBean> customMsgBeanList = new ArrayList<>();
	private BroadcastReceiver receiver;

	private FastClickAvoider fastClickAvoider = new FastClickAvoider();
	private CustomChattingReplyBarFragment replyBarFragment;
	/**
	 * True between showFaceView and any of the three close paths: the back key, the "actionDown"
	 * event and showNormal.
	 */
	private boolean isShowFaceView = false;
	private CleanLinearLayout cleanLinearLayout;

	//群组id
	private long tribeId = 0;
	/**
	 * Hidden at setup and again on every updateChat call.
	 */
	private TextView chatMsgCountTipsTv;

	/**
	 * 是否展示购物弹框
	 */
	private boolean isShowGoods;
	/**
	 * Cleared when the floating box hides itself after its 20-second timer.
	 */
	private boolean isShowFloatGoods;


	/**
	 * Passed to every reply bar fragment, and receives the user info pushed from
	 * initCustomerLevelInfo.
	 */
	private TribeWorkCenter tribeWorkCenter = new TribeWorkCenter();
	/**
	 * Created in onCreate; cleanEvent posts its delayed hide through it.
	 */
	private SafeHandler handler;
	private float dX = 0;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new SafeHandler();
		// Registers this screen as the host activity of the shared live show manager.
		App.getContext().getLiveShowManager().setHostActivity(this);
	}

	/**
	 * 初始化聊天视图
	 */
	private void initChattingView() {
		chatElv = (ChatListView) findViewById(R.id.layout_live_show_real_time_chat_elv);
		// Chat list takes two thirds of the screen width, e.g. 1080 px gives 720 px.
		chatElv.getLayoutParams().width = ScreenUtils.getScreenWidth(this) * 2 / 3;
		liveShowChatAdapter = new LiveShowChatAdapter(this);
		chatElv.setAdapter(liveShowChatAdapter);
		chatMsgCountTipsTv = (TextView) findViewById(R.id.total_msg_tips_tv);
		// Background alpha 70 of 255 keeps the tip mostly see-through.
		chatMsgCountTipsTv.getBackground().setAlpha(70);
		chatMsgCountTipsTv.setVisibility(View.GONE);
	}

	/**
	 * Appends a message (null only refreshes), re-measures the list height, and scrolls to the
	 * newest item once there are 6 or more items.
	 */
	private void updateChat(CustomMsgBean customMsgBean) {
		chatMsgCountTipsTv.setVisibility(View.GONE);
		setHeight();
		chatElv.invalidate();
		if (customMsgBean != null)
			liveShowChatAdapter.getModels().add(customMsgBean);
		liveShowChatAdapter.notifyDataSetChanged();
		// With 7 messages, setHeight sizes the list to the first five items and the list scrolls
		// to index 6.
		if (liveShowChatAdapter.getCount() >= 6) {
			chatElv.smoothScrollToPosition(liveShowChatAdapter.getCount() - 1);
		}
	}

	/**
	 * 设置高度
	 */
	public void setHeight() {
		// Does nothing below 5 items, so a short chat keeps its layout height. From 5 items on, it
		// builds fresh views for items 0 to 4 and measures each unconstrained (spec 0,0). The list
		// height becomes their summed heights, so about five messages stay visible.
		if (liveShowChatAdapter.getCount() >= 5) {
			int totalHeight = 0;
			for (int i = 0; i < 5; i++) {
				View listItem = liveShowChatAdapter.getView(i, null, chatElv);
				listItem.measure(0, 0);    //计算子项View的宽高
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = chatElv.getLayoutParams();
			params.height = totalHeight;
			chatElv.setLayoutParams(params);
			chatElv.setVerticalFadingEdgeEnabled(true);
			// A 100 px fading edge softens the cut-off rows at the list's edge.
			chatElv.setFadingEdgeLength(100);
		}
	}

	/**
	 * 更新商品
	 */
	private void updateGoods(final LiveShowGoodsBean goods) {
		// The bean and flag are stored even while the goods list is shown, so showNormal can draw
		// them later.
		goodsBean = goods;
		isShowGoods = goods != null;
		if (!isShowGoodsList) {
			ImageView goodsIV = (ImageView) findViewById(R.id.layout_live_show_real_time_goods_iv);
			TextView priceTV = (TextView) findViewById(R.id.layout_live_show_real_time_goods_price_tv);
			// Views are only touched when both are found in the current layout.
			if (goodsIV != null && priceTV != null)
				if (goods == null) {
					goodsIV.setVisibility(View.INVISIBLE);
					priceTV.setVisibility(View.INVISIBLE);
				} else {
					goodsIV.setVisibility(View.VISIBLE);
					priceTV.setVisibility(View.VISIBLE);
					String url = ImageUrlUtils.getResizedUrl(this, goods.getPicUrl(), 100);
					ImageLoader.getInstance().displayRoundedImage(url, goodsIV, 2);

					goodsIV.setOnClickListener(this);
					goodsIV.setTag(R.id.tag_position, goods.getLocalItemId());
					// Member price wins when it is above 0; otherwise the normal price text is
					// shown.
					if (goods.getMemberPrice() > 0) {
						priceTV.setText(goods.getMemberPriceText());
					} else {
						priceTV.setText(goods.getPriceText());
					}
					// Rounded 2 dp border in translucent black around the price.
					BorderStyler.getInstance().setRadiusStroke(priceTV, ScreenUtils.dp2px(App.getContext(), 2), Color.parseColor("#80000000"));
					// This listener replaces the one set above, so taps open the live product
					// detail with liveId and the store id after showWindow reports success.
					goodsIV.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (goods != null) {
								showWindow(new LiveShowManager.OnShowWindowListener() {
									@Override
									public void onShow(boolean result) {
										if (result) {
											NavigationHelper.openLiveProductDetail(LiveShowRealTimeActivity.this, liveId, "1", goods.getLocalItemId(), goods.getStoreId());
										}
									}
								});
							}
						}
					});
				}
		}
	}

	/**
	 * 更新商品
	 */
	private void updateFloatGoods(final LiveShowGoodsBean goods) {
		// Floating goods box. The same goods move into the small goods icon once the box hides
		// itself.
		floatGoodsBean = goods;
		isShowFloatGoods = goods != null;
		if (!isShowGoodsList) {
			RelativeLayout floatLayout = (RelativeLayout) findViewById(R.id.layout_live_show_real_time_goods_float_rl);
			if (goods == null)
				floatLayout.setVisibility(View.GONE);
			else {
				ImageView iv = (ImageView) findViewById(R.id.layout_live_show_real_time_goods_float_iv);
				String url = ImageUrlUtils.getResizedUrl(this, goods.getPicUrl(), 100);
				ImageLoader.getInstance().displayRoundedImage(url, iv, 2);

				// Makes the input button visible again while the box is shown.
				findViewById(R.id.layout_live_show_real_time_enter_et).setVisibility(View.VISIBLE);
				StringUtils2.setText((TextView) findViewById(R.id.layout_live_show_real_time_goods_float_title_tv), goods.getTitle());
				TextView priceTV = (TextView) findViewById(R.id.layout_live_show_real_time_goods_float_price_tv);
				if (goods.getMemberPrice() > 0) {
					priceTV.setText(goods.getMemberPriceText());
				} else {
					priceTV.setText(goods.getPriceText());
				}
				floatLayout.setTag(goods.getLocalItemId());
				floatLayout.setOnClickListener(this);
				floatLayout.setVisibility(View.VISIBLE);
				// After 1000 * 20 = 20000 ms the box hides, its flag clears, and the same goods
				// are handed to updateGoods, which shows the goods icon.
				floatLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						floatLayout.setVisibility(View.GONE);
						isShowFloatGoods = false;
						updateGoods(goods);
					}
				}, 1000 * 20);			//出现20秒后消失
				// Replaces the listener set just above. Navigation runs only when showWindow
				// returns true.
				floatLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (goods != null) {
							showWindow(new LiveShowManager.OnShowWindowListener() {
								@Override
								public void onShow(boolean result) {
									if (result) {
										NavigationHelper.openLiveProductDetail(LiveShowRealTimeActivity.this, liveId, "1", goods.getLocalItemId(), goods.getStoreId());
									}
								}
							});
						}
					}
				});
			}
		}
	}

	/**
	 * 初始化输入视图
	 */
	private void initEnterView() {
		// Wires the emoji, input, small-window and goods-collection buttons to onClick.
		ImageView emojiIV = (ImageView) findViewById(R.id.layout_live_show_real_time_emoji_iv);
		emojiIV.setOnClickListener(this);
		ImageView chatET = (ImageView) findViewById(R.id.layout_live_show_real_time_enter_et);
		chatET.setVisibility(View.VISIBLE);
		chatET.setOnClickListener(this);
		// Input button gets a rounded 20 dp border in translucent black.
		BorderStyler.getInstance().setRadiusStroke(chatET, ScreenUtils.dp2px(App.getContext(), 20), Color.parseColor("#99000000"));
		ImageView showWindowIV = (ImageView) findViewById(R.id.layout_live_show_real_time_show_window_iv);
		showWindowIV.setOnClickListener(this);

		ImageView layout_live_show_real_time_goods_collection_iv = (ImageView) findViewById(R.id.layout_live_show_real_time_goods_collection_iv);
		layout_live_show_real_time_goods_collection_iv.setOnClickListener(this);
	}

	@Override
	public void onLiveShowComplete() {
		super.onLiveShowComplete();
		// Shows the gesture layout again once the base class has handled completion.
		if (cleanLinearLayout != null){
			cleanLinearLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initView() {

		// Every findViewById below depends on this layout being attached first.
		attackView(R.layout.layout_live_show_real_time);
		cleanLinearLayout = (CleanLinearLayout)findViewById(R.id.layout_live_show_real_time_rl);
		//初始化输入视图
		initEnterView();
		//初始化聊天窗口
		initChattingView();

		// The presenter calls back into this screen through the ILiveShowPlayPresenter methods.
		liveShowPlayPresenter = new LiveShowPlayPresenter(this, this);
		
		// Both branches request live info; goods are requested only when the show has not already
		// ended.
		if (getIntent().getBooleanExtra(EXTRA_REAL_TIME_END, false)) {
			liveShowPlayPresenter.requestLiveInfo(liveId);
		} else {
			liveShowPlayPresenter.requestLiveInfo(liveId);
			liveShowPlayPresenter.requestGoods(liveId);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The guard runs after super.onClick, so the base class still sees every click, including
		// fast repeats.
		if (fastClickAvoider.isFastClick()) return;
		switch (v.getId()) {
			case R.id.layout_live_show_real_time_show_window_iv:	//小窗口
				// A null listener only switches to the small window.
				showWindow(null);
				break;
			case R.id.layout_live_show_real_time_goods_iv:			//购物利益点
			case R.id.layout_live_show_real_time_goods_float_rl:	//轮播商品浮框
				showWindow(new LiveShowManager.OnShowWindowListener() {
					@Override
					public void onShow(boolean result) {
						if (result){
							// The product id is read from the clicked view's tag_position tag.
							NavigationHelper.openProductDetailDefault(LiveShowRealTimeActivity.this, (String) v.getTag(R.id.tag_position));
						}
					}
				});
				break;
			case R.id.layout_live_show_real_time_goods_collection_iv: //购物按钮
				// Shows the goods list, then refreshes the chat with null to re-measure it, and
				// tells the gesture layout that goods are showing.
				showGoodsList(R.id.layout_live_show_real_time_rl);
				updateChat(null);
				cleanLinearLayout.setShowGoods(true);
				break;
			case R.id.layout_live_show_end_close_iv:
				// Releases the live show manager before closing the screen.
				App.getContext().getLiveShowManager().release(App.getContext());
				finish();
				break;
			case R.id.layout_live_show_real_time_goods_list_add_btn:
				showWindow(new LiveShowManager.OnShowWindowListener() {
					@Override
					public void onShow(boolean result) {
						if (result) {
							NavigationHelper.openProductDetail(LiveShowRealTimeActivity.this, AppSession.userInfo.getBusinessId(), getStoreId());
						}
					}
				});
				break;
			case R.id.layout_live_show_real_time_enter_et:
				// Flag 1 opens the reply bar for text input; flag 0 opens it from the emoji
				// button.
				showFaceView(1);
				break;
			case R.id.layout_live_show_real_time_emoji_iv:
				showFaceView(0);
				break;
		}
	}


	/**
	 * Releases the player, replaces the screen with the end layout, and fills it from
	 * liveShowInfoBean. It then posts a LiveShowPlaceholder event.
	 */
	private void liveShowEnd() {
		App.getContext().getLiveShowManager().release(App.getContext());
		attackView(R.layout.layout_live_show_end);
		findViewById(R.id.layout_live_show_end_close_iv).setOnClickListener(this);
		ImageView bgIV = (ImageView) findViewById(R.id.layout_live_show_end_iv);
		ImageLoader.getInstance().displayImage(liveShowInfoBean.getLivePicUrl(), bgIV);

		StringUtils2.setText((TextView) findViewById(R.id.layout_live_show_end_content_tv), liveShowInfoBean.getLiveTitle());
		ImageView photoIV = (ImageView) findViewById(R.id.layout_live_show_end_photo_riv);
		ImageLoader.getInstance().displayImage(ImageUrlUtils.getResizedUrl(this, liveShowInfoBean.getAnchorLogoUrl(), 100), R.drawable.img_default_customer, photoIV);
		TextView nameTV = (TextView) findViewById(R.id.layout_live_show_end_name_tv);
		if (nameTV != null)
			StringUtils2.setText(nameTV, liveShowInfoBean.getAnchorNick());
		TextView numTV = (TextView) findViewById(R.id.layout_live_show_end_num_tv);
		if (numTV != null)
			numTV.setText(String.valueOf(num) + "观看");
		EventBus.getDefault().post(new LiveShowPlaceholder());
	}

	@Override
	protected void showNormal() {
		// Restores the normal layout, then redraws or hides each overlay according to its flag.
		showNormalLayout(R.id.layout_live_show_real_time_rl);
		if (!isShowGoods) {
			ImageView goodsIV = (ImageView) findViewById(R.id.layout_live_show_real_time_goods_iv);
			if (goodsIV != null) goodsIV.setVisibility(View.INVISIBLE);
			TextView priceTV = (TextView) findViewById(R.id.layout_live_show_real_time_goods_price_tv);
			if (priceTV != null) priceTV.setVisibility(View.INVISIBLE);
		} else {
			updateGoods(goodsBean);
		}
		if (!isShowFloatGoods) {
			RelativeLayout floatRL = (RelativeLayout) findViewById(R.id.layout_live_show_real_time_goods_float_rl);
			if (floatRL != null) floatRL.setVisibility(View.GONE);
		} else {
			updateFloatGoods(floatGoodsBean);
		}
		// Closes the reply panel and brings back the input row.
		if (isShowFaceView){
			isShowFaceView = false;
			changeFaceViewVisible(View.GONE);
		}
		// The gesture layout is told that goods are hidden only when the goods list is closed.
		if (!isShowGoodsList){
			if ( cleanLinearLayout != null){
				cleanLinearLayout.setShowGoods(false);
			}
		}
	}

	@Override
	public void updateLiveInfo(LiveBean liveBean) {
		// Stores the viewer count first, since the end screen prints num later.
		num = liveBean.getNum();
		initCustomerLevelInfo();
	}

	/**
	 * 获取用户级别信息
	 */
	private void initCustomerLevelInfo() {
		if (liveShowInfoBean.getGuiderId() == AppSession.userInfo.getGuiderId()) {
		}

		// onDataParsed saves level, SVIP status and label to prefs, then pushes the chat user
		// info: flag "1" if the customer's guider matches the show's guider, else "0". onResult
		// sends the same update with "0" for both the flag and the level.
		EasySupportApi.getInstance().getCustomerMineInfo(AppSession.getCustomerId(), new ApiRequest(this, false, false) {

			@Override
			public void onDataParsed(ApiResponse response) throws Exception {
				NewCustomerMineInfoBean mineInfoBean = GsonProvider.getInstance().fromJson(response.getResult(), NewCustomerMineInfoBean.class);
				PrefsUtils.setCustomerLevel(mineInfoBean.getCurrentVIPLevel() + "");

				PrefsUtils.setCustomerIsSvip(mineInfoBean.getIsSVIP());
				PrefsUtils.setCustomerSvipLabel(mineInfoBean.getSvipLabel());

				// An SVIP customer is always sent as level "88"; others get the level just saved,
				// e.g. "3".
				String customerLv = mineInfoBean.getIsSVIP() ? "88" : PrefsUtils.getCustomerLevel();
				tribeWorkCenter.updateUserInfo(AppSession.getCustomerId() + "", "0", mineInfoBean.getGuiderId() == liveShowInfoBean.getGuiderId() ? "1" : "0", customerLv);  //更新用户信息
			}

			@Override
			public void onResult(int result) {
				tribeWorkCenter.updateUserInfo(AppSession.getCustomerId() + "", "0", "0", "0");
			}
		});
	}

	@Override
	protected void toEndLiveShow() {
		super.toEndLiveShow();
		// endLiveShow is decided by super.toEndLiveShow; only then is the end screen shown.
		if (endLiveShow) {
			onLiveShowComplete();
			liveShowEnd();
		}
	}

	/**
	 * Each call builds a new reply bar fragment in face_fl, commits it, sets the flag and hides
	 * the input row.
	 */
	private void showFaceView(int flag) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		replyBarFragment = CustomChattingReplyBarFragment.newInstance(flag, tribeWorkCenter);
		transaction.replace(R.id.face_fl, replyBarFragment);
		transaction.commit();
		isShowFaceView = true;
		changeFaceViewVisible(View.VISIBLE);
	}

	//=============================================商品列表使用================================================= //

	@Override
	public void updateLiveShowGoodsList(List<LiveShowGoodsBean> goodsBeanList) {
		updateGoodsList(goodsBeanList);
	}

	@Override
	public void updateRecommondGoods(List<LiveShowGoodsBean> liveShowRecommondGoodsBeanList) {
		// Only the first recommended item is shown; an empty or null list leaves the screen
		// unchanged.
		if (!CollectionUtil.isEmpty(liveShowRecommondGoodsBeanList)) {
			updateFloatGoods(liveShowRecommondGoodsBeanList.get(0));
		}
	}

	/**
	 * 改变表情框可见性
	 */
	private void changeFaceViewVisible(int visible) {
		// GONE hides the fragment's face view and brings back the input row; any other value hides
		// the input row.
		FrameLayout faceFl = (FrameLayout) findViewById(R.id.face_fl);
		if (faceFl != null)
			faceFl.setVisibility(visible);
		if (visible == View.GONE) {
			if (replyBarFragment != null)
				replyBarFragment.hideFaceView(this);
			findViewById(R.id.layout_live_show_real_time_enter_ll).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.layout_live_show_real_time_enter_ll).setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open reply panel and is consumed; otherwise the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && isShowFaceView) {
			isShowFaceView = false;
			changeFaceViewVisible(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The show is exited only when the screen has not moved to the small window.
		if (!showWindow) {
			liveShowPlayPresenter.exitLiveShow(liveId);
		}
		super.onDestroy();
	}

	/**
	 * Runs on the main thread. It matches "clean", "returnBack" and "actionDown", ignoring case.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void cleanEvent(String event) {
		if (event.equalsIgnoreCase("clean")) {
			chatElv.setVisibility(View.INVISIBLE);
		} else if (event.equalsIgnoreCase("returnBack")){
			chatElv.setVisibility(View.VISIBLE);
		} else if (event.equalsIgnoreCase("actionDown")){
			if (isShowFaceView){
				isShowFaceView = false;
				// replyBarFragment is set whenever isShowFaceView is true, because showFaceView
				// sets both.
				replyBarFragment.hideFaceView(this);
				hideGoodRl();
				// The panel is removed 500 ms later, and focus moves back to the main layout.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						changeFaceViewVisible(View.GONE);
						findViewById(R.id.layout_live_show_real_time_rl).requestFocus();
					}
				},500);
			}
		}
	}
}
