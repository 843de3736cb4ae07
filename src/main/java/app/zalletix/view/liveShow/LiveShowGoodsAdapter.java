/*
 * Renders the numbered goods list of a live show, one row per LiveShowGoodsBean. Each row shows a
 * 1-based index in a rounded gray-bordered badge, a resized thumbnail with a default placeholder,
 * the title and the member price. The regular price is struck through and shown only when the
 * member price is lower. The divider under the last row is hidden.
 */
package app.zalletix.view.liveShow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.BorderStyler;
import app.zalletix.model.javabean.liveShow.LiveShowGoodsBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.U1CityAdapter;

public class LiveShowGoodsAdapter extends U1CityAdapter<LiveShowGoodsBean> {

    public LiveShowGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated without a parent, so the layout root's own layout params are ignored;
            // recycled rows skip inflation and are rewritten below.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_live_show_goods, null);
        }

        LiveShowGoodsBean goodsBean = getItem(position);

        TextView priceNumTv = (TextView) ViewFinder.findView(convertView, R.id.item_live_show_goods_num_tv);
        // Positions are zero-based, so the first row shows "1".
        priceNumTv.setText(String.valueOf(position + 1));

        // The 10 dp radius is converted to pixels for the current screen density before styling
        // the badge.
        BorderStyler.getInstance().setRadiusStroke(priceNumTv, ScreenUtils.dp2px(getContext(), 10), Color.parseColor("#dddddd"));

        ImageView priceIv = (ImageView) ViewFinder.findView(convertView, R.id.item_live_show_goods_iv);
        // Requests the picture resized to 200 and shows the default goods drawable when it cannot
        // be loaded.
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getResizedUrl(getContext(), goodsBean.getPicUrl(), 200), R.drawable.ic_goods_default, priceIv);

        StringUtils2.setText((TextView) ViewFinder.findView(convertView, R.id.item_live_show_goods_title_tv), goodsBean.getTitle());

        TextView memberPriceTv = (TextView) ViewFinder.findView(convertView, R.id.item_live_show_goods_member_price_tv);
        memberPriceTv.setText(goodsBean.getMemberPriceText());

        TextView priceTv = (TextView) ViewFinder.findView(convertView, R.id.item_live_show_goods_price_tv);

        // Example: member price 89 against price 99 shows 99 struck through. An equal or higher
        // member price clears the field, so a recycled row does not keep an old price.
        if (goodsBean.getMemberPrice() < goodsBean.getPrice()) {
            priceTv.setText(goodsBean.getPriceText());
            // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
            // strike-through.
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            priceTv.setText("");
        }

        View lineView = ViewFinder.findView(convertView, R.id.item_live_show_goods_border_view);
        // Both branches set visibility because rows are recycled; INVISIBLE still keeps the
        // divider's space in the layout.
        if (position == getCount() - 1) {
            lineView.setVisibility(View.INVISIBLE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
