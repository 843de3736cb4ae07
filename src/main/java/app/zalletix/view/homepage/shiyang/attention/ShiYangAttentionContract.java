/*
 * Splits the attention page into two roles. The presenter loads a page, either fresh or appended.
 * The view receives that page or the failure.
 */
package app.zalletix.view.homepage.shiyang.attention;

import app.zalletix.model.javabean.shiyang.ShiYangAttentionBean;

public interface ShiYangAttentionContract {
    interface Presenter {
        /**
         * 加载新数据
         *
         * @param isLoadMore 是否为加载更多
         */
        void loadData(boolean isLoadMore);
    }

    interface View {
        /**
         * 加载数据成功
         */
        void loadDataSuccess(boolean isLoadMore, ShiYangAttentionBean shiYangAttentionBean);

        /**
         * 加载数据失败
         */
        void loadDataError();
    }
}
