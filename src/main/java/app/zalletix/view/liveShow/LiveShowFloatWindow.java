/*
 * Shows a live stream in a small overlay window above other apps, which the user can drag, which
 * snaps to the left or right screen edge, and which opens full screen on a tap. show() registers
 * this object as the play listener of the app's live-show manager, inflates the view, adds it
 * through WindowManager and gives its texture view to the manager for display. Player callbacks
 * then put a loading overlay into the view's loading container or clear it. Every method shares
 * the layout parameters and floatView; a null floatView means the window is not attached, and most
 * methods then do nothing.
 */
package app.zalletix.view.liveShow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.utils.PrefsUtils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniusdk.pldroidplayer.NewPLMediaPlayerManager;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.module.common.LogUtil;
import com.sylarix.rongcloud.ChatRoomManager;

import io.rong.imlib.RongIMClient;

import java.lang.reflect.Field;

/**
 * Call setScreenWidth before the user drags, since both the move formula and edge snapping use
 * screenWidth, which starts at 0.
 */
public class LiveShowFloatWindow implements NewPLMediaPlayerManager.PlayListener {

    Context context;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;

    private int statusBarHeight;

    /**
     * Only its isFastClick result is used: a tap opens full screen only when that call returns
     * false.
     */
    private FastClickAvoider dragState = new FastClickAvoider();
    float rawTouchX;      //手指X轴距离值
    float rawTouchY;      //手指Y轴距离值
    private int screenWidth;
    /**
     * startX and startY keep the window offsets from ACTION_DOWN so that ACTION_UP can tell a drag
     * from a tap.
     */
    private int startX;
    private int startY;
    private boolean showing;
    /**
     * Passed unchanged to showFullScreen when the window is tapped.
     */
    private Intent intent;
    private View floatView;

    private LiveBean liveBean;

    public LiveShowFloatWindow(Context context) {
        this.context = context;
        initLayoutParams();
    }

    public void setLiveBean(LiveBean liveBean) {
        this.liveBean = liveBean;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    private void initLayoutParams() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // 99 x 176 dp; expandWindow sets the same values, so change both together.
        layoutParams.width = ScreenUtils.dp2px(context, 99);
        layoutParams.height = ScreenUtils.dp2px(context, 176);
        //设置type，系统提示型窗口，一般都在应用程序窗口之上.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        //设置flags.不可聚焦，并保持屏幕常亮.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        //设置窗口初始停靠位置.
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;

        // Read once here; the touch handler subtracts it from every raw Y value.
        statusBarHeight = getStatusBarHeight();
    }

    /**
     * Hides the overlay without detaching it: the size becomes 0 x 0 and the texture view is gone,
     * but the view stays added and still receives player callbacks.
     */
    public void shrinkWindow() {
        if (floatView != null) {
            layoutParams.width = 0;
            layoutParams.height = 0;
            floatView.findViewById(R.id.texture_view).setVisibility(View.GONE);
            windowManager.updateViewLayout(floatView,layoutParams);
        }
    }

    /**
     * Undoes shrinkWindow, using the same size as initLayoutParams.
     */
    public void expandWindow() {
        if (floatView != null) {
            layoutParams.width = ScreenUtils.dp2px(context, 99);
            layoutParams.height = ScreenUtils.dp2px(context, 176);
            floatView.findViewById(R.id.texture_view).setVisibility(View.VISIBLE);
            windowManager.updateViewLayout(floatView,layoutParams);
        }
    }

    /**
     * Each call inflates and adds a new view, so call it once per attach. addCloseButton reads
     * floatView, so it must follow the inflate. The manager gets the texture view only after the
     * window is added. With the RIGHT|TOP gravity, x = y = 0 puts the window in the top-right
     * corner.
     */
    public void show() {
        App.getContext().getLiveShowManager().setPlayListener(this);
        floatView = LayoutInflater.from(context).inflate(R.layout.window_live_show_base,null);
        addCloseButton();
        layoutParams.x = 0;
        layoutParams.y = 0;
        windowManager.addView(floatView,layoutParams);
        //设置监听浮动窗口的触摸移动
        floatView.setOnTouchListener(new View.OnTouchListener() {
            float touchX;     //手指按下时在悬浮按钮内的X坐标
            float touchY;     //手指按下时在悬浮按钮内的Y坐标

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rawTouchX = event.getRawX();
                //获取相对于屏幕的坐标，即以屏幕左上角为原点
                rawTouchY = event.getRawY() - statusBarHeight;

                // A touch outside the window's current size snaps the window to an edge and skips
                // the switch, so a drag that leaves the view bounds ends like a release.
                if (event.getX() < 0 || event.getX() > layoutParams.width || event.getY() < 0 || event.getY() > layoutParams.height) {
                    snapToEdge();
                    return false;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //获取相对于悬浮按钮的坐标，即以按钮左上角为原点
                        touchX = event.getX();
                        touchY = event.getY();

                        startX = layoutParams.x;
                        startY = layoutParams.y;

                        break;

                    case MotionEvent.ACTION_MOVE:

                        // With RIGHT gravity, x is the gap between the window's right edge and the
                        // screen's right edge. Example: screenWidth 1080, width 297, finger at
                        // rawX 600 and pressed 50 px into the view: x = 1080 - 600 - 297 + 50 =
                        // 233. The left edge is then at 550 and the right edge at 847, which is
                        // 233 px from the right.
                        layoutParams.x = (int) (screenWidth - rawTouchX - (layoutParams.width) + touchX);
                        // Keeps the window top touchY pixels above the finger, in the frame
                        // shifted by the status bar height.
                        layoutParams.y = (int) (rawTouchY - touchY);

                        if (floatView != null) {
                            windowManager.updateViewLayout(floatView, layoutParams);
                        }
                        LogUtil.d("main","x值="+rawTouchX+" y值="+rawTouchY+" mTouchX"+touchX+" mTouchY="+touchY);
                        break;

                    case MotionEvent.ACTION_UP:

                        int moveX = layoutParams.x - startX;
                        int moveY = layoutParams.y - startY;

                        LogUtil.d("main", "moveX:" + moveX + " -- moveY:" + moveY);

                        // A move of at most 20 px on each axis counts as a tap. With moveX 15 and
                        // moveY -8, full screen opens unless isFastClick says otherwise; with
                        // moveX 25 the gesture is a drag and the window only snaps.
                        if ((!(moveX <= 20 && moveX >= -20)) || (!(moveY <= 20 && moveY >= -20))) {
                            //x,y有移动
                        } else {
                            //x,y没有移动
                            if (!dragState.isFastClick()) {
                                App.getContext().getLiveShowManager().showFullScreen(intent);
                            }
                        }

                        /**
                         * 手指离开设置悬浮窗的目标位置
                         * 根据x轴坐标，设置X值
                         * 对窗口位置更新
                         */
                        snapToEdge();
                        break;
                }

                // Returning false leaves the event unconsumed for every action.
                return false;
            }
        });

        PLVideoTextureView view = floatView.findViewById(R.id.texture_view);
        App.getContext().getLiveShowManager().startDisplay(view);
        showing = true;
    }

    /**
     * 查询 贴靠屏幕 左边还是右边
     */
    private void snapToEdge() {
        // The threshold is the x at which the window would be centred. Example: screenWidth 1080
        // and width 297 give 540 - 148 = 392 (integer division). An x of 233 becomes 0, flush
        // right; an x of 500 becomes 783, flush left.
        if (layoutParams.x <= screenWidth / 2 - layoutParams.width / 2) {
            layoutParams.x = 0;
        } else {
            layoutParams.x = screenWidth - layoutParams.width;
        }
        if (floatView != null) {
            windowManager.updateViewLayout(floatView, layoutParams);
        }
    }

    /**
     * Starts from a 25 dp fallback and replaces it with the platform's status_bar_height
     * dimension, found by reflection on the internal R.dimen class; any exception keeps the
     * fallback.
     */
    private int getStatusBarHeight() {
        int result = ScreenUtils.dp2px(App.getContext(), 25);
        try {
            @SuppressLint("PrivateApi") Class<?> c = Class.forName("com.android.internal.R$dimen");
            if (c != null) {
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                if (field != null) {
                    // The field holds a resource id, which is then resolved to pixels through the
                    // context's resources.
                    int x = Integer.parseInt(field.get(o).toString());
                    result = context.getResources().getDimensionPixelSize(x);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Replaces all content of the RelativeLayout with the given id with one freshly inflated
     * layout, and does nothing when the window is not attached. The layout is inflated without a
     * parent, so its root layout params are not applied.
     */
    public void setContainerView(int id, int containerReId) {
        if (floatView != null) {
            RelativeLayout container = floatView.findViewById(id);
            View view = LayoutInflater.from(App.getContext()).inflate(containerReId, null);
            container.removeAllViews();
            container.addView(view);
        }
    }

    /**
     * Makes the close icon, 10 dp in from the top-right corner, the only child of the container.
     * The local layoutParams shadows the window's field, so the window parameters are untouched.
     */
    private void addCloseButton() {
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = ScreenUtils.dp2px(context, 10);
        layoutParams.topMargin = ScreenUtils.dp2px(context, 10);
        imageView.setImageResource(R.drawable.ic_live_show_close);
        imageView.setLayoutParams(layoutParams);
        RelativeLayout container = floatView.findViewById(R.id.container);
        container.removeAllViews();
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: dismiss stops playback and removes the window, then the chat room
                // is left and the manager released. An exception in any step skips the later ones
                // and is only printed.
                try {
                    dismiss();
                    ChatRoomManager.getInstance().leaveChatRoom();
                    App.getContext().getLiveShowManager().release(App.getContext());
                    App.getContext().getLiveShowManager().setReceiveMessageListener((RongIMClient.OnReceiveMessageListener) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The floatView check makes repeat calls do nothing. It also resets the stored current live
     * id.
     */
    public void dismiss() {
        if (floatView != null) {
            App.getContext().getLiveShowManager().stopPlayback();
            windowManager.removeView(floatView);
            floatView = null;
            showing = false;
            PrefsUtils.setCurrentLiveId("");
        }
    }

    @Override
    public void onLiveShowComplete() {
        LogUtil.d("PLMediaPlayerManager", "onLiveShowComplete");
        // Removes the loading overlay that the start, progress and error callbacks put up.
        clearContainer(R.id.loading_container);
    }

    @Override
    public void onVodPlayComplete() {

    }

    /**
     * Removes all children of the container with that id; does nothing when the window is
     * detached.
     */
    public void clearContainer(int id) {
        if (floatView != null) {
            RelativeLayout container = floatView.findViewById(id);
            container.removeAllViews();
        }
    }

    @Override
    public void onLiveShowError(int errorCode) {
        // Start, progress and error all lead to the same loading overlay. The floatView check
        // matters because showLoadingState uses floatView without checking it.
        if (floatView != null) {
            LogUtil.d("PLMediaPlayerManager", "onLiveShowError");
            showLoadingState();
        }
    }

    @Override
    public void onLiveShowStart() {
        if (floatView != null) {
            LogUtil.d("PLMediaPlayerManager", "onLiveShowStart");
            showLoadingState();
        }
    }

    @Override
    public void onLiveShowProgress() {
        if (floatView != null) {
            LogUtil.d("PLMediaPlayerManager", "onLiveShowProgress");
            showLoadingState();
        }
    }

    /**
     * Rebuilds the overlay on each call. setContainerView replaces the loading container's
     * content, then a second close button with the same click handling as addCloseButton is
     * appended so it sits above the loading layout. The progress icon is set to 15 dp and spun,
     * the text and the other loading icon are hidden, and the stream picture is loaded as the
     * background when a liveBean is set.
     */
    private void showLoadingState() {
        setContainerView(R.id.loading_container, R.layout.layout_live_show_loading);
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = ScreenUtils.dp2px(context, 10);
        layoutParams.topMargin = ScreenUtils.dp2px(context, 10);
        imageView.setImageResource(R.drawable.ic_live_show_close);
        imageView.setLayoutParams(layoutParams);
        RelativeLayout container = floatView.findViewById(R.id.loading_container);
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                    ChatRoomManager.getInstance().leaveChatRoom();
                    App.getContext().getLiveShowManager().release(App.getContext());
                    App.getContext().getLiveShowManager().setReceiveMessageListener((RongIMClient.OnReceiveMessageListener) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ImageView progressBar = floatView.findViewById(R.id.layout_live_show_progress_iv);
        progressBar.getLayoutParams().height = ScreenUtils.dp2px(App.getContext(), 15);
        progressBar.getLayoutParams().width = ScreenUtils.dp2px(App.getContext(), 15);

        TextView textView = floatView.findViewById(R.id.live_show_loading_tv);
        textView.setVisibility(View.GONE);
        ImageView loadingIv = floatView.findViewById(R.id.live_show_loading_iv);
        loadingIv.setVisibility(View.GONE);

        if (liveBean != null) {
            ImageView bgIv = floatView.findViewById(R.id.live_show_loading_bg_iv);
            ImageLoader.getInstance().displayImage(liveBean.getLivePicUrl(), R.drawable.img_live_show_bg, bgIv);
        }

        startRotateAnimation(progressBar);
    }

    /**
     * Loads rotate_dialog and gives it a linear interpolator so the spin runs at constant speed.
     */
    private void startRotateAnimation(ImageView iv) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_dialog);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);
        iv.startAnimation(animation);
    }
}
