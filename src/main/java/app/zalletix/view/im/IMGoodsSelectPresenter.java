/*
 * Loads goods pages for the list fragment through EasySupportApi, using the base presenter's page
 * index and page size. A refresh resets the index, and each parsed response advances it, so pages
 * are requested in order. The callback is wrapped in an Observable bound to the activity
 * lifecycle, and results reach the view through getGoodsListSuccess.
 */
package app.zalletix.view.im;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.IMGoodsListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.rx.BaseSubscriber;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import rx.Observable;
import rx.Subscriber;

public class IMGoodsSelectPresenter extends BaseMvpPresenter<IMGoodsSelectContract.View> implements IMGoodsSelectContract.Presenter {
    /**
     * When true, generated local data is sent to the view instead of calling the API.
     */
    private boolean useTestData = false;

    public IMGoodsSelectPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void getGoodsList(final String searchKey, final int type, final boolean isRefresh) {
        if (isRefresh) {
            // Refresh restarts paging from the first page before building the request.
            resetPageIndex();
        }
        if (useTestData) {
            getView().getGoodsListSuccess(new IMGoodsListBean().createTest(getPageIndex()), isRefresh);
            nextPage();
        } else {
            Observable.create(new Observable.OnSubscribe<IMGoodsListBean>() {
                @Override
                public void call(Subscriber<? super IMGoodsListBean> subscriber) {
                    requestGoods(subscriber);
                }

                public void requestGoods(final Subscriber<? super IMGoodsListBean> subscriber) {
                    // Reads the page index at request time, so it reflects any earlier nextPage
                    // call.
                    EasySupportApi.getInstance().getIMItemList(searchKey, IMGoodsSelectPresenter.this.getPageIndex(), IMGoodsSelectPresenter.this.getPageSize(), type, new ApiRequest(IMGoodsSelectPresenter.this.mContext, true) {
                        @Override
                        public void onDataParsed(ApiResponse resultData) throws Exception {
                            // Advances the page index before the JSON is parsed, so the next
                            // load-more asks for the following page.
                            IMGoodsSelectPresenter.this.nextPage();
                            // Parses the raw result string into IMGoodsListBean, emits it once and
                            // completes.
                            IMGoodsListBean listBean = GsonProvider.getInstance().fromJson(resultData.getResult(), IMGoodsListBean.class);
                            subscriber.onNext(listBean);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onResult(int responseCode) {

                        }
                    });
                }
            }).compose(RxTransformers.bindLifecycle((RxAppCompatActivity) mContext, getView(), false))
                    .subscribe(new BaseSubscriber<IMGoodsListBean>(getView()) {
                        @Override
                        public void onSuccess(IMGoodsListBean listBean) {
                            IMGoodsSelectPresenter.this.getView().getGoodsListSuccess(listBean, isRefresh);
                        }

                        @Override
                        public void onFailure(Throwable e) {

                        }
                    });
        }
    }
}
