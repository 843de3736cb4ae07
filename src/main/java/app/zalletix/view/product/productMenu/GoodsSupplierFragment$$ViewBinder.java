/*
 * Looks up the supplier grid and the empty-state view by id in the given source and stores them in
 * the fragment's fields; a missing id makes findRequiredView throw, and unbind nulls both fields
 * again.
 */
package app.zalletix.view.product.productMenu;

import android.view.View;
import android.widget.GridView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class GoodsSupplierFragment$$ViewBinder<T extends GoodsSupplierFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mGridView = finder.castView((View) finder.findRequiredView(source, R.id.gv_goods_supplier, "field 'mGridView'"), R.id.gv_goods_supplier, "field 'mGridView'");
        target.emptyView = (View) finder.findRequiredView(source, R.id.custom_empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        target.mGridView = null;
        target.emptyView = null;
    }
}
