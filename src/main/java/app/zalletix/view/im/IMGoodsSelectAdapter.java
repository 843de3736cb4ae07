/*
 * Binds goods to rows of a selectable list, showing the image, the title, a price with the yen
 * sign and decimals in smaller type, and a check icon. The check state comes from the listener's
 * isSelected, and taps on the check icon are reported as child clicks for the owning fragment to
 * handle.
 */
package app.zalletix.view.im;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.GoodsBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;

import java.text.DecimalFormat;
import java.util.List;

public class IMGoodsSelectAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Always two decimals, so the last two characters of the formatted price are the fractional
     * digits.
     */
    private DecimalFormat mDf = new DecimalFormat("0.00");
    private IGoodsSelectListener mListener;

    public IMGoodsSelectAdapter(@Nullable List<GoodsBean> data) {
        super(R.layout.item_im_goods_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageView picIv = helper.getView(R.id.pic_iv);
        String url = ImageUrlUtils.getResizedUrl(mContext, item.getPicUrl(), 300);
        ImageLoader.getInstance().displayImage(url, R.drawable.list_loading_goods2, picIv);

        helper.setText(R.id.title_tv, item.getTitle());

        // Member price wins when positive, else the normal price. Example: 12.5 formats to
        // "12.50", drawn as "¥" at 9, "12." at 12 and "50" at 9.
        String priceStr = item.getMemberPrice() > 0 ? mDf.format(item.getMemberPrice()) : mDf.format(item.getPrice());
        ((TextView) helper.getView(R.id.price_tv)).setText(new SpanUtils()
                .append("¥").setFontSize(9, true)
                .append(priceStr.substring(0, priceStr.length() - 2)).setFontSize(12, true)
                .append(priceStr.substring(priceStr.length() - 2, priceStr.length())).setFontSize(9, true).create()
        );

        // With no listener set, every row shows as unselected.
        if (mListener != null && mListener.isSelected(item.getLocalItemId())) {
            helper.setImageResource(R.id.check_iv, R.drawable.img_checkbox_select);
        } else {
            helper.setImageResource(R.id.check_iv, R.drawable.ic_unselected);
        }
        helper.addOnClickListener(R.id.check_iv);
    }

    public void setListener(IGoodsSelectListener listener) {
        mListener = listener;
    }
}
