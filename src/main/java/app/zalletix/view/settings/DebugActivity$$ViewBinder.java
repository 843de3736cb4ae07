/*
 * Binds the debug screen's views into DebugActivity fields by resource id and wires their click
 * listeners, then clears the fields on unbind. Sixteen fields are bound. The save and reset
 * buttons and the three images each also get a listener that forwards the clicked view to
 * onViewClicked, which tells them apart by id. Because findRequiredView is used throughout, the
 * layout must contain every one of these ids or binding fails.
 */
package app.zalletix.view.settings;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DebugActivity$$ViewBinder<T extends app.zalletix.view.settings.DebugActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The six edit texts hold the host and port inputs that save reads.
    view = finder.findRequiredView(source, R.id.et_ldy_server_ip, "field 'etLdyServerIp'");
    target.etLdyServerIp = finder.castView(view, R.id.et_ldy_server_ip, "field 'etLdyServerIp'");
    view = finder.findRequiredView(source, R.id.et_ldy_server_port, "field 'etLdyServerPort'");
    target.etLdyServerPort = finder.castView(view, R.id.et_ldy_server_port, "field 'etLdyServerPort'");
    view = finder.findRequiredView(source, R.id.et_server_ip, "field 'etServerIp'");
    target.etServerIp = finder.castView(view, R.id.et_server_ip, "field 'etServerIp'");
    view = finder.findRequiredView(source, R.id.et_server_port, "field 'etServerPort'");
    target.etServerPort = finder.castView(view, R.id.et_server_port, "field 'etServerPort'");
    view = finder.findRequiredView(source, R.id.et_h5_ip, "field 'etH5Ip'");
    target.etH5Ip = finder.castView(view, R.id.et_h5_ip, "field 'etH5Ip'");
    view = finder.findRequiredView(source, R.id.et_h5_port, "field 'etH5Port'");
    target.etH5Port = finder.castView(view, R.id.et_h5_port, "field 'etH5Port'");
    // The description names both the field and the method because this view serves both; it only
    // feeds the error text raised when the view is missing.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    // ButterKnife's DebouncingOnClickListener drops clicks on any debounced view until a posted
    // task re-enables them, so a double tap runs save or reset only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = finder.castView(view, R.id.btn_reset, "field 'btnReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_ldy_server, "field 'tvLdyServer'");
    target.tvLdyServer = finder.castView(view, R.id.tv_ldy_server, "field 'tvLdyServer'");
    view = finder.findRequiredView(source, R.id.tv_server, "field 'tvServer'");
    target.tvServer = finder.castView(view, R.id.tv_server, "field 'tvServer'");
    view = finder.findRequiredView(source, R.id.tv_h5, "field 'tvH5'");
    target.tvH5 = finder.castView(view, R.id.tv_h5, "field 'tvH5'");
    view = finder.findRequiredView(source, R.id.tips, "field 'mTips'");
    target.mTips = finder.castView(view, R.id.tips, "field 'mTips'");
    // The images route to the same onViewClicked as the buttons; the activity separates them by
    // id.
    view = finder.findRequiredView(source, R.id.image1, "field 'image1' and method 'onViewClicked'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image2, "field 'image2' and method 'onViewClicked'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image3, "field 'image3' and method 'onViewClicked'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls all sixteen bound fields so the activity drops its view references on unbind.
    target.etLdyServerIp = null;
    target.etLdyServerPort = null;
    target.etServerIp = null;
    target.etServerPort = null;
    target.etH5Ip = null;
    target.etH5Port = null;
    target.btnSave = null;
    target.btnReset = null;
    target.toolbar = null;
    target.tvLdyServer = null;
    target.tvServer = null;
    target.tvH5 = null;
    target.mTips = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
  }
}
