// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): one bar setting per activity for the status
// bar (colour, dark or light icons, a title bar that reaches under it) and the soft keyboard
// (resize the content, report open/close). Setters collect; init() applies them to the window.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();
    /** View tag key (outside the app's 0x7f id range) marking a title bar already grown. */
    private static final int FITTED_KEY = 0x7e000001;

    private final Activity mActivity;
    private final Window mWindow;

    private int mStatusBarColor = Color.TRANSPARENT;
    private boolean mDarkFont = false;
    private View mTitleBar;
    private boolean mTitleBarUnderStatusBar = true;
    private boolean mKeyboardEnable = false;
    private OnKeyboardListener mKeyboardListener;

    private boolean mInitialized = false;
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardWatcher;
    private boolean mKeyboardShown = false;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
    }

    /** The activity's bar; the same object until destroy(). */
    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    /** The bar of the fragment's activity. */
    public static ImmersionBar with(Fragment fragment) {
        return with(fragment.getActivity());
    }

    public ImmersionBar transparentStatusBar() {
        mStatusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColorRes);
        return this;
    }

    /** true: dark status bar icons for a light background. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar titleBar(View view) {
        return titleBar(view, true);
    }

    /**
     * The view is grown by the status bar height and padded at the top, so it fills the area
     * under the status bar. statusBarFlag true also makes the status bar transparent so the
     * view's own background shows through; false keeps the status bar colour that was set.
     */
    public ImmersionBar titleBar(View view, boolean statusBarFlag) {
        mTitleBar = view;
        mTitleBarUnderStatusBar = statusBarFlag;
        return this;
    }

    /** true: the content is lifted above the soft keyboard while it is open. */
    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        if (mInitialized) {
            watchKeyboard();
        }
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        mKeyboardListener = listener;
        if (mInitialized) {
            watchKeyboard();
        }
        return this;
    }

    /** Back to the defaults: transparent bar, light icons, no title bar, no keyboard handling. */
    public ImmersionBar reset() {
        mStatusBarColor = Color.TRANSPARENT;
        mDarkFont = false;
        mTitleBar = null;
        mTitleBarUnderStatusBar = true;
        mKeyboardEnable = false;
        return this;
    }

    /** Applies the settings to the window. */
    public void init() {
        mInitialized = true;
        int color = mTitleBar != null && mTitleBarUnderStatusBar ? Color.TRANSPARENT : mStatusBarColor;
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mWindow.setStatusBarColor(color);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (mTitleBar != null || color == Color.TRANSPARENT) {
            // The content reaches under the status bar only when something is meant to fill it.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (mDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        mWindow.getDecorView().setSystemUiVisibility(flags);
        if (mTitleBar != null) {
            fitTitleBar(mTitleBar);
        }
        watchKeyboard();
    }

    /** Frees the activity's bar and stops watching the keyboard. */
    public void destroy() {
        if (mKeyboardWatcher != null) {
            mWindow.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardWatcher);
            mKeyboardWatcher = null;
        }
        BARS.remove(mActivity);
    }

    private int getStatusBarHeight() {
        int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
    }

    private void fitTitleBar(View view) {
        // Done once per view, so calling init() again does not grow it twice.
        if (Boolean.TRUE.equals(view.getTag(FITTED_KEY))) {
            return;
        }
        view.setTag(FITTED_KEY, Boolean.TRUE);
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private void watchKeyboard() {
        if (mKeyboardWatcher != null || (!mKeyboardEnable && mKeyboardListener == null)) {
            return;
        }
        final View decor = mWindow.getDecorView();
        mKeyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int keyboardHeight = Math.max(0, decor.getHeight() - visible.bottom);
                // Anything taller than a fifth of the window counts as the keyboard, not a nav bar.
                boolean shown = keyboardHeight > decor.getHeight() / 5;
                if (shown == mKeyboardShown) {
                    return;
                }
                mKeyboardShown = shown;
                if (mKeyboardEnable) {
                    View content = mActivity.findViewById(android.R.id.content);
                    if (content != null) {
                        content.setPadding(0, 0, 0, shown ? keyboardHeight : 0);
                    }
                }
                if (mKeyboardListener != null) {
                    mKeyboardListener.onKeyboardChange(shown, shown ? keyboardHeight : 0);
                }
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardWatcher);
    }
}
