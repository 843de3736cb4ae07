/*
 * Binds one exchangeable item to a grid cell: its picture, title, price line and stock state. The
 * price line joins an optional cash amount with the point cost. Stock is shown as unlimited or as
 * a remaining count. At zero stock, an item whose issue condition is "2" shows a start time and a
 * countdown fed by the server time and the update time. Fields that are empty leave their views
 * untouched.
 */
package app.zalletix.view.integral;

import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.view.productDetail.widget.TimeCountDownExchangeView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.number.NumberUtil;

public class IntegralParadiseAdapter extends BaseQuickAdapter<IntegralExchangeBean, BaseViewHolder> {

    private boolean isSignIn = false;

    public IntegralParadiseAdapter(int layoutResId) {
        super(layoutResId);
    }
    public IntegralParadiseAdapter(int layoutResId,boolean isSignIn) {
        super(layoutResId);
        this.isSignIn=isSignIn;
    }
    @Override
    protected void convert(BaseViewHolder helper, IntegralExchangeBean data) {
        if (StringUtils2.isNotEmpty(data.getPicUrl())) {
            ImageView integralExchangePic = helper.getView(R.id.integral_exchange_pic);
            // The picture fills the cell's width, and its height is half the screen width less 30
            // pixels. On a 1080-pixel screen that is (1080 - 30) / 2 = 525, with integer division.
            int width = (ScreenUtils.getScreenWidth(helper.itemView.getContext()) - 30) / 2;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width);
            integralExchangePic.setLayoutParams(params);
            ImageLoader.getInstance().displayImage(data.getPicUrl(),integralExchangePic);
        }
        if (StringUtils2.isNotEmpty(data.getTitle())) {
            helper.setText(R.id.integral_exchange_title, data.getTitle());
        }
        String discountAmount = "";
        // Cash is shown only when present and non-zero. An amount of 5 with points "200" reads "5元
        // + 200积分"; a null or zero amount leaves just "200积分".
        if (data.getExchangePayAmount() != null && data.getExchangePayAmount().doubleValue() != 0.0) {
            discountAmount = data.getExchangePayAmount() + "元 + ";
        }
        if (StringUtils2.isNotEmpty(data.getExchagePointNum())) {
            helper.setText(R.id.integral_exchange_score, discountAmount + data.getExchagePointNum() + "积分");
        }
        if (StringUtils2.isNotEmpty(data.getSurplusNum())){
            // Any value that converts to -1 shows "无限制", and any other value shows "剩余" followed
            // by the raw text, so "3" shows "剩余3".
            String surplusNum = NumberUtil.toInt(data.getSurplusNum())==-1?"无限制":"剩余"+data.getSurplusNum();
            helper.setText(R.id.tv_amount_limit, surplusNum );
            // Compared as the exact text "0", so a value such as "00" takes the other branch.
            if (data.getSurplusNum().equals("0")){

                // substring and startsWith throw when a time is null or the server time is shorter
                // than ten characters. The catch logs this, and the view updates after the throw
                // are skipped.
                try {

                    if ("2".equals(data.getIssueCondition())){

                        // Compares the first ten characters of the server time with the start of
                        // the update time. When they match, the sold-out mark is hidden; otherwise
                        // it is shown. The countdown row is shown in both cases.
                        String substring = data.getServerTime().substring(0, 10);
                        if (data.getCouponUpdateNumTime().startsWith(substring)){
                            helper.setVisible(R.id.exchange_over, false);//已抢完
                            helper.setVisible(R.id.cut_time_ll, true);//开抢时间
                            helper.setVisible(R.id.tv_amount_limit, false);
                        }else {
                            helper.setVisible(R.id.exchange_over, true);//已抢完
                            helper.setVisible(R.id.cut_time_ll, true);//开抢时间
                            helper.setVisible(R.id.tv_amount_limit, false);
                        }
                        helper.setText(R.id.kaishou_time_tv,data.getPageViewTime());
                        TimeCountDownExchangeView cutDownTime = helper.getView(R.id.tv_promotion_time_hour);
                        int adapterPosition = helper.getAdapterPosition();
                        // The countdown view receives the server time, the update time and the
                        // row's adapter position.
                        cutDownTime.setTimeData(data.getServerTime(),data.getCouponUpdateNumTime(),adapterPosition);

                    }else {
                        helper.setVisible(R.id.exchange_over, false);//已抢完
                        helper.setVisible(R.id.cut_time_ll, false);
                        helper.setVisible(R.id.tv_amount_limit, false);
                    }
                }catch (Exception e){
                    Log.e(TAG, "convert: ",e );
                }

            }else {
                helper.setVisible(R.id.exchange_over, false);
                helper.setVisible(R.id.cut_time_ll, false);
                helper.setVisible(R.id.tv_amount_limit, false);
            }
        }
    }

}
