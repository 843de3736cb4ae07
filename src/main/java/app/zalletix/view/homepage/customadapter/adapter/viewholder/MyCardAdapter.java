/*
 * Binds each card item to an image, a status badge and a formatted price for the card holders'
 * lists. Once a card bean is set, the item count comes from the bean's total, plus one when
 * setShowMore(true) was called. Before a bean is set, the count is the data list size from
 * BaseQuickAdapter.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.customizedView.OnceCardBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 首页卡片适配器
 */

public class MyCardAdapter extends BaseQuickAdapter<OnceCardBean.ModularDataListBean, BaseViewHolder> {
    private static final int SMALL_TEXT_SIZE = 10;
    private static final int BIG_TEXT_SIZE = 13;
    private boolean isShowMore = false;// 是否显示更多
    /**
     * Locale.US fixes the decimal separator to a dot, which the split in convert relies on.
     */
    private DecimalFormat mPriceFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    private OnceCardBean mOnceCardBean;

    public void setOnceCardBean(OnceCardBean onceCardBean) {
        mOnceCardBean = onceCardBean;
    }

    @Override
    public int getItemCount() {
        if (mOnceCardBean != null) {
            // Counts the bean's total, plus one when isShowMore is set, instead of the data list
            // size.
            return mOnceCardBean.getItemTotal() + (isShowMore ? 1 : 0);
        }
        return super.getItemCount();
    }

    public MyCardAdapter(@LayoutRes int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnceCardBean.ModularDataListBean item) {
        // With no URL the load is skipped and the view is left as it was.
        if (!StringUtils2.isEmpty(item.getPicUrl())) {
            ImageView ivCard = helper.getView(R.id.item_mycard_card_iv);
            // Requests a variant of the picture resized to 300, then shows it with a corner radius
            // of 5 and a default placeholder.
            String imgPath = ImageUrlUtils.getResizedUrl(App.getContext(), item.getPicUrl(), 300);
            ImageLoader.getInstance().displayRoundedImage(imgPath, 5, R.drawable.ic_default_pro_bg, RoundedCornersTransformation.CornerType.ALL, ivCard);
        }
        ImageView ivState = helper.getView(R.id.item_mycard_card_state);
        // Status 1 and status 2 pick different badges, and any other value hides the badge, so
        // recycled rows do not keep an old one.
        if (item.getStatus() == 1) {
            //1=下架
            ivState.setVisibility(View.VISIBLE);
            ivState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
        } else if (item.getStatus() == 2) {
            //2=售罄
            ivState.setVisibility(View.VISIBLE);
            ivState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
        } else {
            ivState.setVisibility(View.GONE);
        }

        // The format always has two decimals, so the split gives two parts: 12.5 becomes "12.50",
        // giving "12" and "50". The whole part is drawn at size 13, and the symbol, dot and cents
        // at size 10.
        String[] priceStr = mPriceFormat.format(item.getMemberPrice()).split("\\.");
        helper.setText(R.id.item_mycard_card_title_tv, item.getTitle())
                .setText(R.id.item_mycard_card_price_tv, new SpanUtils()
                        .append("¥")
                        .setFontSize(SMALL_TEXT_SIZE, true)
                        .append(priceStr[0])
                        .setFontSize(BIG_TEXT_SIZE, true)
                        .append(".")
                        .setFontSize(SMALL_TEXT_SIZE, true)
                        .append(priceStr[1])
                        .setFontSize(SMALL_TEXT_SIZE, true)
                        .create());
    }

    /**
     * 更多格子是否显示
     */
    public void setShowMore(boolean showMore) {
        // getItemCount reads this flag, so it changes the reported count from the next count query
        // on.
        isShowMore = showMore;
    }
}
