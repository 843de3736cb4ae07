/*
 * Wraps the RongCloud IM kit for the app. It covers one-time initialisation in the right process,
 * server connection, sending text, image and location messages, clearing and removing private
 * conversations, user info refresh, portrait click handling and extension module replacement. The
 * initialized flag is set only by init. getRongIM checks it and throws if it is unset, and every
 * dispatch, clear, remove, disconnect and logout call goes through getRongIM. connect returns
 * quietly when not initialised. sendTextMessage, refreshUserInfoCache2 and the listener setters
 * call RongIM directly. The methods with a trailing 2 or 3 supply fixed callbacks that mostly just
 * log, and hand the work to the public dispatch and callback methods.
 */
package com.sylarix.rongcloud;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.sylarix.rongcloud.listener.DefaultReceiveMessageListener;
import com.sylarix.rongcloud.listener.IPortraitClickCallback;
import com.sylarix.rongcloud.listener.IRongConnCallback;
import com.sylarix.rongcloud.listener.MessageProgressListener;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 融云即时通讯工具类
 */
public class RongIMManager {

    private static final String TAG = "RcManage";

    /**
     * Assigned by init even in processes where RongIM is not initialised. It is later used to
     * build the default receive listener, and stays null if init was never called.
     */
    private Context context;
    /**
     * True only after RongIM.init has run in this process. Stays false in any process other than
     * the main one and the io.rong.push one.
     */
    private boolean initialized = false;

    private RongIMManager() {

    }

    /**
     * The holder class creates the single instance when getInstance is first called.
     */
    public static RongIMManager getInstance() {
        return RongIMManagerHolder.INSTANCE;
    }

    static class RongIMManagerHolder {
        private static RongIMManager INSTANCE = new RongIMManager();
    }

    /**
     * 使用前必须确认融云IM已经初始化完毕
     */
    private RongIM getRongIM() {
        // A NullPointerException with a message is thrown when init has not run in this process,
        // so callers routed through here fail immediately instead of reaching an uninitialised
        // kit.
        if (!initialized) throw new NullPointerException("还未初始化融云IM");
        return RongIM.getInstance();
    }

    /**
     * 初始化融云IM
     */
    public void init(Application app, String appKey) {
        // RongIM is initialised only when the current process name equals the package name (the
        // main process) or is io.rong.push. In any other process, nothing is initialised and
        // initialized stays false. If the name cannot be found, null is returned, and neither
        // comparison matches.
        context = app;
        if (context.getApplicationInfo().packageName.equals(getCurrentProcessName(context))
                || "io.rong.push".equals(getCurrentProcessName(context))) {
            RongIM.init(context, appKey);
            initialized = true;
        }
    }

    /**
     * Looks up the current process name by matching this process's pid against the running app
     * processes reported by ActivityManager. Returns null when no entry matches.
     */
    private String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * 连接融云的服务器
     *
     * @param token    token为在你自己应用的服务器上，向融云的服务器发起获取token请求，传入你从你的服务器中获取到的 用户ID、用户名、用户头像地址，来获取的token。
     * @param callback 连接融云服务器后的回调
     */
    public void connect(String token, @Nullable final IRongConnCallback callback) {
        // Before init, or in a process where init skipped RongIM, this returns without connecting
        // and without calling the callback.
        if (!initialized) return;
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.d(TAG, "Token 错误---onTokenIncorrect---" + "\n");
                if (callback != null) callback.onTokenIncorrect();
            }

            @Override
            public void onSuccess(String userId) {
                Log.d(TAG, "连接融云成功---onSuccess---" + "用户ID:" + userId + "\n");
                /* 提醒联系人有新消息到达 */
                RongIM.getInstance().enableNewComingMessageIcon(true);
                /* 未读消息消息未清除的时候要展示未读小红点提醒 */
                RongIM.getInstance().enableUnreadMessageIcon(true);
                // The new-message and unread-message icons are enabled before the caller hears of
                // success. The callback is optional in all three outcomes.
                if (callback != null) callback.onSuccess(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "连接融云失败, " + "错误码: " + errorCode + "\n");
                if (callback != null) callback.onError(errorCode);
            }
        });
    }

    /**
     * 监听接收消息
     *
     * @param listener 接收消息的监听器, 为null时使用默认监听器
     */
    public void setReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        // Passing null installs a DefaultReceiveMessageListener built from the stored context, so
        // init should have run first. Only one listener is set, and a later call replaces it.
        RongIM.setOnReceiveMessageListener(listener == null ? new DefaultReceiveMessageListener(context) : listener);
    }

    /**
     * 断开与融云服务器的连接
     */
    public void disconnect2() {
        // Like logout2 below, this goes through getRongIM, so it throws when the kit has not been
        // initialised here.
        getRongIM().disconnect();
    }

    /**
     * 注销Im-Client
     */
    public void logout2() {
        getRongIM().logout();
    }

    /**
     * 发送文本消息
     *
     * @param content 消息内容
     */
    public void sendTextMessage(String content, @NonNull String targetId, Conversation.ConversationType conversationType,
                                @Nullable String pushContent, @Nullable String pushData) {
        // The text is wrapped into a Message for the given target and conversation type, then sent
        // through RongIM.getInstance directly, without the initialised check. Push content and
        // data are passed through as given. Results are only logged.
        TextMessage textMessage = TextMessage.obtain(content);
        Message message = Message.obtain(targetId, conversationType, textMessage);
        RongIM.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                //消息本地数据库存储成功的回调
                Log.d(TAG, "发送的文本消息已保存至本地数据库中");
            }

            @Override
            public void onSuccess(Message message) {
                //消息通过网络发送成功的回调
                if (message.getContent() instanceof TextMessage) {
                    Log.d(TAG, "成功发送文本消息: " + ((TextMessage) message.getContent()).getContent());
                    Log.d(TAG, "文本消息的附加信息: " + ((TextMessage) message.getContent()).getExtra() + "\n");
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "发送消息失败，错误码: " + errorCode.getValue() + "\n");
            }
        });
    }

    /**
     * 发送消息
     */
    public void sendMessage2(Message message) {
        // Sends with null push content and data. The fixed callback only logs, and logs message
        // details only when the content is a TextMessage.
        dispatchMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                //消息本地数据库存储成功的回调
                Log.d(TAG, "发送的文本消息已保存至本地数据库中");
            }

            @Override
            public void onSuccess(Message message) {
                //消息通过网络发送成功的回调
                if (message.getContent() instanceof TextMessage) {
                    Log.d(TAG, "成功发送文本消息: " + ((TextMessage) message.getContent()).getContent());
                    Log.d(TAG, "文本消息的附加信息: " + ((TextMessage) message.getContent()).getExtra() + "\n");
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "发送消息失败，错误码: " + errorCode.getValue() + "\n");
            }
        });
    }

    /**
     * 发送图片信息
     */
    public void sendImageMessage2(ImageMessage imageMessage, String targetId, final MessageProgressListener progressListener) {
        // Always sends as a PRIVATE conversation with null push content and data. Success and
        // failure are only logged, so the caller learns nothing but progress.
        dispatchImageMessage(Conversation.ConversationType.PRIVATE, targetId, imageMessage, null, null, new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message message) {
                /* 消息本地数据库存储成功的回调 */
                Log.d(TAG, "发送的图片消息已保存至本地数据库中");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "发送消息失败，错误码: " + errorCode.getValue() + "\n");
            }

            @Override
            public void onSuccess(Message message) {
                /* 图片消息通过网络发送成功的回调 */
                ImageMessage messageContent;
                if (message.getContent() instanceof ImageMessage) {
                    messageContent = (ImageMessage) message.getContent();
                    Log.d(TAG, "成功发送图片消息, Uri --> " + messageContent.getThumUri() + "\n");
                }
            }

            @Override
            public void onProgress(Message message, int i) {
                // Upload progress is passed on only when a listener was given. The int is
                // forwarded unchanged from the kit's callback.
                if (progressListener != null) {
                    progressListener.onProgress(message, i);
                }
            }
        });
    }

    /**
     * 发送地理位置
     */
    public void sendLocationMessage2(double latitude, double longitude, String
            poiName, Uri imageUri, String targetId) {

        // The location content is built from the coordinates, the place name and the image uri,
        // then wrapped as a PRIVATE message for targetId.
        LocationMessage message = LocationMessage.obtain(latitude, longitude, poiName, imageUri);
        dispatchLocationMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, message), null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 清空聊天的消息
     *
     * @param targetId 会话id
     */
    public void clearMessages2(String targetId) {
        //清空与 targetId 的聊天记录, 结果通过回调返回
        clearMessagesWithCallback(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback() {

            @Override
            public void onSuccess(Object o) {

                // The raw callback receives the library's Boolean result as an Object. It is
                // unboxed in handleClearResult, where true logs success and false logs failure.
                // Nothing is reported back to the caller.
                handleClearResult((Boolean) o);
            } // 清除完毕之后的提示操作


            public void handleClearResult(Boolean bool) {
                if (bool) {
                    Log.d(TAG, "执行清空消息成功" + "\n");

                } else {
                    Log.d(TAG, "执行清空消息失败" + "\n");
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

                Log.d(TAG, "执行清空消息失败，错误码: " + errorCode.getValue() + "\n");
            }
        });
    }

    /**
     * 删除本地存储的聊天
     *
     * @param targetId 会话id
     */
    public void removeConversation3(final String targetId) {
        // Removes the locally stored PRIVATE conversation with targetId through the checked path.
        // As with clearing, the Boolean result and any error code are only logged.
        removeConversationWithCallback(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback() {

            @Override
            public void onSuccess(Object o) {

                handleRemoveResult((Boolean) o);
            }


            public void handleRemoveResult(Boolean result) {
                /* 删除本地会话信息完毕之后的操作 */
                if (result) {
                    Log.d(TAG, "删除会话信息成功" + "\n");
                } else {
                    Log.d(TAG, "删除会话信息失败" + "\n");
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                /* 如果删除当前聊天的时候发生异常，要打印错误码 */
                Log.d(TAG, "删除会话信息失败，错误码: " + errorCode.getValue() + "\n");
            }
        });
    }

    /**
     * 调用底层API
     * <p>
     * 发送消息
     */
    public void dispatchMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback sendMessageCallback) {
        // This and the following dispatch and callback methods are thin public wrappers that route
        // through getRongIM. They add the initialised check and let callers supply their own push
        // content, push data and callbacks.
        getRongIM().sendMessage(message, pushContent, pushData, sendMessageCallback);
    }

    /**
     * 调用底层API
     * <p>
     * 发送图片信息
     */
    public void dispatchImageMessage(Conversation.ConversationType conversationType, String targetId, ImageMessage imageMessage, String pushContent, String pushData, RongIMClient.SendImageMessageCallback sendImageMessageCallback) {
        getRongIM().sendImageMessage(conversationType, targetId, imageMessage, pushContent, pushData, sendImageMessageCallback);
    }

    /**
     * 调用底层API
     * <p>
     * 发送地理位置
     */
    public void dispatchLocationMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback sendMessageCallback) {
        getRongIM().sendLocationMessage(message, pushContent, pushData, sendMessageCallback);
    }

    /**
     * 调用底层API
     * <p>
     * 清空聊天的消息
     */
    public void clearMessagesWithCallback(Conversation.ConversationType conversationType, String targetId, RongIMClient.ResultCallback<Boolean> resultCallback) {
        // Only clears the messages of the given conversation. Its success flag comes back through
        // resultCallback.
        getRongIM().clearMessages(conversationType, targetId, resultCallback);
    }

    /**
     * 调用底层API
     * <p>
     * 删除本地存储的聊天
     */
    public void removeConversationWithCallback(Conversation.ConversationType conversationType, String targetId, RongIMClient.ResultCallback<Boolean> resultCallback) {
        getRongIM().removeConversation(conversationType, targetId, resultCallback);
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfoCache2(@NonNull UserInfo userInfo) {
        // Calls RongIM directly, so no initialised check is applied here.
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    /**
     * 设置聊天头像的点击回调
     */
    public void setPortraitClickCallback(@NonNull final IPortraitClickCallback callback) {
        // Only a portrait click reaches the given callback. Every handler, including the portrait
        // click, returns false, and long clicks and message or link clicks are not forwarded at
        // all.
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                callback.clickPortrait(userInfo);
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });
    }

    /**
     * 修改扩展模块: 存在默认扩展模块时, 将其全部注销并注册传入的模块
     */
    public void replaceExtensionModules(@NonNull IExtensionModule extensionModule) {
        // defaultModule only records whether at least one DefaultExtensionModule, or subclass, was
        // found.
        IExtensionModule defaultModule = null;
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        List<IExtensionModule> defaultExtensionModuleList = new ArrayList<>();
        if (moduleList != null) {
            // Matches are first copied into a separate list, so the registry's own list is not
            // changed while it is being iterated.
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    defaultExtensionModuleList.add(module);
                }
            }
            // Replacement only happens when a default module was found. For example, with modules
            // [DefaultExtensionModule, X], the default one is unregistered and the given module is
            // registered, while X stays. If the list is null or has no default module, nothing
            // changes and the given module is not registered.
            if (defaultModule != null) {
                for (IExtensionModule module : defaultExtensionModuleList) {
                    RongExtensionManager.getInstance().unregisterExtensionModule(module);
                }
                RongExtensionManager.getInstance().registerExtensionModule(extensionModule);
            }
        }
    }

}
