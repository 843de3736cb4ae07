/*
 * Binds and releases the list, refresh layout and footer container fields of DailyMealsFootView,
 * each found by id under the source and cast to its field type.
 */
package app.zalletix.view.DailyMeals;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class DailyMealsFootView$$ViewBinder<T extends DailyMealsFootView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.daily_meals_foot, "field 'mRecyclerView'"), R.id.daily_meals_foot, "field 'mRecyclerView'");
        target.mSmartRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'"), R.id.refresh_layout, "field 'mSmartRefreshLayout'");
        target.llFootView = finder.castView((View) finder.findRequiredView(source, R.id.ll_foot_view, "field 'llFootView'"), R.id.ll_foot_view, "field 'llFootView'");
    }

    /**
     * Clears the three fields set in bind, so the target stops holding the views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.llFootView = null;
    }
}
