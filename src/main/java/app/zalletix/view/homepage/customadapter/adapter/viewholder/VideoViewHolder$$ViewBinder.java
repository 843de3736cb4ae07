/*
 * Looks up each of the eight views that VideoViewHolder uses by id in the given source, casts it
 * and stores it in the matching holder field; unbind sets the same fields back to null. Each
 * message string names its field, so a failed lookup points at the field whose view is missing
 * from the layout.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.video.VideoLayout;

import butterknife.ButterKnife;

public class VideoViewHolder$$ViewBinder<T extends VideoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Every id here must exist in the row layout. The cast target is the field's declared
        // type, so a layout view of another class fails at this point rather than later.
        target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.module_title_tv, "field 'mTvTitle'"), R.id.module_title_tv, "field 'mTvTitle'");
        target.mIvIcon = finder.castView((View) finder.findRequiredView(source, R.id.module_icon_iv, "field 'mIvIcon'"), R.id.module_icon_iv, "field 'mIvIcon'");
        target.mVlMain = finder.castView((View) finder.findRequiredView(source, R.id.video_modular_video_layout, "field 'mVlMain'"), R.id.video_modular_video_layout, "field 'mVlMain'");
        target.mIvMoreArrow = finder.castView((View) finder.findRequiredView(source, R.id.jiantou, "field 'mIvMoreArrow'"), R.id.jiantou, "field 'mIvMoreArrow'");
        target.mFlVideoContainer = finder.castView((View) finder.findRequiredView(source, R.id.video_container_fl, "field 'mFlVideoContainer'"), R.id.video_container_fl, "field 'mFlVideoContainer'");
        target.mTvErrorTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_io_error, "field 'mTvErrorTip'"), R.id.tv_io_error, "field 'mTvErrorTip'");
        target.mIvCoverStopAndPlay = finder.castView((View) finder.findRequiredView(source, R.id.cover_stop_play, "field 'mIvCoverStopAndPlay'"), R.id.cover_stop_play, "field 'mIvCoverStopAndPlay'");
        target.mIvCover = finder.castView((View) finder.findRequiredView(source, R.id.cover_image, "field 'mIvCover'"), R.id.cover_image, "field 'mIvCover'");
    }

    @Override
    public void unbind(T target) {
        // After this runs, the mVlMain null checks in pauseVideoPlay, startVideoPlay and
        // changeVoice keep those calls from reaching the player view.
        target.mTvTitle = null;
        target.mIvIcon = null;
        target.mVlMain = null;
        target.mIvMoreArrow = null;
        target.mFlVideoContainer = null;
        target.mTvErrorTip = null;
        target.mIvCoverStopAndPlay = null;
        target.mIvCover = null;
    }
}
