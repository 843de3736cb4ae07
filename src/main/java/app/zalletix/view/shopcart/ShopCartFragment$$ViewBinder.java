/*
 * Connects the cart fragment's widget fields to views in a layout, and detaches them later. bind
 * looks up each view by its resource id through the finder it is given, casts the view to the
 * field's type and stores it on the target. unbind sets the same fifteen fields back to null. bind
 * must run before the target uses any of these fields, and unbind must run only after the target
 * has stopped using them.
 */
package app.zalletix.view.shopcart;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class ShopCartFragment$$ViewBinder<T extends ShopCartFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView raises an error instead of returning null when the id is missing, and the
     * quoted description names the field in that error. castView then checks the view against the
     * field's declared class. A layout that lacks one of these ids, or uses a different widget
     * class for one, stops binding at that field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // source is passed through untouched; the finder decides how to search it, and this class
        // never inspects it.
        target.mToolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mRightTextCtv = (AppCompatCheckedTextView) finder.castView((View) finder.findRequiredView(source, R.id.right_text_ctv, "field 'mRightTextCtv'"), R.id.right_text_ctv, "field 'mRightTextCtv'");
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mCartListRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.cart_list_rv, "field 'mCartListRv'"), R.id.cart_list_rv, "field 'mCartListRv'");
        target.mFreeDeliveryFeeTipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.free_delivery_fee_tips_tv, "field 'mFreeDeliveryFeeTipsTv'"), R.id.free_delivery_fee_tips_tv, "field 'mFreeDeliveryFeeTipsTv'");
        target.mFullCheckLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.full_check_layout, "field 'mFullCheckLayout'"), R.id.full_check_layout, "field 'mFullCheckLayout'");
        target.mFullCheckCb = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.full_check_cb, "field 'mFullCheckCb'"), R.id.full_check_cb, "field 'mFullCheckCb'");
        target.mSettleBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.settle_btn, "field 'mSettleBtn'"), R.id.settle_btn, "field 'mSettleBtn'");
        target.mTotalAmountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_amount_tv, "field 'mTotalAmountTv'"), R.id.total_amount_tv, "field 'mTotalAmountTv'");
        target.mSaveAmountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.save_amount_tv, "field 'mSaveAmountTv'"), R.id.save_amount_tv, "field 'mSaveAmountTv'");
        target.mTotalAmountTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_amount_title_tv, "field 'mTotalAmountTitleTv'"), R.id.total_amount_title_tv, "field 'mTotalAmountTitleTv'");
        target.mSaveAmountTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.save_amount_title_tv, "field 'mSaveAmountTitleTv'"), R.id.save_amount_title_tv, "field 'mSaveAmountTitleTv'");
        target.mFooterSettleCl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.footer_settle_cl, "field 'mFooterSettleCl'"), R.id.footer_settle_cl, "field 'mFooterSettleCl'");
        target.noExpressBill = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.no_express_bill, "field 'noExpressBill'"), R.id.no_express_bill, "field 'noExpressBill'");
        target.saveAmountLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.save_amount_layout, "field 'saveAmountLayout'"), R.id.save_amount_layout, "field 'saveAmountLayout'");
    }

    /**
     * Drops each reference so the target holds no views once its layout is gone. Only the fields
     * are cleared; the views themselves are not touched. The list matches the fields set in bind
     * one for one.
     */
    @Override
    public void unbind(T target) {
        target.mToolbarTitle = null;
        target.mRightTextCtv = null;
        target.mToolbar = null;
        target.mCartListRv = null;
        target.mFreeDeliveryFeeTipsTv = null;
        target.mFullCheckLayout = null;
        target.mFullCheckCb = null;
        target.mSettleBtn = null;
        target.mTotalAmountTv = null;
        target.mSaveAmountTv = null;
        target.mTotalAmountTitleTv = null;
        target.mSaveAmountTitleTv = null;
        target.mFooterSettleCl = null;
        target.noExpressBill = null;
        target.saveAmountLayout = null;
    }
}
