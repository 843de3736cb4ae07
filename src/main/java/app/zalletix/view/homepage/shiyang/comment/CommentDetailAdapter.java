/*
 * Binds each top-level comment row and nests a CommentReplyAdapter inside it for that comment's
 * replies. Both levels open OperateCommentDialog on tap. A successful post builds a
 * CommentReplyBean from the response, puts it first in the comment's reply list, raises the reply
 * total and records its id in excludeReplyIdList. That comma-joined string is sent with every
 * show-more request from any row, together with the id of the last reply shown. It keeps growing
 * until clearExcludeReplyIdList is called.
 */
package app.zalletix.view.homepage.shiyang.comment;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.WrapTogetherSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.shiyang.CommentBean;
import app.zalletix.model.javabean.shiyang.CommentReplyBean;
import app.zalletix.model.javabean.shiyang.NewCommentResponseBean;
import app.zalletix.model.javabean.shiyang.ReplyDetailBean;
import app.zalletix.view.homepage.shiyang.comment.dialog.OperateCommentDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    /**
     * Comma-joined ids of replies added locally. One builder is shared by all rows, so ids from
     * different comments end up in one string.
     */
    private StringBuilder excludeReplyIdList = new StringBuilder();
    /**
     * User id of the content's author; rows whose user id equals it show the author tag. Must be
     * non-null, since convert calls equals on it.
     */
    private String authorId;

    public CommentDetailAdapter(@Nullable List<CommentBean> data,String authorId) {
        super(R.layout.item_shiyang_comment, data);
        this.authorId = authorId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        // A missing reply list is replaced by an empty one stored back on the bean. The list that
        // the nested adapter and the callbacks change is then the bean's own, so it survives
        // rebinding.
        if (item.getReplyList() == null) {
            item.setReplyList(new ArrayList<>());
        }
        List<CommentReplyBean> data = item.getReplyList();

        ImageLoader.getInstance().displayImage(item.getUserPic(), (ImageView) helper.getView(R.id.item_comment_user_avatar_iv));
        helper.setText(R.id.item_comment_username_tv, item.getUserNickname());
        // The VIP tag appears only for the literal level 黑金会员. Any other level, null included,
        // shows the normal tag with the level text.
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

        // Comments flagged "1" lose the like icon and count. Others get the icon registered as a
        // child click, handled by whoever listens on this adapter.
        if ("1".equals(item.getIsViolation())) {
            helper.setGone(R.id.item_comment_like_iv, false);
            helper.setGone(R.id.item_comment_like_number_tv, false);
        } else {
            helper.setGone(R.id.item_comment_like_iv, true);
            helper.setGone(R.id.item_comment_like_number_tv, true);
            if ("1".equals(item.getIsLikes())) {
                helper.setImageResource(R.id.item_comment_like_iv, R.drawable.ic_comment_like);
            } else {
                helper.setImageResource(R.id.item_comment_like_iv, R.drawable.ic_comment_like_unchecked);
            }
            helper.addOnClickListener(R.id.item_comment_like_iv);
            // A display count of "0" shows the word 赞 instead of a number; getLikesVolumeDisplay
            // must not be null here.
            helper.setText(R.id.item_comment_like_number_tv, item.getLikesVolumeDisplay().equals("0") ? "赞" : item.getLikesVolumeDisplay());
        }

        // Content and time are joined by one space. For example, content "hi" and time "1h" give
        // "hi 1h", and the gray 10dp spans cover offsets 2 to 5, the space plus the time.
        SpannableString timeSpan = new SpannableString(item.getContent() + " " + item.getCreateTimeDisplay());
        timeSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                item.getContent().length(), item.getContent().length() + item.getCreateTimeDisplay().length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeSpan.setSpan(new AbsoluteSizeSpan(10, true),
                item.getContent().length(), item.getContent().length() + item.getCreateTimeDisplay().length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The wrap-together span runs from the end of the content for the time's length, so in
        // that example it covers offsets 2 to 4.
        timeSpan.setSpan(new WrapTogetherSpan() {
        },
                item.getContent().length(), item.getContent().length() + item.getCreateTimeDisplay().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.item_comment_content_tv, timeSpan);

        RecyclerView rv_replyList = helper.getView(R.id.item_comment_reply_list_rv);
        // Vertical scrolling is turned off so the nested reply list lays out in full and the outer
        // list does the scrolling.
        rv_replyList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A fresh reply adapter is made on each bind, but it wraps the same data list, so replies
        // added earlier are still shown.
        CommentReplyAdapter adapter = new CommentReplyAdapter(data, authorId);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the nested adapter, so it indexes this comment's reply list.
                CommentReplyBean clickedReply = data.get(position);
                switch (view.getId()) {
                    case R.id.item_comment_content_tv:
                        if (!"1".equals(clickedReply.getIsViolation())) {
                            // The reply path passes the reply id with "2" and a total of 0; the
                            // comment path below passes the comment id with "1" and the comment's
                            // total. The boolean is true when the signed-in customer wrote the
                            // reply. The last two arguments are this row's adapter position minus
                            // one and the clicked reply's position.
                            new OperateCommentDialog(
                                    mContext,
                                    String.valueOf(AppSession.getCustomerId()).equals(clickedReply.getUserId()),
                                    clickedReply.getUserNickname(),
                                    clickedReply.getContent(),clickedReply.getReplyId(),"2",0,
                                    new AddCommentInfoContract.View() {
                                        @Override
                                        public void addCommentInfoSuccess(NewCommentResponseBean bean) {
                                            CommentReplyBean replyBean = new CommentReplyBean();
                                            replyBean.setReplyId(bean.getCommentReplyId());
                                            replyBean.setContent(bean.getContent());
                                            replyBean.setCreateTimeDisplay(bean.getCreateTimeDisplay());
                                            replyBean.setUserId(bean.getUserId());
                                            replyBean.setUserNickname(bean.getUserNickname());
                                            replyBean.setBeReplyUserNickname(clickedReply.getUserNickname());
                                            // The replied-to user id is parsed from the clicked
                                            // reply's string id; a non-numeric id throws
                                            // NumberFormatException.
                                            replyBean.setBeReplyUserId(Integer.parseInt(clickedReply.getUserId()));
                                            replyBean.setUserPic(bean.getUserPic());
                                            replyBean.setUserVipLevel(bean.getUserVipLevel());
                                            replyBean.setIsLikes("0");
                                            replyBean.setLikesVolume("0");
                                            replyBean.setLikesVolumeDisplay("0");
                                            // New replies go first and join the exclude list, so a
                                            // later show-more request does not return them a
                                            // second time.
                                            data.add(0, replyBean);
                                            item.setTotal(item.getTotal() + 1);
                                            adapter.notifyDataSetChanged();
                                            // 回复上添加新回复 更新评论、回复数
                                            setExcludeReplyIdList(replyBean.getReplyId());
                                        }
                                        @Override
                                        public void addCommentInfoError(String errorMsg) {
                                            ToastUtils.show(mContext, errorMsg);
                                        }
                                    },authorId,helper.getAdapterPosition() - 1, position
                            ).show();
                        }
                        break;
                }
            }
        });
        rv_replyList.setAdapter(adapter);

        // "0" means more replies can be fetched, so the show-more button appears. Any other value
        // hides it, which also resets a recycled row.
        if ("0".equals(item.getIsPageEnd())) {
            TextView showMoreView = helper.getView(R.id.item_comment_reply_show_more_tv);
            showMoreView.setVisibility(View.VISIBLE);
            showMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommentReplyPresenter presenter = new CommentReplyPresenter(mContext, new CommentReplyContract.View() {
                        @Override
                        public void loadDataSuccess(ReplyDetailBean bean) {
                            // When the server reports the last page, the button is hidden and the
                            // bean updated, so a rebind of this row will not show it again.
                            if ("1".equals(bean.getIsPageEnd())) {
                                showMoreView.setVisibility(View.GONE);
                                item.setIsPageEnd("1");
                            }
                            data.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                            // The button is re-enabled on both success and error.
                            showMoreView.setEnabled(true);
                        }

                        @Override
                        public void loadDataError() {
                            showMoreView.setEnabled(true);
                        }
                    });
                    // The button is disabled before the request so taps cannot start overlapping
                    // loads. Paging starts from the last reply in data, so the list must be
                    // non-empty here; get on an empty list throws.
                    showMoreView.setEnabled(false);
                    // 获取回复列表
                    presenter.loadData(
                            item.getCommentId(),
                            excludeReplyIdList.toString(),
                            data.get(data.size() - 1).getReplyId()
                    );
                }
            });
        } else {
            helper.setGone(R.id.item_comment_reply_show_more_tv, false);
        }

        // Tapping the comment body opens the dialog for replying to the comment itself; violating
        // comments ignore the tap.
        helper.setOnClickListener(R.id.item_comment_cl, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"1".equals(item.getIsViolation())) {
                    new OperateCommentDialog(
                            mContext,
                            String.valueOf(AppSession.getCustomerId()).equals(item.getUserId()),
                            item.getUserNickname(),
                            item.getContent(),
                            item.getCommentId(),
                            "1",
                            item.getTotal(),
                            new AddCommentInfoContract.View() {
                                @Override
                                public void addCommentInfoSuccess(NewCommentResponseBean bean) {
                                    // Unlike the reply path, no replied-to user is set on this
                                    // entry.
                                    CommentReplyBean replyBean = new CommentReplyBean();
                                    replyBean.setReplyId(bean.getCommentReplyId());
                                    replyBean.setContent(bean.getContent());
                                    replyBean.setCreateTimeDisplay(bean.getCreateTimeDisplay());
                                    replyBean.setUserId(bean.getUserId());
                                    replyBean.setUserNickname(bean.getUserNickname());
                                    replyBean.setUserPic(bean.getUserPic());
                                    replyBean.setUserVipLevel(bean.getUserVipLevel());
                                    replyBean.setIsLikes("0");
                                    replyBean.setLikesVolume("0");
                                    replyBean.setLikesVolumeDisplay("0");
                                    data.add(0, replyBean);
                                    item.setTotal(item.getTotal() + 1);
                                    adapter.notifyDataSetChanged();
                                    setExcludeReplyIdList(replyBean.getReplyId());
                                }

                                @Override
                                public void addCommentInfoError(String errorMsg) {
                                    ToastUtils.show(mContext, errorMsg);
                                }
                            },authorId, helper.getAdapterPosition() - 1, -1
                    ).show();
                }
            }
        });
    }

    /**
     * Starts a new, empty exclude list by dropping the old builder.
     */
    public void clearExcludeReplyIdList() {
        excludeReplyIdList = new StringBuilder();
    }

    /**
     * Appends one id, with a comma only after the first: adding "a" then "b" gives "a,b".
     * Duplicates are not checked.
     */
    public void setExcludeReplyIdList(String excludeReplyId) {
        if (excludeReplyIdList.length() > 0) {
            excludeReplyIdList.append(",").append(excludeReplyId);
        } else {
            excludeReplyIdList.append(excludeReplyId);
        }
    }
}
