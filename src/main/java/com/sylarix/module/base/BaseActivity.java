package com.sylarix.module.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base of every screen: the loading dialog, toasts, screen changes with or without the slide
 * animation, the status bar helper and one broadcast receiver per screen.
 */
public class BaseActivity extends RxAppCompatActivity {

    public String TAG = getClass().getSimpleName();
    protected Context mContext = this;

    private ProgressDialog loadingDialog;
    private BroadcastReceiver receiver;
    private ImmersionBar immersionBar;

    /**
     * The status bar helper of this screen, made on first use and released in onDestroy.
     */
    public ImmersionBar getImmersion() {
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        return immersionBar;
    }

    protected boolean hasImmersion() {
        return immersionBar != null;
    }

    public void showToast(String message) {
        if (message != null && message.length() > 0) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int stringRes) {
        Toast.makeText(this, stringRes, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String message) {
        if (message != null && message.length() > 0) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    public void showRequestLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissRequestLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void onRequestError(String message) {
        dismissRequestLoading();
        showToast(message);
    }

    /**
     * Closes the screen with the slide-out animation.
     */
    public void finishAnimation() {
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Opens a screen; with animation it slides in.
     */
    public void startActivity(Intent intent, boolean animation) {
        startActivity(intent);
        if (animation) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        }
    }

    public void startActivityForResult(Intent intent, int requestCode, boolean animation) {
        startActivityForResult(intent, requestCode);
        if (animation) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        }
    }

    public void hideSoftKeyBoard() {
        View focus = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Dispatches the touch; with hideKeyboard, a press outside the focused text field first hides
     * the soft keyboard.
     */
    public boolean dispatchTouchEvent(MotionEvent ev, boolean hideKeyboard) {
        if (hideKeyboard && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                int[] location = new int[2];
                focus.getLocationOnScreen(location);
                boolean inside = ev.getRawX() >= location[0] && ev.getRawX() <= location[0] + focus.getWidth()
                        && ev.getRawY() >= location[1] && ev.getRawY() <= location[1] + focus.getHeight();
                if (!inside) {
                    hideSoftKeyBoard();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Registers this screen for the broadcasts of the filter; each one is handed to
     * onReceiveBroadCast. A later call replaces the earlier filter. Unregistered in onDestroy.
     */
    public void setIntentFilter(IntentFilter filter) {
        unregisterBroadcast();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveBroadCast(context, intent);
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * A broadcast matching the filter given to setIntentFilter arrived.
     */
    protected void onReceiveBroadCast(Context context, Intent intent) {
    }

    private void unregisterBroadcast() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcast();
        dismissRequestLoading();
        if (immersionBar != null) {
            immersionBar.destroy();
            immersionBar = null;
        }
        super.onDestroy();
    }
}
