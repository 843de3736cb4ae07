/*
 * Binds the four header views of PublishHeadView by id and clears them on unbind. Each lookup is
 * required, so a missing id fails the bind.
 */
package app.zalletix.view.customer.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class PublishHeadView$$ViewBinder<T extends PublishHeadView> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The avatar, name, publish count and fans count views are each found and cast to the
        // field's type.
        target.ivHeaderPic = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_header_pic, "field 'ivHeaderPic'"),R.id.iv_header_pic,"field 'ivHeaderPic'");
        target.publishHeadName = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.publish_head_name, "field 'publishHeadName'"),R.id.publish_head_name,"field 'publishHeadName'");
        target.publishNum = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.publishNum, "field 'publishNum'"),R.id.publishNum,"field 'publishNum'");
        target.tvFansNum = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_fansNum, "field 'tvFansNum'"),R.id.tv_fansNum,"field 'tvFansNum'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the header's view references.
        target.ivHeaderPic = null;
        target.publishHeadName = null;
        target.publishNum = null;
        target.tvFansNum = null;
    }
}
