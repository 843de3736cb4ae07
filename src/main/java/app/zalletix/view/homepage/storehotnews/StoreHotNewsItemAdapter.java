/*
 * Binds each hot-news item into one list row: the title, the creation time and a picture resized
 * to a width of 600, then a label, a status badge, a summary-or-store line and a time line chosen
 * by the item's type string. Knowledge and special items show a colored label and a summary of up
 * to two lines. Activity items show a red label, a status badge picked by index, the store line
 * and a date range. Any other type hides all four optional views. Rows are recycled, so each
 * branch sets the visibility of every one of those four views.
 */
package app.zalletix.view.homepage.storehotnews;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.homepage.StoreHotNewsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.number.NumberUtil;

public class StoreHotNewsItemAdapter extends BaseQuickAdapter<StoreHotNewsBean.ItemWikipediaModelBean,BaseViewHolder> {

    private static final String KNOWLEDGE = "知识";
    private static final String SPECIAL = "专题";
    private static final String ACTIVITY = "活动";

    /**
     * Indexed by the parsed active status: 0, 1 and 2 pick the text here and the background at the
     * same index in ACTIVE_STATUS_BG, so both arrays must keep the same length and order.
     */
    private static final String[] ACTIVE_STATUS = {"未开始","进行中","已结束"};
    private static final int[] ACTIVE_STATUS_BG = {R.drawable.img_state_yellow,R.drawable.img_state_red,R.drawable.img_state_gray};


    public StoreHotNewsItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreHotNewsBean.ItemWikipediaModelBean item) {
        helper.setText(R.id.item_store_hot_news_title_tv, item.getItemWikipediaTitle())
                .setText(R.id.item_store_hot_news_create_time_tv, item.getCreated());
        String imageUrl = item.getItemWikipediaUrl();
        // Asks for a variant of the image sized to 600 before loading it; the loading banner
        // drawable shows until the picture arrives.
        imageUrl = ImageUrlUtils.getResizedUrl(App.getContext(), imageUrl, 600);
        ImageLoader.getInstance().displayImage(imageUrl,R.drawable.list_loading_banner, (ImageView) helper.getView(R.id.item_store_hot_news_pic_iv));
        TextView storeOrSummaryTv = helper.getView(R.id.item_store_hot_news_store_or_summary_tv);
        // getType() must not be null, because a String switch throws NullPointerException on null;
        // any unmatched non-null value takes the default branch.
        switch (item.getType()) {
            case "guiderKnowledge":
                helper.setVisible(R.id.item_store_hot_news_label_tv, true)
                        .setText(R.id.item_store_hot_news_label_tv, KNOWLEDGE)
                        .setTextColor(R.id.item_store_hot_news_label_tv, ContextCompat.getColor(mContext, R.color.shape_rectangle_org))
                        .setBackgroundRes(R.id.item_store_hot_news_label_tv, R.drawable.shape_rectangle_org);
                helper.setGone(R.id.item_store_hot_news_active_status_tv, false);

                // TextUtils.isEmpty is true for null or a zero-length summary, so the line is
                // hidden instead of leaving a blank gap; otherwise the text is limited to two
                // lines with an ellipsis at the end.
                if (TextUtils.isEmpty(item.getSummary())) {
                   storeOrSummaryTv.setVisibility(View.GONE);
                } else {
                    storeOrSummaryTv.setVisibility(View.VISIBLE);
                    storeOrSummaryTv.setMaxLines(2);
                    storeOrSummaryTv.setText(item.getSummary());
                    storeOrSummaryTv.setEllipsize(TextUtils.TruncateAt.END);
                }

                helper.setGone(R.id.item_store_hot_news_active_time_tv, false);
                break;
            case "guiderNew":
                helper.setVisible(R.id.item_store_hot_news_label_tv, true)
                        .setText(R.id.item_store_hot_news_label_tv, SPECIAL)
                        .setTextColor(R.id.item_store_hot_news_label_tv, ContextCompat.getColor(mContext, R.color.shape_rectangle_bule))
                        .setBackgroundRes(R.id.item_store_hot_news_label_tv, R.drawable.shape_rectangle_bule);
                helper.setGone(R.id.item_store_hot_news_active_status_tv, false);

                if (TextUtils.isEmpty(item.getSummary())) {
                    storeOrSummaryTv.setVisibility(View.GONE);
                } else {
                    storeOrSummaryTv.setVisibility(View.VISIBLE);
                    storeOrSummaryTv.setMaxLines(2);
                    storeOrSummaryTv.setText(item.getSummary());
                    storeOrSummaryTv.setEllipsize(TextUtils.TruncateAt.END);
                }

                helper.setGone(R.id.item_store_hot_news_active_time_tv, false);
                break;
            case "guiderActivity":
                helper.setVisible(R.id.item_store_hot_news_label_tv, true)
                        .setText(R.id.item_store_hot_news_label_tv, ACTIVITY)
                        .setTextColor(R.id.item_store_hot_news_label_tv, ContextCompat.getColor(mContext, R.color.shape_rectangle_red))
                        .setBackgroundRes(R.id.item_store_hot_news_label_tv, R.drawable.shape_rectangle_red);

                // -1 is the fallback handed to the parse, and the range check below rejects it;
                // for example "1" shows the second status text with the red background, while "5"
                // or -1 take the else branch.
                int activeStatus = NumberUtil.toInt(-1, item.getActiveStatus());
                if (activeStatus >= 0 && activeStatus < ACTIVE_STATUS.length) {
                    helper.setVisible(R.id.item_store_hot_news_active_status_tv, true)
                            .setText(R.id.item_store_hot_news_active_status_tv, ACTIVE_STATUS[activeStatus])
                            .setBackgroundRes(R.id.item_store_hot_news_active_status_tv, ACTIVE_STATUS_BG[activeStatus]);
                }else {
                    // An out-of-range status hides the badge and also the activity label that was
                    // made visible just above.
                    helper.setGone(R.id.item_store_hot_news_active_status_tv, false);
                    helper.setGone(R.id.item_store_hot_news_label_tv, false);
                }

                // Activity rows always show the store line, limited to one line; a recycled view
                // may still carry the two-line setting from a summary branch, so maxLines is set
                // again here.
                storeOrSummaryTv.setVisibility(View.VISIBLE);
                storeOrSummaryTv.setMaxLines(1);
                // A non-empty activityShop wins; otherwise the row falls back to storeName.
                if (TextUtils.isEmpty(item.getActivityShop())) {
                    String storeName = item.getStoreName();
                    storeOrSummaryTv.setText(String.format("活动门店：%s", storeName));
                } else {
                    storeOrSummaryTv.setText(String.format("活动门店：%s", item.getActivityShop()));
                }

                // Each time string must hold at least ten characters, or substring throws
                // StringIndexOutOfBoundsException; only the first ten characters are shown.
                helper.setVisible(R.id.item_store_hot_news_active_time_tv, true)
                        .setText(R.id.item_store_hot_news_active_time_tv, String.format("活动时间：%s至%s",item.getStartTime().substring(0,10), item.getEndTime().substring(0,10)));
                break;

            default:
                // Unknown types keep only the title, creation time and picture.
                helper.setGone(R.id.item_store_hot_news_label_tv, false);
                helper.setGone(R.id.item_store_hot_news_active_status_tv, false);
                helper.setGone(R.id.item_store_hot_news_store_or_summary_tv, false);
                helper.setGone(R.id.item_store_hot_news_active_time_tv, false);
                break;
        }
    }

}
