/*
 * Full-size loading overlay for a live show: a background picture, a spinning progress image with
 * a message, and a close button that finishes the screen through LiveShowContract.View. Callers
 * show it with loading, may swap the background with loadLivePic, hide it with hide, and call
 * destroy to release the bound views.
 */
package app.zalletix.view.liveShow.realtime;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.view.liveShow.LiveShowContract;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

public class LiveShowLoadingView extends LinearLayout {
    @Bind(R.id.live_show_loading_bg_iv)
    ImageView mBgIv;
    @Bind(R.id.live_show_loading_tv)
    TextView mLoadingTv;
    @Bind(R.id.layout_live_show_progress_iv)
    ImageView mProgressIv;
    @Bind(R.id.close_iv)
    ImageView mCloseIv;

    private Context mContext;
    private LiveShowContract.View mView;

    public LiveShowLoadingView(Context context, LiveShowContract.View view) {
        super(context);

        // Fills the parent in both directions, so the overlay covers the whole area it is added
        // to.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mContext = context;
        mView = view;

        inflate(context, R.layout.layout_live_show_loading, this);
        ButterKnife.bind(this);

        mBgIv.setImageResource(R.drawable.img_live_show_bg);
        // The close button is hidden while the app-wide live show manager reports full-screen
        // showing; the choice is made once here and never updated later.
        if (App.getContext().getLiveShowManager().isFullScreenShowing()) {
            mCloseIv.setVisibility(View.GONE);
        }
        else {
            mCloseIv.setVisibility(View.VISIBLE);
        }
    }

    public void destroy(){
        ButterKnife.unbind(this);
    }

    public void loading(String loadingMsg){
        setVisibility(View.VISIBLE);
        mLoadingTv.setText(loadingMsg);

        // The linear interpolator keeps the rotation at a constant speed instead of easing in and
        // out on each cycle.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_dialog);
        animation.setInterpolator(new LinearInterpolator());
        mProgressIv.startAnimation(animation);
    }

    public void loadLivePic(String livePicUrl) {
        // Empty URLs are skipped so the default background stays; that default also serves as the
        // placeholder while the image loads.
        if (!StringUtils2.isEmpty(livePicUrl)) {
            ImageLoader.getInstance().displayImage(livePicUrl, R.drawable.img_live_show_bg, mBgIv);
        }
    }

    public void hide(){
        setVisibility(View.GONE);
        // Clearing the animation stops the spinner that loading started.
        mProgressIv.clearAnimation();
    }

    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        if(mView != null) {
            mView.finish();
        }
    }
}
