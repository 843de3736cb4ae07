/*
 * Presenter for the ShiYang host view. It only forwards the context to BaseMvpPresenter, and its
 * destroy does nothing.
 */
package app.zalletix.view.homepage.shiyang;

import android.content.Context;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;

public class ShiYangPresenter extends BaseMvpPresenter<ShiYangFragmentContract.View>{

    public ShiYangPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void destroy() {

    }
}
