/*
 * Fills the four bound fields of AdvertiseVideoShowGoodsView from the source view and sends
 * cart-button clicks to onViewClicked; unbind clears them. findRequiredView fails with the quoted
 * field description when an id is missing from the layout.
 */
package app.zalletix.view.advertisevideo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AdvertiseVideoShowGoodsView$$ViewBinder<T extends AdvertiseVideoShowGoodsView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mGoodsRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.goods_rv, "field 'mGoodsRv'"), R.id.goods_rv, "field 'mGoodsRv'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.go_shopping_cart_btn, "field 'mGoShoppingCartBtn' and method 'onViewClicked'");
        target.mGoShoppingCartBtn = (Button) finder.castView(view, R.id.go_shopping_cart_btn, "field 'mGoShoppingCartBtn'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // opens the cart once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.totalGoodsNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_goods_num, "field 'totalGoodsNum'"), R.id.total_goods_num, "field 'totalGoodsNum'");
        target.mSpaceView = (Space) finder.castView((View) finder.findRequiredView(source, R.id.space_view, "field 'mSpaceView'"), R.id.space_view, "field 'mSpaceView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the fields are null, so the target must not touch them again until it is
        // bound anew.
        target.mGoodsRv = null;
        target.mGoShoppingCartBtn = null;
        target.totalGoodsNum = null;
        target.mSpaceView = null;
    }
}
