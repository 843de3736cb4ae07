/*
 * Butter Knife binder for LiveShowGoodsView. bind looks up each required view by id in source and
 * casts it into the target's package-visible field. It also attaches a debounced click handler to
 * the cart icon that calls onViewClicked, and unbind clears those fields again.
 */
package app.zalletix.view.liveShow.realtime;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowGoodsView$$ViewBinder<T extends LiveShowGoodsView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the quoted field when the id is absent
        // from source, so every bound view must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.base_cl, "field 'mBaseCl'");
        target.mBaseCl = finder.castView(view, R.id.base_cl, "field 'mBaseCl'");
        view = finder.findRequiredView(source, R.id.goods_rv, "field 'mGoodsRv'");
        target.mGoodsRv = finder.castView(view, R.id.goods_rv, "field 'mGoodsRv'");
        view = finder.findRequiredView(source, R.id.go_shopping_cart_btn, "field 'mGoShoppingCartBtn'");
        target.mGoShoppingCartBtn = finder.castView(view, R.id.go_shopping_cart_btn, "field 'mGoShoppingCartBtn'");
        view = finder.findRequiredView(source, R.id.space_view, "field 'mSpaceView'");
        target.mSpaceView = finder.castView(view, R.id.space_view, "field 'mSpaceView'");
        view = finder.findRequiredView(source, R.id.goods_num_tv, "field 'goodsNumTv'");
        target.goodsNumTv = finder.castView(view, R.id.goods_num_tv, "field 'goodsNumTv'");
        view = finder.findRequiredView(source, R.id.tv_live_shop_cart_count, "field 'liveShopCartCountTv'");
        target.liveShopCartCountTv = finder.castView(view, R.id.tv_live_shop_cart_count, "field 'liveShopCartCountTv'");
        // The cart icon gets no field; it is looked up only to attach the listener, which ignores
        // rapid repeat clicks.
        view = finder.findRequiredView(source, R.id.iv_live_shop_cart, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                 target.onViewClicked();
            }
        });
    }

    /**
     * Only the six fields are nulled; the cart icon's click listener stays attached.
     */
    @Override
    public void unbind(T target) {
        target.mBaseCl = null;
        target.mGoodsRv = null;
        target.mGoShoppingCartBtn = null;
        target.mSpaceView = null;
        target.goodsNumTv = null;
        target.liveShopCartCountTv = null;
    }
}
