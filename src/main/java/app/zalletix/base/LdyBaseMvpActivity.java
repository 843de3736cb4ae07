package app.zalletix.base;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;

/**
 * A screen with a presenter: createPresenter() is attached to this view before onCreateMvp(),
 * and detached and destroyed with the screen.
 */
public abstract class LdyBaseMvpActivity<V extends MvpView, P extends BaseMvpPresenter<V>> extends LdyBaseActivity {

    private P mPresenter;

    public abstract P createPresenter();

    protected abstract void onCreateMvp();

    @Override
    protected void onCreate() {
        getPresenter();
        onCreateMvp();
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

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter.destroy();
            mPresenter = null;
        }
        super.onDestroy();
    }
}
