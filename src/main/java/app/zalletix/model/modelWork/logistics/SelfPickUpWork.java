/*
 * Declares the self-pickup store page request and its callback, which gets either the parsed page
 * with its total count or an error message with the failed page number.
 */
package app.zalletix.model.modelWork.logistics;

import android.app.Activity;

import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;

import java.util.List;

public interface SelfPickUpWork {

    /**
     * pullRefresh is not sent to the server; the implementation only hands it back on success.
     */
    void getStorePickList(boolean pullRefresh, Activity activity, int businnessId, String keyword, double longitude, double latitude, int pageNumber, int pageSize, OnStorePickListCallBack onStorePickListCallBack);

    interface OnStorePickListCallBack {
        /**
         * 获取自提门店数据成功
         */
        void getStorePickListDataSuccess(boolean pullRefresh, List<StoreSelfPickUpBean> storeSelfPickUpBeanList, int pickeStoreCount);

        /**
         * 获取自提门店数据失败
         */
        void getnStorePickListDataFail(String errorMsg,int currentPageCount);
    }
}
