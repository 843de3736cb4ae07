/*
 * Attaches the three views of StoreNewsWithBannerHolder: bind looks up each required id in the
 * source, casts it and stores it in mIvHotNews, mRollingNewsView and mClHotNews, and unbind sets
 * the same three fields back to null. The field names are passed along as descriptions for lookup
 * errors.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class StoreNewsWithBannerHolder$$ViewBinder<T extends StoreNewsWithBannerHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mIvHotNews = finder.castView((View) finder.findRequiredView(source, R.id.hot_news_iv, "field 'mIvHotNews'"), R.id.hot_news_iv, "field 'mIvHotNews'");
    target.mRollingNewsView = finder.castView((View) finder.findRequiredView(source, R.id.rolling_carousel_news_view, "field 'mRollingNewsView'"), R.id.rolling_carousel_news_view, "field 'mRollingNewsView'");
    target.mClHotNews = finder.castView((View) finder.findRequiredView(source, R.id.hot_news_cl, "field 'mClHotNews'"), R.id.hot_news_cl, "field 'mClHotNews'");
  }

  @Override public void unbind(T target) {
    target.mIvHotNews = null;
    target.mRollingNewsView = null;
    target.mClHotNews = null;
  }
}
