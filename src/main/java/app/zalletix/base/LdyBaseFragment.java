package app.zalletix.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.VisibleFragment;

/**
 * Base of the app's fragments: the layout from setLayoutResId(), bound with ButterKnife, then
 * the onViewCreated() hook; lazyLoadData() runs the first time each view of it is visible.
 */
public abstract class LdyBaseFragment extends VisibleFragment {

    private ImmersionBar mImmersionBar;
    private boolean mHideLoadMoreEnd = false;

    /**
     * Sets up the fragment; the views are bound.
     */
    protected abstract void onViewCreated();

    protected abstract int setLayoutResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(setLayoutResId(), container, false);
        view = root;
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated();
        if (mImmersionBar != null) {
            mImmersionBar.init();
        }
        onViewReady(view);
    }

    /**
     * The status bar helper for this fragment, made on first use.
     */
    public ImmersionBar getImmersion() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);
        }
        return mImmersionBar;
    }

    public void setImmersion() {
        getImmersion().statusBarDarkFont(true);
    }

    /**
     * Closes the hosting screen.
     */
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).finishAnimation();
        } else if (activity != null) {
            activity.finish();
        }
    }

    public void startActivity(android.content.Intent intent, boolean animation) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startActivity(intent, animation);
        } else {
            startActivity(intent);
        }
    }

    public void setHideLoadMoreEnd(boolean hide) {
        mHideLoadMoreEnd = hide;
    }

    /**
     * After a page arrived: load-more ends once the adapter holds total items, otherwise the
     * adapter is ready for the next page.
     */
    protected void checkLoadMore(boolean isRefresh, BaseQuickAdapter adapter, int total, int pageSize) {
        if (adapter == null) {
            throw new IllegalArgumentException("adapter can no be null");
        }
        if (adapter.getData().size() >= total || (isRefresh && total <= pageSize)) {
            adapter.loadMoreEnd(mHideLoadMoreEnd);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroy() {
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
            mImmersionBar = null;
        }
        super.onDestroy();
    }
}
