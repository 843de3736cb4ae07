/*
 * Binds the views of LiveShowGiftsFragment by id into its fields and routes clicks on the send
 * button to the no-argument onViewClicked; unbind clears the same six fields.
 */
package app.zalletix.view.liveShow.view;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowGiftsFragment$$ViewBinder<T extends app.zalletix.view.liveShow.view.LiveShowGiftsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_live_show_gifts, "field 'rvLiveShowGifts'");
    target.rvLiveShowGifts = finder.castView(view, R.id.rv_live_show_gifts, "field 'rvLiveShowGifts'");
    view = finder.findRequiredView(source, R.id.tv_coin_num, "field 'tvCoinNum'");
    target.tvCoinNum = finder.castView(view, R.id.tv_coin_num, "field 'tvCoinNum'");
    view = finder.findRequiredView(source, R.id.tv_gift_send, "field 'tvGiftSend' and method 'onViewClicked'");
    target.tvGiftSend = finder.castView(view, R.id.tv_gift_send, "field 'tvGiftSend'");
    // The debouncing listener lets a rapid double tap on send reach onViewClicked only once, so
    // one tap yields at most one submit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gift_and_ranking_bottom, "field 'llGiftAndRankingBottom'");
    target.llGiftAndRankingBottom = finder.castView(view, R.id.ll_gift_and_ranking_bottom, "field 'llGiftAndRankingBottom'");
    view = finder.findRequiredView(source, R.id.devide_bottom, "field 'devideBottom'");
    // devideBottom is declared as a plain View, so it is stored directly without castView.
    target.devideBottom = view;
    view = finder.findRequiredView(source, R.id.base_cl, "field 'baseCl'");
    target.baseCl = finder.castView(view, R.id.base_cl, "field 'baseCl'");
  }

  /**
   * Called from the fragment's onDestroyView; nulling the fields drops its references to the
   * destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.rvLiveShowGifts = null;
    target.tvCoinNum = null;
    target.tvGiftSend = null;
    target.llGiftAndRankingBottom = null;
    target.devideBottom = null;
    target.baseCl = null;
  }
}
