package com.sylarix.module.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * What the fragment bases share: the root view, toasts, the loading state, one broadcast
 * receiver, and knowing when the fragment is visible. Once the subclass says its view is ready
 * (onViewReady), lazyLoadData() runs the first time that view is visible (in a ViewPager,
 * when its page is selected), and each change is reported to onFragmentVisibleChange.
 */
public abstract class VisibleFragment extends RxFragment {

    protected Context mContext;
    protected View view;
    /** True until the first visit of the current view has run (lazyLoadData and the first onVisible). */
    protected boolean mIsFirstVisite = true;

    private boolean viewReady;
    private boolean visibleToUser;
    private BroadcastReceiver receiver;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * The view is made and set up: visibility counts from now on.
     */
    protected void onViewReady(View root) {
        view = root;
        swipeRefreshLayout = findSwipeRefreshLayout(root);
        viewReady = true;
        checkVisible();
    }

    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (visibleToUser) {
            visibleToUser = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        visibleToUser = false;
        mIsFirstVisite = true;
    }

    private void checkVisible() {
        boolean visible = viewReady && isResumed() && getUserVisibleHint() && !isHidden();
        if (visible == visibleToUser) {
            return;
        }
        visibleToUser = visible;
        if (visible && mIsFirstVisite) {
            lazyLoadData();
        }
        onFragmentVisibleChange(visible);
        if (visible) {
            onVisible();
            mIsFirstVisite = false;
        }
    }

    /**
     * True until the first load has run.
     */
    public boolean isFirstLoading() {
        return mIsFirstVisite;
    }

    /**
     * The first time the fragment is visible: loads its data.
     */
    protected abstract void lazyLoadData();

    /**
     * Each time the fragment is shown or hidden.
     */
    public void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * Each time the fragment becomes visible (after lazyLoadData on the first time).
     */
    protected void onVisible() {
    }

    public View findViewById(int id) {
        return view == null ? null : view.findViewById(id);
    }

    public Context getRequestContext() {
        return getActivity();
    }

    public Activity getAct() {
        return getActivity();
    }

    public void showToast(String message) {
        if (mContext != null && message != null && message.length() > 0) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int stringRes) {
        if (mContext != null) {
            Toast.makeText(mContext, stringRes, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLongToast(String message) {
        if (mContext != null && message != null && message.length() > 0) {
            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The loading dialog is the hosting screen's.
     */
    public void showRequestLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showRequestLoading();
        }
    }

    /**
     * Ends the refresh state of the layout's SwipeRefreshLayout and the hosting screen's loading
     * dialog.
     */
    public void dismissRequestLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissRequestLoading();
        }
    }

    public void onRequestError(String message) {
        dismissRequestLoading();
        showToast(message);
    }

    /**
     * Registers for the broadcasts of the filter; each one is handed to onReceiveBroadCast.
     * A later call replaces the earlier filter. Unregistered in onDestroy.
     */
    public void setIntentFilter(IntentFilter filter) {
        unregisterBroadcast();
        if (mContext == null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveBroadCast(context, intent);
            }
        };
        Context app = mContext.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }

    protected void onReceiveBroadCast(Context context, Intent intent) {
    }

    private void unregisterBroadcast() {
        if (receiver != null && mContext != null) {
            mContext.getApplicationContext().unregisterReceiver(receiver);
        }
        receiver = null;
    }

    @Override
    public void onDestroy() {
        unregisterBroadcast();
        super.onDestroy();
    }

    private static SwipeRefreshLayout findSwipeRefreshLayout(View view) {
        if (view instanceof SwipeRefreshLayout) {
            return (SwipeRefreshLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeRefreshLayout found = findSwipeRefreshLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
