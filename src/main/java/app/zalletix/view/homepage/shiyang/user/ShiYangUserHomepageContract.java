/*
 * Links the presenter's paged load request with the view's success and error callbacks; isLoadMore
 * tells the view whether to append to or replace its list.
 */
package app.zalletix.view.homepage.shiyang.user;

import app.zalletix.model.javabean.shiyang.UserHomepageBean;

public interface ShiYangUserHomepageContract {
    interface Presenter {
        void loadData(String contributorId, boolean isLoadMore);
    }

    interface View {
        void loadDataSuccess(boolean isLoadMore, UserHomepageBean bean);

        void loadDataError();
    }
}
