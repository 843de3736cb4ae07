/*
 * Loads the data for a custom page in two chained requests and hands the result to the view. The
 * first request fetches the layout type for the given page kind and the session's store. The
 * flatMap then reads the template id and page type from either the platform fields or the found
 * fields. It either builds a one-tab result locally or issues a second request for the tab list.
 * The chain is bound to the hosting activity's lifecycle, and the view receives getDataSuccess
 * with the tab list, or getDataError on a failure at either step.
 */
package app.zalletix.view.homepage.custompage;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.model.javabean.custompage.TabListBean;
import app.zalletix.model.javabean.custompage.TemplateTabListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.utils.json.GsonProvider;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 模板页面数据
 */

public class FoundPagePresenter extends BaseMvpPresenter<FoundFragmentContract.View> {

    public FoundPagePresenter(Context context){
        super(context);
    }

    /**
     * pageId is used only by the second request, as a string. foundType picks which fields of the
     * layout bean are read and is also sent with both requests. The context given to the
     * constructor must be an RxAppCompatActivity, because the chain casts it to one for lifecycle
     * binding; any other context throws a ClassCastException when the chain is built.
     */
    public void loadFoundPage(final int pageId,final int foundType){
        //首先查询页面类型，根据页面类型确定
        //各页面
        Observable.create(new Observable.OnSubscribe<CustomerLayoutTypeBean>() {
            @Override
            public void call(Subscriber<? super CustomerLayoutTypeBean> subscriber) {
                // The store id of the logged-in session is converted to an int, so
                // AppSession.userInfo must already be set when this runs.
                EasySupportApi.getInstance().queryCustomerLayoutType(foundType, NumberUtil.toInt(AppSession.userInfo.getStoreId()), new ApiRequest(context, true, true) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        // Only this callback emits a value. onResult and onDataReceived end the
                        // stream with an error carrying the code or the server message, which
                        // skips the flatMap and goes straight to onError below.
                        CustomerLayoutTypeBean customerLayoutTypeBean= GsonProvider.getInstance().fromJson(response.getResult(), CustomerLayoutTypeBean.class);
                        subscriber.onNext(customerLayoutTypeBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(int code) {
                        subscriber.onError(new Exception(String.valueOf(code)));
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });

            }
        })
            .flatMap(new Func1<CustomerLayoutTypeBean, Observable<TemplateTabListBean>>() {
                    @Override
                    public Observable<TemplateTabListBean> call(CustomerLayoutTypeBean data) {
                        Observable<TemplateTabListBean> observable=null;
                        if (data != null){
                            String platformTemplateId;
                            String type;
                            // For example, foundType 12 reads getPlatformTemplateId and
                            // getPlatformPageType, while any other value reads the found template
                            // fields. The page type is turned into a string so it can be compared
                            // with "1".
                            if (foundType==12){//平台页面
                                platformTemplateId=data.getPlatformTemplateId();
                                type=data.getPlatformPageType()+"";
                            }else{
                                platformTemplateId=data.getFoundTemplateId();
                                type=data.getFoundPageType()+"";
                            }
                            if ("1".equals(type)){//单页模板
                                // No request is made here. The template id is wrapped in a single
                                // TabListBean, so the view gets the same TemplateTabListBean shape
                                // as a tab-list request would give, just with one tab.
                                observable=Observable.create(new Observable.OnSubscribe<TemplateTabListBean>() {
                                    @Override
                                    public void call(Subscriber<? super TemplateTabListBean> subscriber) {
                                        TemplateTabListBean tabListBean=new TemplateTabListBean();
                                        List<TabListBean> tabListBeanList=new ArrayList<>();
                                        TabListBean listBean=new TabListBean();
                                        listBean.setTemplateId(platformTemplateId);
                                        tabListBeanList.add(listBean);
                                        tabListBean.setTemplateTabList(tabListBeanList);
                                        subscriber.onNext(tabListBean);
                                        subscriber.onCompleted();
                                    }
                                });
                            } else {//模板页面
                                observable=Observable.create(new Observable.OnSubscribe<TemplateTabListBean>() {
                                    @Override
                                    public void call(Subscriber<? super TemplateTabListBean> subscriber) {
                                        // The tab list is requested by page id, template id and
                                        // foundType. Its failure callbacks produce errors the same
                                        // way as the first request.
                                        EasySupportApi.getInstance().queryTemplateTabList(String.valueOf(pageId), platformTemplateId,foundType, new ApiRequest(context,false,false) {
                                            @Override
                                            public void onDataParsed(ApiResponse response) throws Exception {
                                                TemplateTabListBean tabListBean= GsonProvider.getInstance().fromJson(response.getResult(), TemplateTabListBean.class);
                                                subscriber.onNext(tabListBean);
                                                subscriber.onCompleted();
                                            }

                                            @Override
                                            public void onResult(int code) {
                                                subscriber.onError(new Exception(String.valueOf(code)));
                                            }

                                            @Override
                                            public void onDataReceived(ApiResponse response) {
                                                subscriber.onError(new Exception(response.getMessage()));
                                            }
                                        });
                                    }
                                });
                            }
                        }
                        return observable;
                    }
     })
            .compose(RxTransformers.<TemplateTabListBean>bindLifecycle((RxAppCompatActivity) context))
            .subscribe(new Subscriber<TemplateTabListBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A failure from either request ends here without its message, so the view
                    // cannot tell which step failed.
                    getView().getDataError();

                }

                @Override
                public void onNext(TemplateTabListBean templateTabListBean) {
                    onSuccess(templateTabListBean);
                }

                public void onSuccess(TemplateTabListBean data) {
                    getView().getDataSuccess(data);
                }
            });
    }

    @Override
    public void destroy() {

    }
}
