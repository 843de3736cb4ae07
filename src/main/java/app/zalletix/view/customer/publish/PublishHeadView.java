/*
 * Holds the header of the publish list, made from an inflated layout. setData fills in the
 * contributor's avatar and name, and the activity sets the count fields directly.
 */
package app.zalletix.view.customer.publish;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.ContributorBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

public class PublishHeadView extends LinearLayout {
    private Context mContext;
    public PublishHeadView(Context context) {
        super(context);
        this.mContext = context;
        // The layout must be inflated into this view before ButterKnife.bind can find its
        // children.
        inflate(context,R.layout.publish_head,this);
        ButterKnife.bind(this);
    }
    /**
     * Unbinding clears the bound view fields, so they must not be used afterwards.
     */
    public void destroy() {
        ButterKnife.unbind(this);
    }
    @Bind(R.id.iv_header_pic)
    ImageView ivHeaderPic;
    @Bind(R.id.publish_head_name)
    TextView publishHeadName;
    @Bind(R.id.publishNum)
    TextView publishNum;
    @Bind(R.id.tv_fansNum)
    TextView tvFansNum;

    /**
     * Loads the avatar, falling back to the default customer image, and sets the nickname.
     */
    public void setData(ContributorBean data){
        ImageLoader.getInstance().displayImage(data.getAvatarUrl(), R.drawable.img_default_customer, ivHeaderPic);
        publishHeadName.setText(data.getContributorNickname());
    }
}
