package app.zalletix.view.homepage.custompage;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.model.javabean.custompage.TabListBean;
import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.model.javabean.homepage.NoReadCouponBean;
import app.zalletix.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.model.modelWork.page.CustomPageWork;
import app.zalletix.utils.PrefsUtils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.rx.BaseSubscriber;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import com.sylarix.androidframe.utils.json.GsonProvider;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 首页自定义（模板）页面presenter
 */
public class CustomPagePresenter extends BaseMvpPresenter<CustomFragmentContract.View> {


    CustomPageWork model = new CustomPageWork();

    public CustomPagePresenter(Context context) {
        super(context);
    }

    /**
     * Decides between the default home page and a template page using the layout type for the
     * current service store.
     */
    public void loadTemplateTabs(final int pageId,final int homePageType){

        model.getCustomerLayoutType(context, pageId, PrefsUtils.getCurrentServiceStoreId(), homePageType)
                .flatMap(new Func1<CustomerLayoutTypeBean, Observable<TemplateTabListBean>>() {
                    @Override
                    public Observable<TemplateTabListBean> call(CustomerLayoutTypeBean customerLayoutTypeBean) {
                        if (customerLayoutTypeBean != null){
                            // Comparing the string form works whether the type getter returns a
                            // number or a string.
                            if ("1".equals(customerLayoutTypeBean.getHomePageType()+"")){//默认首页
                                // The default home page gets one synthetic tab with template id
                                // "0". No tab-list request is made.
                                return Observable.create(new Observable.OnSubscribe<TemplateTabListBean>() {
                                    @Override
                                    public void call(Subscriber<? super TemplateTabListBean> subscriber) {
                                        TemplateTabListBean tabListBean=new TemplateTabListBean();
                                        List<TabListBean> tabListBeanList=new ArrayList<>();
                                        TabListBean listBean=new TabListBean();
                                        listBean.setTemplateId("0");
                                        tabListBeanList.add(listBean);
                                        tabListBean.setTemplateTabList(tabListBeanList);
                                        subscriber.onNext(tabListBean);
                                        subscriber.onCompleted();
                                    }
                                });
                            }else//模板页面
                                return model.getTemplateTabList(context,pageId+"",customerLayoutTypeBean.getHomeTemplateId(),0);
                        }else return null;
                    }
                })
                .compose(RxTransformers.<TemplateTabListBean>bindLifecycle((RxAppCompatActivity) context, getView()))
                .subscribe(new BaseSubscriber<TemplateTabListBean>(getView()) {
                    @Override
                    public void onSuccess(TemplateTabListBean data) {
                        getView().getDataSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().getDataError();
                    }
                });

    }


    /**
     * 紅包優惠券
     */
    public void loadNoReadCoupons(){
        // Only parsed data reaches the view. onResult is empty, so a failed request never reports
        // back.
        EasySupportApi.getInstance().queryNoReadCouponList(String.valueOf(AppSession.getCustomerId()),new ApiRequest(context){
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                NoReadCouponBean data = GsonProvider.getInstance().fromJson(response.getResult(), NoReadCouponBean.class);
                getView().getNoReadCouponListSuccess(data);
            }
            @Override
            public void onResult(int code) {
            }
        });
    }


    /**
     * 获取门店切换列表
     */
    public void loadSwitchStoreList(String longitude, String latitude, String cityCode){
        // The view is told only when the response is successful. Any other outcome is dropped
        // without a callback.
        model.getEnableSwitchStoreList(longitude, latitude, cityCode, new ApiRequest(context, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                if (response.isSuccess()) {
                    SwitchStoreListBean data = GsonProvider.getInstance().fromJson(response.getResult(), SwitchStoreListBean.class);
                    getView().getEnableSwitchStoreListSuccess(data);
                }
            }

            @Override
            public void onResult(int code) {
            }
        });
    }

    /**
     * 提交门店切换
     */
    public void submitSwitchStore(String storeId){
        // Only a successful response reaches switchStoreSuccess. The view gets nothing on failure.
        model.submitSwitchStore(storeId, new ApiRequest(context, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                if (response.isSuccess()) {
                    getView().switchStoreSuccess(response);
                }
            }

            @Override
            public void onResult(int code) {

            }
        });
    }


    @Override
    public void destroy() {
        model = null;
    }
}
