/*
 * Binds CommentDetailActivity's views and click handlers through ButterKnife. bind looks up four
 * views by id from the source, casts them into the activity's fields and attaches debounced click
 * listeners to three more views. Each of those listeners forwards to the single onViewClicked,
 * which branches on the view id. unbind nulls only the four view fields, so the listeners stay on
 * their views.
 */
package app.zalletix.view.homepage.shiyang.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentDetailActivity$$ViewBinder<T extends app.zalletix.view.homepage.shiyang.comment.CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, naming the quoted field, when the id is absent from the inflated
        // layout. castView fails the same way when the view is not of the target type.
        target.shiyangBarHolder = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.shiyang_bar_holder, "field 'shiyangBarHolder'"), R.id.shiyang_bar_holder, "field 'shiyangBarHolder'");
        target.shiyangCommentListRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.shiyang_comment_list_rv, "field 'shiyangCommentListRv'"), R.id.shiyang_comment_list_rv, "field 'shiyangCommentListRv'");
        target.shiyangCommentBottomInputTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shiyang_comment_bottom_input_tv, "field 'shiyangCommentBottomInputTv'"), R.id.shiyang_comment_bottom_input_tv, "field 'shiyangCommentBottomInputTv'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.shiyang_comment_refresh_sr, "field 'refreshLayout'"), R.id.shiyang_comment_refresh_sr, "field 'refreshLayout'");
        ((View) finder.findRequiredView(source, R.id.shiyang_tag_detail_back_iv, "method 'onViewClicked'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view
                    ) {
                        target.onViewClicked(view);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.shiyang_comment_input_ll, "method 'onViewClicked'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view
                    ) {
                        target.onViewClicked(view);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.shiyang_comment_send_tv, "method 'onViewClicked'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view
                    ) {
                        target.onViewClicked(view);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the bound fields are cleared. Fields set elsewhere in the activity, such as the
        // header view or the adapter, are untouched.
        target.shiyangBarHolder = null;
        target.shiyangCommentListRv = null;
        target.shiyangCommentBottomInputTv = null;
        target.refreshLayout = null;
    }
}
