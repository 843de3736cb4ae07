/*
 * Loads pages of the attention feed for ShiYangAttentionFragment, with the page index and page
 * size kept by the inherited PageCounter. loadData moves the page index according to the refresh
 * flag and sends it with a page size of 10 through AttentionRequester. It parses the response with
 * Gson into a ShiYangAttentionBean and gives it to the fragment with the same refresh flag.
 * Failures go to the fragment's loadDataError.
 */
package app.zalletix.view.homepage.shiyang.attention;

import app.zalletix.model.javabean.shiyang.AttentionContentBean;
import app.zalletix.model.javabean.shiyang.ShiYangAttentionBean;
import app.zalletix.view.homepage.shiyang.found.ShiYangFoundContract;

import app.zalletix.presenter.page.PageCounter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class AttentionPresenter extends PageCounter implements ShiYangFoundContract.Presenter {

    /**
     * Sends the paged request. A new instance is made per presenter, so no requester is shared
     * between presenters.
     */
    private AttentionRequester model;
    /**
     * Gets both success and error callbacks, and also serves as the ApiRequest's context.
     */
    private ShiYangAttentionFragment fragment;

    public AttentionPresenter(ShiYangAttentionFragment fragment) {
        this.fragment = fragment;
        this.model = new AttentionRequester();
        // Every request asks for 10 items per page.
        setPageSize(10);
    }

    @Override
    public void loadData(final boolean refresh) {
        // A refresh starts again from page 1. Only a load-more advances the index, and it does so
        // before the request is sent.
        if (refresh) {
            nextPage();
        } else {
            resetPageIndex();
        }
        // The index and size are read after the branch above has adjusted the counter, so the
        // request carries the updated page.
        model.sendRequest(getPageIndex(), getPageSize(), new ApiRequest(fragment, true, true) {

            @Override
            public void onResult(int statusLogic) {
                // The fragment's error handler runs from onResult whatever status code it is
                // given.
                fragment.loadDataError();
            }

            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                ShiYangAttentionBean bean = GsonProvider.getInstance().fromJson(response.getResult(), ShiYangAttentionBean.class);
                fragment.loadDataSuccess(refresh,bean);
                // The counter records the page only after the fragment has received the data. A
                // parse exception thrown above skips this step.
                AttentionPresenter.this.onPageLoaded();
            }
        });
    }

    // 测试数据
    private void fillMockData(boolean refresh) {
        List<AttentionContentBean> attentionContentBeans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            AttentionContentBean bean = new AttentionContentBean();
            bean.setContentPic("http://img4.imgtn.bdimg.com/it/u=1030302125,1745648303&fm=26&gp=0.jpg");
            bean.setAvatarUrl("https://avatars.example/u/0000001?s=460&v=4");
            bean.setContentTitle("花草茶开启身心之旅我的新旅程真开心呀");
            bean.setContributorNickname("sample_user");
            attentionContentBeans.add(bean);
        }
    }
}
