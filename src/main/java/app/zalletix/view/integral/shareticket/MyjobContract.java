/*
 * Pairs a view callback with a model call for a paged detail list. The model returns the list as
 * an RxJava Observable, and the view gets the result with a load-status flag.
 */
package app.zalletix.view.integral.shareticket;

import android.content.Context;

import app.zalletix.model.javabean.integral.IntegralDetailBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

public interface MyjobContract {

    // 接口回调
    interface View extends MvpView {
    // 积分明细列表返回数据，加载失败时为 null
        void getPointDetailListFinish(boolean loadStatus, IntegralDetailBean integralDetailList);
    }

    // 访问网络
    interface Model {
       // 获取积分明细列表
        Observable<IntegralDetailBean> getPointDetailList(Context context, String type, String pageIndex, int pageNo, String source);
    }
}
