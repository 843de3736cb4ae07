/*
 * Wraps the RongCloud IM SDK in a lazily created singleton that starts the SDK, connects, opens
 * private chats and supplies chat user profiles. The entry path is connectWithToken, which runs
 * these steps in order: save the token and key to preferences, initialise the SDK with the key,
 * register message types, templates, the portrait handler and the receive listener through init,
 * then connect. Chat user ids carry a prefix, dg_ for guides and ldy_ for customers;
 * openPrivateChat adds it, while the user-info provider and the portrait handler strip it before
 * calling the app's own APIs. Customer profiles come from AppSession.userInfo. Guide profiles are
 * fetched from the server and pushed into the SDK's user cache once they arrive.
 */
package app.zalletix.sdk.rongyun;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.zalletix.api.EasySupportApi;
import app.zalletix.api.RxLifecycle;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.RongTokenBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.sdk.rongyun.message.GoodsMsgItemProvider;
import app.zalletix.sdk.rongyun.message.ContactServiceMsgItemProvider;
import app.zalletix.sdk.rongyun.message.InfoMsgItemProvider;
import app.zalletix.sdk.rongyun.message.InsertGoodsMsgItemProvider;
import app.zalletix.sdk.rongyun.message.PaidMemberInvitationMsgItemProvider;
import app.zalletix.sdk.rongyun.message.VoucherMsgItemProvider;
import app.zalletix.sdk.rongyun.model.EmptyGuiderEvent;
import app.zalletix.sdk.rongyun.plugin.CustomExtensionModule;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.customer.MyInfoActivity;
import app.zalletix.view.guiderTalking.NewGuiderTalkingActivity;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.rongcloud.DefaultMessageProvider;
import com.sylarix.rongcloud.RongCloudHelper;
import com.sylarix.rongcloud.RongIMManager;
import com.sylarix.rongcloud.bean.GuiderExtraInfoForRc;
import com.sylarix.rongcloud.listener.IPortraitClickCallback;
import com.sylarix.rongcloud.listener.IRongConnCallback;
import com.sylarix.rongcloud.message.CustomizeContactServiceMsg;
import com.sylarix.rongcloud.message.CustomizeGoodsMsg;
import com.sylarix.rongcloud.message.CustomizeInfoMsg;
import com.sylarix.rongcloud.message.CustomizeInsertGoodsMsg;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;
import com.sylarix.rongcloud.message.CustomizePaidMemberInvitationMsg;
import com.sylarix.rongcloud.message.CustomizeVoucherMsg;
import com.sylarix.rongcloud.model.EmptyMessageHolder;
import com.sylarix.rongcloud.widget.EmojiParser;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 融云
 */
public final class RongManager {

    /**
     * Initialisation-on-demand holder: the JVM creates the instance only on the first getInstance
     * call, and class initialisation makes sure every thread sees that one instance without
     * explicit locking.
     */
    private static class SingletonHolder {
        private static RongManager instance = new RongManager();
    }

    private RongManager() {

    }

    public static RongManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * True only for DISCONNECTED. Any other status, such as CONNECTING, makes this method and
     * isConnected both return false.
     */
    public boolean isDisconnected() {

        return RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED.equals(getConnectionStatus());
    }

    /**
     * 是否成功连接到融云
     *
     * @return boolean true:连接成功  false:无连接或连接失败
     */
    public boolean isConnected() {

        return RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.equals(getConnectionStatus());
    }

    /**
     * Reads the status from the RongIM singleton on every call; this class caches nothing.
     */
    public RongIMClient.ConnectionStatusListener.ConnectionStatus getConnectionStatus() {

        return RongIM.getInstance().getCurrentConnectionStatus();
    }

    /**
     * 启动单聊函数
     *
     * @param context  应用上下文
     * @param targetId 启动单聊界面的顾客/导购id
     */
    public void openPrivateChat(Context context, String targetId) {
        // With isNewActivity false, the chat opens through the SDK's startPrivateChat instead of
        // an explicit Intent.
        openPrivateChat(context, targetId, false);
    }

    /**
     * 启动单聊函数
     *
     * @param context  应用上下文
     * @param targetId 启动单聊界面的顾客/导购id
     */
    public void openPrivateChat(Context context, String targetId, boolean isNewActivity) {
        // A null or empty targetId makes the method return without doing anything.
        if (!TextUtils.isEmpty(targetId)) {


            // An id with no dg_ in it is prefixed, so 123 becomes dg_123; dg_123 is left as it is.
            if (!targetId.contains(RongConstants.GUIDER_PREFIX))
                targetId = RongConstants.GUIDER_PREFIX + targetId;

            if (isNewActivity) {
                if (context == null || TextUtils.isEmpty(targetId)) {
                    throw new IllegalArgumentException();
                }

                // Throws when RongContext has no instance, so the URI route cannot run before the
                // SDK kit exists.
                if (RongContext.getInstance() == null) {
                    throw new ExceptionInInitializerError("RongCloud SDK not init");
                }


                Uri path = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversation")
                        .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                        .appendQueryParameter(RongConstants.INTENT_KEY.TARGET_ID, targetId)
                        .appendQueryParameter(RongConstants.INTENT_KEY.TITLE, "")
                        .build();

                Intent intent = new Intent(Intent.ACTION_VIEW, path);
                // NEW_TASK lets startActivity work from a context that is not an Activity, such as
                // the application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                RongIM.getInstance().startPrivateChat(context, targetId, "");
            }
        }
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        // Logs out through RongIMManager, then overwrites the saved login token with EMPTY.
        RongIMManager.getInstance().logout2();
        PrefsUtils.setLoginToken(RongConstants.EMPTY);
    }


    /**
     * connectWithToken calls this after RongIMManager.init and before connect. Each custom message
     * class is registered as a type before its item template. CustomizeLiveMsg is registered as a
     * type only, with no template in this method.
     */
    public void init(final Context context) {
        // 添加单聊未读记录
        RongCloudHelper.getInstance().addUnreadMessageObserver(Conversation.ConversationType.PRIVATE);
        RongIMManager.getInstance().setPortraitClickCallback(new IPortraitClickCallback() {
            @Override
            public void clickPortrait(UserInfo userInfo) {
                // Tapping the current customer's own avatar (ldy_ plus the customer id) opens
                // MyInfoActivity. Any other avatar is handled as a guide's.
                if ((RongConstants.CUSTOMER_PREFIX + AppSession.userInfo.getCustomerId()).equals(userInfo.getUserId())) {
                    Intent intent = new Intent(context, MyInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, NewGuiderTalkingActivity.class);
                    intent.putExtra("EXTRA_HAS_TO_CALL_REFREASH", true);

                    UserInfo info = userInfo;
                    String extraInfoWithJson = info.getExtra();
                    // With no extra JSON there is no guide data to navigate with, so an
                    // EmptyGuiderEvent is posted for subscribers to handle.
                    if (TextUtils.isEmpty(extraInfoWithJson)) {
                        EventBus.getDefault().post(new EmptyGuiderEvent());
                    } else {
                        // The extra JSON supplies guider id, store id, nick, alias and business
                        // name. The dg_ prefix is removed from the id before navigation, so dg_42
                        // is passed on as 42.
                        GuiderExtraInfoForRc guiderExtraInfoForRc = GsonProvider.getInstance()
                                .fromJson(extraInfoWithJson, GuiderExtraInfoForRc.class);
                        String guiderId = guiderExtraInfoForRc.getGuiderId();
                        NavigationHelper.openNewGuiderTalking(context, guiderId.replace(RongConstants.GUIDER_PREFIX, ""), guiderExtraInfoForRc.getStoreId(), guiderExtraInfoForRc.getGuiderNick(), guiderExtraInfoForRc.getGuiderAlias(), guiderExtraInfoForRc.getBusinessName(), true);
                    }
                }
            }
        });

        // 消息模板
        RongIM.registerMessageTemplate(new DefaultMessageProvider());
        RongIMManager.getInstance().replaceExtensionModules(new CustomExtensionModule());

        //插入商品消息模板
        RongIM.registerMessageType(CustomizeInsertGoodsMsg.class);
        // This template serves the type registered just above. The same type-then-template pairing
        // repeats below for goods, info, voucher, paid-member and contact-service messages.
        RongIM.registerMessageTemplate(new InsertGoodsMsgItemProvider());

        //商品消息模板
        RongIM.registerMessageType(CustomizeGoodsMsg.class);
        RongIM.registerMessageTemplate(new GoodsMsgItemProvider());

        //资讯消息模板
        RongIM.registerMessageType(CustomizeInfoMsg.class);
        RongIM.registerMessageTemplate(new InfoMsgItemProvider());

        //代金券消息模板
        RongIM.registerMessageType(CustomizeVoucherMsg.class);
        RongIM.registerMessageTemplate(new VoucherMsgItemProvider());

        //付费会员模板
        RongIM.registerMessageType(CustomizePaidMemberInvitationMsg.class);
        RongIM.registerMessageTemplate(new PaidMemberInvitationMsgItemProvider());

        //直播消息
        RongIM.registerMessageType(CustomizeLiveMsg.class);

        //客服卡片消息模板
        RongIM.registerMessageType(CustomizeContactServiceMsg.class);
        RongIM.registerMessageTemplate(new ContactServiceMsgItemProvider());

        // 添加消息接收监听器
        RongIMManager.getInstance().setReceiveMessageListener(new ReceiveMessageListener());

        //表情初始化
        EmojiParser.init(context);
    }

    /**
     * 获取用户名称
     * @return  user name
     */
    public String getDisplayName(){
        // Takes the first non-empty value in this order: real name, customer name, mobile, then
        // the literal 匿名. For example, an empty real name with the customer name shop_user yields
        // shop_user.
        return !StringUtils2.isEmpty(AppSession.userInfo.getCustomerRealName()) ? AppSession.userInfo.getCustomerRealName() :
                        !StringUtils2.isEmpty(AppSession.userInfo.getCustomerName()) ? AppSession.userInfo.getCustomerName() :
                                !StringUtils2.isEmpty(AppSession.userInfo.getMobile()) ? AppSession.userInfo.getMobile() :
                                        "匿名";
    }

    /**
     * Wraps the caller's callback. On success it first posts a sticky EmptyMessageHolder, so
     * EventBus subscribers that register later still receive it, and then forwards the result.
     * Errors and token rejection are forwarded unchanged, and a null callback only turns
     * forwarding off.
     */
    public void connect(String loginToken, @Nullable final IRongConnCallback callback){
        RongIMManager.getInstance().connect(loginToken, new IRongConnCallback(){
            @Override
            public void onSuccess(String s) {
                EventBus.getDefault().postSticky(new EmptyMessageHolder());
                if(callback != null){
                    callback.onSuccess(s);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if(callback != null){
                    callback.onError(errorCode);
                }
            }

            @Override
            public void onTokenIncorrect() {
                if(callback != null){
                    callback.onTokenIncorrect();
                }
            }
        });
    }

    /**
     * 初始化获取用户信息提供者
     */
    public void initUserInfoProvider(final Context context) {

        // The true flag is RongIM's isCacheUserInfo option, which tells the SDK to cache the
        // profiles this provider returns.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // An id starting with dg_ is a guide: the prefix is stripped, so dg_42 looks up
                // 42, and the profile arrives later through the cache. Any other id is answered at
                // once with the current customer's profile.
                if (userId.startsWith(RongConstants.GUIDER_PREFIX)) {
                    return fetchGuiderUserInfo(context, userId.replace(RongConstants.GUIDER_PREFIX, RongConstants.EMPTY));
                } else {
                    return getCustomerUserInfo();
                }
            }
        }, true);
    }

    /**
     * 异步获取导购信息并刷新用户信息缓存，直接返回null
     */
    private UserInfo fetchGuiderUserInfo(final Context context, final String guiderId) {
        // Starts the request and returns null at once. When the guide response arrives,
        // onGuiderLoaded builds the profile and passes it to setCurrentUserInfo.
        RxLifecycle.bindToLifecycle(context, new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber subscriber) {
                        subscribeGuiderInfo(subscriber);
                    }

                    public void subscribeGuiderInfo(final Subscriber<? super ApiResponse> subscriber) {

                        // The parameters are the current customer id, the unprefixed guide id, and
                        // the customer's longitude then latitude from App.getContext(), each as a
                        // decimal string.
                        EasySupportApi.getInstance().getGuiderInfoById(Integer.toString(AppSession.getCustomerId()),
                                guiderId, Double.toString(App.getContext().customerLng), Double.toString(App.getContext().customerLat),
                                new ApiRequest(context) {

                                    @Override
                                    public void onDataParsed(ApiResponse response) {
                                        // A parsed response is emitted exactly once, and then the
                                        // stream completes.
                                        subscriber.onNext(response);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onResult(int state) {
                                    }

                                    @Override
                                    public void onDataReceived(ApiResponse response) {
                                        // onDataReceived ends the stream with an error carrying
                                        // the response's message text.
                                        subscriber.onError(new Throwable(response.getMessage()));
                                    }
                                });
                    }
                }

        ).compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context))
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        onGuiderLoaded((ApiResponse) o);
                    }

                    public void onGuiderLoaded(ApiResponse response) {
                        GuideBean guiderBean = GsonProvider.getInstance()
                                .fromJson(response.getResult(), GuideBean.class);
                        // The cached id puts dg_ back in front of the returned guiderId. An empty
                        // or null logo is replaced by EMPTY before Uri.parse, so parse never gets
                        // null.
                        setCurrentUserInfo(new UserInfo(RongConstants.GUIDER_PREFIX + guiderBean.getGuiderId(), guiderBean.getGuiderNick(), Uri.parse
                                (TextUtils.isEmpty(guiderBean.getGuiderLogo()) ? RongConstants.EMPTY : guiderBean.getGuiderLogo())));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        return null;
    }

    /**
     * 获取顾客的聊天用户信息
     */
    public UserInfo getCustomerUserInfo() {
        // The id is ldy_ plus the customer id, for example ldy_7, and the name comes from
        // getDisplayName. A null or empty logo is replaced by EMPTY before parsing, the same way
        // as for guides.
        return new UserInfo(RongConstants.CUSTOMER_PREFIX + AppSession.userInfo.getCustomerId(),
        getDisplayName(),
        Uri.parse(TextUtils.isEmpty(AppSession.userInfo.getCustomerLogo()) ? RongConstants.EMPTY
        : AppSession.userInfo.getCustomerLogo()));
    }


    /**
     * 刷新当前顾客用户资料
     */
    public void refreshCurrentUser() {
        // Does nothing unless the user is logged in and the SDK reports CONNECTED.
        if (AppSession.isLogin() && getInstance().isConnected()) {
            setCurrentUserInfo(getCustomerUserInfo());
        }
    }

    /**
     * 刷新融云用户信息缓存
     */
    public void setCurrentUserInfo(@NonNull UserInfo userInfo){
        // Every profile update in this class goes through here, both the customer's own profile
        // and fetched guide profiles.
        RongIMManager.getInstance().refreshUserInfoCache2(userInfo);
    }

    /**
     * 保存融云token与key并初始化融云
     */
    public void connectWithToken(RongTokenBean bean, @NonNull IRongConnCallback rongConnCallback){
        // A null bean does nothing.
        if(bean != null){
            // The token and key are stored before any SDK call, so they are kept even if the steps
            // after this fail.
            PrefsUtils.setLoginToken(bean.getCustomerIMToken());
            PrefsUtils.setRcKey(bean.getCustomerIMKey());


            RongIMManager.getInstance().init(App.getContext(), bean.getCustomerIMKey());
            // The SDK is initialised with the key first, then templates, listeners and emoji are
            // registered, then it connects with the token.
            getInstance().init(App.getContext());
            // When reached from the one-argument overload this callback is null, and connect then
            // skips forwarding.
            connect(bean.getCustomerIMToken(), rongConnCallback);
        }
    }

    /**
     * 保存融云token与key并初始化融云
     */
    public void connectWithToken(RongTokenBean bean){
        // Connects with no caller callback. A successful connection still posts the sticky
        // EmptyMessageHolder.
        if(bean != null)
        {
            connectWithToken(bean, null);
        }
    }
}
