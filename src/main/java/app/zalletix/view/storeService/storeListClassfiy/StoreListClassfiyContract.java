/*
 * Declares the two callbacks the presenter uses to give the view either a parsed page of stores
 * with its refresh flag, or a failure.
 */
package app.zalletix.view.storeService.storeListClassfiy;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface StoreListClassfiyContract {
     interface View extends MvpView {
        void getStoreListClassfiyResp(boolean isRefresh, StoreListClassfiyBean bean);
        void getStoreListClassfiyError();
    }

}
