/*
 * Finds the ranking fragment's list, divider and base layout by id in the given source, casts each
 * to its field's type and stores it on the target. unbind sets the same three fields back to null
 * so the views can be released after the fragment's view is destroyed.
 */
package app.zalletix.view.liveShow.view;

import app.zalletix.R;

import butterknife.ButterKnife;

public class LiveShowRankingFragment$$ViewBinder<T extends LiveShowRankingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rvLiveShowRanking = finder.castView(finder.findRequiredView(source, R.id.rv_live_show_ranking, "field 'rvLiveShowRanking'"), R.id.rv_live_show_ranking, "field 'rvLiveShowRanking'");
    target.devideBottom = finder.findRequiredView(source, R.id.devide_bottom, "field 'devideBottom'");
    target.baseCl = finder.castView(finder.findRequiredView(source, R.id.base_cl, "field 'baseCl'"), R.id.base_cl, "field 'baseCl'");
  }

  @Override
  public void unbind(T target) {
    target.rvLiveShowRanking = null;
    target.devideBottom = null;
    target.baseCl = null;
  }
}
