/*
 * Declares the view callbacks for the daily-meals screen: deliver loaded data, finish and refresh,
 * and report a load failure.
 */
package app.zalletix.view.DailyMeals;

import app.zalletix.model.javabean.dailymeals.DailyMeals;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface DailyMealsContract {

    interface View extends MvpView {
        void __getDataSuccess(DailyMeals dailyMealsBean);

        void finishAndRefresh();

        void __getDataFail();
    }
}
