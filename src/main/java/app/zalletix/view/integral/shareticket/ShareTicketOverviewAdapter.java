package app.zalletix.view.integral.shareticket;

import app.zalletix.R;
import app.zalletix.model.javabean.LieBianTicket;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * Binds each exchangeable share-ticket entry from LieBianTicket to one item view of the layout
 * passed to the constructor.
 */
public class ShareTicketOverviewAdapter extends BaseQuickAdapter<LieBianTicket.AvailableExchageListBean, BaseViewHolder> {
    /**
     * @param layoutResId The layout resource id of each item.
     */
    public ShareTicketOverviewAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Text views are cleared when the value is empty, so a recycled view keeps nothing it last
     * showed. The background is set in both branches, so it never carries over
     * from the previous item.
     */
    @Override
    protected void convert(BaseViewHolder helper, LieBianTicket.AvailableExchageListBean item) {
        if (!StringUtils2.isEmpty(item.getSaleCouponMoney())) {
            helper.setText(R.id.tv_money, item.getSaleCouponMoney());
        } else {
            helper.setText(R.id.tv_money, "");
        }
        if (!StringUtils2.isEmpty(item.getCouponName())) {
            helper.setText(R.id.tv_share_exchange_tips1, item.getCouponName());
        } else {
            helper.setText(R.id.tv_share_exchange_tips1, "");
        }
        if (!StringUtils2.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_share_exchange_tips2, item.getTitle());
        } else {
            helper.setText(R.id.tv_share_exchange_tips2, "");
        }
        if (!StringUtils2.isEmpty(item.getAddCouponMaxNum())) {
            helper.setText(R.id.tv_share_exchange_count, item.getAddCouponMaxNum());
        } else {
            helper.setText(R.id.tv_share_exchange_count, "");
        }
        if (!StringUtils2.isEmpty(item.getExchagePointNum())) {
            helper.setText(R.id.tv_share_exchange_inte, item.getExchagePointNum());
        } else {
            helper.setText(R.id.tv_share_exchange_inte, "");
        }
        // Only the exact string "2" picks the new-style background. Null or any other value gets
        // the normal one.
        if ("2".equals(item.getShareForLimitUser())) {
            helper.setBackgroundRes(R.id.ll_container, R.drawable.ic_share_ticket_new);
        }else{
            helper.setBackgroundRes(R.id.ll_container, R.drawable.ic_share_ticket_normal);
        }

    }
}
