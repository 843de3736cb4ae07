/*
 * Pairs the label detail screen with its presenter: the presenter loads one label, and the view
 * receives the result or an error.
 */
package app.zalletix.view.homepage.shiyang.label;

import app.zalletix.model.javabean.shiyang.ShiYangLabelDetailBean;

public interface ShiYangLabelContract {
    interface View {
        void loadDataSuccess(boolean refresh, ShiYangLabelDetailBean labelDetailBean);
        void loadDataError();
    }

    interface Presenter {
        void loadData(String labelId, String clusterType, boolean refresh);
    }
}
