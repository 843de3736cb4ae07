/*
 * Coordinates a live-show session: it binds to PLMediaPlayerService to get the player manager,
 * relays chat room messages, shows the floating video window and sends periodic heartbeats.
 * Callers construct it, which registers it on the EventBus, then set the host activity, listeners
 * and chat room id, and call bindPlayerService. The delegating player methods do nothing while
 * playerManager is null, which lasts until onServiceConnected runs. Incoming LocalMessageItem
 * events are filtered to the current room, handled for the kick-out and reopen types, and then
 * forwarded, while LiveEventBean events become outgoing chat notices. release destroys the player,
 * unbinds, stops the heartbeat and unregisters the screen receiver.
 */
package app.zalletix.view.liveShow;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.EventPoster;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveEventBean;

import com.google.gson.Gson;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniusdk.pldroidplayer.NewPLMediaPlayerManager;
import com.qiniusdk.pldroidplayer.PLMediaPlayerService;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.dialog.BaseConfirmDialog;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.rongcloud.ChatRoomManager;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;
import com.sylarix.rongcloud.model.LocalMessageItem;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理播放，服务连接等
 */
public class LiveShowManager {

    /**
     * Passed to startActivityForResult when the user is sent to overlay settings, so the activity
     * can match the result in onActivityResult.
     */
    public final static int OVERLAY_PERMISSION_REQUEST_CODE = 1001;

    /**
     * Created anew for each kick-out message that arrives while the floating window is not
     * showing.
     */
    private KickOutDialog kickOutDialog;

    /**
     * Used to build the kick-out dialog, so it should be set before kick-out messages can arrive.
     */
    private Activity hostActivity;

    private NewPLMediaPlayerManager playerManager;//播放管理

    /**
     * Created lazily on the first showWindow that has permission, then reused for every later
     * show.
     */
    private LiveShowFloatWindow fullScreenWindow;//视频窗口

    private BroadcastReceiver screenStateReceiver;//屏幕广播

    private RongIMClient.OnReceiveMessageListener receiveMessageListener;

    /**
     * Set true in onServiceConnected and false in release; isServiceBound reports this flag, not
     * serviceBound.
     */
    private boolean serviceConnected;

    /**
     * Holds the result of bindService; release unbinds only when this is true.
     */
    private boolean serviceBound;

    private LiveShowServiceListener serviceListener;

    /**
     * Created in bindPlayerService on the calling thread's looper, and used to post the window
     * resizing from the player's background callback onto that thread.
     */
    private Handler mainHandler;

    /**
     * onEvent ignores every message whose target id differs from this.
     */
    private String chatRoomId;

    /**
     * Read by the heartbeat thread on every tick; volatile so that clearing it in release is seen
     * by that thread.
     */
    private volatile boolean heartBeatRunning = false;//心跳运行

    /**
     * Created on the thread of the first startPlay that starts a heartbeat, and reused afterwards;
     * its callback sends one heartbeat per message.
     */
    private Handler heartBeatHandler;

    /**
     * The running thread compares this against itself on every tick, so replacing it or setting it
     * to null ends that thread's loop.
     */
    private volatile HeartBeatThread heartBeatThread;//心跳线程

    public LiveShowManager() {
        // Registration happens at construction, so LiveEventBean and LocalMessageItem events are
        // delivered as soon as the manager exists.
        EventBus.getDefault().register(this);
    }

    public void setHostActivity(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    public void setServiceListener(LiveShowServiceListener serviceListener) {
        this.serviceListener = serviceListener;
    }

    public void setReceiveMessageListener(RongIMClient.OnReceiveMessageListener receiveMessageListener) {
        this.receiveMessageListener = receiveMessageListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMsgEvent(LiveEventBean liveEventBean) {
        CustomizeLiveMsg msg = new CustomizeLiveMsg();
        String nickname = ChatRoomManager.getInstance().getNickname();

        switch (liveEventBean.getEventType()) {
            case 0:
                msg.setMessageType(7);
                msg.setContent(nickname + " 添加商品至购物车");
                break;

            case 1:
                msg.setMessageType(6);
                msg.setContent(nickname + " 购买了商品");
                break;

            case 2:
                msg.setMessageType(8);
                msg.setContent(nickname + " 分享了直播");
                break;

            case 3:
                msg.setMessageType(8);
                msg.setContent(nickname + " 正在分享直播");
                break;

            default:
                break;

        }

        ChatRoomManager.getInstance().sendLiveMessage(msg);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocalMessageItem item) {

        Message message = item.getMessage();
        // Messages with no target or another room's target are dropped before any parsing.
        if (message == null || StringUtils2.isEmpty(message.getTargetId()) || !message.getTargetId().equals(chatRoomId)) {
            return;
        }

        Gson gson = new Gson();
        MessageContent messageContent = message.getContent();
        CustomizeLiveMsg msg = null;
        if (messageContent instanceof CustomizeLiveMsg) {
            msg = (CustomizeLiveMsg) messageContent;
        } else if (messageContent instanceof TextMessage) {
            messageContent = message.getContent();
            TextMessage textMessage = (TextMessage) messageContent;
            // Gson returns null for a null or empty extra, and the check below then drops the
            // message.
            msg = gson.fromJson(textMessage.getExtra(), CustomizeLiveMsg.class);
        } else {
            return;
        }

        if (msg == null) {
            return;
        }

        switch (msg.getMessageType()) {
            case 9:
                // Type 9 applies only when the banned id equals the signed-in customer's id
                // rendered as a string.
                if (msg.getBannedId().equals(String.valueOf(AppSession.getCustomerId()))) {

                    // With the floating window showing, the window is closed and the chat room
                    // left, with a toast. Otherwise a kick-out dialog is shown over the host
                    // activity.
                    if (isFullScreenShowing()) {
                        fullScreenWindow.dismiss();
                        ChatRoomManager.getInstance().leaveChatRoom();
                        ToastUtils.show(App.getContext(), "您已被移出群");
                    } else {
                        kickOutDialog = new KickOutDialog(hostActivity);
                        kickOutDialog.show();
                    }

                }
                break;

            case 11:
                // Type 11 reopens the full-screen activity from the intent saved in the floating
                // window; showFullScreen also dismisses that window.
                if (isFullScreenShowing()) {
                    showFullScreen(fullScreenWindow.getIntent());
                }
                break;

            default:
                break;
        }

        if (receiveMessageListener != null) {
            receiveMessageListener.onReceived(item.getMessage(), item.getPosition());
        }
    }

    /**
     * On connection this stores the player manager, installs the background listener, sets the
     * connected flag and then notifies serviceListener.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            playerManager = ((PLMediaPlayerService.PLMediaPlayerBinder) service).getPLMediaPlayerManager();
            ((PLMediaPlayerService.PLMediaPlayerBinder) service).setPackageName(App.getContext().getPackageName());

            // While the floating window shows, onBackGround false pauses playback and shrinks the
            // window, and true resumes it and expands the window. The window changes are posted to
            // mainHandler.
            playerManager.setAppOnBackGroundListener(new NewPLMediaPlayerManager.AppOnBackGroundListener() {
                @Override
                public void onCheck(boolean onBackGround) {
                    if (isFullScreenShowing()) {

                        if (!onBackGround) {
                            playerManager.onPause();
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    fullScreenWindow.shrinkWindow();
                                }
                            });
                        } else {
                            playerManager.onResume();
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    fullScreenWindow.expandWindow();
                                }
                            });
                        }
                    }

                }
            });

            // Set before serviceListener.onConnected, so isServiceBound already returns true
            // inside that callback.
            serviceConnected = true;

            if (serviceListener != null) {
                serviceListener.onConnected();
            }

        }
    };

    /**
     * 断开连接并释放资源
     */
    public void release(Context context) {
        // The player is destroyed only once onServiceConnected has run.
        if (serviceConnected) {
            playerManager.onDestroy();
            serviceConnected = false;
        }
        // The flag is cleared after unbinding, so a second release skips this step.
        if (serviceBound) {
            context.unbindService(serviceConnection);
            serviceBound = false;
        }
        // Clearing the flag stops the heartbeat loop at its next check, at most one 1-second
        // sleep later. The thread reference is dropped 100 ms later unless it restarted.
        heartBeatRunning = false;
        // new Handler() uses the calling thread's looper, so release must be called from a thread
        // that has one.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!heartBeatRunning) {
                    heartBeatThread = null;
                }
            }
        }, 100);
        LogUtil.d("heartBeatIntervals", "onServiceDisconnected");

        // Unregistered through the application context, as in registerScreenStateReceiver;
        // clearing the field lets a later bind register again.
        if (screenStateReceiver != null) {
            App.getContext().unregisterReceiver(screenStateReceiver);
            screenStateReceiver = null;
        }
    }


    public void bindPlayerService(String action, Context context) {
        Intent serviceIntent = new Intent(context, PLMediaPlayerService.class);
        serviceIntent.setAction(action);
        // The bindService result is kept so release unbinds only a successful binding;
        // BIND_AUTO_CREATE creates the service if it is not running.
        serviceBound = context.bindService(serviceIntent, serviceConnection, context.BIND_AUTO_CREATE);

        // Each bind replaces mainHandler with one on the current thread's looper.
        mainHandler = new Handler();

        registerScreenStateReceiver();
    }

    /**
     * 注册接受屏幕锁屏事件的Receiver
     */
    private void registerScreenStateReceiver() {
        // The receiver is registered only while none is held, so repeated binds do not add
        // duplicates.
        if (screenStateReceiver == null) {
            final IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            screenStateReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {//分别处理屏幕解锁android.intent.action.SCREEN_ON和屏幕锁屏android.intent.action.SCREEN_OFF状态的广播
                    // Screen events change playback only while the floating window is showing;
                    // otherwise they are ignored.
                    if (fullScreenWindow != null && fullScreenWindow.isShowing()) {
                        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {//屏幕锁屏的广播接收处理流程

                            pausePlayback();
                        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                            resumePlayback();
                        }
                    }
                }
            };
            // Registered on the application context, so it is not tied to the activity that bound
            // the service.
            App.getContext().registerReceiver(screenStateReceiver, filter);
        }
    }

    /**
     * 进入全屏
     */
    public void showFullScreen(Intent intent) {
        LogUtil.d("fullScreenEvent", "showFullScreen");
        // The floating window is dismissed before the activity starts.
        hideFullScreenWindow();
        // NEW_TASK is required because the start goes through the application context rather than
        // an activity; setFlags also replaces any flags already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
        // Tells the player the floating window is no longer in use.
        setShowWindow(false);
    }

    /**
     * 关闭悬浮窗口
     */
    public void hideFullScreenWindow() {
        if (fullScreenWindow != null) {
            fullScreenWindow.dismiss();
        }
    }

    /**
     * Starts playback if the service is connected, then starts a heartbeat only when isVideoPlay
     * is false. time is the heartbeat interval in one-second ticks; 0 or less makes the thread
     * return at once.
     */
    public void startPlay(PLVideoTextureView videoTextureView, final String playUrl, int time, final String channelId) {
        if (playerManager != null) {
            playerManager.startDisplay(videoTextureView, playUrl);
        }

        if (!isVideoPlay()) {
            // The handler is created once and reused, the thread again once it has finished. The
            // channelId captured by the first handler stays for later calls.
            if (heartBeatThread == null || heartBeatThread.getState() == Thread.State.TERMINATED) {
                heartBeatThread = new HeartBeatThread(time);
            }

            if (heartBeatHandler == null) {
                heartBeatHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(android.os.Message msg) {
                        LogUtil.d("heartBeatIntervals", "sendHeartBeatMessage");
                        // Both result callbacks are empty, so heartbeat responses and failures are
                        // ignored.
                        EasySupportApi.getInstance().sendHeartBeat(String.valueOf(AppSession.getCustomerId()), channelId, new ApiRequest(new Activity(), false, false) {
                            @Override
                            public void onResult(int code) {

                            }

                            @Override
                            public void onDataParsed(ApiResponse response) throws Exception {

                            }
                        });
                        // Returning false lets the Handler go on to its own handleMessage, which
                        // this plain Handler leaves empty.
                        return false;
                    }
                });
            }

            // Set before start, so the loop condition holds on the new thread's first check.
            heartBeatRunning = true;
            LogUtil.d("heartBeatIntervals", "start");
            // A Thread can start only once. A new one is created after release clears
            // heartBeatThread or once the old one has finished.
            if (!heartBeatThread.isAlive()) {
                heartBeatThread.start();
            }
        }

    }

    /**
     * 显示窗口
     */
    public void showWindow(Intent intent, final Activity activity, final LiveBean liveBean, OnShowWindowListener onShowWindowListener) {
        LogUtil.d("fullScreenEvent", "showWindow:" + intent.getExtras());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            if (onShowWindowListener != null) {
                onShowWindowListener.onShow(true);
            }

            if (fullScreenWindow == null) {
                // Built on the application context so it survives the activity finished below; its
                // width comes from the screen on first creation only.
                fullScreenWindow = new LiveShowFloatWindow(App.getContext());
                fullScreenWindow.setScreenWidth(ScreenUtils.getScreenWidth((Context) activity));
            }

            fullScreenWindow.setIntent(intent);

            fullScreenWindow.setLiveBean(liveBean);
            // Others are notified, and the player is told the window is in use, before the host
            // activity finishes.
            EventPoster.getInstance().postWindowShowing();
            setShowWindow(true);
            activity.finish();
            if (onShowWindowListener != null) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fullScreenWindow.show();
                    }
                }, 1500);

            } else {
                fullScreenWindow.show();
            }
        } else {
            // The prompt is full width and 92 dp tall. Cancel only dismisses the dialog, while
            // confirm dismisses it and opens overlay settings.
            final BaseConfirmDialog confirmDialog = new BaseConfirmDialog(activity);
            TextView textView = new TextView(activity);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.dark_text_color));
            textView.setText("您的手机没有打开悬浮窗权限，是否去开启");
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(activity, 92)));
            confirmDialog.setBaseDialogContentView(textView);
            confirmDialog.setCancelText("下次再说");
            confirmDialog.setCancelTextColor(ContextCompat.getColor(activity, R.color.light_text_color));
            confirmDialog.setConfirmText("立即前往");
            confirmDialog.setConfirmTextColor(ContextCompat.getColor(activity, R.color.dark_text_color));
            confirmDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });

            confirmDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                    requestOverlayPermission(activity);
                }
            });
            confirmDialog.show();
            if (onShowWindowListener != null) {
                onShowWindowListener.onShow(false);
            }
        }
    }

    /**
     * 请求浮动窗权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestOverlayPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // Below Android O the package URI is attached so settings opens this app's entry; from O
        // on the intent is sent without data.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Uri uri = Uri.parse("package:" + activity.getApplicationContext().getPackageName());
            intent.setData(uri);
        }
        // The outcome returns to the activity under OVERLAY_PERMISSION_REQUEST_CODE; this manager
        // does not re-check it.
        activity.startActivityForResult(intent, OVERLAY_PERMISSION_REQUEST_CODE);
    }

    private void setShowWindow(boolean isShow) {
        if (playerManager != null) {
            playerManager.setShowWindow(isShow);
        }
    }

    public boolean isFullScreenShowing() {
        return fullScreenWindow != null && fullScreenWindow.isShowing();
    }

    public boolean isServiceBound() {
        // Reports serviceConnected, so this is true only after onServiceConnected, not merely
        // after bindService succeeds.
        return serviceConnected;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void startDisplay(PLVideoTextureView plVideoTextureView) {
        if (playerManager != null) {
            playerManager.startDisplay(plVideoTextureView);
        }
    }


    public void setPlayListener(NewPLMediaPlayerManager.PlayListener listener) {
        if (playerManager != null) {
            playerManager.setPlayListener(listener);
        }
    }

    public void setPlayType(int type) {
        if (playerManager != null) {
            playerManager.setPlayType(type);
        }
    }

    public void setProgressBar(ProgressBar probar) {
        if (playerManager != null) {
            playerManager.setProBar(probar);
        }
    }

    public void setCurrentTimeView(TextView currentTimeView) {
        // The view is made visible even when no player is connected yet, and it is then not handed
        // to any player.
        currentTimeView.setVisibility(View.VISIBLE);
        if (playerManager != null) {
            playerManager.setAllCurrentTV(currentTimeView);
        }
    }

    public void setTotalTimeView(TextView totalTimeView) {
        totalTimeView.setVisibility(View.VISIBLE);
        if (playerManager != null) {
            playerManager.setAllTV(totalTimeView);
        }
    }

    public void setOnSpecialState(boolean isOnSpecialState) {
        if (playerManager != null) {
            playerManager.setOnSpecialState(isOnSpecialState);
        }
    }


    public void setOnSpecialGiftState(boolean isOnSpecialGiftState) {
        if (playerManager != null) {
            playerManager.setOnSpecialGiftState(isOnSpecialGiftState);
        }
    }

    public void addPauseButton(ImageView imageView, int width, int height) {
        if (playerManager != null) {
            playerManager.addPauseButton(imageView, width, height);
        }
    }

    public void addPauseButtonWithState(ImageView imageView, int width, int height, boolean pausePlay) {
        if (playerManager != null) {
            // Same as addPauseButton, with the pausePlay flag also passed to the player.
            playerManager.addPauseButton(imageView, width, height, pausePlay);
        }
    }

    public void pauseAndResume() {
        if (playerManager != null) {
            playerManager.onPauseAndResume();
        }
    }

    public boolean isVodComplete() {
        return playerManager != null && playerManager.isVodComplete();
    }

    public void resumePlayback() {
        if (playerManager != null) {
            playerManager.onResume();
        }
    }

    public void pausePlayback() {
        if (playerManager != null) {
            playerManager.onPause();
        }
    }

    public void stopPlayback() {
        if (playerManager != null) {
            playerManager.onStopPlay();
        }
    }

    public void clickPlay() {
        if (playerManager != null) {
            playerManager.onClickPlay();
        }
    }

    public boolean isVideoPlay() {
        // Returns false while no player is connected, which lets startPlay start a heartbeat in
        // that case.
        return playerManager != null ? playerManager.isVideoPlay() : false;
    }

    public boolean isPlayerPlaying() {
        return playerManager != null && playerManager.isPlaying();
    }

    public interface LiveShowServiceListener {
        void onConnected();
    }

    public interface OnShowWindowListener {
        void onShow(boolean show);
    }

    /**
     * Sends heartbeats through heartBeatHandler until heartBeatRunning is cleared or another
     * thread replaces it.
     */
    private class HeartBeatThread extends Thread {

        /**
         * Interval in one-second ticks between heartbeats, fixed when the thread is built.
         */
        private int heartBeatInterval;

        public HeartBeatThread(int heartBeatInterval) {
            this.heartBeatInterval = heartBeatInterval;
        }

        @Override
        public void run() {
            // Returning early for 0 or less also keeps the division and modulo below from dividing
            // by zero.
            if (heartBeatInterval > 0) {
                LogUtil.d("heartBeatIntervals", "run");
                int count = 0;
                // Ticks once per second and sends a heartbeat every heartBeatInterval seconds
                while (heartBeatRunning && heartBeatThread == this) {
                    LogUtil.d("heartBeatIntervals", "count:" + count % heartBeatInterval);
                    // The count/interval test skips tick 0, so the first heartbeat waits a full
                    // interval. With interval 30, heartbeats go out at counts 30, 60, 90 and so
                    // on, about every 30 seconds.
                    if (count / heartBeatInterval != 0 && count % heartBeatInterval == 0) {
                        // The request runs in the handler's callback on that handler's looper
                        // thread, not on this thread.
                        heartBeatHandler.sendEmptyMessage(0);
                    }

                    count++;

                    try {
                        // An interrupt is only printed and the loop goes on; only the flag or the
                        // thread field ends it.
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
