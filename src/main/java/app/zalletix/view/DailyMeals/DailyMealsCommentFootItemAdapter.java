/*
 * Binds each CommentBean to a comment row: avatar, nickname, level tag, author tag, like icon and
 * count, and the comment text followed by a smaller, recolored time stamp. The like icon and the
 * like count have identical click handlers. Each handler flips the bean's isLikes flag, sends the
 * new state through StoreDataWork.fetchStoreOrders, and on a parsed response updates the icon, the
 * visible count and the bean's raw and display counts in place. Because the bean is the state
 * these callbacks share with binding, a later rebind shows what they wrote. setAuthorId must be
 * called before any row binds.
 */
package app.zalletix.view.DailyMeals;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.WrapTogetherSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.shiyang.CommentBean;
import app.zalletix.model.modelWork.g.StoreDataWork;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class DailyMealsCommentFootItemAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    private Context mContext;
    /**
     * One throttle shared by the like listeners of every row this adapter binds.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * Created once per adapter and reused for every like request.
     */
    private StoreDataWork shiYangModelWork;
    /**
     * Compared with each comment's user id to decide whether to show the author tag. It is
     * dereferenced directly, so it must be set before the first bind.
     */
    private String authorId;

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    /**
     * The context is kept so each like request can be built with it.
     */
    DailyMealsCommentFootItemAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.mContext = context;
        shiYangModelWork = new StoreDataWork();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentBean item) {
        // Registers both like views for the adapter's child-click handling; the same views also
        // get direct click listeners at the end of this method.
        helper.addOnClickListener(R.id.item_comment_like_number_tv);
        helper.addOnClickListener(R.id.item_comment_like_iv);
        // Held as final locals so the click and response callbacks below can update this row's
        // views.
        final ImageView likeIv = helper.getView(R.id.item_comment_like_iv);
        final TextView likeNumberTv = helper.getView(R.id.item_comment_like_number_tv);

        //用户头像
        ImageLoader.getInstance().displayImage(item.getUserPic(), R.drawable.img_default_customer, (ImageView) helper.getView(R.id.item_comment_user_avatar_iv));
        //用户名
        helper.setText(R.id.item_comment_username_tv, item.getUserNickname());
        //用户等级
        if (!item.getUserVipLevel().startsWith("")){
            // This branch shows the SVIP tag with the level text and hides the normal tag; the
            // else branch does the reverse.
            helper.setGone(R.id.item_comment_level_tag_svip,true);
            helper.setGone(R.id.item_comment_user_level_tag_normal,false);
            helper.setText(R.id.tv_dialog_svip_label,item.getUserVipLevel());
        }else {
            helper.setGone(R.id.item_comment_level_tag_svip,false);
            helper.setGone(R.id.item_comment_user_level_tag_normal,true);
            helper.setText(R.id.item_comment_user_level_tag_normal,item.getUserVipLevel());
        }
        //作者标签
        if (authorId.equals(item.getUserId())) {
            // Only the comment author's rows show the tag. Every other row hides it, which also
            // clears a tag left on a recycled row.
            helper.setGone(R.id.item_comment_author_tag, true);
        } else {
            helper.setGone(R.id.item_comment_author_tag, false);
        }
        //点赞状态 1点了赞 0没点赞
        if ("1".equals(item.getIsLikes())) {
            // Only an isLikes of "1" shows the filled icon; any other value, including null, shows
            // the unchecked one.
            helper.setImageResource(R.id.item_comment_like_iv, R.drawable.ic_comment_like);
        } else {
            helper.setImageResource(R.id.item_comment_like_iv, R.drawable.ic_comment_like_unchecked);
        }
        //点赞数量
        helper.setText(R.id.item_comment_like_number_tv, item.getLikesVolumeDisplay().equals("0") ? "" : item.getLikesVolumeDisplay());
        //内容
        String content;
        // A null or empty comment becomes an empty body so the length arithmetic below still
        // works. Non-empty text is trimmed before its length is used.
        if (StringUtils2.isEmpty(item.getContent())) {
            content = "";
        } else {
            content = item.getContent().trim();
        }
        // Body and time are joined by one space, e.g. "Nice" and "3h" give "Nice 3h".
        SpannableString Content_and_Time = new SpannableString(content + " " + item.getCreateTimeDisplay());
        // The color span covers the space plus the time. With a 4-char body and a 2-char time it
        // spans offsets 4 to 7, i.e. " 3h".
        Content_and_Time.setSpan(new ForegroundColorSpan(Color.parseColor("")), content.length(), content.length()+item.getCreateTimeDisplay().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same range as the color span; the time is drawn at 10, and the true flag makes that size
        // dp rather than px.
        Content_and_Time.setSpan(new AbsoluteSizeSpan(10, true), content.length(), content.length() + item.getCreateTimeDisplay().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This range ends one character before the other two: offsets 4 to 6 in the example above.
        Content_and_Time.setSpan(new WrapTogetherSpan() {}, content.length(), content.length()+item.getCreateTimeDisplay().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.item_comment_content_tv,Content_and_Time);
        /*设置last item不显示分割线*/
        if (helper.getAdapterPosition() == getData().size() - 1) {
            // Only the row whose adapter position equals the last data index hides its divider;
            // e.g. with 5 comments, position 4 hides it.
            helper.setGone(R.id.item_devider, false);
        } else {
            helper.setGone(R.id.item_devider, true);
        }
        //点赞
        if (item.getIsViolation().equals("1")) {
            // "1" hides both like controls and "0" shows them. Any other value leaves whatever
            // visibility a recycled row already had.
            likeNumberTv.setVisibility(View.GONE);
            likeIv.setVisibility(View.GONE);
        } else if (item.getIsViolation().equals("0")) {
            likeNumberTv.setVisibility(View.VISIBLE);
            likeIv.setVisibility(View.VISIBLE);
        }
        likeNumberTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps the throttle rejects do nothing: the flag is not flipped and no request is
                // sent.
                if (!fastClickAvoider.isFastClick()) {
                    // The flag flips before the request, so the request carries the new state: a
                    // liked comment sends "0" and an unliked one sends "1".
                    if (item.getIsLikes().equals("1")) {
                        item.setIsLikes("0");
                    } else {
                        item.setIsLikes("1");
                    }
                    shiYangModelWork.fetchStoreOrders(mContext, item.getCommentId(), "1", item.getIsLikes(), new ApiRequest(mContext, true, true) {

                        @Override
                        public void onDataParsed(ApiResponse response) throws Exception {
                            // isLikes already holds the new state here, so "1" means this tap
                            // liked the comment.
                            if ("1".equals(item.getIsLikes())) {
                                likeIv.setImageResource(R.drawable.ic_comment_like);
                                // Only counts from 0 to 9999 change the visible number, e.g. 41
                                // likes shows 42. Larger counts keep their existing display text
                                // while the raw count still rises.
                                if (Integer.parseInt(item.getLikesVolume()) >= 0 && Integer.parseInt(item.getLikesVolume()) < 10000) {
                                    // At 9999 the visible number and the display field are both
                                    // cleared instead of showing 10000.
                                    if (item.getLikesVolume().equals("9999")) {
                                        likeNumberTv.setText("");
                                        item.setLikesVolumeDisplay("");
                                    } else {
                                        likeNumberTv.setText(String.valueOf(Integer.parseInt(item.getLikesVolume()) + 1));
                                        item.setLikesVolumeDisplay(String.valueOf(Integer.parseInt(item.getLikesVolume()) + 1));
                                    }
                                    // The raw count is read again after the display update, so it
                                    // rises by exactly one in both inner branches.
                                    item.setLikesVolume(String.valueOf(Integer.parseInt(item.getLikesVolume()) + 1));
                                } else {
                                    likeNumberTv.setText(item.getLikesVolumeDisplay());
                                    item.setLikesVolume(String.valueOf(Integer.parseInt(item.getLikesVolume()) + 1));
                                }
                            } else {
                                // Unlike path: counts from 1 to 10000 step down, and a result of 0
                                // shows no number. For example, 1 becomes blank and 15 becomes 14.
                                likeIv.setImageResource(R.drawable.ic_comment_like_unchecked);
                                if (Integer.parseInt(item.getLikesVolume()) > 0 && Integer.parseInt(item.getLikesVolume()) <= 10000) {
                                    likeNumberTv.setText(Integer.parseInt(item.getLikesVolume()) - 1 == 0 ? "" : String.valueOf(Integer.parseInt(item.getLikesVolume()) - 1));
                                    // The display field stores the decremented count even when the
                                    // view shows it blank, so a later rebind with "0" is also
                                    // blanked by the zero check in convert.
                                    item.setLikesVolumeDisplay(String.valueOf(Integer.parseInt(item.getLikesVolume()) - 1));
                                    item.setLikesVolume(String.valueOf(Integer.parseInt(item.getLikesVolume()) - 1));
                                } else {
                                    // Counts outside 1 to 10000 keep their display text and only
                                    // decrement the raw count. A non-numeric count makes parseInt
                                    // throw out of onDataParsed.
                                    likeNumberTv.setText(item.getLikesVolumeDisplay());
                                    item.setLikesVolume(String.valueOf(Integer.parseInt(item.getLikesVolume()) - 1));
                                }
                            }
                        }

                        @Override
                        public void onResult(int state) {
                            // Toggles isLikes once more, undoing the flip made before the request.
                            // ApiRequest decides when this runs relative to onDataParsed.
                            if (item.getIsLikes().equals("1")) {
                                item.setIsLikes("0");
                            } else {
                                item.setIsLikes("1");
                            }
                        }
                    });
                }
            }
        });
        // Same handler as the count text, so tapping either view gives the same toggle, request
        // and update.
        likeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fastClickAvoider.isFastClick()) {
                    if (item.getIsLikes().equals("1")) {
                        item.setIsLikes("0");
                    } else {
                        item.setIsLikes("1");
                    }
                    shiYangModelWork.fetchStoreOrders(mContext, item.getCommentId(), "1", item.getIsLikes(), new ApiRequest(mContext, true, true) {

                        @Override
                        public void onDataParsed(ApiResponse response) throws Exception {
                            if ("1".equals(item.getIsLikes())) {
                                likeIv.setImageResource(R.drawable.ic_comment_like);
                                if (Integer.parseInt(item.getLikesVolume()) >= 0 && Integer.parseInt(item.getLikesVolume()) < 10000) {
                                    if (item.getLikesVolume().equals("9999")) {
                                        likeNumberTv.setText("");
                                        item.setLikesVolumeDisplay("");
                                    } else {
                                        likeNumberTv.setText(String.valueOf(Integer.parseInt(item.getLikesVolume()) + 1));
                                        item.setLikesVolumeDisplay(String.valueOf(Integer.parseInt(item.getLikesVolume()) + 1));
                                    }
                                    item.setLikesVolume(String.valueOf(Integer.parseInt(item.getLikesVolume()) + 1));
                                } else {
                                    likeNumberTv.setText(item.getLikesVolumeDisplay());
                                    item.setLikesVolume(String.valueOf(Integer.parseInt(item.getLikesVolume()) + 1));
                                }
                            } else {
                                likeIv.setImageResource(R.drawable.ic_comment_like_unchecked);
                                if (Integer.parseInt(item.getLikesVolume()) > 0 && Integer.parseInt(item.getLikesVolume()) <= 10000) {
                                    likeNumberTv.setText(Integer.parseInt(item.getLikesVolume()) - 1 == 0 ? "" : String.valueOf(Integer.parseInt(item.getLikesVolume()) - 1));
                                    item.setLikesVolumeDisplay(String.valueOf(Integer.parseInt(item.getLikesVolume()) - 1));
                                    item.setLikesVolume(String.valueOf(Integer.parseInt(item.getLikesVolume()) - 1));
                                } else {
                                    likeNumberTv.setText(item.getLikesVolumeDisplay());
                                    item.setLikesVolume(String.valueOf(Integer.parseInt(item.getLikesVolume()) - 1));
                                }
                            }
                        }

                        @Override
                        public void onResult(int state) {
                            if (item.getIsLikes().equals("1")) {
                                item.setIsLikes("0");
                            } else {
                                item.setIsLikes("1");
                            }
                        }
                    });
                }
            }
        });
    }
}
