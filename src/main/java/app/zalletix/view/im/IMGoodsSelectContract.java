/*
 * Declares the MVP pair for loading a page of goods by search key and list type into a view.
 */
package app.zalletix.view.im;

import app.zalletix.model.javabean.IMGoodsListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public class IMGoodsSelectContract {

    public interface Presenter {
        void getGoodsList(String searchKey, int type, boolean isRefresh);
    }

    public interface View extends MvpView {

        void getGoodsListSuccess(IMGoodsListBean listBean, boolean isRefresh);
    }
}
