package app.zalletix.sdk.rongyun.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.event.SelectGoodsEvent;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.LdyIMPresenterStatusBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.sdk.IM.IMMessageModel;
import app.zalletix.sdk.rongyun.RongManager;
import app.zalletix.sdk.rongyun.dialog.ContactServiceDialogFragment;
import app.zalletix.sdk.rongyun.dialog.GuiderOfflineDialogFragment;
import app.zalletix.sdk.rongyun.model.EmptyGuiderEvent;
import app.zalletix.sdk.rongyun.model.ImMessageState;
import app.zalletix.sdk.rongyun.model.InsertGoodsState;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customView.ModifyConfirmDialog;
import app.zalletix.view.message.SystemMsgActivity;

import butterknife.Bind;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.rongcloud.RongCloudHelper;
import com.sylarix.rongcloud.RongIMManager;
import com.sylarix.rongcloud.listener.IRongConnCallback;
import com.sylarix.rongcloud.message.CustomizeGoodsMsg;
import com.sylarix.rongcloud.message.CustomizeInsertGoodsMsg;
import com.sylarix.rongcloud.model.MessageExtra;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chat screen for one conversation, read from the intent's data Uri. The chat itself is a
 * ConversationFragment added at runtime. Toolbar title, presence, unread badge and phone button
 * come from the presenter. It also listens for the SDK's send results.
 */
public class ConversationActivity extends LdyBaseMvpActivity<ConversationContract.View, ConversationPresenter> implements ConversationContract.View, RongIM.OnSendMessageListener {

    /**
     * Also the default for mPresenceStatus. Only a status of "1" counts as online, so the page
     * shows offline until the status has loaded.
     */
    private static final String NOT_IN_AUTO_REPLY_TIME = "0";
    /**
     * Marks that no local goods card has been inserted, so onStop has nothing to delete.
     */
    private static final int INVALID_MSG_ID = -1;

    //get info
    private int mInsertMsgId = INVALID_MSG_ID;
    private String mTargetId;
    private String mTitle;
    private String mPhone;
    private String mPresenceStatus = NOT_IN_AUTO_REPLY_TIME;
    private boolean mIsSentPushMsg = false;
    private boolean isFromPush;
    private boolean isFromProDetail;
    private boolean isGuiderInfoReady;

    //跳转界面依赖
    private Conversation.ConversationType mConversationType;
    private CustomizeInsertGoodsMsg mCustomizeInsertGoodsMsg;
    private ImMessageState mStartPrivateChatEvent;
    private ConversationFragment fragment;
    private ModifyConfirmDialog confirmDialog;//拨打电话dialog
    private ContactServiceDialogFragment mContactServiceDialogFragment;  //联系客服dialog
    private GuiderOfflineDialogFragment mGuiderOfflineDialogFragment;    //导购离线dialog
    private GuideBean mGuideBean;

    //UI
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rong_chat_target_name_tv)
    TextView mTvTitle;
    @Bind(R.id.rong_chat_message_count_tv)
    TextView mTvMsgCount;
    @Bind(R.id.rong_chat_distance_tv)
    TextView mTvPresenceStatus;
    @Bind(R.id.rong_chat_phone_iv)
    ImageView mIvPhone;
    @Bind(R.id.rong_chat_msg_tip_fl)
    FrameLayout mFlMsg;

    //other
    private Handler mHandler;
    private final static int SET_TARGET_ID_TITLE = 0;
    private final static int SET_TEXT_TYPING_TITLE = 1;
    private final static int SET_VOICE_TYPING_TITLE = 2;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_conversation_single;
    }

    @NonNull
    @Override
    public ConversationPresenter createPresenter() {
        return new ConversationPresenter(this);
    }

    @Override
    protected void onCreateMvp() {
        EventBus.getDefault().register(ConversationActivity.this);
        setImmersion();
        getIntentData();
        initView();
        initData();
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
        getImmersion().init();
    }

    /**
     * With no intent data, mTargetId and mConversationType stay null and no fragment is ever
     * added.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        /**
         * 展示如何从 Intent 中得到 融云会话页面传递的 Uri
         */
        if (intent != null && intent.getData() != null) {

            mTargetId = intent.getData().getQueryParameter("targetId");                                                   //获取其他用户 id
            // The last path segment must match a ConversationType constant name, or valueOf
            // throws. Locale.US keeps the upper-casing stable, e.g. "private" becomes "PRIVATE"
            // even under a Turkish locale.
            mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));       //获取会话类型

            checkIsPushMsg(intent);
        }
    }

    private void initView() {
        initToolbar();
        initInputListener();
    }

    private void initToolbar() {
        // 左上角返回按钮点击
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAnimation();
            }
        });
        // 设置联系方式点击
        mIvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until getGuiderInfo has supplied the phone number.
                if (isGuiderInfoReady) {
                    callGuider();
                }
            }
        });
        // 设置消息通知点击
        mFlMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ConversationActivity.this, SystemMsgActivity.class));
            }
        });
    }

    private void callGuider() {
        if (StringUtils2.isEmpty(mPhone)) {
            showToast("~该" + PrefsUtils.getGuiderAlias(fragment.getContext()) + "还未留下联系电话");
        } else {
            // The dialog is built once, so its title keeps the number from the first build. The
            // call itself reads mPhone at click time.
            if (confirmDialog == null) {
                //只创建一次
                confirmDialog = new ModifyConfirmDialog(this);
                confirmDialog.setCustomTitle("是否拨打" + mPhone);
                confirmDialog.setKeepListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(ConversationActivity.this, "storePhoneEvent");
                        final Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhone));
                        // The call starts only after CALL_PHONE is granted. The dialog is
                        // dismissed whether or not it is granted.
                        requestPermission(new OnPermissionListener() {
                            @Override
                            @SuppressLint("MissingPermission")
                            public void onPermissionSuccessful() {
                                startActivity(callIntent);
                                confirmDialog.dismiss();
                            }

                            @Override
                            public void onPermissionFailure() {
                                confirmDialog.dismiss();
                                showToast("权限请求失败");
                            }
                        }, new String[]{"android.permission.CALL_PHONE"});

                    }
                });
                confirmDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }
            confirmDialog.show();
        }
    }

    private void initInputListener() {

        // Typing updates reach mTvTitle only through this handler, so the view is touched on the
        // thread that created it.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case SET_TARGET_ID_TITLE:
                        mTvTitle.setText(mTitle);
                        break;
                    case SET_TEXT_TYPING_TITLE:
                        mTvTitle.setText("对方正在输入...");
                        break;
                    case SET_VOICE_TYPING_TITLE:
                        mTvTitle.setText("对方正在讲话...");
                        break;
                }
                return true;
            }
        });

        /**
         * 设置正在输入的状态设置提供者。
         * 当需要监听会话页面中用户的输入状态时，需要设置此监听。
         */
        RongIMClient.setTypingStatusListener(new RongIMClient.TypingStatusListener() {
            @Override
            public void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet) {
                //当前会话窗口的 targetId 与输入状态的 targetId 一致时，才需要显示
                if (type.equals(mConversationType) && targetId.equals(mTargetId)) {

                    //count > 0 设置成对方正在输入，否则显示 title
                    if (typingStatusSet.size() > 0) {

                        Iterator iterator = typingStatusSet.iterator();
                        // Only the first status in the set is used.
                        TypingStatus status = (TypingStatus) iterator.next();
                        String objectName = status.getTypingContentType();

                        // The MessageTag value is the object name that typing content types are
                        // compared against. Content types other than text and voice leave the
                        // title unchanged.
                        MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                        MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);

                        //匹配对方正在输入的是文本消息还是语音消息
                        if (objectName.equals(textTag.value())) {
                            mHandler.sendEmptyMessage(SET_TEXT_TYPING_TITLE);
                        } else if (objectName.equals(voiceTag.value())) {
                            mHandler.sendEmptyMessage(SET_VOICE_TYPING_TITLE);
                        }
                    } else {
                        // An empty set means typing stopped, so the guider's name is restored.
                        mHandler.sendEmptyMessage(SET_TARGET_ID_TITLE);
                    }
                }
            }
        });
    }

    private void checkIsPushMsg(Intent intent) {
        if (intent != null && intent.getData() != null) {

            // The push branch needs the "rong" scheme and an isFromPush parameter. Any value other
            // than exactly "true" is handled as a non-push open.
            if (("rong").equals(intent.getData().getScheme()) && intent.getData().getQueryParameter("isFromPush") != null) {
                //push
                if (("true").equals(intent.getData().getQueryParameter("isFromPush"))) {
                    isFromPush = true;
                    enterActivity();

                } else {
                    if (RongManager.getInstance().isDisconnected()) {
                        // System conversations are not shown here. MainActivity is opened with the
                        // "systemconversation" flag instead.
                        if (intent.getData().getPath().contains("conversation/system")) {
                            Intent intent1 = new Intent(mContext, MainActivity.class);
                            intent1.putExtra("systemconversation", true);
                            startActivity(intent1);
                        } else {
                            //融云已经断开连接
                            enterActivity();
                        }
                    } else {
                        if (intent.getData().getPath().contains("conversation/system")) {
                            Intent intent1 = new Intent(mContext, MainActivity.class);
                            intent1.putExtra("systemconversation", true);
                            startActivity(intent1);
                        } else {
                            enterFragment(mConversationType, mTargetId);
                        }
                    }
                }

            } else {
                if (RongManager.getInstance().isDisconnected()) {
                    //融云已经断开连接
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            enterActivity();
                        }
                    }, 300);
                } else {
                    enterFragment(mConversationType, mTargetId);
                }
            }
        }
    }

    private void enterFragment(Conversation.ConversationType mConversationType, final String mTargetId) {

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();

        fragment = new ConversationFragment();

        fragment.setUri(uri);


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, fragment);
        // This can run from the connect callback after state was saved. A plain commit would then
        // throw IllegalStateException.
        transaction.commitAllowingStateLoss();

        // Cleared again in onDestroy.
        RongIM.getInstance().setSendMessageListener(this);

        //从商品详情进入时，在本地插入商品消息
        if (isFromProDetail) {
            // The goods card is stored locally only and is not sent. Its id is kept so onStop can
            // remove it. On error, mInsertMsgId stays INVALID_MSG_ID.
            RongCloudHelper.getInstance().insertOutgoingMessage2(Conversation.ConversationType.PRIVATE, mTargetId, mCustomizeInsertGoodsMsg, new RongIMClient.ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    saveInsertMsgId((io.rong.imlib.model.Message) o);
                }

                //保存插入成功的消息id
                public void saveInsertMsgId(io.rong.imlib.model.Message message) {
                    mInsertMsgId = message.getMessageId();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }

        if (mStartPrivateChatEvent != null) {
            EventBus.getDefault().removeStickyEvent(mStartPrivateChatEvent);
        }
    }

    private void getIMStatus() {
        // Example: "dg_1024" becomes "1024". Every "dg_" in the id is removed, not only a leading
        // one.
        getPresenter().loadIMPresenceStatus(mTargetId.replace("dg_", ""));
    }

    private void enterActivity() {
        String token = PrefsUtils.getLoginToken();
        // With no stored token, a new one is fetched and regetToken reconnects with it.
        if ("".equals(token)) {
            getPresenter().loadRongToken();
        } else {
            reconnect(token);
        }
    }

    private void reconnect(String token) {

        // All three outcomes open the fragment, so the chat page appears even when the connection
        // fails or the token is rejected.
        RongManager.getInstance().connect(token, new IRongConnCallback() {

            @Override
            public void onSuccess(String s) {
                dismissRequestLoading();
                enterFragment(mConversationType, mTargetId);

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                dismissRequestLoading();
                enterFragment(mConversationType, mTargetId);
            }

            @Override
            public void onTokenIncorrect() {
                dismissRequestLoading();
                enterFragment(mConversationType, mTargetId);
            }
        });
    }

    private void initData() {
        // Needs mTargetId, which is set only when the intent carries a data Uri. The customer's
        // longitude and latitude are passed as decimal strings.
        getPresenter().loadGuiderInfo(mTargetId.replace("dg_", ""), Double.toString(App.getContext().customerLng), Double.toString(App.getContext().customerLat));
        getPresenter().loadUnReadMsgCount();
    }

    @Override
    protected void onDestroy() {
        // These listeners are held by the SDK, so they are cleared before the activity goes away.
        RongIMClient.setTypingStatusListener(null);
        RongIM.getInstance().setSendMessageListener(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Removes the local goods card each time the activity stops, so it never stays in the
        // history. The id is not reset, so later stops request the same deletion again.
        if (mInsertMsgId != INVALID_MSG_ID) {
            int[] insertMsgIdList = new int[]{mInsertMsgId};
            RongCloudHelper.getInstance().deleteMessages2(insertMsgIdList, null);
        }
        // Posted on every stop, not only when the activity finishes.
        sendExitEvent();
        super.onStop();
    }

    private void sendExitEvent() {
        MessageExtra messageExtra = new MessageExtra();
        EventBus.getDefault().post(messageExtra);
    }

    //拦截返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Acts only once the fragment exists and has not consumed the back key itself.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()
                && fragment != null && !fragment.onBackPressed()) {

            if (isFromPush) {
                isFromPush = false;
                NavigationHelper.openMainActivity(this);
            } else {
                if (fragment.isLocationSharing()) {
                    fragment.showQuitLocationSharingDialog(this);
                    // This is the only case that reports the key as handled.
                    handled = true;
                } else {
                    finishAnimation();
                }
            }
        }
        return handled;
    }

    @Override
    public void getUnReadMsgCount(String unReadMsgCountStr) {
        if (NumberUtil.toInt(unReadMsgCountStr) > 0) {
            mTvMsgCount.setVisibility(View.VISIBLE);
            // Counts longer than two characters collapse to "...", e.g. "99" is shown but "120"
            // becomes "...".
            mTvMsgCount.setText(unReadMsgCountStr.length() > 2 ? "..." : unReadMsgCountStr);
        } else {
            mTvMsgCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void getIMPresenceStatus(LdyIMPresenterStatusBean ldyIMPresenterStatusBean) {
        mPresenceStatus = ldyIMPresenterStatusBean.getStatus();
        // Online only when outside the auto-reply window ("0") and the status is "1". Anything
        // else shows offline and the tip dialog.
        if (NOT_IN_AUTO_REPLY_TIME.equals(ldyIMPresenterStatusBean.getIsAutoReplyDuration()) && "1".equals(mPresenceStatus)) {
            //在线
            mTvPresenceStatus.setText(R.string.online);
            mTvPresenceStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.online_dot), null, null, null);
        } else {
            //离线
            mTvPresenceStatus.setText(R.string.offline);
            mTvPresenceStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.offline_dot), null, null, null);
            showTipDialog(ldyIMPresenterStatusBean);
        }
    }

    private void showTipDialog(LdyIMPresenterStatusBean ldyIMPresenterStatusBean) {
        if (PrefsUtils.isUdeskToken()) {
            showContactServiceDialog();
        } else {
            showOfflineDialog(ldyIMPresenterStatusBean);
        }
    }

    private void showContactServiceDialog() {

    }

    private void showOfflineDialog(LdyIMPresenterStatusBean ldyIMPresenterStatusBean) {

    }

    @Override
    public void getGuiderInfo(GuideBean guideBean) {
        mTitle = guideBean.getGuiderNick();
        mPhone = guideBean.getMobile();
        mGuideBean = guideBean;

        // Unlocks the phone button.
        isGuiderInfoReady = true;

        mTvTitle.setText(mTitle);
        // Presence is requested only after guider info arrives, so a failed guider load also
        // leaves presence unloaded.
        getIMStatus();
    }

    @Override
    public void regetToken(String token) {
        reconnect(token);
    }

    /**
     * 接收开始私聊的粘性事件，准备要插入的商品消息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveStartPrivateChatEvent(@NonNull ImMessageState startPrivateChatEvent) {
        mStartPrivateChatEvent = startPrivateChatEvent;
        IMMessageModel customMsg = startPrivateChatEvent.getMessage();
        isFromProDetail = startPrivateChatEvent.isSelected();
        initMsgModel(customMsg, startPrivateChatEvent.getText());
    }

    private void initMsgModel(IMMessageModel customMsg, @Nullable String bargainId) {
        mCustomizeInsertGoodsMsg = new CustomizeInsertGoodsMsg();
        // The numeric item id is stored as text, e.g. 3057 becomes "3057".
        mCustomizeInsertGoodsMsg.setItemId(Integer.toString(customMsg.getId()));
        mCustomizeInsertGoodsMsg.setTitle(customMsg.getTitle());
        mCustomizeInsertGoodsMsg.setPrice(customMsg.getPrice());
        mCustomizeInsertGoodsMsg.setPicUrl(customMsg.getPicUrl());
        mCustomizeInsertGoodsMsg.setBargainId(bargainId);

    }

    /**
     * 接收会话界面发送插入商品的事件：删除插入的消息，并发送对应的商品消息
     *
     * @param insertGoodsEvent 插入商品发送事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSendInsertGoodsEvent(InsertGoodsState insertGoodsEvent) {
        // The insert type value is used as the id of the local message to delete.
        int[] deleteMsgId = new int[]{insertGoodsEvent.getInsertType()};
        RongCloudHelper.getInstance().deleteMessages2(deleteMsgId, null);
        CustomizeInsertGoodsMsg goodsMsg = insertGoodsEvent.getGoodsMsg();
        CustomizeGoodsMsg msg = new CustomizeGoodsMsg();
        msg.setItemId(goodsMsg.getItemId());
        msg.setPicUrl(goodsMsg.getPicUrl());
        msg.setTitle(goodsMsg.getTitle());
        msg.setPrice(goodsMsg.getPrice());
        // The sent card carries the current session's store and guider ids, which the inserted
        // card did not have.
        msg.setStoreId(AppSession.userInfo.getStoreId());
        msg.setGuiderId(Integer.toString(AppSession.userInfo.getGuiderId()));
        msg.setBargainId(goodsMsg.getBargainId());

        // Sent as a private message with empty push content and push data.
        RongIMManager.getInstance().dispatchMessage(io.rong.imlib.model.Message.obtain(mTargetId, Conversation.ConversationType.PRIVATE, msg), "", "", null);
    }

    /**
     * 接收并加工处理选择商品回传消息
     *
     * @param selectGoodsEvent 商品选择事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectGoodsEvent(SelectGoodsEvent selectGoodsEvent) {
        // Only type 0 is handled. Each selected item is sent as its own message, and an empty list
        // sends nothing.
        if (selectGoodsEvent.getType() == 0) {
            ArrayList<GoodsBean> goodsBeanList = selectGoodsEvent.getGoodsList();
            int size = goodsBeanList.size();
            for (int i = 0; i < size; i++) {
                CustomizeGoodsMsg customizeGoodsMsg = new CustomizeGoodsMsg();
                customizeGoodsMsg.setItemId(goodsBeanList.get(i).getLocalItemId());
                customizeGoodsMsg.setPicUrl(goodsBeanList.get(i).getPicUrl());
                customizeGoodsMsg.setTitle(goodsBeanList.get(i).getTitle());
                // Member price as text, e.g. 19.9 gives "19.9" and 20.0 gives "20.0".
                customizeGoodsMsg.setPrice(Double.toString(goodsBeanList.get(i).getMemberPrice()));
                customizeGoodsMsg.setBargainId("");
                RongIMManager.getInstance().dispatchMessage(io.rong.imlib.model.Message.obtain(mTargetId, Conversation.ConversationType.PRIVATE, customizeGoodsMsg), "", "", null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveGuiderPortraitClickEvent(EmptyGuiderEvent event) {
        // Portrait clicks are ignored until guider info has loaded.
        if (mGuideBean != null) {
            NavigationHelper.openNewGuiderTalking(this, Integer.toString(mGuideBean.getGuiderId()), mGuideBean.getStoreId(), mGuideBean.getGuiderNick(), mGuideBean.getGuiderAlias(), mGuideBean.getBusinessName(), true);
        }
    }

    @Override
    public io.rong.imlib.model.Message onSend(io.rong.imlib.model.Message message) {
        // Messages pass through unchanged.
        return message;
    }

    @Override
    public boolean onSent(io.rong.imlib.model.Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        if (message.getSentStatus() == io.rong.imlib.model.Message.SentStatus.FAILED) {
            if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM)
                    || (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION)
                    || (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP)) {

            } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST) {

            }
        } else if (message.getSentStatus() == io.rong.imlib.model.Message.SentStatus.SENT) {
            // Set once, on the first successful send while the guider is not online.
            if (!"1".equals(mPresenceStatus) && !mIsSentPushMsg) {
                mIsSentPushMsg = true;
            }
        }
        return false;
    }
}
