package app.zalletix.view.customView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.NoReadCouponBean;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.coupon.VoucherDetailNewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.widget.BaseDialog;

import java.util.List;

/**
 * Popup listing unread coupons. Tapping a row opens that coupon's detail screen, the arrow opens
 * the full coupon list, and touches outside the dialog do not close it.
 */
public class HomeCouponDialog extends BaseDialog {
    @Bind(R.id.coupon_num_tips_tv)
    TextView couponNumTipsTv;
    @Bind(R.id.coupon_list_rv)
    RecyclerView couponListRv;
    private Activity mContext;
    private NoReadCouponBean mNoReadCouponBean;
    private CouponListAdapter mAdapter;

    public HomeCouponDialog(Activity activity, NoReadCouponBean noReadCoupon) {
        super(activity, R.layout.dialog_get_coupon, R.style.dialog_common);
        // initView reads the bound views and mNoReadCouponBean, so binding and the bean must both
        // be in place before init() runs.
        ButterKnife.bind(this);
        mContext = activity;
        mNoReadCouponBean = noReadCoupon;
        init();
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        super.initView();
        couponNumTipsTv.setText(mNoReadCouponBean.getCouponTips());
        couponListRv.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new CouponListAdapter(R.layout.item_get_coupon, mNoReadCouponBean.getCouponList());
        couponListRv.setAdapter(mAdapter);
        couponListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each row gets a bottom gap of SizeUtils.dp2px(10.0F) and the last row gets none,
                // so the list ends flush. A view with no adapter position (-1) matches only when
                // the list is empty.
                outRect.bottom = SizeUtils.dp2px(10.0F);
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = 0;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, int position) {
                NoReadCouponBean.NoReadCoupon noReadCoupon = (NoReadCouponBean.NoReadCoupon) adapter.getData().get(position);
                Intent intent = new Intent();
                // These extra keys are read by VoucherDetailNewActivity. The type and terminal are
                // sent as ints, and isHistoryCoupon is always false from this dialog.
                intent.putExtra("CouponType", NumberUtil.toInt(noReadCoupon.getCouponType()));
                intent.putExtra("recordId", noReadCoupon.getRecordId());
                intent.putExtra("couponCode", noReadCoupon.getCouponCode());
                intent.putExtra("useCouponTerminal", NumberUtil.toInt(noReadCoupon.getUseCouponTerminal()));
                intent.putExtra("isHistoryCoupon", false);
                intent.setClass(mContext, VoucherDetailNewActivity.class);
                mContext.startActivity(intent);

                // The dialog closes 1000 ms after the detail screen is started, not before the
                // start call.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Binds one row per coupon type. Types 1, 3 and 5 show a formatted value, type 4 shows a
     * picture instead, and any other type binds nothing.
     */
    public class CouponListAdapter extends BaseQuickAdapter<NoReadCouponBean.NoReadCoupon, BaseViewHolder> {

        public CouponListAdapter(int layoutResId, List<NoReadCouponBean.NoReadCoupon> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoReadCouponBean.NoReadCoupon item) {
            switch (NumberUtil.toInt(item.getCouponType())) {
                case 1:
                    helper.setText(R.id.title_tv, item.getCouponName());
                    helper.setText(R.id.subtitle_tv, item.getTitle());
                    helper.setText(R.id.coupon_value_tv, formatPrice(NumberUtil.toDouble(item.getCouponValue())));

                    helper.setGone(R.id.coupon_pic_iv, false);
                    helper.setGone(R.id.coupon_value_tv, true);
                    helper.setGone(R.id.use_condition_tv, false);
                    break;
                case 3:
                    helper.setText(R.id.title_tv, item.getCouponName());
                    helper.setText(R.id.subtitle_tv, item.getTitle());
                    helper.setText(R.id.coupon_value_tv, formatPrice(NumberUtil.toDouble(item.getCouponValue())));

                    helper.setGone(R.id.coupon_pic_iv, false);
                    helper.setGone(R.id.coupon_value_tv, true);
                    // The condition text is wrapped in full-width brackets, e.g. a subtitle
                    // "满100可用" shows as "（满100可用）".
                    helper.setText(R.id.use_condition_tv, "（" + item.getSubTitle() + "）");
                    break;
                case 4:
                    helper.setText(R.id.title_tv, item.getCouponName());
                    // Type 4 shows the expiry date in place of the title and hides the value.
                    helper.setText(R.id.subtitle_tv, "有效期至" + item.getEndTime());

                    helper.setGone(R.id.coupon_pic_iv, true);
                    helper.setGone(R.id.coupon_value_tv, false);
                    helper.setGone(R.id.use_condition_tv, false);
                    ImageLoader.getInstance().displayRoundedImage(item.getBackPic(), (ImageView) helper.getView(R.id.coupon_pic_iv), 2.0F, R.color.white);
                    break;
                case 5:
                    helper.setText(R.id.title_tv, item.getCouponName());
                    helper.setText(R.id.subtitle_tv, item.getTitle());
                    helper.setText(R.id.coupon_value_tv, formatPrice(NumberUtil.toDouble(item.getCouponValue())));

                    helper.setGone(R.id.coupon_pic_iv, false);
                    helper.setGone(R.id.coupon_value_tv, true);
                    // The multiplication runs before the string joins. Both values are truncated
                    // to int first, so a share value of 5 and 3 coupons shows "（分享赚¥15）".
                    helper.setText(R.id.use_condition_tv, "（分享赚¥" + NumberUtil.toInt(item.getShareAddValue()) * NumberUtil.toInt(item.getTotalIncrementCoupon()) + "）");
                    helper.setTextColor(R.id.use_condition_tv, helper.itemView.getContext().getResources().getColor(R.color.main_color));
                    break;
            }
        }
    }

    /**
     * The arrow opens the full coupon list and closes this dialog 1000 ms later. The close button
     * dismisses at once.
     */
    @Override
    @OnClick({R.id.to_more_iv, R.id.close_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.to_more_iv:
                mContext.startActivity(new Intent(mContext, NewCouponActivity.class));
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 1000);
                break;
            case R.id.close_btn:
                dismiss();
                break;
        }
    }

    /**
     * Sizes the price text in three parts: the first character (the R.string.RMB symbol) at 12dp,
     * the integer digits at 22dp, and the point plus fraction at 12dp. This assumes the symbol is
     * one character. For the symbol + "12.50", the spans are [0,1), [1,3) and [3,6). Text without
     * a point gets 22dp from index 1 to the end.
     */
    private SpannableStringBuilder formatPrice(double price) {
        SpannableStringBuilder priceBuilder = SpannableUtil.setSpanSize(new SpannableStringBuilder(mContext.getResources().getString(R.string.RMB) + StringUtils2.formatPrice(price)), ScreenUtils.dp2px(mContext, 12.0F), 0, 1);
        if (priceBuilder.toString().contains(".")) {
            SpannableStringBuilder integerSized = SpannableUtil.setSpanSize(priceBuilder, ScreenUtils.dp2px(mContext, 22.0F), 1, priceBuilder.toString().indexOf("."));
            return SpannableUtil.setSpanSize(integerSized, ScreenUtils.dp2px(mContext, 12.0F), priceBuilder.toString().indexOf("."), priceBuilder.length());
        } else {
            return SpannableUtil.setSpanSize(priceBuilder, ScreenUtils.dp2px(mContext, 22.0F), 1, priceBuilder.length());
        }
    }
}
