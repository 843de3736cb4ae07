/*
 * Contracts for one paged template page. The model returns page data as an Observable, built from
 * location, city, delivery type, page number and size, and template id. The presenter loads with
 * an isRefresh flag that it reports back through isRefresh(). The view receives the data or an
 * error and supplies its BaseActivity.
 */
package app.zalletix.view.homepage.custompage;

import app.zalletix.presenter.logistics.base.BasePresenter;
import app.zalletix.presenter.logistics.base.BaseView;
import app.zalletix.view.homepage.customadapter.bean.PageDataBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface PageContract {
    interface Model {

        Observable<PageDataBean> getCustomerHome(BaseActivity activity, String customerId, double currentLongitude, double currentLatitude, String cityCode, int deliveryType, int pageNo, int pageSize, int templateId);

    }

    interface Presenter extends BasePresenter {

        void getData(int customerId, double currentLongitude, double currentLatitude, int templateId, int pageType, boolean isRefresh);

        boolean isRefresh();
    }

    interface View extends BaseView<Presenter> {

        void getDataSuccess(PageDataBean templateTabList);

        void getDataError();

        BaseActivity getAct();


    }

}
