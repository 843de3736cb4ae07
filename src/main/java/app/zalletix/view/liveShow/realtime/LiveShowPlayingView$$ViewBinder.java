/*
 * Connects LiveShowPlayingView's annotated fields and click handler to views in its inflated
 * layout, following ButterKnife's generated-binder contract. bind looks up each id through the
 * Finder and casts it to the field's type. Ten ids also get a debounced click listener that
 * forwards to the target's single onViewClicked, and five of those ten have no field. unbind
 * clears only the 21 fields.
 */
package app.zalletix.view.liveShow.realtime;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife.bind(View) finds this class by the target's class name plus $$ViewBinder and passes
 * the target itself as source, so every lookup searches the target's own view hierarchy.
 */
public class LiveShowPlayingView$$ViewBinder<T extends LiveShowPlayingView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is used by the cast or listener that
        // follows before the next lookup overwrites it.
        View view;
        // findRequiredView throws if the id is absent, and the quoted description is what its
        // error names, so a layout missing any of these ids fails at bind time instead of leaving
        // a null field.
        view = finder.findRequiredView(source, R.id.base_cl, "field 'mBaseCl'");
        // castView casts the found view to the field's declared type, so a layout whose base_cl is
        // some other class fails here.
        target.mBaseCl = finder.castView(view, R.id.base_cl, "field 'mBaseCl'");
        view = finder.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        target.mTopView = finder.castView(view, R.id.top_view, "field 'mTopView'");
        // The description names both the field and the method because this id carries @Bind and is
        // also listed in @OnClick.
        view = finder.findRequiredView(source, R.id.goods_iv, "field 'mGoodsIv' and method 'onViewClicked'");
        target.mGoodsIv = finder.castView(view, R.id.goods_iv, "field 'mGoodsIv'");
        // DebouncingOnClickListener drops a click that arrives while another debounced click is
        // still pending on the main thread, so rapid taps on two bound views reach onViewClicked
        // once; the target then applies its own one-second throttle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; onViewClicked switches on its id, which is why every
                // listener here can call the same method.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.goods_likes_iv, "field 'mGoodsLikesIv'");
        target.mGoodsLikesIv = finder.castView(view, R.id.goods_likes_iv, "field 'mGoodsLikesIv'");
        view = finder.findRequiredView(source, R.id.goods_cv, "field 'mGoodsCv' and method 'onViewClicked'");
        target.mGoodsCv = finder.castView(view, R.id.goods_cv, "field 'mGoodsCv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.goods_cv_side, "field 'mGoodsCvSide'");
        // mGoodsCvSide is declared as a plain View, so the found view is assigned without a cast.
        target.mGoodsCvSide = view;
        view = finder.findRequiredView(source, R.id.goods_price_tv, "field 'mGoodsPriceTv'");
        target.mGoodsPriceTv = finder.castView(view, R.id.goods_price_tv, "field 'mGoodsPriceTv'");
        view = finder.findRequiredView(source, R.id.chat_rv, "field 'mChatRv'");
        target.mChatRv = finder.castView(view, R.id.chat_rv, "field 'mChatRv'");
        view = finder.findRequiredView(source, R.id.goods_float_iv, "field 'mGoodsFloatIv'");
        target.mGoodsFloatIv = finder.castView(view, R.id.goods_float_iv, "field 'mGoodsFloatIv'");
        view = finder.findRequiredView(source, R.id.goods_float_title_tv, "field 'mGoodsFloatTitleTv'");
        target.mGoodsFloatTitleTv = finder.castView(view, R.id.goods_float_title_tv, "field 'mGoodsFloatTitleTv'");
        view = finder.findRequiredView(source, R.id.goods_float_price_tv, "field 'mGoodsFloatPriceTv'");
        target.mGoodsFloatPriceTv = finder.castView(view, R.id.goods_float_price_tv, "field 'mGoodsFloatPriceTv'");
        view = finder.findRequiredView(source, R.id.goods_float_rl, "field 'mGoodsFloatRl' and method 'onViewClicked'");
        target.mGoodsFloatRl = finder.castView(view, R.id.goods_float_rl, "field 'mGoodsFloatRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.options_ll, "field 'mOptionsLl'");
        target.mOptionsLl = finder.castView(view, R.id.options_ll, "field 'mOptionsLl'");
        view = finder.findRequiredView(source, R.id.face_fl, "field 'mFaceFl'");
        target.mFaceFl = finder.castView(view, R.id.face_fl, "field 'mFaceFl'");
        view = finder.findRequiredView(source, R.id.gift_fl, "field 'mGiftFl'");
        target.mGiftFl = finder.castView(view, R.id.gift_fl, "field 'mGiftFl'");
        view = finder.findRequiredView(source, R.id.goods_collection_iv, "field 'mGoodsCollectionIv' and method 'onViewClicked'");
        target.mGoodsCollectionIv = finder.castView(view, R.id.goods_collection_iv, "field 'mGoodsCollectionIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_live_show_real_time_goods_collection_num_tv, "field 'mCollectionNum'");
        target.mCollectionNum = finder.castView(view, R.id.layout_live_show_real_time_goods_collection_num_tv, "field 'mCollectionNum'");
        view = finder.findRequiredView(source, R.id.iv_gifts, "field 'mIvGifts' and method 'onViewClicked'");
        target.mIvGifts = finder.castView(view, R.id.iv_gifts, "field 'mIvGifts'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three gift slots are separate ids: the target uses slot 0 for the current user's
        // gifts and slots 1 and 2 for everyone else's.
        view = finder.findRequiredView(source, R.id.gift_layout0, "field 'giftFrameLayout0'");
        target.giftFrameLayout0 = finder.castView(view, R.id.gift_layout0, "field 'giftFrameLayout0'");
        view = finder.findRequiredView(source, R.id.gift_layout1, "field 'giftFrameLayout1'");
        target.giftFrameLayout1 = finder.castView(view, R.id.gift_layout1, "field 'giftFrameLayout1'");
        view = finder.findRequiredView(source, R.id.gift_layout2, "field 'giftFrameLayout2'");
        target.giftFrameLayout2 = finder.castView(view, R.id.gift_layout2, "field 'giftFrameLayout2'");
        // These remaining ids appear only in @OnClick, so no field is set and unbind has nothing
        // to clear for them.
        view = finder.findRequiredView(source, R.id.iv_live_show_share, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.emoji_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.chat_enter_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_live_input_text, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.window_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only fields are nulled; the click listeners installed by bind stay on their views, and
     * afterwards any target method that touches a bound field without a null check will throw.
     */
    @Override
    public void unbind(T target) {
        target.mBaseCl = null;
        target.mTopView = null;
        target.mGoodsIv = null;
        target.mGoodsLikesIv = null;
        target.mGoodsCv = null;
        target.mGoodsCvSide = null;
        target.mGoodsPriceTv = null;
        target.mChatRv = null;
        target.mGoodsFloatIv = null;
        target.mGoodsFloatTitleTv = null;
        target.mGoodsFloatPriceTv = null;
        target.mGoodsFloatRl = null;
        target.mOptionsLl = null;
        target.mFaceFl = null;
        target.mGiftFl = null;
        target.mGoodsCollectionIv = null;
        target.mCollectionNum = null;
        target.mIvGifts = null;
        target.giftFrameLayout0 = null;
        target.giftFrameLayout1 = null;
        target.giftFrameLayout2 = null;
    }
}
