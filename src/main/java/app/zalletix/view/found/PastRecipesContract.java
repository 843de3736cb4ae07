/*
 * Defines the callbacks the past-recipes presenter uses to hand a loaded page, or a failed load,
 * back to its view.
 */
package app.zalletix.view.found;

import app.zalletix.model.javabean.found.PastRecipes;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 往期食谱
 */

public interface PastRecipesContract {

    /**
     * isRequestFront tells the view whether to replace its rows or append to them.
     */
    interface View extends MvpView {
        /**
         * 获取网络数据成功接口
         *
         * @param isRequestFront 是否是下拉刷新或第一次请求数据
         * @param pastRecipes    往期食谱分页数据
         */
        void __getDataSuccess(boolean isRequestFront, PastRecipes pastRecipes);

        //获取网络数据失败
        void __getDataFail();
    }

}
