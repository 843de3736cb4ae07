/*
 * Declares the three callbacks a daily-meal detail screen implements: detail data loaded, loading
 * failed, and closing with a refresh.
 */
package app.zalletix.view.DailyMeals;

import app.zalletix.model.javabean.dailymeals.DailyMealsDetail;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface DailyMealDetailContract {
    interface View extends MvpView {
        void __getDataSuccess(DailyMealsDetail data);

        void __getDataFail();

        void finishAndRefresh();
    }
}
