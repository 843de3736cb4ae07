/*
 * Binds NewMeFragment's view fields to views in its layout. bind looks up each id in the source
 * with findRequiredView and casts the view to the field's type, and unbind sets the same fields
 * back to null. Each field is paired with exactly one id, and the quoted field description in each
 * call goes into the error ButterKnife raises when a view is missing or has the wrong type. The
 * fields are valid only between bind and unbind.
 */
package app.zalletix.view.customer.member;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class NewMeFragment$$ViewBinder<T extends NewMeFragment> implements ButterKnife.ViewBinder<T> {
	/**
	 * The generic T lets subclasses of NewMeFragment share this binder; source is the object the
	 * finder searches, such as the fragment's root view. Any id that is absent from the layout
	 * makes bind fail instead of leaving a field null.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {

		//我的订单
		target.tvPayment = finder.castView((View) finder.findRequiredView(source, R.id.tv_payment, "field 'tvPayment'"), R.id.tv_payment, "field 'tvPayment'");
		// The order-status entries (payment, waiting-send, delivery, evaluate, refund) are bound
		// one after another, and their count badges follow further down.
		target.tvWaitingSend = finder.castView((View) finder.findRequiredView(source, R.id.tv_waiting_send, "field 'tvWaitingSend'"), R.id.tv_waiting_send, "field 'tvWaitingSend'");
		target.tvDelivery = finder.castView((View) finder.findRequiredView(source, R.id.tv_delivery, "field 'tvDelivery'"), R.id.tv_delivery, "field 'tvDelivery'");
		target.tvToEvaluate = finder.castView((View) finder.findRequiredView(source, R.id.tv_to_evaluate, "field 'tvToEvaluate'"), R.id.tv_to_evaluate, "field 'tvToEvaluate'");
		target.tvRefund = finder.castView((View) finder.findRequiredView(source, R.id.tv_refund, "field 'tvRefund'"), R.id.tv_refund, "field 'tvRefund'");
		target.funtionRecy = finder.castView((View) finder.findRequiredView(source, R.id.funtion_recyclerview, "field 'funtionRecy'"), R.id.funtion_recyclerview, "field 'funtionRecy'");
		// mNotchBlock is the only field bound without castView, so it is kept as a plain View
		// instead of a narrower widget type.
		target.mNotchBlock = finder.findRequiredView(source, R.id.notch_block,"field 'mNotchBlock'");
		target.memberVipBlackCard = finder.castView((View) finder.findRequiredView(source, R.id.tv_black_card_member, "field 'memberVipBlackCard'"), R.id.tv_black_card_member, "field 'memberVipBlackCard'");
		target.memberlevel = finder.castView((View) finder.findRequiredView(source, R.id.tv_normal_member, "field 'memberlevel'"), R.id.tv_normal_member, "field 'memberlevel'");
		target.kaiKaBgTv = finder.castView((View) finder.findRequiredView(source, R.id.kai_tong_bg_tv, "field 'kaiKaBgTv'"), R.id.kai_tong_bg_tv, "field 'kaiKaBgTv'");
		target.svipPrivilegeLabelTv = finder.castView((View) finder.findRequiredView(source, R.id.svipPrivilegeLabel, "field 'svipPrivilegeLabelTv'"), R.id.svipPrivilegeLabel, "field 'svipPrivilegeLabelTv'");
		target.userBlackCardName = finder.castView((View) finder.findRequiredView(source, R.id.tv_black_card_user_name, "field 'userBlackCardName'"), R.id.tv_black_card_user_name, "field 'userBlackCardName'");
		target.userBlackCardImage = finder.castView((View) finder.findRequiredView(source, R.id.riv_black_card_user_image, "field 'userBlackCardImage'"), R.id.riv_black_card_user_image, "field 'userBlackCardImage'");
		target.blackCardCallUpNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_black_card_call_up_num, "field 'blackCardCallUpNum'"), R.id.tv_black_card_call_up_num, "field 'blackCardCallUpNum'");
		// pointNum and pointNum2 come from separate ids, as do couponNum and couponNum2, so each
		// pair is two distinct views that have to be updated separately.
		target.pointNum = finder.castView((View) finder.findRequiredView(source, R.id.my_integral_num_tv, "field 'pointNum'"), R.id.my_integral_num_tv, "field 'pointNum'");
		target.pointNum2 = finder.castView((View) finder.findRequiredView(source, R.id.my_integral_num2_tv, "field 'pointNum2'"), R.id.my_integral_num2_tv, "field 'pointNum2'");
		target.couponNum = finder.castView((View) finder.findRequiredView(source, R.id.my_coupon_num_tv, "field 'couponNum'"), R.id.my_coupon_num_tv, "field 'couponNum'");
		target.couponNum2 = finder.castView((View) finder.findRequiredView(source, R.id.my_coupon_num2_tv, "field 'couponNum2'"), R.id.my_coupon_num2_tv, "field 'couponNum2'");
		target.shareNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_share_num, "field 'shareNum'"), R.id.tv_share_num, "field 'shareNum'");
		target.tvWallet = finder.castView((View) finder.findRequiredView(source, R.id.my_money_num_tv, "field 'tvWallet'"), R.id.my_money_num_tv, "field 'tvWallet'");
		target.tvMyCard = finder.castView((View) finder.findRequiredView(source, R.id.my_card_num_tv, "field 'tvMyCard'"), R.id.my_card_num_tv, "field 'tvMyCard'");
		target.unBlackCardread = finder.castView((View) finder.findRequiredView(source, R.id.iv_black_card_unread, "field 'unBlackCardread'"), R.id.iv_black_card_unread, "field 'unBlackCardread'");
		// The badge counts for the order states; evaluateNum is bound to tv_nocommend_num, because
		// only the id in each call decides which view a field gets, not the field's name.
		target.waitPaymentNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_payment_num, "field 'waitPaymentNum'"), R.id.tv_payment_num, "field 'waitPaymentNum'");
		target.waitSendNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_waiting_send_num, "field 'waitSendNum'"), R.id.tv_waiting_send_num, "field 'waitSendNum'");
		target.deliveryNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_delivery_num, "field 'deliveryNum'"), R.id.tv_delivery_num, "field 'deliveryNum'");
		target.refundNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_refund_num, "field 'refundNum'"), R.id.tv_refund_num, "field 'refundNum'");
		target.evaluateNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_nocommend_num, "field 'evaluateNum'"), R.id.tv_nocommend_num, "field 'evaluateNum'");
		target.getGitXuanFuIv = finder.castView((View) finder.findRequiredView(source, R.id.get_gift_xuan_fu_iv, "field 'getGitXuanFuIv'"), R.id.get_gift_xuan_fu_iv, "field 'getGitXuanFuIv'");
		target.tvCsphoneNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_csphone_num, "field 'tvCsphoneNum'"), R.id.tv_csphone_num, "field 'tvCsphoneNum'");
		target.llCsphone = finder.castView((View) finder.findRequiredView(source, R.id.ll_csphone, "field 'llCsphone'"), R.id.ll_csphone, "field 'llCsphone'");

		// sv_anim_scroll and the remaining fields sit in a second group that unbind mirrors the
		// same way.
		target.sv_anim_scroll = finder.castView((View) finder.findRequiredView(source, R.id.sv_anim_scroll, "field 'sv_anim_scroll'"), R.id.sv_anim_scroll, "field 'sv_anim_scroll'");
		target.iv_anim_black_card_scroll = finder.castView((View) finder.findRequiredView(source, R.id.iv_anim_black_card_scroll, "field 'iv_anim_black_card_scroll'"), R.id.iv_anim_black_card_scroll, "field 'iv_anim_black_card_scroll'");
		target.mWeChatPre = finder.castView((View) finder.findRequiredView(source, R.id.img_we_chat_pre, "field 'mWeChatPre'"), R.id.img_we_chat_pre, "field 'mWeChatPre'");
		target.mWeChatUpload = finder.castView((View) finder.findRequiredView(source, R.id.tv_wechat_upload, "field 'mWeChatUpload'"), R.id.tv_wechat_upload, "field 'mWeChatUpload'");
		target.saveMoneySvipTv = finder.castView((View) finder.findRequiredView(source, R.id.save_money_svip_tv, "field 'saveMoneySvipTv'"), R.id.save_money_svip_tv, "field 'saveMoneySvipTv'");

	}

	/**
	 * Nulls every field that bind sets, in the same order, so the fragment holds no views from a
	 * destroyed layout; a new field needs a matching line in both methods.
	 */
	@Override
	public void unbind(T target) {
		target.tvPayment = null;
		target.tvWaitingSend = null;
		target.tvDelivery = null;
		target.tvToEvaluate = null;
		target.tvRefund = null;
		target.funtionRecy = null;
		target.mNotchBlock = null;
		target.memberVipBlackCard = null;
		target.memberlevel = null;
		target.kaiKaBgTv = null;
		target.svipPrivilegeLabelTv = null;
		target.userBlackCardName = null;
		target.userBlackCardImage = null;
		target.blackCardCallUpNum = null;
		target.pointNum = null;
		target.pointNum2 = null;
		target.couponNum = null;
		target.couponNum2 = null;
		target.shareNum = null;
		target.tvWallet = null;
		target.tvMyCard = null;
		target.unBlackCardread = null;
		target.waitPaymentNum = null;
		target.waitSendNum = null;
		target.deliveryNum = null;
		target.refundNum = null;
		target.evaluateNum = null;
		target.getGitXuanFuIv = null;
		target.tvCsphoneNum = null;
		target.llCsphone = null;

		target.sv_anim_scroll = null;
		target.iv_anim_black_card_scroll = null;
		target.mWeChatPre = null;
		target.mWeChatUpload = null;
		target.saveMoneySvipTv = null;
	}
}
