/*
 * Plays a real-time live stream full screen and overlays chat, gifts, goods and coupons that are
 * driven by chat-room messages. On create it reads the live id and stream URL from the intent and
 * binds the shared player service through the app's LiveShowManager, or uses the service directly
 * if it is already bound. It then asks the presenter for live info and goods. Live info triggers a
 * one-time member-info request, which leads to joining the Rong chat room, connecting first when
 * needed. Incoming chat-room and IM messages all pass through messageAnalysis, and leaving behaves
 * differently depending on whether a floating window took over playback.
 */
package app.zalletix.view.liveShow.realtime;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.WindowShowingEvent;
import app.zalletix.sdk.rongyun.RongManager;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.liveShow.LiveShowContract;
import app.zalletix.view.liveShow.LiveShowManager;
import app.zalletix.view.liveShow.LiveShowPlaceholder;
import app.zalletix.view.liveShow.LiveShowPresenter;
import app.zalletix.view.liveShow.view.GetCouponDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniusdk.pldroidplayer.NewPLMediaPlayerManager;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;
import com.sylarix.rongcloud.ChatRoomManager;
import com.sylarix.rongcloud.listener.IRongChatRoomListener;
import com.sylarix.rongcloud.listener.IRongConnCallback;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;
import com.umeng.socialize.UMShareAPI;
import com.allavik.gifts.model.GiftSendModel;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract view for LiveShowPresenter, the service and play listener for
 * LiveShowManager, and a Rong IM message receiver. Callbacks from all four sources land on this
 * one activity and share its fields.
 */
public class LiveShowRealTimeActivity extends LdyBaseMvpActivity<LiveShowContract.View, LiveShowPresenter> implements LiveShowContract.View,
        LiveShowManager.LiveShowServiceListener, NewPLMediaPlayerManager.PlayListener, RongIMClient.OnReceiveMessageListener {


    /**
     * Minimum horizontal fling distance, in pixels, that toggles the playing overlay in onFling.
     */
    private static final float FLIP_DISTANCE = 250;
    private static final String TAG = LiveShowRealTimeActivity.class.getSimpleName();

    @Bind(R.id.surface_ll)
    LinearLayout mSurfaceLl;
    @Bind(R.id.texture_view)
    PLVideoTextureView mTextureView;
    @Bind(R.id.container)
    RelativeLayout mContainer;
    @Bind(R.id.loading_container)
    RelativeLayout mLoadingContainer;

    private String mLiveId;
    private String mMediaUrl;
    /**
     * Passed to startPlay; defaults to 3000 when the intent has no heartBeatIntervals extra.
     */
    private int mHeartBeatIntervals;
    /**
     * Set only by getLiveInfoResult. The chat room, coupon dialog, goods view and finish view all
     * read it, so they rely on live info having arrived.
     */
    private LiveBean mLiveBean;

    private LiveShowGoodsView mGoodsView;
    private LiveShowPlayingView mPlayingView;
    private LiveShowLoadingView mLoadingView;
    private LiveShowFinishView mFinishView;

    /**
     * Set once by liveShowEnd. Afterwards attachLoadingView does nothing, so a later error or
     * progress callback cannot cover the finish view.
     */
    private boolean mLiveShowEnd;
    /**
     * Guards loadCustomerMineInfo, so repeated live-info results (for example after
     * onLiveShowError reloads them) join the chat room only once.
     */
    private boolean mHadGetCustomerInfo;

    /**
     * Last computed audience figure, shown in the top view and handed to the finish view.
     */
    private int mAudienceNum = 0;
    /**
     * Set by a WindowShowingEvent on the main thread. When true, onPause keeps playing and
     * leaveLiveChannel keeps the chat room and player alive for the window.
     */
    private boolean mShowWindow;

    private GestureDetector mGestureDetector;
    private GetCouponDialog mGetCouponDialog;
    /**
     * Schedules reconnect retries. onDestroy clears it and sets it to null, and the retry paths
     * check for null, so no retry is queued after destruction.
     */
    protected Handler mHandlers = new Handler();
    /**
     * Stored whenever showWindow is called.
     */
    private LiveShowManager.OnShowWindowListener mShowWindowListener;

    @Override
    @NonNull
    public LiveShowPresenter createPresenter() {
        return new LiveShowPresenter(mContext);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_live_show;
    }

    /**
     * Uses the playing overlay's top view as the immersion title bar with light status-bar text.
     * Before initViews has created the overlay it resets immersion instead; onCreateMvp calls this
     * after initViews, so the first branch is the one normally taken.
     */
    @Override
    public void setImmersion() {
        if (mPlayingView != null) {
            getImmersion().titleBar(mPlayingView.getTopView()).statusBarDarkFont(false);
        } else {
            getImmersion().reset();
        }
        getImmersion().init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WindowShowingEvent event) {
        mShowWindow = true;
    }

    /**
     * Makes leaveLiveChannel run its body at most once, since both finish and onDestroy call it.
     */
    private boolean mHadLeaveLiveChannel;

    @Override
    protected void onCreateMvp() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕常亮
        // Hides a full-screen player window if one is showing, then registers this activity as the
        // manager's host before any playback setup.
        if (App.getContext().getLiveShowManager().isFullScreenShowing()) {
            App.getContext().getLiveShowManager().hideFullScreenWindow();
        }
        App.getContext().getLiveShowManager().setHostActivity((Activity) this);
        // initData returns true only when the liveId extra is empty. The activity then finishes
        // without registering on EventBus or building views.
        if (initData()) {
            finish();
        } else {
            EventBus.getDefault().register(this);
            initViews();
            setImmersion();
            attachLoadingView("正在进入直播...");
            if (mLoadingView != null) {
                mLoadingView.loadLivePic(getIntent().getStringExtra("liveCoverPic"));
            }
            // Warns about mobile data use whenever the connection is not Wi-Fi.
            if (!NetworkUtils.isWifi(this)) {
                showToast("当前为4G流量播放");
            }
            // Records the current live id in preferences; liveShowEnd and leaveLiveChannel clear
            // it again with an empty string.
            PrefsUtils.setCurrentLiveId(mLiveId);
        }
    }

    /**
     * Reads the intent extras, starts playback setup and data loading, and returns true to ask the
     * caller to finish. If the player service is already bound it calls initAfterBind at once;
     * otherwise it binds, and onConnected calls initAfterBind later. Either way, playback begins
     * through initAfterBind. The two presenter requests report back through getLiveInfoResult and
     * getLiveShowGoodsListSuccess.
     */
    private boolean initData() {
        Intent mIntent = getIntent();
        mLiveId = mIntent.getStringExtra("liveId");
        if (StringUtils2.isEmpty(mLiveId)) {
            showToast("liveId错误");
            return true;
        }
        mMediaUrl = mIntent.getStringExtra("rtmpPlayUrl");
        mHeartBeatIntervals = mIntent.getIntExtra("heartBeatIntervals", 3000);
        if (mLoadingView != null) {
            mLoadingView.loadLivePic(mIntent.getStringExtra("liveCoverPic"));
        }
        if (App.getContext().getLiveShowManager().isServiceBound()) {
            initAfterBind();
        } else {
            App.getContext().getLiveShowManager().setServiceListener(this);
            App.getContext().getLiveShowManager().bindPlayerService("LiveShowManager", App.getContext());
        }
        getPresenter().loadLiveInfo(mLiveId);// 获取直播信息
        getPresenter().loadLiveGoods(mLiveId, true); // 获取直播商品列表
        return false;
    }

    /**
     * Adds the playing overlay to the container and builds the gesture detector that onTouchEvent
     * feeds. Taps close panels and the goods layout; horizontal flings hide or show the overlay.
     */
    private void initViews() {
        mPlayingView = new LiveShowPlayingView(this, this);
        mContainer.addView(mPlayingView);

        //手势监听
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A single tap closes the face and gift panels if they are open, then hides the
                // goods layout; showGoodsLayout returns early if the layout is already hidden.
                if (mPlayingView != null && mPlayingView.isShowFaceView()) {
                    mPlayingView.changeFaceViewVisible(View.GONE);
                }
                if (mPlayingView != null && mPlayingView.isShowGiftView()) {
                    mPlayingView.changeGiftViewVisible(View.GONE);
                }
                showGoodsLayout(false);
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The null check ignores flings that lack a start event.
                if (e1 != null && e2 != null) {
                    // Flings that travel more than 120 pixels vertically are rejected before the
                    // horizontal checks. Example: a fling from (100, 500) to (400, 560) moves 60
                    // vertically and 300 to the right, which exceeds FLIP_DISTANCE of 250, so the
                    // overlay is hidden. The same fling ending at y 700 moves 200 vertically and
                    // returns false.
                    float mTouchSlop = 120f;
                    if (Math.abs(e2.getY() - e1.getY()) > mTouchSlop) {//否则在Y轴是否超出最大滑行距离 ，超出了返回
                        return false;
                    }
                    if ((e2.getX() - e1.getX()) > FLIP_DISTANCE) {//右滑
                        //隐藏空间
                        mPlayingView.setVisibility(View.GONE);
                        return true;
                    }
                    if ((e1.getX() - e2.getX()) > FLIP_DISTANCE) {//左滑
                        //显示控件
                        mPlayingView.setVisibility(View.VISIBLE);
                        return true;
                    }
                }
                return false;
            }

        });
    }

    /**
     * Creates the loading view lazily in the loading container and shows the given text; repeated
     * calls reuse the same view and only change the text. After the show has ended it does
     * nothing.
     */
    private void attachLoadingView(String des) {
        if (!mLiveShowEnd) {
            if (mLoadingView == null) {
                mLoadingView = new LiveShowLoadingView(LiveShowRealTimeActivity.this, this);
                if (mLoadingContainer != null) {
                    mLoadingContainer.removeAllViews();
                    mLoadingContainer.addView(mLoadingView);
                }
            }
            mLoadingView.loading(des);
        }
    }

    /**
     * Runs once the player service is available. It registers this activity for play callbacks and
     * raw IM messages, and starts playing into the texture view only when a stream URL was
     * supplied.
     */
    private void initAfterBind() {
        App.getContext().getLiveShowManager().setPlayType(1);
        App.getContext().getLiveShowManager().setPlayListener(this);
        App.getContext().getLiveShowManager().setReceiveMessageListener(this);
        if (!StringUtils2.isEmpty(mMediaUrl)) {
            mTextureView.setVisibility(View.VISIBLE);
            App.getContext().getLiveShowManager().startPlay(mTextureView, mMediaUrl, mHeartBeatIntervals, mLiveId);
        }
    }

    //进入融云聊天室
    private void initChatRoom(final NewCustomerMineInfoBean mineInfoBean) {
        // Nothing happens when the live has no group id. If the shared ChatRoomManager is already
        // in this group, only a missing listener is added; otherwise the member joins, their
        // identity is set and a listener is installed.
        if (!StringUtils2.isEmpty(mLiveBean.getGroupId())) {
            if (mLiveBean.getGroupId().equals(ChatRoomManager.getInstance().getChatRoomId())) {
                if (ChatRoomManager.getInstance().getChatRoomListener() == null) {
                    ChatRoomManager.getInstance().setChatRoomListener(new IRongChatRoomListener() {
                        @Override
                        public void onChatRoomMessage(CustomizeLiveMsg customizeLiveMsg, boolean isGift) {
                            messageAnalysis(customizeLiveMsg, isGift);
                        }

                        @Override
                        public void sendMessageError() {
                            showToast("发送失败");
                        }
                    });
                }
            } else {
                // The display name falls back from nickname to customer name to mobile number to a
                // fixed placeholder, taking the first non-empty one.
                String nickyName = AppSession.userInfo.getUserNick();
                if (StringUtils2.isEmpty(nickyName)) {
                    nickyName = AppSession.userInfo.getCustomerName();
                }
                if (StringUtils2.isEmpty(nickyName)) {
                    nickyName = AppSession.userInfo.getMobile();
                }
                if (StringUtils2.isEmpty(nickyName)) {
                    nickyName = "神秘人";
                }

                // 会员信息
                int vipLevel = 0;
                // Without member info, the VIP string stays "0" and the guider flag stays false.
                String vipLevelStr = "0";
                boolean guiderId = false;
                if (mineInfoBean != null) {
                    vipLevel = mineInfoBean.getCurrentVIPLevel();
                    // The flag is true when the member's guider id matches the live's. When the
                    // member info has guider id 0, the session user's guider id is compared
                    // instead.
                    if (mineInfoBean.getGuiderId() != 0) {
                        guiderId = mineInfoBean.getGuiderId() == mLiveBean.getGuiderId() ? true : false;
                    } else {
                        if (AppSession.userInfo != null) {
                            guiderId = AppSession.userInfo.getGuiderId() == mLiveBean.getGuiderId() ? true : false;
                        }
                    }
                    // SVIP members send the fixed string "88" instead of their level; others send
                    // the level as text, so level 3 becomes "3".
                    vipLevelStr = mineInfoBean.getIsSVIP() ? "88" : vipLevel + "";
                }

                // Joins the room before setting user info and the listener, then refreshes the
                // audience count from the room.
                ChatRoomManager.getInstance().enterChatRoom(LiveShowRealTimeActivity.this, mLiveBean.getGroupId(), false);
                ChatRoomManager.getInstance().setUserInfo(StringUtils2.formatNick(nickyName),
                        AppSession.userInfo.getCustomerLogo(),
                        String.valueOf(AppSession.getCustomerId()),
                        0,
                        guiderId ? 1 : 0,
                        vipLevelStr);
                ChatRoomManager.getInstance().setChatRoomListener(new IRongChatRoomListener() {
                    @Override
                    public void onChatRoomMessage(CustomizeLiveMsg customizeLiveMsg, boolean isGift) {
                        // Exceptions from message handling are printed and swallowed, so one bad
                        // message does not break the listener.
                        try {
                            messageAnalysis(customizeLiveMsg, isGift);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void sendMessageError() {

                    }
                });
                updateAudienceNum();
            }
        }
    }

    /**
     * Asks the chat room for its info asynchronously; the callback computes the audience count and
     * pushes it to the top view. Failures are only logged, and the displayed count stays
     * unchanged.
     */
    private void updateAudienceNum() {
        try {
            RongIMClient.ResultCallback<ChatRoomInfo> resultCallback = new RongIMClient.ResultCallback<ChatRoomInfo>() {
                @Override
                public void onSuccess(ChatRoomInfo chatRoomInfo) {
                    try {
                        // Adds the live's fictitious audience figure to the real member count and
                        // subtracts one. Example: 20 members and 100 fictitious gives 119.
                        mAudienceNum = chatRoomInfo.getTotalMemberCount() + mLiveBean.getFictitiousAudienceNum() - 1;// noneStatic+static
                        mPlayingView.getTopView().updateNum(mAudienceNum);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    LogUtil.e("getChatroominfo:", errorCode.getMessage());
                }
            };
            ChatRoomManager.getInstance().queryChatRoomInfo(resultCallback);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Dispatches one parsed chat message by its message type. Each branch refreshes the audience
     * count, reloads goods, shows chat, plays a gift animation, shows a coupon dialog or ends the
     * show. Any exception, including one from a null message, is printed and ignored.
     */
    private void messageAnalysis(CustomizeLiveMsg customizeLiveMsg, boolean isGift) {
        try {
            LogUtil.d("abc msg:\n", customizeLiveMsg.toString());
            // For gift messages, the face panel is closed when the gift panel is not open.
            if (isGift && mPlayingView != null && !mPlayingView.isShowGiftView()) {
                mPlayingView.changeFaceViewVisible(View.GONE);
            }
            switch (customizeLiveMsg.getMessageType()) {
                case 1:
                    updateAudienceNum();
                    mPlayingView.updateChat(customizeLiveMsg);
                    break;
                // Types 2, 3 and 4 all reload the full goods list with the same arguments.
                case 2:
                    getPresenter().loadLiveGoods(mLiveId, true);
                    break;
                case 3:
                case 4:
                    getPresenter().loadLiveGoods(mLiveId, true);
                    break;
                case 5:
                    // Only messages with isGiftMessage equal to 1 update the score and play a gift
                    // animation; others just refresh the count.
                    if (customizeLiveMsg.getIsGiftMessage() == 1) {
                        mPlayingView.getTopView().updateLiveScore(customizeLiveMsg.getLiveScore()); // 更新用户分数
                        // The gift model is filled from the message: sender id into the gift name,
                        // gift id into extra, count 0, plus gift URL, nick, content as sign, and
                        // avatar.
                        GiftSendModel giftSendModel = new GiftSendModel();
                        giftSendModel.setGiftName(customizeLiveMsg.getSenderId());
                        giftSendModel.setExtra(customizeLiveMsg.getGiftId());
                        giftSendModel.setCount(0);
                        giftSendModel.setGiftUrl(customizeLiveMsg.getGiftUrl());
                        giftSendModel.setNickname(customizeLiveMsg.getNick());
                        giftSendModel.setSign(customizeLiveMsg.getContent());
                        giftSendModel.setHeaderUrl(customizeLiveMsg.getAvatar());
                        mPlayingView.starGiftAnimation(giftSendModel);
                    } else {
                        updateAudienceNum();
                    }
                    break;
                case 10:
                    updateAudienceNum();
                    break;
                case 9:
                    updateAudienceNum();
                    // Stops playback and hides the overlays only when the message's banned id
                    // equals the current customer id; other members just see the count refresh.
                    // getBannedId must be non-null here, or the outer catch absorbs the exception.
                    if (customizeLiveMsg.getBannedId().equals(String.valueOf(AppSession.getCustomerId()))) {
                        onLiveShowComplete();
                        mPlayingView.setVisibility(View.GONE);
                        mGoodsView.setVisibility(View.GONE);
                        mPlayingView.getTopView().stopTimer(); // 停止计时器
                        App.getContext().getLiveShowManager().pausePlayback();
                    }
                    break;
                case 11:
                    liveShowEnd();
                    break;
                // Type 12 plays a gift animation unconditionally, with the same field mapping as
                // type 5.
                case 12:
                    mPlayingView.getTopView().updateLiveScore(customizeLiveMsg.getLiveScore());  // 更新用户分数
                    GiftSendModel giftSendModel = new GiftSendModel();
                    giftSendModel.setGiftName(customizeLiveMsg.getSenderId());
                    giftSendModel.setExtra(customizeLiveMsg.getGiftId());
                    giftSendModel.setCount(0);
                    giftSendModel.setGiftUrl(customizeLiveMsg.getGiftUrl());
                    giftSendModel.setNickname(customizeLiveMsg.getNick());
                    giftSendModel.setSign(customizeLiveMsg.getContent());
                    giftSendModel.setHeaderUrl(customizeLiveMsg.getAvatar());
                    mPlayingView.starGiftAnimation(giftSendModel);
                    break;
                case 13:// 优惠券信息
                    // The dialog is built once, from the first coupon's id and type and the live's
                    // guider id. Later coupons reuse it, and setData refreshes the shown values
                    // before each show.
                    if (mGetCouponDialog == null) {
                        mGetCouponDialog = new GetCouponDialog(this,
                                customizeLiveMsg.getCouponId(),
                                String.valueOf(customizeLiveMsg.getCouponType()),
                                String.valueOf(mLiveBean.getGuiderId()),
                                this);
                    }
                    mGetCouponDialog.setData(customizeLiveMsg.getCouponId(), customizeLiveMsg.getCouponType(),
                            customizeLiveMsg.getCouponValue(), customizeLiveMsg.getCouponSubTitle());
                    mGetCouponDialog.show();
                    mPlayingView.updateChat(customizeLiveMsg);
                    break;
                default:
                    mPlayingView.updateChat(customizeLiveMsg);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resizes the texture view either to a centred portrait box half the screen height tall, or
     * back to filling its parent.
     */
    private void changeSurfaceWidth(boolean isSmall) {
        if (mTextureView != null) {
            if (isSmall) {
                LinearLayout.LayoutParams layoutParams;
                // Integer math multiplies before dividing. If ScreenUtils.getScreenHeight() returns
                // 1920, the height is 960 and the width is 960 * 9 / 16 = 540.
                int halfHeight = ScreenUtils.getScreenHeight() / 2;
                layoutParams = new LinearLayout.LayoutParams(halfHeight * 9 / 16, halfHeight);
                layoutParams.gravity = Gravity.CENTER;
                mTextureView.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                mTextureView.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * Sizes the texture view to the full screen dimensions reported by ScreenUtils, centred,
     * instead of leaving the size to match-parent.
     */
    @Override
    public void changeFullSurface() {
        if (mTextureView != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ScreenUtils.getScreenWidth();
            layoutParams.height = ScreenUtils.getScreenHeight();
            mTextureView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Switches the screen to the finish view. Hiding the loading view and any full-screen window
     * happens on every call; the rest runs only the first time, guarded by mLiveShowEnd. It needs
     * mLiveBean for the finish view's data and posts a LiveShowPlaceholder event for other
     * subscribers.
     */
    private void liveShowEnd() {
        onLiveShowComplete();
        App.getContext().getLiveShowManager().hideFullScreenWindow();
        if (!mLiveShowEnd) {
            mLiveShowEnd = true;
            mPlayingView.setVisibility(View.GONE);
            if (mGoodsView != null) {
                mGoodsView.setVisibility(View.GONE);
            }
            mPlayingView.getTopView().stopTimer();
            App.getContext().getLiveShowManager().pausePlayback();
            EventBus.getDefault().post(new LiveShowPlaceholder());
            mFinishView = new LiveShowFinishView(LiveShowRealTimeActivity.this, this);
            mFinishView.setData(mLiveBean, mAudienceNum);

            // Both containers are cleared, so the finish view is the only content left.
            mLoadingContainer.removeAllViews();
            mContainer.removeAllViews();
            mLoadingContainer.addView(mFinishView);
            PrefsUtils.setCurrentLiveId("");
        }
    }

    /**
     * Has two exit modes. When a floating window has been shown, only the chat listener is
     * detached and playback stopped, so the window can continue. Otherwise the chat room is left,
     * the manager released, the server told through the presenter and the stored live id cleared.
     * In both cases the raw message listener is removed.
     */
    private void leaveLiveChannel() {
        if (!mHadLeaveLiveChannel) {
            if (mShowWindow) {
                ChatRoomManager.getInstance().setChatRoomListener(null);
                App.getContext().getLiveShowManager().stopPlayback();
            } else {
                ChatRoomManager.getInstance().leaveChatRoom();
                App.getContext().getLiveShowManager().release(App.getContext());
                getPresenter().leaveLiveChannel(mLiveId);
                PrefsUtils.setCurrentLiveId("");
            }
            App.getContext().getLiveShowManager().setReceiveMessageListener(null);
            mHadLeaveLiveChannel = true;
        }
    }

    @Override
    public void getPlayUrlSuccess(String rtmpPlayUrl, String hlsPlayUrl, int type) {
    }

    @Override
    public void vodTransforming(String url) {

    }

    /**
     * Live status "4" ends the show at once. Any other status fills the overlay and refreshes the
     * audience count and loading picture. Only the first such result requests member info, which
     * leads to checkRc and the chat room.
     */
    @Override
    public void getLiveInfoResult(LiveBean liveBean) {
        if (liveBean != null) {
            mLiveBean = liveBean;
            // The chat room id is handed to the manager before the status check, so it is set even
            // for a live that has already ended.
            App.getContext().getLiveShowManager().setChatRoomId(liveBean.getGroupId());
            if ("4".equals(liveBean.getLiveStatus())) {
                liveShowEnd();
            } else {
                if (mPlayingView != null) {
                    mPlayingView.setData(liveBean);
                    updateAudienceNum();// 更新观众数量
                }
                if (mLoadingView != null) {
                    mLoadingView.loadLivePic(liveBean.getLivePicUrl());// 加载直播过程中显示的图片
                }
                if (!mHadGetCustomerInfo) { // 获取会员信息，加入聊天室
                    mHadGetCustomerInfo = true;
                    getPresenter().loadCustomerMineInfo();
                }
            }
        }
    }

    @Override
    public void getCustomerMineInfoResult(NewCustomerMineInfoBean mineInfoBean) {
        checkRc(mineInfoBean);
    }


    /**
     * Connects to Rong with the given token and joins the chat room on success. On an error or an
     * incorrect token it retries the same call after 1000 ms, with no retry limit, until onDestroy
     * clears mHandlers and sets it to null.
     */
    @Override
    public void reconnect(final String token, final NewCustomerMineInfoBean mineInfoBean) {
        RongManager.getInstance().connect(token, new IRongConnCallback() {
            @Override
            public void onSuccess(String s) {
                dismissRequestLoading();
                initChatRoom(mineInfoBean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                dismissRequestLoading();
                if (mHandlers != null) {
                    mHandlers.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnect(token, mineInfoBean);
                        }
                    }, 1000);
                }
            }

            @Override
            public void onTokenIncorrect() {
                dismissRequestLoading();
                if (mHandlers != null) {
                    mHandlers.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnect(token, mineInfoBean);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Joins the chat room directly when Rong is already connected; otherwise asks the presenter to
     * connect with the member info.
     */
    private void checkRc(NewCustomerMineInfoBean mineInfoBean) {
        if (RongManager.getInstance().isConnected()) {
            initChatRoom(mineInfoBean);
        } else {
            getPresenter().connectRongCloud(mineInfoBean);
        }
    }

    /**
     * Creates the goods view once, with mode 1, inside the surface layout, then refreshes it on
     * every result. A null or empty list counts as 0 for both the overlay and the goods view.
     */
    @Override
    public void getLiveShowGoodsListSuccess(List<GoodsBean> goodsBeanList) {
        if (mGoodsView == null) {
            mGoodsView = new LiveShowGoodsView(this, this, 1);
            mSurfaceLl.addView(mGoodsView);
        }
        mGoodsView.setData(mLiveBean, goodsBeanList);
        mPlayingView.updateGoodsCount(CollectionUtil.isEmpty(goodsBeanList) ? 0 : goodsBeanList.size());
        mGoodsView.updateGoodsCount(CollectionUtil.isEmpty(goodsBeanList) ? 0 : goodsBeanList.size());
    }

    @Override
    public void getRecommondGoodsSuccess(GoodsBean goodsBean) {
        if (mPlayingView != null) {
            mPlayingView.showFloatGoods(goodsBean);
        }
    }

    @Override
    public void showWindow(LiveShowManager.OnShowWindowListener listener) {
        mShowWindowListener = listener;
        App.getContext().getLiveShowManager().showWindow(getIntent(), this, mLiveBean, listener);
    }

    /**
     * Returns early when the goods view is already in the requested state, so the overlay is not
     * hidden or shown twice. Showing passes the top view's id to hideViews, hiding restores the
     * overlay, and the manager is told the special state either way. Does nothing until the first
     * goods result creates the view.
     */
    @Override
    public void showGoodsLayout(boolean isShow) {
        if (mGoodsView != null) {
            if (isShow) {
                if (mGoodsView.isShown()) return;
                mPlayingView.hideViews(R.id.top_view);
            } else {
                if (!mGoodsView.isShown()) return;
                mPlayingView.showViews();
            }
            mGoodsView.show(isShow);
            App.getContext().getLiveShowManager().setOnSpecialState(isShow);
        }
    }

    /**
     * Called by LiveShowManager once the service bound in initData is connected.
     */
    @Override
    public void onConnected() {
        initAfterBind();
    }

    /**
     * Code -3 shows a different waiting text from other codes. Both paths reload live info, so an
     * ended live is detected through getLiveInfoResult.
     */
    @Override
    public void onLiveShowError(int code) {
        if (code == -3) {
            attachLoadingView("主播暂时离开，马上回来....");
        } else {
            attachLoadingView("重连中....");
        }
        getPresenter().loadLiveInfo(mLiveId);
    }

    /**
     * Hides the loading view if one exists; liveShowEnd and the ban branch also call it.
     */
    @Override
    public void onLiveShowComplete() {
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
    }

    @Override
    public void onLiveShowStart() {

    }

    /**
     * Shows the connecting text whenever the player reports progress.
     */
    @Override
    public void onLiveShowProgress() {
        attachLoadingView("正在链接直播...");
    }

    @Override
    public void onVodPlayComplete() {

    }

    /**
     * Custom live messages are passed on directly. Text messages carry a JSON CustomizeLiveMsg in
     * their extra, parsed with Gson; a null or empty extra yields a null message, which
     * messageAnalysis catches. Both kinds are treated as non-gift messages.
     */
    @Override
    public boolean onReceived(Message message, int i) {
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof CustomizeLiveMsg) {
            messageAnalysis((CustomizeLiveMsg) messageContent, false);
        }else if(messageContent instanceof TextMessage){
            String extra = ((TextMessage) messageContent).getExtra();
            CustomizeLiveMsg customizeLiveMsg = new Gson().fromJson(extra,CustomizeLiveMsg.class);
            messageAnalysis(customizeLiveMsg, false);
        }
        return false;
    }

    /**
     * Routes activity-level touches to the gesture detector once initViews has created it,
     * returning its result instead of the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector != null) {
            return mGestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Back first closes an open face panel, then an open gift panel. Only when neither is open
     * does the key reach the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPlayingView != null && mPlayingView.isShowFaceView()) {
                mPlayingView.changeFaceViewVisible(View.GONE);
                return true;
            } else if (mPlayingView != null && mPlayingView.isShowGiftView()) {
                mPlayingView.changeGiftViewVisible(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.getContext().getLiveShowManager().resumePlayback();
    }

    /**
     * While a floating window is shown, playback keeps running when the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!mShowWindow) {
            App.getContext().getLiveShowManager().pausePlayback();
        }
    }

    /**
     * Leaves the live channel before finishing, so the chat room and player are handled while the
     * activity is still valid; the later call from onDestroy then does nothing.
     */
    @Override
    public void finish() {
        leaveLiveChannel();
        super.finish();
    }

    /**
     * Toggles the gift panel: closes it if it is open, otherwise opens it with argument 1.
     */
    @Override
    public void showLiveRanking() {
        if (mPlayingView != null) {
            if (mPlayingView.isShowGiftView()) {
                mPlayingView.changeGiftViewVisible(View.GONE);
            } else {
                mPlayingView.showGiftsView(1);
            }
        }
    }

    /**
     * Clears pending handler callbacks first so queued reconnect retries cannot run. It then
     * leaves the channel if finish did not, destroys each view that was created, unregisters from
     * EventBus and unbinds ButterKnife.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandlers != null) {
            mHandlers.removeCallbacksAndMessages(null);
            mHandlers = null;
        }
        leaveLiveChannel();
        if (mPlayingView != null) {
            mPlayingView.destroy();
            mPlayingView = null;
        }
        if (mGoodsView != null) {
            mGoodsView.destroy();
            mGoodsView = null;
        }
        if (mLoadingView != null) {
            mLoadingView.destroy();
            mLoadingView = null;
        }
        if (mFinishView != null) {
            mFinishView.destroy();
            mFinishView = null;
        }
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Forwards results to UMShareAPI so share flows started from this screen get their callbacks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Passes true to the base class's two-argument dispatchTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev, true);
    }


}
