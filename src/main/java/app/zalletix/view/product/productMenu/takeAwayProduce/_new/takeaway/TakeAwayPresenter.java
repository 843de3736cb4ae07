/*
 * Loads data for the take-away menu screen and hands the results to a TakeAwayContract.View. Each
 * load wraps a callback-style EasySupportApi request in an Rx Observable: parsed data emits one
 * value and completes, onResult emits an error, and the stream is bound to the activity's
 * lifecycle. Item loads are paged: showLoading resets the page index, otherwise nextPage advances
 * it. The category selection is sent as a JSON string from buildCategoryInfo.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce._new.takeaway;

import android.content.Context;
import android.util.Log;

import app.zalletix.api.EasySupportApi;
import app.zalletix.api.RxLifecycle;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.productList.TakeAwayConfigBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rx.BaseSubscriber;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import rx.Observable;
import rx.Subscriber;

public class TakeAwayPresenter extends BaseMvpPresenter<TakeAwayContract.View> {

    private static final String EMPTY_STRING = "";

    /**
     * Both loads cast mContext to RxAppCompatActivity, so the context given here must be one or
     * the cast throws ClassCastException.
     */
    TakeAwayPresenter(Context context) {
        super(context);
    }

    /**
     * 全品类分类的数据获取
     */
    void loadAllTakeAwayItems() {
        RxLifecycle.bindToLifecycle(mContext, new Observable.OnSubscribe<GoodsClassBean>() {
            @Override
            public void call(final Subscriber<? super GoodsClassBean> subscriber) {
                // The customer id is sent as a decimal string, and the second argument is the
                // literal "0".
                EasySupportApi.getInstance().loadItemCategories(Integer.toString(AppSession.getCustomerId()),
                        "0", new ApiRequest(mContext) {
                            @Override
                            public void onDataParsed(ApiResponse response) {
                                // The whole category tree is parsed from the result JSON with Gson
                                // and emitted once, then the stream completes.
                                GoodsClassBean classBean = GsonProvider.getInstance().fromJson(response.getResult(), GoodsClassBean.class);
                                subscriber.onNext(classBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onResult(int flag) {
                                // Every onResult becomes an error, and the onFailure override
                                // below is empty, so the view gets no call on failure.
                                subscriber.onError(new Throwable("get data error"));
                            }
                        });
            }
        }).compose(RxTransformers.<GoodsClassBean>bindLifecycle((RxAppCompatActivity) mContext))
                .subscribe(new BaseSubscriber<GoodsClassBean>(getView()) {
                    @Override
                    public void onSuccess(GoodsClassBean classBean) {
                        TakeAwayPresenter.this.getView().loadAllTakeAwayItemSuccess(classBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });

    }

    /**
     * Requests one page of items for a category and a sort order. With showLoading true it shows
     * the indicator and resets the page index; with false it moves to the next page. The same flag
     * is passed back to the view.
     */
    void loadSpecialLevelData(final boolean showLoading, final int orderType, final int orderTypeIndex, final String firstLevelId, final String secondLevelId, final String thirdLevelId) {
        if (showLoading) {
            showLoading();
            resetPageIndex();
        } else {
            nextPage();
        }
        // The config is filled after the page change above, so it carries the reset or advanced
        // page index.
        final TakeAwayConfigBean configBean = new TakeAwayConfigBean();
        configBean.setCustomerId(Integer.toString(AppSession.getCustomerId()));
        configBean.setOrderType(orderType);
        configBean.setOrderTypeIndex(orderTypeIndex);
        configBean.setJsonItemCategoryId(buildCategoryInfo(firstLevelId, secondLevelId, thirdLevelId));
        configBean.setPageIndex(getPageIndex());
        configBean.setPageSize(getPageSize());
        RxLifecycle.bindToLifecycle(mContext, new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().loadTakeAwayFormItems(configBean, new ApiRequest(mContext) {
                    @Override
                    public void onDataParsed(ApiResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(int flag) {
                        subscriber.onError(new Throwable("get data error"));
                    }
                });
            }
        }).compose(RxTransformers.<ApiResponse>bindLifecycle((RxAppCompatActivity) mContext))
                .subscribe(new BaseSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Hides the loading indicator before handing the response and the
                        // showLoading flag to the view.
                        TakeAwayPresenter.this.hideLoading();
                        TakeAwayPresenter.this.getView().loadSpecialLevelDataSuccess(showLoading, response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failure tells the view but does not call hideLoading.
                        TakeAwayPresenter.this.getView().loadSpecialLevelDataFail();
                    }
                });
    }

    /**
     * Builds a JSON filter with one CategoryInfo entry by string concatenation; when any id is
     * empty, the branches below put "0" in place of some ids.
     */
    private String buildCategoryInfo(String firstLevelId, String secondLevelId, String thirdLevelId) {
        String categoryInfo;
        if (StringUtils2.isEmpty(firstLevelId) || StringUtils2.isEmpty(secondLevelId) || StringUtils2.isEmpty(thirdLevelId)) {
            // No third id: the first two are sent as given, even if empty, and the third becomes
            // 0; e.g. 12, 34 and empty give 12, 34, 0.
            if (StringUtils2.isEmpty(thirdLevelId)) {
                categoryInfo = "{ \"CategoryInfo\": [{\"FirstCategoryId\":\"" + firstLevelId + "\"" + ",\"SecondCategoryId\":\"" + secondLevelId + "\"" + ",\"ThirdCategoryId\":\"" + 0 + "\"}]}";
            } else {
                // A third id is present here, so the first or second is empty: without a second,
                // only the first is kept; without a first, all three become 0.
                if (StringUtils2.isEmpty(secondLevelId)) {
                    categoryInfo = "{ \"CategoryInfo\": [{\"FirstCategoryId\":\"" + firstLevelId + "\"" + ",\"SecondCategoryId\":\"" + 0 + "\"" + ",\"ThirdCategoryId\":\"" + 0 + "\"}]}";
                } else {
                    categoryInfo = "{ \"CategoryInfo\": [{\"FirstCategoryId\":\"" + 0 + "\"" + ",\"SecondCategoryId\":\"" + 0 + "\"" + ",\"ThirdCategoryId\":\"" + 0 + "\"}]}";
                }
            }
        } else {
            // All three ids present are sent unchanged, e.g. 12, 34 and 56 give FirstCategoryId
            // 12, SecondCategoryId 34 and ThirdCategoryId 56.
            categoryInfo = "{ \"CategoryInfo\": [{\"FirstCategoryId\":\"" + firstLevelId + "\"" +
                    ",\"SecondCategoryId\":\"" + secondLevelId + "\"" + ",\"ThirdCategoryId\":\"" + thirdLevelId + "\"}]}";
        }
        Log.d("TakeAwayPresenter", categoryInfo);
        return categoryInfo;
    }

    @Override
    public void destroy() {

    }
}
