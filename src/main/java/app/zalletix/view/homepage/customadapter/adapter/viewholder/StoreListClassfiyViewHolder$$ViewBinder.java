/*
 * Attaches StoreListClassfiyViewHolder's grid field: bind finds the required view R.id.recy in the
 * source and casts it into multitudeGoodsGv, and unbind clears that reference.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class StoreListClassfiyViewHolder$$ViewBinder<T extends StoreListClassfiyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.multitudeGoodsGv = finder.castView((View) finder.findRequiredView(source, R.id.recy, "field 'multitudeGoodsGv'"), R.id.recy, "field 'multitudeGoodsGv'");
  }

  @Override public void unbind(T target) {
    target.multitudeGoodsGv = null;
  }
}
