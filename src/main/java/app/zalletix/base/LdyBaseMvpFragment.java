package app.zalletix.base;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;

/**
 * A fragment with a presenter: createPresenter() is attached to this view before
 * onViewCreatedMvp(), and detached and destroyed with the fragment.
 */
public abstract class LdyBaseMvpFragment<V extends MvpView, P extends BaseMvpPresenter<V>> extends LdyBaseFragment {

    private P mPresenter;
    /**
     * Set by autoRefresh() while the fragment is in the background; the refresh runs when it is
     * shown again and autoRefreshSuccess() clears it.
     */
    private boolean mGoAutoRefresh;

    public abstract P createPresenter();

    protected abstract void onViewCreatedMvp();

    @Override
    protected void onViewCreated() {
        getPresenter();
        onViewCreatedMvp();
    }

    /**
     * The presenter, made and attached on first use.
     */
    @SuppressWarnings("unchecked")
    public P getPresenter() {
        if (mPresenter == null) {
            mPresenter = createPresenter();
            if (mPresenter != null) {
                mPresenter.attachView((V) this);
            }
        }
        return mPresenter;
    }

    /**
     * Marks a refresh to run when the fragment is next shown.
     */
    public void autoRefresh() {
        mGoAutoRefresh = true;
    }

    public boolean isGoAutoRefresh() {
        return mGoAutoRefresh;
    }

    /**
     * The pending refresh has run.
     */
    public void autoRefreshSuccess() {
        mGoAutoRefresh = false;
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter.destroy();
            mPresenter = null;
        }
        super.onDestroy();
    }
}
