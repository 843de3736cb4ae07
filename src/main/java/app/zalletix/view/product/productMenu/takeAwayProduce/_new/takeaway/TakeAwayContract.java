/*
 * Declares the callbacks TakeAwayPresenter makes on its view: one for the full category tree, and
 * a success/failure pair for a page of category items, whose success call returns the showLoading
 * flag.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce._new.takeaway;

import app.zalletix.model.javabean.productList.GoodsClassBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.ApiResponse;

public interface TakeAwayContract {

    interface View extends MvpView {

        /**
         * 全品类分类的数据获取成功
         * @param classBean 分类bean
         */
        void loadAllTakeAwayItemSuccess(GoodsClassBean classBean);

        /**
         * 特定分类的数据获取成功
         * @param showLoading  是否展示加载
         * @param apiResponse 响应结果
         */
        void loadSpecialLevelDataSuccess(boolean showLoading, ApiResponse apiResponse);

        /**
         * 特定分类的数据获取失败
         */
        void loadSpecialLevelDataFail();
    }

}
