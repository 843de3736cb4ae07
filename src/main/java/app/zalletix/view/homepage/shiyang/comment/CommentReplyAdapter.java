/*
 * Binds the replies under one top-level comment, reusing the comment item layout with the divider
 * hidden, a 20dp avatar and a 5dp name margin. Each row shows the writer's VIP and author tags and
 * a like toggle. The toggle calls StoreDataWork and updates the bean and views on success. Content
 * text gets a blue "回复@name：" prefix when it answers another user. Taps on the content text go as
 * child clicks to the listener that CommentDetailAdapter sets.
 */
package app.zalletix.view.homepage.shiyang.comment;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.WrapTogetherSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.shiyang.CommentReplyBean;
import app.zalletix.model.modelWork.g.StoreDataWork;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.List;

public class CommentReplyAdapter extends BaseQuickAdapter<CommentReplyBean, BaseViewHolder> {
    /**
     * Used only for the like toggle request.
     */
    private StoreDataWork shiYangModelWork;
    private String authorId;

    public CommentReplyAdapter(@Nullable List<CommentReplyBean> data,String authorId) {
        super(R.layout.item_shiyang_comment, data);
        this.authorId = authorId;
        this.shiYangModelWork = new StoreDataWork();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentReplyBean item) {
        // The row comes from the comment layout, so the parts that differ for replies are reset on
        // every bind.
        helper.setGone(R.id.item_comment_division, false);
        ImageView headView = helper.getView(R.id.item_comment_user_avatar_iv);
        ImageLoader.getInstance().displayImage(item.getUserPic(), headView);
        ConstraintLayout.LayoutParams avatarLP = new ConstraintLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
        headView.setLayoutParams(avatarLP);

        TextView usernameTv = helper.getView(R.id.item_comment_username_tv);
        // The existing params object is edited in place to set the margin.
        FlexboxLayout.LayoutParams usernameLP = (FlexboxLayout.LayoutParams) usernameTv.getLayoutParams();
        usernameLP.leftMargin = SizeUtils.dp2px(5);
        usernameTv.setText(item.getUserNickname());

        if ("黑金会员".equals(item.getUserVipLevel())) {
            helper.setGone(R.id.item_comment_level_tag_svip, true);
            helper.setGone(R.id.item_comment_user_level_tag_normal, false);
        } else {
            helper.setGone(R.id.item_comment_level_tag_svip, false);
            helper.setGone(R.id.item_comment_user_level_tag_normal, true);
            helper.setText(R.id.item_comment_user_level_tag_normal, item.getUserVipLevel());
        }

        if (authorId.equals(item.getUserId())) {
            helper.setGone(R.id.item_comment_author_tag, true);
        } else {
            helper.setGone(R.id.item_comment_author_tag, false);
        }

        TextView likeNumberTv = helper.getView(R.id.item_comment_like_number_tv);
        ImageView likeImageView = helper.getView(R.id.item_comment_like_iv);
        // Violating replies hide the like views with INVISIBLE, which keeps their space; the
        // comment row uses GONE.
        if ("1".equals(item.getIsViolation())) {
            likeNumberTv.setVisibility(View.INVISIBLE);
            likeImageView.setVisibility(View.INVISIBLE);
        } else {
            likeNumberTv.setVisibility(View.VISIBLE);
            likeImageView.setVisibility(View.VISIBLE);
            likeNumberTv.setText(item.getLikesVolumeDisplay().equals("0") ? "赞" : item.getLikesVolumeDisplay());
            if ("1".equals(item.getIsLikes())) {
                likeImageView.setImageResource(R.drawable.ic_comment_like);
            } else {
                likeImageView.setImageResource(R.drawable.ic_comment_like_unchecked);
            }
        }
        // The listener is set on every row, including violating ones whose icon is invisible. The
        // request sends the reply id, "2" and the opposite of the current like state.
        likeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shiYangModelWork.fetchStoreOrders(mContext, item.getReplyId(), "2",
                        "1".equals(item.getIsLikes()) ? "0" : "1",
                        new ApiRequest(mContext) {
                            @Override
                            public void onDataParsed(ApiResponse response) throws Exception {
                                // Unliking lowers the stored count by one. The text changes only
                                // while the count is at most 10000: a count of 1 shows 赞, while
                                // 10001 keeps its text and its count becomes 10000.
                                if ("1".equals(item.getIsLikes())) {
                                    item.setIsLikes("0");
                                    likeImageView.setImageResource(R.drawable.ic_comment_like_unchecked);
                                    if (Integer.parseInt(item.getLikesVolume()) <= 10000) {
                                        likeNumberTv.setText(Integer.parseInt(item.getLikesVolume()) - 1 == 0 ? "赞" : String.valueOf(Integer.parseInt(item.getLikesVolume()) - 1));
                                        item.setLikesVolumeDisplay(String.valueOf(Integer.parseInt(item.getLikesVolume()) - 1));
                                    }
                                    item.setLikesVolume(String.valueOf(Integer.parseInt(item.getLikesVolume()) - 1));

                                } else {
                                    item.setIsLikes("1");
                                    likeImageView.setImageResource(R.drawable.ic_comment_like);
                                    // Liking at exactly 9999 shows 1W+ and stores 1w+ as the
                                    // display value; any other count shows the count plus one, so
                                    // 10000 shows 10001.
                                    if (item.getLikesVolume().equals("9999")) {
                                        likeNumberTv.setText("1W+");
                                        item.setLikesVolumeDisplay("1w+");
                                    } else {
                                        likeNumberTv.setText(String.valueOf(Integer.parseInt(item.getLikesVolume()) + 1));
                                        item.setLikesVolumeDisplay(String.valueOf(Integer.parseInt(item.getLikesVolume()) + 1));
                                    }
                                    item.setLikesVolume(String.valueOf(Integer.parseInt(item.getLikesVolume()) + 1));
                                }
                            }

                            @Override
                            public void onDataReceived(ApiResponse response) {
                                ToastUtils.show(mContext, response.getMessage());
                            }

                            @Override
                            public void onResult(int result) {
                            }
                        });
            }
        });

        TextView contentTv = helper.getView(R.id.item_comment_content_tv);
        SpannableString beReplySpan = null;
        String beReplyUserNickname = item.getBeReplyUserNickname();
        // The prefix is built only when beReplyUserId is positive. For nickname "Tom" the text is
        // "回复@Tom：", and the blue span covers offsets 2 to 6, the @ and the name.
        if (item.getBeReplyUserId() > 0) {
            beReplySpan = new SpannableString("回复@" + beReplyUserNickname + "：");
            beReplySpan.setSpan(new ForegroundColorSpan(Color.parseColor("#3989F8")),
                    2, beReplyUserNickname.length() + 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Same layout as the comment row: a gray 10dp span from the content's end over the space
        // and the time.
        SpannableString timeSpan = new SpannableString(item.getContent() + " " + item.getCreateTimeDisplay());
        timeSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                item.getContent().length(), item.getContent().length() + item.getCreateTimeDisplay().length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeSpan.setSpan(new AbsoluteSizeSpan(10, true),
                item.getContent().length(), item.getContent().length() + item.getCreateTimeDisplay().length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Here the wrap-together span starts one character before the space, so for "hi 1h" it
        // covers offsets 1 to 4.
        timeSpan.setSpan(new WrapTogetherSpan() {
                         },
                item.getContent().length() - 1, item.getContent().length() + item.getCreateTimeDisplay().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With a prefix, the two spannables are joined in a builder, which keeps both sets of
        // spans.
        if (beReplySpan == null) {
            contentTv.setText(timeSpan);
        } else {
            SpannableStringBuilder commentContentSpan = new SpannableStringBuilder(beReplySpan);
            commentContentSpan.append(timeSpan);
            contentTv.setText(commentContentSpan);
        }
        // Registers the content text for child clicks, which CommentDetailAdapter uses to open the
        // reply dialog.
        helper.addOnClickListener(R.id.item_comment_content_tv);
    }
}
