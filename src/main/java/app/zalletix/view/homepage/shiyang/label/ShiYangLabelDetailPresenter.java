/*
 * Loads label content in pages of ten for the fragment view, using the page index kept by
 * PageCounter. A refresh resets that index before the request; each parsed response is passed to
 * the view and then advances the index, so the next load-more asks for the following page.
 */
package app.zalletix.view.homepage.shiyang.label;

import android.content.Context;

import app.zalletix.model.javabean.shiyang.ShiYangLabelDetailBean;

import app.zalletix.presenter.page.PageCounter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class ShiYangLabelDetailPresenter extends PageCounter implements ShiYangLabelContract.Presenter {

    private ShiYangLabelContract.View view;
    private LabelDetailRequest labelApi;
    private Context context;

    public ShiYangLabelDetailPresenter(ShiYangLabelContract.View view, Context context) {
        this.view = view;
        this.context = context;
        this.labelApi = new LabelDetailRequest();
        setPageSize(10);
    }

    @Override
    public void loadData(String labelId,String type, final boolean isLoadMore) {
        if (!isLoadMore) {
            resetPageIndex();
        }
        labelApi.requestLabelDetail(labelId,type,getPageIndex(),getPageSize(), new ApiRequest(context,true,true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                ShiYangLabelDetailBean labelDetailBean = GsonProvider.getInstance().fromJson(response.getResult(), ShiYangLabelDetailBean.class);
                // The view is updated before nextPage runs; if parsing or this callback throws,
                // the index does not advance and the same page is requested again.
                view.loadDataSuccess(isLoadMore,labelDetailBean);
                ShiYangLabelDetailPresenter.this.nextPage();
            }

            @Override
            public void onResult(int responseCode) {
                // Every onResult call is reported as an error, and the response code is not passed
                // on.
                view.loadDataError();
            }
        });
    }
}
