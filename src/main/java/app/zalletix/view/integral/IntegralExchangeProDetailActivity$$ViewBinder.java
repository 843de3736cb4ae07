/*
 * Connects the detail screen's view fields to its layout and disconnects them again. bind looks up
 * each of 27 ids in the given source, casts each view to its field's declared type and stores it
 * on the target. unbind sets those same 27 fields back to null. The activity calls
 * ButterKnife.bind in onCreate, so the fields hold views only after that call and until unbind
 * runs.
 */
package app.zalletix.view.integral;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * The type parameter lets the binder serve the activity or a subclass of it. It assigns the fields
 * directly, so each bound field must stay non-private and keep a type that the view in the layout
 * can be cast to.
 */
public class IntegralExchangeProDetailActivity$$ViewBinder<T extends app.zalletix.view.integral.IntegralExchangeProDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind with the activity as both target and source. The order of lookups does not
   * matter, but every id listed must exist in the inflated layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the quoted field when the id is not found, so a
    // view removed from the layout breaks the screen at bind time rather than later. castView then
    // casts the view to the field's type.
    target.mPicIv = finder.castView((View)finder.findRequiredView(source, R.id.pic_iv, "field 'mPicIv'"), R.id.pic_iv, "field 'mPicIv'");
    target.mTitleTv = finder.castView((View)finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'"), R.id.title_tv, "field 'mTitleTv'");
    target.mRemainNumTv = finder.castView((View)finder.findRequiredView(source, R.id.remain_num_tv, "field 'mRemainNumTv'"), R.id.remain_num_tv, "field 'mRemainNumTv'");
    target.mExchangeIntegralNumTv = finder.castView((View)finder.findRequiredView(source, R.id.exchange_integral_num_tv, "field 'mExchangeIntegralNumTv'"), R.id.exchange_integral_num_tv, "field 'mExchangeIntegralNumTv'");
    target.mUseLimitTimeTv = finder.castView((View)finder.findRequiredView(source, R.id.use_limit_time_tv, "field 'mUseLimitTimeTv'"), R.id.use_limit_time_tv, "field 'mUseLimitTimeTv'");
    target.mUseRangTv = finder.castView((View)finder.findRequiredView(source, R.id.use_rang_tv, "field 'mUseRangTv'"), R.id.use_rang_tv, "field 'mUseRangTv'");
    target.mUseLimitRangTv = finder.castView((View)finder.findRequiredView(source, R.id.use_limit_rang_tv, "field 'mUseLimitRangTv'"), R.id.use_limit_rang_tv, "field 'mUseLimitRangTv'");
    target.mExchangeTv = finder.castView((View)finder.findRequiredView(source, R.id.exchange_tv, "field 'mExchangeTv'"), R.id.exchange_tv, "field 'mExchangeTv'");
    target.mUseConditionTv = finder.castView((View)finder.findRequiredView(source, R.id.use_condition_tv, "field 'mUseConditionTv'"), R.id.use_condition_tv, "field 'mUseConditionTv'");
    target.mDeliveryConditionLl = finder.castView((View)finder.findRequiredView(source, R.id.delivery_condition_ll, "field 'mDeliveryConditionLl'"), R.id.delivery_condition_ll, "field 'mDeliveryConditionLl'");
    target.mUseLimitRangLl = finder.castView((View)finder.findRequiredView(source, R.id.use_limit_rang_ll, "field 'mUseLimitRangLl'"), R.id.use_limit_rang_ll, "field 'mUseLimitRangLl'");
    target.mDeliveryConditionTv = finder.castView((View)finder.findRequiredView(source, R.id.delivery_condition_tv, "field 'mDeliveryConditionTv'"), R.id.delivery_condition_tv, "field 'mDeliveryConditionTv'");
    target.mUseConditionLl = finder.castView((View)finder.findRequiredView(source, R.id.use_condition_ll, "field 'mUseConditionLl'"), R.id.use_condition_ll, "field 'mUseConditionLl'");
    // The id here is ll_use_limit_time, with the prefix first, unlike its neighbours. A rename on
    // either side must keep the field and the id matched.
    target.mUseLimitTimeLl = finder.castView((View)finder.findRequiredView(source, R.id.ll_use_limit_time, "field 'mUseLimitTimeLl'"), R.id.ll_use_limit_time, "field 'mUseLimitTimeLl'");
    target.mApplyShopTv = finder.castView((View)finder.findRequiredView(source, R.id.apply_shop_tv, "field 'mApplyShopTv'"), R.id.apply_shop_tv, "field 'mApplyShopTv'");
    // Bound as the support Toolbar type, so the layout element must be that class or a subclass of
    // it.
    target.mToolbar = finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    // The field name is spelled activityIntegraExchangeGoodsCl, while the id is
    // activity_integral_exchange_goods_cl. Both must stay exactly as written for the assignment
    // and the lookup to line up.
    target.activityIntegraExchangeGoodsCl = finder.castView((View)finder.findRequiredView(source, R.id.activity_integral_exchange_goods_cl, "field 'activityIntegraExchangeGoodsCl'"), R.id.activity_integral_exchange_goods_cl, "field 'activityIntegraExchangeGoodsCl'");
    target.remarkLl = finder.castView((View)finder.findRequiredView(source, R.id.remark_ll, "field 'remarkLl'"), R.id.remark_ll, "field 'remarkLl'");
    target.remarkContentTv = finder.castView((View)finder.findRequiredView(source, R.id.remark_content_tv, "field 'remarkContentTv'"), R.id.remark_content_tv, "field 'remarkContentTv'");
    // The countdown element is cast to TimeCountDownExchangeDetailView, so the layout must declare
    // that custom class for this id.
    target.tvPromotionTimeHour = finder.castView((View)finder.findRequiredView(source, R.id.tv_promotion_time_hour, "field 'tvPromotionTimeHour'"), R.id.tv_promotion_time_hour, "field 'tvPromotionTimeHour'");
    target.buyTimeLl = finder.castView((View)finder.findRequiredView(source, R.id.buy_time_ll, "field 'buyTimeLl'"), R.id.buy_time_ll, "field 'buyTimeLl'");
    // The field exchangeOverLl maps to the id exchange_over, which has no _ll suffix.
    target.exchangeOverLl = finder.castView((View)finder.findRequiredView(source, R.id.exchange_over, "field 'exchangeOverLl'"), R.id.exchange_over, "field 'exchangeOverLl'");
    target.timeTip1 = finder.castView((View)finder.findRequiredView(source, R.id.time_tip1, "field 'timeTip1'"), R.id.time_tip1, "field 'timeTip1'");
    target.cannotExchangeTip = finder.castView((View)finder.findRequiredView(source, R.id.cannot_exchange_tip, "field 'cannotExchangeTip'"), R.id.cannot_exchange_tip, "field 'cannotExchangeTip'");
    target.cannotExchangeLl = finder.castView((View)finder.findRequiredView(source, R.id.cannot_exchange_ll, "field 'cannotExchangeLl'"), R.id.cannot_exchange_ll, "field 'cannotExchangeLl'");
    target.customToastTv = finder.castView((View)finder.findRequiredView(source, R.id.custom_toast_tv, "field 'customToastTv'"), R.id.custom_toast_tv, "field 'customToastTv'");
    target.llToast = finder.castView((View)finder.findRequiredView(source, R.id.ll_toast, "field 'llToast'"), R.id.ll_toast, "field 'llToast'");
  }

  /**
   * Releases the view references held by the target. After this runs, code that touches any of
   * these fields finds null.
   */
  @Override
  public void unbind(T target) {
    target.mPicIv = null;
    target.mTitleTv = null;
    target.mRemainNumTv = null;
    target.mExchangeIntegralNumTv = null;
    target.mUseLimitTimeTv = null;
    target.mUseRangTv = null;
    target.mUseLimitRangTv = null;
    target.mExchangeTv = null;
    target.mUseConditionTv = null;
    target.mDeliveryConditionLl = null;
    target.mUseLimitRangLl = null;
    target.mDeliveryConditionTv = null;
    target.mUseConditionLl = null;
    target.mUseLimitTimeLl = null;
    target.mApplyShopTv = null;
    target.mToolbar = null;
    target.activityIntegraExchangeGoodsCl = null;
    target.remarkLl = null;
    target.remarkContentTv = null;
    target.tvPromotionTimeHour = null;
    target.buyTimeLl = null;
    target.exchangeOverLl = null;
    target.timeTip1 = null;
    target.cannotExchangeTip = null;
    target.cannotExchangeLl = null;
    target.customToastTv = null;
    target.llToast = null;
  }
}
