/*
 * Declares the load success and load error callbacks that the ShiYang host view adds on top of
 * MvpView.
 */
package app.zalletix.view.homepage.shiyang;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface ShiYangFragmentContract {
    interface View  extends MvpView{
        void LoadDataSuccess();
        void LoadDataError();
    }
}
