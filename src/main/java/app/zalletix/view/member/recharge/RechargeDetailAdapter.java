/*
 * Adapter that shows each recharge record as one row. Each row has a title, a labelled trade
 * number, a time and a signed amount, and card-number and donation-tip lines that appear or hide
 * depending on the record.
 */
package app.zalletix.view.member.recharge;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.member.RechargeDetailItemBean;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds one recharge record per row. The card-number and donation-tip rows are hidden when
 * StringUtils.isEmpty returns true for their text.
 */
public class RechargeDetailAdapter extends BaseQuickAdapter<RechargeDetailItemBean.RechargeAccountBean, BaseViewHolder> {

    private Context mContext;

    private static final String DEFAULT_MONEY = "0.00";

    /**
     * layoutResId is the row layout; the fragment passes item_account_detail_recharge. It must
     * contain every id convert looks up, because the visibility and text calls run on whatever
     * getView returns.
     */
    public RechargeDetailAdapter(Context context,@LayoutRes int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeDetailItemBean.RechargeAccountBean resultsBean) {
        // Money gets a "+" prefix, e.g. "50.00" shows as "+50.00". When StringUtils.isEmpty returns
        // true for it, DEFAULT_MONEY is shown with no sign.
        helper.setText(R.id.account_detail_recharge_title_tv, resultsBean.getTitle())
                .setText(R.id.account_detail_recharge_trade_no_tv, String.format("交易号：%s", resultsBean.getTradeNo()))
                .setText(R.id.account_detail_recharge_time_tv, resultsBean.getTime())
                .setText(R.id.account_detail_recharge_money_tv, StringUtils.isEmpty(resultsBean.getMoney()) ? DEFAULT_MONEY : String.format("+%s", resultsBean.getMoney()));
        // Visibility is set in both branches because holders are recycled. A row reused from a
        // record that had a card number would otherwise keep that line visible.
        TextView mTvAccountNo = (TextView) helper.getView(R.id.account_detail_recharge_card_no_tv);
        if (StringUtils.isEmpty(resultsBean.getRechargeableCardNo())) {
            mTvAccountNo.setVisibility(View.GONE);
        } else {
            mTvAccountNo.setVisibility(View.VISIBLE);
            mTvAccountNo.setText(String.format("充值卡号：%s", resultsBean.getRechargeableCardNo()));
        }
        // The tip text is shown as given, with no label, unlike the card-number line above.
        TextView mTvDonateAmount = (TextView) helper.getView(R.id.account_detail_recharge_donate_amount_tv);
        if (StringUtils.isEmpty(resultsBean.getDonateAmountTips())) {
            mTvDonateAmount.setVisibility(View.GONE);
        } else {
            mTvDonateAmount.setVisibility(View.VISIBLE);
            mTvDonateAmount.setText(resultsBean.getDonateAmountTips());
        }
    }
}
