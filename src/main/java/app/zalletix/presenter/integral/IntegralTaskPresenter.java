/*
 * Loads the customer's points task list in one request and hands it to the view. loadTaskList
 * wraps the API callback in a deferred Observable, binds it to the activity lifecycle and
 * subscribes immediately. The parsed IntegralTaskListBean goes to getPointNumTaskListFinish, and
 * errors are ignored.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.integral.IntegralTaskListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class IntegralTaskPresenter extends BaseMvpPresenter<IntegralTaskContract.View>{
    public IntegralTaskPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    public void loadTaskList(){
        // context must be an RxAppCompatActivity because of the cast used for lifecycle binding.
        Observable.create(new Observable.OnSubscribe<IntegralTaskListBean>() {
            @Override
            public void call(final Subscriber<? super IntegralTaskListBean> subscriber) {
                // The customer id is sent as a string, and no page index or size is sent with this
                // request.
                EasySupportApi.getInstance().getPointNumTaskList(""+AppSession.getCustomerId(), new ApiRequest(context){

                    @Override
                    public void onResult(int messageCode) {

                    }

                    @Override
                    public void onDataParsed(ApiResponse resp) throws Exception {
                        IntegralTaskListBean integralTaskListBean = GsonProvider.getInstance()
                                .fromJson(resp.getResult(), IntegralTaskListBean.class);
                        // One item, then completion, so the view is called at most once per
                        // loadTaskList call.
                        subscriber.onNext(integralTaskListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onDataReceived(ApiResponse resp) {
                        super.onDataReceived(resp);
                        // An error carrying the response message ends the stream. The error action
                        // below ignores it, so the view receives nothing on failure.
                        subscriber.onError(new Throwable(resp.getMessage()));
                    }

                });
            }
        }).compose(RxTransformers.bindLifecycle((RxAppCompatActivity)context)).subscribe(new Action1<IntegralTaskListBean>() {
            @Override
            public void call(IntegralTaskListBean integralTaskListBean) {
                getView().getPointNumTaskListFinish(integralTaskListBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }
}
