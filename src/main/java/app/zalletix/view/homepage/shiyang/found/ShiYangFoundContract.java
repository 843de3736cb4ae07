/*
 * Pairs a view that receives found-page data or a load failure with a presenter that requests
 * loading, with or without refresh.
 */
package app.zalletix.view.homepage.shiyang.found;

import app.zalletix.model.javabean.shiyang.ShiYangFoundBean;

/**
 * 食养 发现页接口
 */

public interface ShiYangFoundContract {

    interface View {

        void loadDataSuccess(boolean refresh, ShiYangFoundBean bean);

        void loadDataError();

    }

    interface Presenter {

        void loadData(boolean refresh);

    }

}
