/*
 * Finds the advertise-video activity's texture view, surface layout, container and loading
 * container by id in the source, casts each to its field's type and stores it on the target.
 * unbind sets the same four fields back to null, and the activity calls it from onDestroy.
 */
package app.zalletix.view.liveShow.vod;

import app.zalletix.R;

import butterknife.ButterKnife;

public class AdvertiseVideoPlayActivity$$ViewBinder<T extends AdvertiseVideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mTextureView = finder.castView(finder.findRequiredView(source, R.id.texture_view, "field 'mTextureView'"), R.id.texture_view, "field 'mTextureView'");
    target.mSurfaceLl = finder.castView(finder.findRequiredView(source, R.id.surface_ll, "field 'mSurfaceLl'"), R.id.surface_ll, "field 'mSurfaceLl'");
    target.mContainer = finder.castView(finder.findRequiredView(source, R.id.container, "field 'mContainer'"), R.id.container, "field 'mContainer'");
    target.mLoadingContainer = finder.castView(finder.findRequiredView(source, R.id.loading_container, "field 'mLoadingContainer'"), R.id.loading_container, "field 'mLoadingContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mTextureView = null;
    target.mSurfaceLl = null;
    target.mContainer = null;
    target.mLoadingContainer = null;
  }
}
