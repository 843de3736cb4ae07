/*
 * Full-screen view shown when a live show has ended. The constructor inflates its layout into
 * itself and binds the annotated fields. setData fills them from a LiveBean and a viewer count,
 * the back button asks the contract view to finish, and destroy releases the bindings.
 */
package app.zalletix.view.liveShow.realtime;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.view.liveShow.LiveShowContract;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

//直播结束View
public class LiveShowFinishView extends LinearLayout {
    private Context mContext;
    private LiveShowContract.View mView;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.live_pic_iv)
    ImageView mLivePicIv;
    @Bind(R.id.head_iv)
    ImageView mHeadIv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.num_tv)
    TextView mNumTv;

    /**
     * Fills its parent; ButterKnife.bind has to run after inflate, because the bound ids only
     * exist once the layout has been added to this view.
     */
    public LiveShowFinishView(Context context, LiveShowContract.View view) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.mContext = context;
        this.mView = view;
        inflate(context, R.layout.view_live_show_finish, this);
        ButterKnife.bind(this);
    }

    public void destroy() {
        ButterKnife.unbind(this);
    }

    /**
     * A null liveData leaves every field unchanged; otherwise userCount is shown with a fixed
     * suffix, e.g. 25 becomes "25人观看".
     */
    public void setData(LiveBean liveData, int userCount) {
        if (null != liveData) {
            ImageLoader.getInstance().displayImage(liveData.getLivePicUrl(), R.drawable.ic_default_pro_bg, mLivePicIv);
            StringUtils2.setText(mTitleTv, liveData.getLiveTitle());
            StringUtils2.setText(mNameTv, liveData.getAnchorNick());
            // The anchor avatar URL is resized to 100 before it is loaded as a circle image.
            String headShotUrl = ImageUrlUtils.getResizedUrl(mContext, liveData.getAnchorLogoUrl(), 100);
            ImageLoader.getInstance().displayCircleImage(headShotUrl, R.drawable.img_default_customer, mHeadIv);
            StringUtils2.setText(mNumTv, userCount + "人观看");
        }
    }

    /**
     * Does nothing when no contract view was passed in.
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        if (null != mView) {
            mView.finish();
        }
    }
}
