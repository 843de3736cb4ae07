package app.zalletix.view.customView;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.NoReadCouponBean;

import com.alibaba.mobileim.appmonitor.tiptool.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.lang.ref.WeakReference;
import java.util.List;

public class GetCouponDialog {

    private WeakReference<Context> contextRef;
    private AlertDialog dialog;
    private CouponListAdapter couponAdapter;

    private OnOkClickListener okClickListener;

    /**
     * Only a weak reference to the context is kept. The coupon list from couponBean is handed to
     * the adapter as it is.
     */
    public void show(Context context, NoReadCouponBean couponBean){
        this.contextRef = new WeakReference<Context>(context);

        dialog = new AlertDialog.Builder(contextRef.get()).create();
        // An empty ColorDrawable is transparent, so only the layout's own background shows around
        // the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();
        // setContentView follows show() because AlertDialog installs its own layout when first
        // shown, and that would replace content set earlier.
        dialog.setContentView(R.layout.dialog_get_coupon);
        dialog.setCanceledOnTouchOutside(false);

        RecyclerView couponListRv = (RecyclerView) dialog.getWindow().findViewById(R.id.coupon_list_rv);
        couponListRv.setLayoutManager(new LinearLayoutManager(context));
        couponAdapter = new CouponListAdapter(R.layout.item_get_coupon, couponBean.getCouponList());
        couponListRv.setAdapter(couponAdapter);
        couponListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Puts a 10dp gap below each coupon except the last, so the list ends flush.
                outRect.bottom = DensityUtil.dip2px(view.getContext(), 10);
                if(parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1){
                    outRect.bottom = 0;
                }
            }
        });

        TextView couponNumTipsTv = (TextView) dialog.getWindow().findViewById(R.id.coupon_num_tips_tv);
        couponNumTipsTv.setText(couponBean.getCouponTips());

        // Closing only dismisses the dialog. The listener is not told.
        dialog.getWindow().findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {//关闭按钮
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Forwards the tap to the listener if one is set, and leaves the dialog open.
        dialog.getWindow().findViewById(R.id.to_more_iv).setOnClickListener(new View.OnClickListener() {//查看更多
            @Override
            public void onClick(View v) {
                if(okClickListener != null){
                    okClickListener.toMoreClick(v);
                }
            }
        });

    }

    /**
     * Does nothing before show() or once the dialog is already closed.
     */
    public void dismiss(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public CouponListAdapter getCouponAdapter(){
        return couponAdapter;
    }

    /**
     * The first character is sized as the currency sign at 12dp. The digits before the point are
     * 22dp, and the point plus the decimals are 12dp. For text like ¥12.50 that gives "¥" small,
     * "12" large and ".50" small. Without a point, everything after the sign is 22dp.
     */
    private SpannableStringBuilder buildPriceText(double price){
        String priceText = contextRef.get().getResources().getString(R.string.RMB) + StringUtils2.formatPrice(price);
        SpannableStringBuilder builder = new SpannableStringBuilder(priceText);
        builder = SpannableUtil.setSpanSize(builder, ScreenUtils.dp2px(contextRef.get(), 12), 0, 1);
        if(builder.toString().contains(".")){
            builder = SpannableUtil.setSpanSize(builder, ScreenUtils.dp2px(contextRef.get(), 22), 1, builder.toString().indexOf("."));
            builder = SpannableUtil.setSpanSize(builder, ScreenUtils.dp2px(contextRef.get(), 12), builder.toString().indexOf("."), builder.length());
        }else{
            builder = SpannableUtil.setSpanSize(builder, ScreenUtils.dp2px(contextRef.get(), 22), 1, builder.length());
        }
        return builder;
    }

    public void setOkClickListener(OnOkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public interface OnOkClickListener {
        void toMoreClick(View view);
    }

    public class CouponListAdapter extends BaseQuickAdapter<NoReadCouponBean.NoReadCoupon, BaseViewHolder> {

        public CouponListAdapter(int layoutResId, List<NoReadCouponBean.NoReadCoupon> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoReadCouponBean.NoReadCoupon item) {
            // The coupon type chooses the layout. Types 1, 3 and 5 show a price text and hide the
            // picture. Type 4 shows the back picture and hides the price. Any other type leaves
            // the recycled row untouched.
            switch (NumberUtil.toInt(item.getCouponType())){
                case 1:
                    helper.setText(R.id.title_tv, item.getCouponName());
                    helper.setText(R.id.subtitle_tv, item.getTitle());
                    helper.setText(R.id.coupon_value_tv, buildPriceText(NumberUtil.toDouble(item.getCouponValue())));
                    helper.setGone(R.id.coupon_pic_iv, false);
                    helper.setGone(R.id.coupon_value_tv, true);
                    helper.setGone(R.id.use_condition_tv, false);
                    break;
                case 3:
                    helper.setText(R.id.title_tv, item.getCouponName());
                    helper.setText(R.id.subtitle_tv, item.getTitle());
                    helper.setText(R.id.coupon_value_tv, buildPriceText(NumberUtil.toDouble(item.getCouponValue())));
                    helper.setGone(R.id.coupon_pic_iv, false);
                    helper.setGone(R.id.coupon_value_tv, true);
                    helper.setText(R.id.use_condition_tv, "（" + item.getSubTitle() + "）");
                    break;
                case 5:
                    helper.setText(R.id.title_tv, item.getCouponName());
                    helper.setText(R.id.subtitle_tv, item.getTitle());
                    helper.setText(R.id.coupon_value_tv, buildPriceText(NumberUtil.toDouble(item.getCouponValue())));
                    helper.setGone(R.id.coupon_pic_iv, false);
                    helper.setGone(R.id.coupon_value_tv, true);
                    // The share amount is the product of the two parsed ints. A share value of 2
                    // and 3 increments shows （分享赚¥6）.
                    helper.setText(R.id.use_condition_tv, "（分享赚" + "\u00A5" + (NumberUtil.toInt(item.getShareAddValue()) * NumberUtil.toInt(item.getTotalIncrementCoupon())) + "）");
                    // Only type 5 recolours this text, so recycled rows of other types can keep
                    // this colour.
                    helper.setTextColor(R.id.use_condition_tv, helper.itemView.getContext().getResources().getColor(R.color.main_color));
                    break;
                case 4:
                    helper.setText(R.id.title_tv, item.getCouponName());
                    helper.setText(R.id.subtitle_tv, "有效期至" + item.getEndTime());
                    helper.setGone(R.id.coupon_pic_iv, true);
                    helper.setGone(R.id.coupon_value_tv, false);
                    helper.setGone(R.id.use_condition_tv, false);
                    ImageLoader.getInstance().displayRoundedImage(item.getBackPic(), (ImageView) helper.getView(R.id.coupon_pic_iv), 2.0F, R.color.white);
                    break;
                default:
                    break;
            }
        }
    }

}
