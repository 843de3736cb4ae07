/*
 * Loads paged lists of the current customer's followed contributors and followed labels and hands
 * each parsed page to the view. Both loaders share one page counter inherited from PageCounter,
 * with a page size of 10. A fresh load resets the counter, and the repository is asked for the
 * current index. The index moves on only after a page has been parsed and delivered.
 */
package app.zalletix.view.homepage.shiyang.user.myfollow;

import android.content.Context;

import app.zalletix.model.javabean.shiyang.ShiYangMyFollowLabelBean;
import app.zalletix.model.javabean.shiyang.ShiYangMyFollowUserBean;

import app.zalletix.presenter.page.PageCounter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class MyFollowPresenter extends PageCounter implements ShiYangMyFollowContract.Presenter {

    private ShiYangMyFollowContract.View view;
    private Context context;
    private MyFollowRepository repository;

    public MyFollowPresenter(ShiYangMyFollowContract.View view, Context context) {
        this.view = view;
        this.context = context;
        this.repository = new MyFollowRepository();
        setPageSize(10);
    }

    @Override
    public void loadFollowUserData(final boolean isLoadMore) {

        // A non-load-more call starts again from the first page; load-more keeps the index left by
        // the last successful page.
        if (!isLoadMore) {
            resetPageIndex();
        }
        repository.loadFollowUsers(getPageIndex(), getPageSize(), new ApiRequest(context, true, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {

                // Gson maps the raw result onto the user bean; if this throws, nextPage below is
                // not reached, so the next load-more asks for the same page again.
                ShiYangMyFollowUserBean myFollowUserBean = GsonProvider.getInstance().fromJson(response.getResult(), ShiYangMyFollowUserBean.class);
                MyFollowPresenter.this.view.loadDataSuccess( isLoadMore,myFollowUserBean);
                MyFollowPresenter.this.nextPage();
            }

            @Override
            public void onResult(int code) {
                // The onResult callback does not advance the page index; it only tells the view to
                // report the error.
                MyFollowPresenter.this.view.loadDataError();
            }
        });
    }

    @Override
    public void loadFollowLabelData(final boolean isLoadMore) {
        if (!isLoadMore) {
            resetPageIndex();
        }
        // Shares the page counter with loadFollowUserData, so a load-more here continues from
        // whatever index that method left.
        repository.loadFollowLabels(getPageIndex(), getPageSize(), new ApiRequest(context, true, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {

                ShiYangMyFollowLabelBean myFollowUserBean = GsonProvider.getInstance().fromJson(response.getResult(), ShiYangMyFollowLabelBean.class);
                MyFollowPresenter.this.view.loadDataSuccess( isLoadMore,myFollowUserBean);
                MyFollowPresenter.this.nextPage();
            }

            @Override
            public void onResult(int code) {
                MyFollowPresenter.this.view.loadDataError();
            }
        });
    }
}
