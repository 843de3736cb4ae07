/*
 * Fills one ranking row per GiftContribution. Places one to three get a medal image and other
 * places show their number. Each row also shows the avatar loaded from its picture URL, the
 * nickname, the score and a level tag.
 */
package app.zalletix.view.liveShow.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.GiftContribution;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

public class LiveShowRankingAdapter extends BaseQuickAdapter<GiftContribution, BaseViewHolder> {


    public LiveShowRankingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftContribution item) {
        ImageView rankingImage = ((ImageView) helper.getView(R.id.iv_ranking_num));
        TextView rankingText = ((TextView) helper.getView(R.id.tv_ranking_num));
        // Each branch sets both views' visibility because row views are reused. A row that showed
        // a medal must hide it when rebound to, say, place 7, which then shows the text 7.
        if (item.getSort() == 1) {
            rankingImage.setVisibility(View.VISIBLE);
            rankingText.setVisibility(View.GONE);
            rankingImage.setImageResource(R.drawable.ic_live_show_ranking_1);
        } else if (item.getSort() == 2) {
            rankingImage.setVisibility(View.VISIBLE);
            rankingText.setVisibility(View.GONE);
            rankingImage.setImageResource(R.drawable.ic_live_show_ranking_2);
        } else if (item.getSort() == 3) {
            rankingImage.setVisibility(View.VISIBLE);
            rankingText.setVisibility(View.GONE);
            rankingImage.setImageResource(R.drawable.ic_live_show_ranking_3);
        } else {
            rankingImage.setVisibility(View.GONE);
            rankingText.setVisibility(View.VISIBLE);
            rankingText.setText(String.valueOf(item.getSort()));
        }

        ImageView userHeader = ((ImageView) helper.getView(R.id.iv_ranking_user_header));
        ImageLoader.getInstance().displayImage(item.getPicUrl(), R.drawable.img_default_customer, userHeader);

        StringUtils2.setText(((TextView) helper.getView(R.id.tv_user_name)), item.getNickName());
        // The score is turned into text with String.valueOf before being set on the row.
        StringUtils2.setText(((TextView) helper.getView(R.id.tv_Integral_num)), String.valueOf(item.getScore()));

        //用户标签
        LinearLayout item_comment_level_tag_svip = (LinearLayout) helper.getView(R.id.item_comment_level_tag_svip);
        TextView tv_user_level_tag = (TextView) helper.getView(R.id.item_comment_user_level_tag_normal);
        //SVIP用户
        if (item.getLevel() == 88) {
            item_comment_level_tag_svip.setVisibility(View.VISIBLE);
            tv_user_level_tag.setVisibility(View.GONE);
        } else {
            //普通用户
            item_comment_level_tag_svip.setVisibility(View.GONE);
            tv_user_level_tag.setVisibility(View.VISIBLE);
            tv_user_level_tag.setText("LV." + item.getLevel());
        }
    }
}
