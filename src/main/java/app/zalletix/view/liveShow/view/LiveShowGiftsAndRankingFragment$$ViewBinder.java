/*
 * Binds the views of LiveShowGiftsAndRankingFragment by id. bind looks up each view in source,
 * casts it to its field's type and stores it on the target, and it wires both tab headers to
 * onViewClicked. unbind clears the same eight fields. The fragment calls bind from onCreateView
 * and unbind from onDestroyView.
 */
package app.zalletix.view.liveShow.view;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowGiftsAndRankingFragment$$ViewBinder<T extends app.zalletix.view.liveShow.view.LiveShowGiftsAndRankingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field in that error. A layout missing any of these ids therefore fails at bind time, not
    // later as a null field.
    view = finder.findRequiredView(source, R.id.send_gifts_underline, "field 'sendGiftsUnderline'");
    target.sendGiftsUnderline = finder.castView(view, R.id.send_gifts_underline, "field 'sendGiftsUnderline'");
    view = finder.findRequiredView(source, R.id.send_gifts, "field 'sendGifts' and method 'onViewClicked'");
    target.sendGifts = finder.castView(view, R.id.send_gifts, "field 'sendGifts'");
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled
    // and re-enabled on the main thread, so a double tap on the tab runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ranking_tips_underline, "field 'rankingTipsUnderline'");
    target.rankingTipsUnderline = finder.castView(view, R.id.ranking_tips_underline, "field 'rankingTipsUnderline'");
    view = finder.findRequiredView(source, R.id.ll_ranking_tips, "field 'llRankingTips' and method 'onViewClicked'");
    target.llRankingTips = finder.castView(view, R.id.ll_ranking_tips, "field 'llRankingTips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.gifts_and_ranking_viewpager, "field 'giftsAndRankingViewpager'");
    target.giftsAndRankingViewpager = finder.castView(view, R.id.gifts_and_ranking_viewpager, "field 'giftsAndRankingViewpager'");
    view = finder.findRequiredView(source, R.id.base_cl, "field 'baseCl'");
    target.baseCl = finder.castView(view, R.id.base_cl, "field 'baseCl'");
    view = finder.findRequiredView(source, R.id.tv_send_gift, "field 'tvSendGift'");
    target.tvSendGift = finder.castView(view, R.id.tv_send_gift, "field 'tvSendGift'");
    view = finder.findRequiredView(source, R.id.tv_ranking_tip, "field 'tvRankingTip'");
    target.tvRankingTip = finder.castView(view, R.id.tv_ranking_tip, "field 'tvRankingTip'");
  }

  @Override public void unbind(T target) {
    // Nulling each field lets the fragment drop its view references once its view is destroyed;
    // the list matches the fields assigned in bind.
    target.sendGiftsUnderline = null;
    target.sendGifts = null;
    target.rankingTipsUnderline = null;
    target.llRankingTips = null;
    target.giftsAndRankingViewpager = null;
    target.baseCl = null;
    target.tvSendGift = null;
    target.tvRankingTip = null;
  }
}
