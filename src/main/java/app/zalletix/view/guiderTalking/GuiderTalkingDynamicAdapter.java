/*
 * Binds each of a guide's dynamics to one row: the text, a like label, a fixed "评论" label and the
 * first comment. Taps on the like, comment and first-comment views are reported through the
 * adapter's item-child click listener.
 */
package app.zalletix.view.guiderTalking;

import app.zalletix.R;
import app.zalletix.model.javabean.guiderTalking.GuiderTalkingDynamicItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The guide's dynamics: text, like count and the like, comment and first-comment targets.
 */
public class GuiderTalkingDynamicAdapter extends BaseQuickAdapter<GuiderTalkingDynamicItemBean, BaseViewHolder> {

    public GuiderTalkingDynamicAdapter(NewGuiderTalkingActivity activity) {
        super(R.layout.item_shop_guide_dynamic);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuiderTalkingDynamicItemBean item) {
        helper.setText(R.id.item_shop_guide_content_tv, item.getThemeContent());
        // The label depends on the praised flag. For example, 12 likes on a praised dynamic gives
        // "已赞 12", and on an unpraised one gives "赞 12".
        helper.setText(R.id.item_shop_guide_like_tv, (item.isPraised() ? "已赞 " : "赞 ") + item.getPraiseNum());
        helper.setText(R.id.item_shop_guide_comment_tv, "评论");
        helper.setText(R.id.item_shop_guide_first_comment_tv, item.getFirstComment());
        // The second argument of setGone means "visible", so the first-comment view shows only
        // when the text is non-null and non-empty. Otherwise it collapses.
        helper.setGone(R.id.item_shop_guide_first_comment_tv, item.getFirstComment() != null && item.getFirstComment().length() > 0);
        helper.addOnClickListener(R.id.item_shop_guide_like_tv);
        helper.addOnClickListener(R.id.item_shop_guide_comment_tv);
        helper.addOnClickListener(R.id.item_shop_guide_first_comment_tv);
    }
}
