/*
 * Binds the six view fields of DailyMealsCommentFootView to their ids and releases them again.
 * bind finds each required view under the source and casts it into the target field. unbind clears
 * the same fields, so both methods must list the same set.
 */
package app.zalletix.view.DailyMeals;

import android.view.View;

public class DailyMealsCommentFootView$$ViewBinder<T extends app.zalletix.view.DailyMeals.DailyMealsCommentFootView> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * Looks up each id within source. findRequiredView fails if the id is absent, and castView fails
   * if the view doesn't match the field's type. The quoted field description appears in either
   * error.
   */
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, app.zalletix.R.id.daily_meals_comment_foot, "field 'mRecyclerView'"), app.zalletix.R.id.daily_meals_comment_foot, "field 'mRecyclerView'");
    target.llFootView = finder.castView((View) finder.findRequiredView(source, app.zalletix.R.id.ll_foot_view, "field 'llFootView'"), app.zalletix.R.id.ll_foot_view, "field 'llFootView'");
    target.ShiyangCommentInputLl = finder.castView((View) finder.findRequiredView(source, app.zalletix.R.id.shiyang_comment_input_ll, "field 'ShiyangCommentInputLl'"), app.zalletix.R.id.shiyang_comment_input_ll, "field 'ShiyangCommentInputLl'");
    target.tvShowAllComment = finder.castView((View) finder.findRequiredView(source, app.zalletix.R.id.tv_show_all_comment, "field 'tvShowAllComment'"), app.zalletix.R.id.tv_show_all_comment, "field 'tvShowAllComment'");
    target.ivHeaderPic = finder.castView((View) finder.findRequiredView(source, app.zalletix.R.id.iv_header_pic, "field 'ivHeaderPic'"), app.zalletix.R.id.iv_header_pic, "field 'ivHeaderPic'");
    target.shiyangCommentTotalNumTv = finder.castView((View) finder.findRequiredView(source, app.zalletix.R.id.shiyang_comment_total_num_tv, "field 'shiyangCommentTotalNumTv'"), app.zalletix.R.id.shiyang_comment_total_num_tv, "field 'shiyangCommentTotalNumTv'");
  }

  /**
   * Nulls every field set in bind, so the target no longer holds the inflated views once the owner
   * calls ButterKnife.unbind.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.llFootView = null;
    target.ShiyangCommentInputLl = null;
    target.tvShowAllComment = null;
    target.ivHeaderPic = null;
    target.shiyangCommentTotalNumTv = null;
  }
}
