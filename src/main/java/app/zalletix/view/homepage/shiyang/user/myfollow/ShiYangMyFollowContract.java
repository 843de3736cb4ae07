/*
 * Declares the presenter calls that load followed users or labels, and the view callbacks that
 * receive a result or a failure.
 */
package app.zalletix.view.homepage.shiyang.user.myfollow;

public interface ShiYangMyFollowContract {

    interface Presenter {

        void loadFollowUserData(boolean isLoadMore);

        void loadFollowLabelData(boolean isLoadMore);

    }


    interface View<V> {
        void loadDataSuccess(boolean isLoadMore, V data);

        void loadDataError();

    }

}
